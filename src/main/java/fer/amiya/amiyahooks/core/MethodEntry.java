/*
 * Pairs a reflected method with the integer phase that MethodDispatcher uses to pick how many
 * arguments to pass. Equality and hashing use only the phase and the method name, so same-named
 * overloads with the same phase count as equal.
 */
package fer.amiya.amiyahooks.core;

import java.lang.reflect.Method;

public final class MethodEntry {

    public final Method method;
    public final int phase;

    public MethodEntry(int phase, Method method) {
        this.phase = phase;
        this.method = method;
        // Set at construction so later invoke calls can reach non-public methods; this throws if
        // access is refused.
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal = false;
        if (this == other) {
            return true;
        }
        if (!(other instanceof MethodEntry)) {
            return false;
        }
        MethodEntry methodEntry = (MethodEntry) other;
        if (this.phase == methodEntry.phase && this.method.getName().equals(methodEntry.method.getName())) {
            equal = true;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return (this.phase * 31) + this.method.getName().hashCode();
    }
}
