/*
 * An enum with one constant, DEFAULT, and no fields or methods.
 */
package fer.amiya.amiyahooks.core;

public enum Config {
    DEFAULT
}
