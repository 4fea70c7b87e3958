/*
 * Immutable, serializable pair of two objects with value equality and a matching hash, so pairs
 * can serve as map keys or set entries.
 */
package fer.amiya.amiyahooks.core;

import fer.amiya.amiyahooks.utils.Base64;

import java.io.Serializable;

/**
 * 泛型值对的基类.
 */
public final class Pair implements Serializable {
    /** 元素1. */
    public final Object first;
    /** 元素2. */
    public final Object second;

    /**
     * 构建泛型值对.
     * @param f 元素1.
     * @param s 元素2.
     */
    public Pair(Object f, Object s) {
        first = f;
        second = s;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity short-circuit; otherwise both elements must match through Checks.equal.
        if (obj == this) return true;
        if (!(obj instanceof Pair)) return false;
        Pair that = (Pair) obj;
        return Checks.equal(first, that.first) && Checks.equal(second, that.second);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination with null counted as zero. For example,
        // elements hashing to 1 and 2 give 31*1+2 = 33, while the swapped pair gives 63, so
        // element order matters.
        int result = 0;
        result = 31 * result + (first == null ? 0 : first.hashCode());
        result = 31 * result + (second == null ? 0 : second.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return Base64.decode(new byte[]{}) + first + Base64.decode(new byte[]{}) + second + ')';
    }

}
