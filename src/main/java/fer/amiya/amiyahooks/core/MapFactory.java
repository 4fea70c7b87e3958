package fer.amiya.amiyahooks.core;

import java.util.LinkedHashMap;

public final class MapFactory {
    /** A map of the pairs' keys to their values, in the pairs' order. */
    public static LinkedHashMap of(Pair... pairs) {
        LinkedHashMap map = new LinkedHashMap(pairs.length);
        for (Pair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
