/*
 * A single-method interface that maps an object to an untyped match result.
 */
package fer.amiya.amiyahooks.core;

public interface ObjectMatcher {
    Object matches(Object obj);
}
