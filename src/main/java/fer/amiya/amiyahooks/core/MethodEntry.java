package fer.amiya.amiyahooks.core;

import java.lang.reflect.Method;

public final class MethodEntry {

    public final Method method;
    public final int phase;

    public MethodEntry(int i, Method method) {
        this.phase = i;
        this.method = method;
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object other) {
        boolean z = false;
        if (this == other) {
            return true;
        }
        if (!(other instanceof MethodEntry)) {
            return false;
        }
        MethodEntry methodEntry = (MethodEntry) other;
        if (this.phase == methodEntry.phase && this.method.getName().equals(methodEntry.method.getName())) {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        int i = this.phase;
        return (i * 31) + this.method.getName().hashCode();
    }
}
