/*
 * Groups the keys of a given map by their mapped values, and invokes lists of reflected methods on
 * a target. The constructor builds entriesByCategory as the inverse of categoryOf: each distinct
 * value maps to the list of keys that point to it. dispatch walks a list of MethodEntry objects
 * from its end toward its start, calling each method on the target with zero, one or two arguments
 * depending on that entry's phase.
 */
package fer.amiya.amiyahooks.core;

import fer.amiya.amiyahooks.utils.Base64;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MethodDispatcher {

    public final HashMap categoryOf;

    /**
     * Value-to-keys index; for {a→X, b→Y, c→X} it holds X→[a, c] and Y→[b], with the order inside
     * each list following the HashMap's iteration order.
     */
    public final HashMap entriesByCategory;

    public MethodDispatcher(HashMap categoryOf) {
        this.categoryOf = categoryOf;
        this.entriesByCategory = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) this.categoryOf.entrySet()) {
            Object value = entry.getValue();
            Object entries = this.entriesByCategory.get(value);
            if (entries == null) {
                entries = new ArrayList();
                this.entriesByCategory.put(value, entries);
            }
            ((List) entries).add(entry.getKey());
        }
    }

    /** Invokes the entries from last to first; the phase decides which arguments are passed. */
    public static void dispatch(List list, Event event, Category param, Target target) {
        // A null list means nothing to run and is not an error.
        if (list == null) {
            return;
        }
        int index = list.size() - 1;

        while (true) {
            if (index < 0) {
                return;
            }
            Method method = ((MethodEntry) list.get(index)).method;

            try {
                // Every element must be a MethodEntry; a phase other than 0, 1 or 2 matches no
                // case, so that entry is passed over without a call.
                switch (((MethodEntry) list.get(index)).phase) {
                    case 0:
                        method.invoke(target, null);
                        break;
                    case 1:
                        method.invoke(target, event);
                        break;
                    case 2:
                        method.invoke(target, event, param);
                        break;
                }
            } catch (InvocationTargetException e) {
                // The new RuntimeException carries the invoked method's own exception as its
                // cause, and the throw stops the entries at lower indexes from running.
                throw new RuntimeException(Base64.decode(new byte[]{}), e.getCause());
            } catch (IllegalAccessException e2) {
                throw new RuntimeException(e2);
            }
            index--;
        }
    }

}
