/*
 * Holds per-class metadata: a descriptor and signature, a checksum, flags, a start and end line, a
 * line-number array and a sorted attribute map.
 */
package fer.amiya.amiyahooks.core;

import java.util.TreeMap;

public final class ClassEntry {
    public final String descriptor;
    public final String signature;
    public final long checksum;
    public long offset;
    public int flags;
    public final int startLine;
    public final int endLine;
    public int[] lineNumbers;
    public final TreeMap attributes;

    public ClassEntry(String descriptor, String signature, long checksum, int flags, int startLine, int endLine, int[] lineNumbers, TreeMap attributes) {
        this.descriptor = descriptor;
        this.signature = signature;
        this.checksum = checksum;
        // The offset is not taken from the caller and starts at 0; offset, flags and lineNumbers
        // are not final, so holders can update them after construction.
        this.offset = 0;
        this.flags = flags;
        this.startLine = startLine;
        this.endLine = endLine;
        this.lineNumbers = lineNumbers;
        this.attributes = attributes;
    }

}
