/*
 * Tests whether a reflected constructor fits an argument array and returns the verdict as a
 * Boolean object through the ObjectMatcher interface. The mode given at construction picks the
 * test: either the parameter count against the argument count, or a check that pairs each
 * parameter type with the argument at the same index. ReflectUtils.instantiate builds one matcher
 * of each mode over the same arguments, count mode first, while searching a class's declared
 * constructors.
 */
package fer.amiya.amiyahooks.core;

import fer.amiya.amiyahooks.utils.Base64;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

/**
 * Mode 0 compares the parameter count with the argument count; any other mode checks
 * every argument against the parameter type at the same position.
 */
public final class ConstructorMatcher implements ObjectMatcher {

    /**
     * The arguments a constructor must accept; the constructor stores this reference, not a copy.
     */
    public final Object[] args;

    /**
     * 0 selects the count test, and any other value selects the per-position type test.
     */
    public final int mode;

    public ConstructorMatcher(Object[] args, int mode) {
        this.mode = mode;
        this.args = args;
    }

    @Override
    public final Object matches(Object obj) {
        boolean matches = true;
        switch (this.mode) {
            case 0:
                // The cast is unchecked, so an obj that is not a Constructor raises
                // ClassCastException.
                Constructor ctor = (Constructor) obj;
                int pCount = ctor.getParameterCount();
                if (pCount != this.args.length) {
                    matches = false;
                }
                return Boolean.valueOf(matches);
            default:
                Constructor constructor = (Constructor) obj;
                Class[] parameterTypes = constructor.getParameterTypes();
                Checks.checkNotNull(parameterTypes, Base64.decode(new byte[]{}));
                Checks.checkNotNull(this.args, Base64.decode(new byte[]{}));
                // Only the first min(parameters, args) pairs are compared, so a length difference
                // alone never fails this mode; for parameters (int, String) and args [5], only int
                // against Integer is checked and the result is true.
                int length = Math.min(parameterTypes.length, this.args.length);
                ArrayList result = new ArrayList(length);
                for (int i = 0; i < length; i++) {
                    result.add(new Pair(parameterTypes[i], this.args[i]));
                }
                for (Object item : result) {
                    Pair it = (Pair) item;
                    Class paramType = (Class) it.first;
                    Object argObj = it.second;
                    // A null argument only fits a reference type
                    if (argObj == null && !paramType.isPrimitive()) {
                        continue;
                    }
                    // A null argument for a primitive parameter skips this block and reaches the
                    // failure below.
                    if (argObj != null) {
                        Class<?> argClass = argObj.getClass();
                        // Primitive parameters are compared through their wrapper types
                        Class<?> wrappedClass = paramType;
                        if (Checks.isSameType(paramType, boolean.class)) {
                            wrappedClass = Boolean.class;
                        } else if (Checks.isSameType(paramType, byte.class)) {
                            wrappedClass = Byte.class;
                        } else if (Checks.isSameType(paramType, char.class)) {
                            wrappedClass = Character.class;
                        } else if (Checks.isSameType(paramType, short.class)) {
                            wrappedClass = Short.class;
                        } else if (Checks.isSameType(paramType, int.class)) {
                            wrappedClass = Integer.class;
                        } else if (Checks.isSameType(paramType, long.class)) {
                            wrappedClass = Long.class;
                        } else if (Checks.isSameType(paramType, float.class)) {
                            wrappedClass = Float.class;
                        } else if (Checks.isSameType(paramType, double.class)) {
                            wrappedClass = Double.class;
                        } else if (Checks.isSameType(paramType, void.class)) {
                            wrappedClass = Void.class;
                        }
                        // An int parameter becomes Integer, so an Integer argument passes while a
                        // Long fails, since Integer is not assignable from Long; an Object
                        // parameter accepts any non-null argument.
                        if (wrappedClass.isAssignableFrom(argClass)) {
                            continue;
                        }
                    }
                    // Reached on a null for a primitive or on a type mismatch; the first failing
                    // pair ends the loop.
                    matches = false;
                    break;
                }
                return Boolean.valueOf(matches);
        }
    }


}
