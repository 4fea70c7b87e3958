package fer.amiya.amiyahooks.core;

public final class EmptyIterators {
    /** The outcome of a step that went through. */
    public static final Object SUCCESS = new Object();
}
