/*
 * Loads classes by name and creates instances by finding a declared constructor that fits a
 * runtime argument array. instantiate first looks in constructorCache under a key made from the
 * class name and the argument class names. On a miss it searches the declared constructors, makes
 * the first match accessible, caches it and passes it to invokeConstructor, which raises
 * NoSuchMethodError when nothing was found. forName rethrows loading failures unchecked, while
 * tryLoadClass and isClassLoadable turn any failure into null or false.
 */
package fer.amiya.amiyahooks.core;

import fer.amiya.amiyahooks.utils.Base64;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ReflectUtils {

    /**
     * Maps a key string to the constructor found for one class and argument-type combination, and
     * is shared by every caller of instantiate.
     */
    public static final ConcurrentHashMap constructorCache = new ConcurrentHashMap();

    public static final Class forName(ClassLoader classLoader, String str) {
        try {
            Class<?> cls2;
            if (classLoader == null) {
                classLoader = null;
            }
            // With no loader, the one-argument Class.forName uses the caller's loader and
            // initializes the class; with a loader, the class is loaded without initialization.
            if (classLoader != null) {
                cls2 = Class.forName(str, false, classLoader);
            } else {
                cls2 = Class.forName(str);
            }
            if (cls2 != null) {
                return cls2;
            }
            StringBuilder sb = new StringBuilder(Base64.decode(new byte[]{})).append(str);
            throw new IllegalStateException(sb.toString().toString());
        } catch (Throwable th) {
            // Checked exceptions such as ClassNotFoundException leave this method as they are,
            // without being wrapped or declared.
            throw sneakyThrow(th);
        }
    }

    public static final Object instantiate(Class cls, Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        // An empty argument list skips this check, and the search then looks for a no-argument
        // constructor.
        if (!(args.length == 0)) {
            // Non-empty argument lists need at least one non-null value
            boolean anyNonNull = false;
            for (Object obj2 : args) {
                if (obj2 != null) {
                    anyNonNull = true;
                    break;
                }
            }
            if (!anyNonNull) {
                StringBuilder sb = new StringBuilder(Base64.decode(new byte[]{})).append(cls).append(Base64.decode(new byte[]{}));
                throw new IllegalStateException(sb.toString().toString());
            }
        }
        // Cache key: class name followed by the runtime class name of each argument
        StringBuilder sb2 = new StringBuilder();
        sb2.append(cls.getName());
        sb2.append('|');
        for (Object obj3 : args) {
            Object obj4;
            // Each null contributes a fixed placeholder, so its position still shows in the key;
            // for String with args ["a", 1], the key is
            // "java.lang.String|java.lang.String|java.lang.Integer|" followed by a fixed suffix.
            if (obj3 != null) {
                obj4 = obj3.getClass().getName();
            } else {
                obj4 = Base64.decode(new byte[]{});
            }
            sb2.append(obj4);
            sb2.append('|');
        }
        sb2.append(Base64.decode(new byte[]{}));
        String sb3 = sb2.toString();
        ConcurrentHashMap concurrentHashMap = constructorCache;
        Constructor constructor = (Constructor) concurrentHashMap.get(sb3);
        // A cache hit skips the constructor search entirely.
        if (constructor != null) {
            return invokeConstructor(constructor, args);
        } else {
            Constructor matched = null;
            Constructor[] declaredConstructors = cls.getDeclaredConstructors();
            Checks.checkNotNull(declaredConstructors, Base64.decode(new byte[]{}));
            // The declared constructors are wrapped in a chain made of a ConstructorFilter, the
            // count matcher and the type matcher, and the first element the resulting iterator
            // yields is used.
            Object obj5 = declaredConstructors.length == 0 ? Config.EMPTY : new ArrayIterator(4, declaredConstructors);
            FilteredIterator filteredIterator = new FilteredIterator(new Descriptor(new Descriptor(new Descriptor(obj5, new ConstructorFilter(3), 6), new ConstructorMatcher(args, 0), 6), new ConstructorMatcher(args, 1), 6));
            Constructor constructor2 = (Constructor) (!filteredIterator.hasNext() ? null : filteredIterator.next());
            if (constructor2 != null) {
                if (!constructor2.isAccessible()) {
                    constructor2.setAccessible(true);
                }
            } else {
                constructor2 = null;
            }
            // Only a constructor that was found is cached, so a failed lookup is searched again on
            // every call.
            if (constructor2 != null) {
                concurrentHashMap.put(sb3, constructor2);
                matched = constructor2;
            }
            // matched stays null when nothing fits, and invokeConstructor turns that into a
            // NoSuchMethodError.
            return invokeConstructor(matched, args);
        }
    }

    public static final Object invokeConstructor(Constructor constructor, Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        Object newInstance;
        if (constructor != null) {
            // Exceptions thrown by the constructor itself surface as InvocationTargetException.
            newInstance = constructor.newInstance(Arrays.copyOf(args, args.length));
        } else {
            newInstance = null;
        }
        if (newInstance != null) {
            return newInstance;
        }
        // The arguments are rendered into the error message, with a fixed text used instead
        // whenever Strings.ChkString accepts the rendering.
        String s2 = ArrayConverter.ConvertArr2String(args, 63);
        if (Strings.ChkString(s2)) {
            s2 = Base64.decode(new byte[]{});
        }
        StringBuilder sb = new StringBuilder(Base64.decode(new byte[]{})).append(constructor).append(Base64.decode(new byte[]{})).append(s2).append(Base64.decode(new byte[]{}));
        throw new NoSuchMethodError(sb.toString());
    }

    public static Class tryLoadClass(String name, ClassLoader loader, int flag) {

        Object createFailure;
        try {
            // Bit 1 of flag ignores the given loader: flag 1 or 3 uses Class.forName(name), while
            // flag 0 or 2 uses the loader when it is non-null.
            createFailure = forName((flag & 1) != 0 ? null : loader, name);
        } catch (Throwable th) {
            createFailure = new Failure(th);
        }
        // Any throwable, including one raised while the class initializes, yields null instead of
        // propagating.
        if (createFailure instanceof Failure) {
            return null;
        } else {
            return (Class) createFailure;
        }
    }

    public static final boolean isClassLoadable(ClassLoader loader, String str) {
        Object createFailure;
        try {
            // loadClass does not initialize the class; a null loader throws NullPointerException
            // here, which is caught, so the method returns false.
            createFailure = loader.loadClass(str);
        } catch (Throwable th) {
            createFailure = new Failure(th);
        }
        boolean isSuccess = !(createFailure instanceof Failure);
        if (isSuccess) {
            return (Class) createFailure != null;
        } else {
            return false;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }

}
