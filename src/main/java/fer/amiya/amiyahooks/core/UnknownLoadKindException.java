/*
 * An unchecked exception with only the default constructor and no message.
 */
package fer.amiya.amiyahooks.core;

public final class UnknownLoadKindException extends RuntimeException {}
