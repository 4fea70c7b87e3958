package fer.amiya.amiyahooks.core;

/** The outcome of a step that threw. */
public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
