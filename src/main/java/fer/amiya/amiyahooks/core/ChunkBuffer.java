/*
 * Holds one transfer key's partly received chunks, with one list each for list, map, set and
 * string values.
 */
package fer.amiya.amiyahooks.core;

import java.util.ArrayList;

public final class ChunkBuffer {

    public ArrayList listParts;
    public ArrayList mapParts;
    public ArrayList setParts;
    public ArrayList stringParts;

    public ChunkBuffer() {
    }

}
