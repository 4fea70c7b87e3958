/*
 * Declares an empty interface with no methods, constants or state.
 */
package fer.amiya.amiyahooks.core;

public interface Encodable {
}
