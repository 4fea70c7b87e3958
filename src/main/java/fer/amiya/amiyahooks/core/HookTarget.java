/*
 * An enum with a single constant, which BaseTask's priority constructor stores as its target.
 */
package fer.amiya.amiyahooks.core;

public enum HookTarget {
    INITIAL
}
