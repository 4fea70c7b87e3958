package fer.amiya.amiyahooks.core;

public final class ResultUtils {
    /** The Throwable of a Failure, else null. */
    public static Throwable errorOf(Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }
}
