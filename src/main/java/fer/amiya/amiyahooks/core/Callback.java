/*
 * A single-method interface that maps one untyped object to another; filters return a Boolean.
 */
package fer.amiya.amiyahooks.core;

public interface Callback {
    Object accept(Object obj);
}
