/*
 * Converts between JVM type descriptors, Class objects and dotted class names. Each conversion
 * handles array types by recursion, one dimension per call, until only the element type is left.
 * Two nine-entry maps built once in the static initializer handle the names that are not plain
 * object types. descriptorToClassName reads descriptorToSource. classNameToDescriptor reads
 * sourceToDescriptor and falls back to wrapping the slash form of the name.
 */
package fer.amiya.amiyahooks.core;

import fer.amiya.amiyahooks.utils.Base64;

import java.util.LinkedHashMap;

public abstract class Descriptors {
    /**
     * Looked up by classNameToDescriptor before its generic fallback, so any name listed here gets
     * its mapped descriptor instead of the wrapped form.
     */
    public static final LinkedHashMap<String, String> sourceToDescriptor;
    /**
     * Keyed by one-character descriptors; descriptorToClassName throws IllegalArgumentException
     * when a one-character descriptor is missing from this map.
     */
    public static final LinkedHashMap<String, String> descriptorToSource;

    public static final String descriptorToClassName(String descriptor) {
        Checks.checkNotNullParameter(descriptor, Base64.decode(new byte[]{}));
        String destDescriptor;

        // All four conditions are computed before any branch, so an empty descriptor fails here on
        // charAt(0) with StringIndexOutOfBoundsException.
        boolean conditionStartWithArr = descriptor.charAt(0) == '[';
        boolean conditionLengthIsOne = descriptor.length() == 1;
        boolean conditionEqualL = descriptor.charAt(0) == 'L';
        boolean conditionEqualColon = descriptor.charAt(descriptor.length() - 1) == ';';

        // Each leading '[' is stripped and the rest converted recursively, with the suffix
        // appended once per level. A two-dimensional descriptor therefore carries the suffix
        // twice, and a lone "[" recurses on an empty string and fails.
        if (conditionStartWithArr) {
            String subString = descriptor.substring(1);
            Checks.checkNotNullString(subString, Base64.decode(new byte[]{}));

            String componentName = descriptorToClassName(subString);
            destDescriptor = Strings.appendSuffix(componentName, Base64.decode(new byte[]{}));
        } else if (conditionLengthIsOne) {
            String source = Descriptors.descriptorToSource.get(descriptor);
            if (source == null) throw new IllegalArgumentException(Base64.decode(new byte[]{}) + descriptor);
            destDescriptor = source;

        } else {
            // Any other descriptor must start with 'L' and end with ';'. For example,
            // "Ljava/lang/String;" is cut to "java/lang/String", which becomes "java.lang.String".
            if (!(conditionEqualL && conditionEqualColon)) throw new IllegalStateException(Base64.decode(new byte[]{}) + descriptor);

            String subString = descriptor.substring(1, descriptor.length() - 1);
            Checks.checkNotNullString(subString, Base64.decode(new byte[]{}));

            destDescriptor =  StringUtils.replaceChar(subString, '/', '.');
        }
        return destDescriptor;
    }

    /**
     * Primitives are matched one by one, arrays recurse on their component type with a prefix per
     * level, and any other class has the '.' characters of getName() turned into '/' and is
     * wrapped. Characters such as '$' in nested class names are kept.
     */
    public static final String classToDescriptor(Class<?> cls) {
        Checks.checkNotNullParameter(cls, Base64.decode(new byte[]{}));

        String name;
        if (cls.isPrimitive()) {
            if (cls.equals(Boolean.TYPE)) name = Base64.decode(new byte[]{});
            else if (cls.equals(Byte.TYPE)) name = Base64.decode(new byte[]{});
            else if (cls.equals(Character.TYPE)) name = Base64.decode(new byte[]{});
            else if (cls.equals(Short.TYPE)) name = Base64.decode(new byte[]{});
            else if (cls.equals(Integer.TYPE)) name = Base64.decode(new byte[]{});
            else if (cls.equals(Float.TYPE)) name = Base64.decode(new byte[]{});
            else if (cls.equals(Long.TYPE)) name = Base64.decode(new byte[]{});
            else if (cls.equals(Double.TYPE)) name = Base64.decode(new byte[]{});
            else if (!cls.equals(Void.TYPE)) throw new IllegalStateException(new StringBuilder(Base64.decode(new byte[]{})).append(cls).toString());
            else name = Base64.decode(new byte[]{});
        } else if (cls.isArray()) {
            Class<?> componentType = cls.getComponentType();
            // Component type cannot be null here because isArray() was true.
            Checks.checkNotNullClass((componentType));
            name = new StringBuilder(Base64.decode(new byte[]{})).append(classToDescriptor(componentType)).toString();
        } else {
            name = new StringBuilder(Base64.decode(new byte[]{})).append(StringUtils.replaceChar(cls.getName(), '.', '/')).append(Base64.decode(new byte[]{})).toString();
        }
        return name;
    }

