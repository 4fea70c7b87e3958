/*
 * Combines a class and a value with a mutable mode and scope into a key whose equals and hashCode
 * cover all four, so it can serve in hash-based collections. Mode starts as Config.DEFAULT and
 * scope as null.
 */
package fer.amiya.amiyahooks.core;

import fer.amiya.amiyahooks.utils.Base64;

public final class ValueKey {
    public final Class type;
    public final Object value;
    /**
     * mode and scope feed into equals and hashCode, so changing either after the key is stored in
     * a hash-based collection leaves it filed under its old hash.
     */
    public Config mode;
    public MethodCollector scope;

    public ValueKey(Class type, Object value) {
        this.type = type;
        this.value = value;
        scope = null;
        mode = Config.DEFAULT;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ValueKey) {
                ValueKey that = (ValueKey) obj;
                // Checks.equal compares type, value and scope, while mode is compared by reference
                // with ==.
                return Checks.equal(this.type, that.type) && Checks.equal(this.value, that.value) && Checks.equal(this.scope, that.scope) && this.mode == that.mode;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int b = this.value == null ? 0 : this.value.hashCode();
        // Folds type, value, scope, a constant false term and mode with multiplier 31, counting a
        // null value or scope as 0. A null type throws NullPointerException.
        return (((((((this.type.hashCode() * 31) + b) * 31) + (this.scope == null ? 0 : this.scope.hashCode())) * 31) + Boolean.hashCode(false)) * 31) + this.mode.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(Base64.decode(new byte[]{}));
        builder.append(this.type).append(Base64.decode(new byte[]{})).append(this.value).append(Base64.decode(new byte[]{})).append(this.scope).append(Base64.decode(new byte[]{})).append(this.mode).append(Base64.decode(new byte[]{}));
        return builder.toString();
    }

}
