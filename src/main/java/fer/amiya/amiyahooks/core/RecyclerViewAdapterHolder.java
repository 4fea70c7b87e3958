/*
 * A class whose one method, checkState, takes a message string and returns nothing.
 */
package fer.amiya.amiyahooks.core;

public class RecyclerViewAdapterHolder {
    public void checkState(String message) {
    }
}
