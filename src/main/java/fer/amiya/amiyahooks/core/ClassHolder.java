/*
 * Wraps a Class object for use through the ClassWrapper interface, with equality and hashing taken
 * from the held class, so two holders of the same class compare equal and hash alike.
 */
package fer.amiya.amiyahooks.core;

import fer.amiya.amiyahooks.utils.Base64;

/**
 * Class的通用接口处理.
 */
public final class ClassHolder implements ClassWrapper {
    /** 持有的Class. */
    public final Class<?> clazz;

    /**
     * 构造器.
     * @param clazz Class对象.
     */
    public ClassHolder(Class<?> clazz) {
        this.clazz = clazz;
    }

    @Override
    public final boolean equals(Object object) {
        // Only another ClassHolder can be equal; a bare Class argument never equals a holder.
        return (object instanceof ClassHolder) &&
                Checks.equal(clazz, ((ClassHolder) object).clazz);
    }

    @Override
    public final int hashCode() {
        return clazz.hashCode();
    }

    @Override
    public final String toString() {
        return this.clazz + Base64.decode(new byte[]{});
    }

    @Override
    public final Class<?> getClazz() {
        return clazz;
    }
}
