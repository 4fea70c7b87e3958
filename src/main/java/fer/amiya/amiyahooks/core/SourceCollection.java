/*
 * Supplies an iterator; FilteredIterator draws its candidate values from one.
 */
package fer.amiya.amiyahooks.core;

import java.util.Iterator;

public interface SourceCollection {
    Iterator iterator();
}