    /**
     * Inverse of descriptorToClassName for dotted names, handling the array suffix one level per
     * recursive call before resolving the element name.
     */
    public static final String classNameToDescriptor(String className) {
        Checks.checkNotNullParameter(className, Base64.decode(new byte[]{}));

        String destDescriptor;
        boolean conditionEndWithArr = className.endsWith(Base64.decode(new byte[]{}));
        if (conditionEndWithArr) {
            // Drops the last two characters and converts the remainder as the element type; the
            // prefix is then added once for this level.
            String subString = className.substring(0, className.length() - 2);
            Checks.checkNotNullString(subString, Base64.decode(new byte[]{}));

            String componentDescriptor = classNameToDescriptor(subString);
            destDescriptor = new StringBuilder(Base64.decode(new byte[]{})).append(componentDescriptor).toString();
        } else {
            // A name found in the table is used as-is; only a miss leads to the slash-and-wrap
            // form built below.
            destDescriptor = Descriptors.sourceToDescriptor.get(className);
            if (destDescriptor == null) {
                String replace = StringUtils.replaceChar(className, '.', '/');
                destDescriptor = new StringBuilder(Base64.decode(new byte[]{})).append(replace).append(Base64.decode(new byte[]{})).toString();
            }
        }
        return destDescriptor;
    }

    
    static {
        // Builds the two maps from nine pairs each, copied in order into insertion-ordered
        // LinkedHashMaps.
        StringPair[] pairArr0 = new StringPair[] {
        new StringPair(Base64.decode(new byte[]{}), Base64.decode(new byte[]{})),
        new StringPair(Base64.decode(new byte[]{}), Base64.decode(new byte[]{})),
        new StringPair(Base64.decode(new byte[]{}), Base64.decode(new byte[]{})),
        new StringPair(Base64.decode(new byte[]{}), Base64.decode(new byte[]{})),
        new StringPair(Base64.decode(new byte[]{}), Base64.decode(new byte[]{})),
        new StringPair(Base64.decode(new byte[]{}), Base64.decode(new byte[]{})),
        new StringPair(Base64.decode(new byte[]{}), Base64.decode(new byte[]{})),
        new StringPair(Base64.decode(new byte[]{}), Base64.decode(new byte[]{})),
        new StringPair(Base64.decode(new byte[]{}), Base64.decode(new byte[]{}))};
        int len = pairArr0.length;
        int initialCapacity = MapFactory.capacityFor(len);
        LinkedHashMap finalMap0 = new LinkedHashMap(initialCapacity);
        MapFactory.putAll(finalMap0, pairArr0);
        sourceToDescriptor = finalMap0;

        StringPair[] pairArr1 = new StringPair[] {
        new StringPair(Base64.decode(new byte[]{}), Base64.decode(new byte[]{})),
        new StringPair(Base64.decode(new byte[]{}), Base64.decode(new byte[]{})),
        new StringPair(Base64.decode(new byte[]{}), Base64.decode(new byte[]{})),
        new StringPair(Base64.decode(new byte[]{}), Base64.decode(new byte[]{})),
        new StringPair(Base64.decode(new byte[]{}), Base64.decode(new byte[]{})),
        new StringPair(Base64.decode(new byte[]{}), Base64.decode(new byte[]{})),
        new StringPair(Base64.decode(new byte[]{}), Base64.decode(new byte[]{})),
        new StringPair(Base64.decode(new byte[]{}), Base64.decode(new byte[]{})),
        new StringPair(Base64.decode(new byte[]{}), Base64.decode(new byte[]{}))};
        LinkedHashMap finalMap1 = new LinkedHashMap(initialCapacity);
        MapFactory.putAll(finalMap1, pairArr1);
        descriptorToSource = finalMap1;
    }
}
