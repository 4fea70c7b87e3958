/*
 * An empty interface that declares no methods.
 */
package fer.amiya.amiyahooks.core;

public interface HookCallback2 {}
