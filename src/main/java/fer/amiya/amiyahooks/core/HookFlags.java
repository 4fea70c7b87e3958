/*
 * Holds the NONE flag constant, which the static block sets to zero.
 */
package fer.amiya.amiyahooks.core;

public abstract class HookFlags {
    public static final int NONE;

    static {
        NONE = 0;
        // 创建的ThreadLocal不被保留.
        new ThreadLocal<Object>();
    }
}
