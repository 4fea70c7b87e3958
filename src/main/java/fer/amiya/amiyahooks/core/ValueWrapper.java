/*
 * Wraps a single HookCallback4 so that equality, hashing and text follow the wrapped value. Two
 * wrappers are equal when Checks.equal holds for their values, a null value hashes to 0, and
 * toString puts the value between two fixed strings.
 */
package fer.amiya.amiyahooks.core;

import fer.amiya.amiyahooks.utils.Base64;

public final class ValueWrapper {

    public final HookCallback4 value;

    public ValueWrapper(HookCallback4 value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (this != obj) {

            if (obj instanceof ValueWrapper) {
                ValueWrapper other = (ValueWrapper) obj;

                result = Checks.equal(this.value, other.value);

            } else {
                result = false;
            }

        } else {
            result = true;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(Base64.decode(new byte[]{}));
        sb.append(value);
        return sb.append(Base64.decode(new byte[]{})).toString();
    }

}
