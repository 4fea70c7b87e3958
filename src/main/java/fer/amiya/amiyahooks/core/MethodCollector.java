/*
 * An empty class with no fields or methods of its own.
 */
package fer.amiya.amiyahooks.core;

public class MethodCollector {}
