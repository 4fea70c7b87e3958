/*
 * An immutable pair of two objects; FilteredIterator takes a source and a filter callback from it.
 */
package fer.amiya.amiyahooks.core;

public final class Hook {
    public final Object source;
    public final Object callback;

    public Hook(Object source, Object callback) {
        this.source = source;
        this.callback = callback;
    }
}
