/*
 * An empty final class with no fields or methods.
 */
package fer.amiya.amiyahooks.core;

public final class ScrollbarScrollListener {}
