/*
 * Builds chains of reflection matchers, compares annotation classes taken from methods and
 * constructors against expected sets, and reports members that cannot be found. typesMatch is the
 * shared comparison. It turns each element into a Class through resolveClass, then checks it
 * against an expected list, either by position or by membership. The six annotation checks gather
 * annotation classes from a return, receiver, parameter or exception type and pass them to
 * typesMatch. performPhase runs a lookup callback and calls throwIfMissing when it finds nothing;
 * throwIfMissing formats a boxed table with buildErrorMessage, displayWidth and padToWidth, then
 * throws, warns or stays silent depending on the key's mode.
 */
package fer.amiya.amiyahooks.core;

import fer.amiya.amiyahooks.utils.Base64;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.AnnotatedType;
import java.lang.reflect.Executable;
import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public abstract class CollectionUtils {

    public static final EmptyIterators DEFAULT = new EmptyIterators(15);

    /**
     * Wraps hooks in ten nested Descriptor layers. Each createMatcher call takes the previous
     * layer as its origin, so the last layer returned holds the whole chain in call order. Only
     * the layers for the name, field set, method set, constructor set and tag set carry an
     * expected value from key; the other layers pass null.
     */
    public static Descriptor createHook(ArrayIterator hooks, Descriptor2 key, ValueKey type) {
        Descriptor hook = createMatcher(hooks, type, Base64.decode(new byte[0]), key.name, new ReflectPredicate(15));
        hook = createMatcher(hook, type, Base64.decode(new byte[0]), null, new ReflectPredicate(17));
        hook = createMatcher(hook, type, Base64.decode(new byte[0]), key.fieldSet, new ReflectPredicate(18));
        hook = createMatcher(hook, type, Base64.decode(new byte[0]), key.methodSet, new ReflectPredicate(19));
        hook = createMatcher(hook, type, Base64.decode(new byte[0]), null, new ReflectPredicate(20));
        hook = createMatcher(hook, type, Base64.decode(new byte[0]), null, new ReflectPredicate(21));
        hook = createMatcher(hook, type, Base64.decode(new byte[0]), null, new ReflectPredicate(22));
        // The constructor-set and tag-set layers use an ExecutableMatcher bound to type, unlike
        // the ReflectPredicate layers above.
        hook = createMatcher(hook, type, Base64.decode(new byte[0]), key.constructorSet, new ExecutableMatcher(type, 15));
        hook = createMatcher(hook, type, Base64.decode(new byte[0]), key.tagSet, new ExecutableMatcher(type, 16));
        return createMatcher(hook, type, Base64.decode(new byte[0]), null, new ReflectPredicate(23));
    }

    // Non-ASCII characters count as two columns.
    public static final int displayWidth(String str) {
        // Example: "aé" gives 1 + 2 = 3, because 'é' is char 233, which is above 127.
        long w = 0;
        for (int i = 0; i < str.length(); i++) {
            w += str.charAt(i) > 127 ? 2 : 1;
        }
        return (int) w;
    }

    public static final String padToWidth(String str, int width) {
        // Example: "abc" at width 10 gets 7 trailing spaces. A string already at or past the width
        // comes back unchanged and is not cut.
        int pad = width - displayWidth(str);
        return pad > 0 ? StringUtils.concat(str, Strings.repeat(" ", pad)) : str;
    }

    /**
     * Returns true only when both sides have the same size and every element of exceptions, once
     * resolved, finds its match. A List compares element i with expected[i]; a Set checks
     * membership anywhere in expected. Example: [A.class, "B"] against [A, B] resolves to [A, B],
     * both entries match, 2 == 2, so the result is true.
     */
    public static boolean typesMatch(Collection<?> exceptions, List<Class<? extends Annotation>> expected, ValueKey type) {
        boolean match = false;
        // A size mismatch returns false before any element is resolved, so no class names get
        // loaded in that case.
        if (exceptions.size() == expected.size()) {
            List<Object> actual =
                    new ArrayList(Lists2.collectionSizeOrDefault(exceptions));
            Iterator iterator = exceptions.iterator();

            while (iterator.hasNext()) {
                Object exception = iterator.next();
                // The null error argument lets resolveClass return the placeholder type without
                // throwing, so placeholders can reach the wildcard check below. String elements
                // are loaded through the class loader of type's owner class.
                actual.add(resolveClass(exception, type, null));
            }

            List<Object> matchedExceptions = new ArrayList();
            int index = 0;

            // index advances once per element, which pairs each resolved class with the expected
            // entry at the same position.
            for (Iterator actualIterator = actual.iterator(); actualIterator.hasNext(); ++index) {
                Object thrown = actualIterator.next();
                if (index < 0) {
                    CharSets.throwIndexOverflow();
                    throw null;
                }

                Class exceptionType = (Class) thrown;
                Class throwable = (Class) expected.get(index);
                // A placeholder type matches anything.
                Class annotation = TypeNameUtil.class;
                // When AnnotationUtil maps the placeholder to a non-null object type, that class
                // is the one compared; otherwise TypeNameUtil.class itself is used.
                Class boxedType = AnnotationUtil.javaObjectType(Registries.classRef(TypeNameUtil.class));
                if (boxedType != null) {
                    annotation = boxedType;
                }

                // a set has no order of its own: any element of the list may match
                if (Checks.areEqual(exceptionType, annotation) || (exceptions instanceof Set ? expected.contains(exceptionType) : Checks.areEqual(throwable, exceptionType))) {
                    matchedExceptions.add(thrown);
                }
            }

            // Each element adds at most one entry, and the sizes are already equal, so reaching
            // the expected size means every element matched.
            if (matchedExceptions.size() == expected.size()) {
                match = true;
            }
        }

        return match;
    }

    public static final boolean returnAnnotationsMatch(ValueKey info, Set<Class<? extends Annotation>> annotations, Executable exec) {
        Annotation[] retAnnotations = exec.getAnnotatedReturnType().getAnnotations();
        List<Class<? extends Annotation>> all = new ArrayList(retAnnotations.length);
        Annotation[] source = retAnnotations;
        int count = retAnnotations.length;

        for (int i = 0; i < count; ++i) {
            Annotation annotation = source[i];
            AnnotatedRef type = AnnotationUtil.annotationClass(annotation);
            all.add(AnnotationUtil.javaClass(type));
        }

        return typesMatch(annotations, all, info);
    }

    /**
     * This is the exact negation of returnAnnotationsMatch, so a count mismatch also counts as
     * differing.
     */
    public static final boolean returnAnnotationsDiffer(ValueKey info, Set<Class<? extends Annotation>> annotations, Executable exec) {
        Annotation[] retAnnotations = exec.getAnnotatedReturnType().getAnnotations();
        List<Class<? extends Annotation>> all = new ArrayList(retAnnotations.length);
        Annotation[] source = retAnnotations;
        int count = retAnnotations.length;

        for (int i = 0; i < count; ++i) {
            Annotation annotation = source[i];
            AnnotatedRef type = AnnotationUtil.annotationClass(annotation);
            all.add(AnnotationUtil.javaClass(type));
        }

        return !typesMatch(annotations, all, info);
    }

    /**
     * getAnnotatedReceiverType returns null for an executable with no receiver, such as a static
     * method. That case is read as no annotations, so only an empty set matches.
     */
    public static final boolean receiverAnnotationsMatch(ValueKey info, Set<Class<? extends Annotation>> annotations, Executable exec) {
        AnnotatedType receiver = exec.getAnnotatedReceiverType();
        Annotation[] retAnnotations = receiver == null ? new Annotation[0] : receiver.getAnnotations();
        List<Class<? extends Annotation>> all = new ArrayList(retAnnotations.length);
        Annotation[] source = retAnnotations;
        int count = retAnnotations.length;

        for (int i = 0; i < count; ++i) {
            Annotation annotation = source[i];
            AnnotatedRef type = AnnotationUtil.annotationClass(annotation);
            all.add(AnnotationUtil.javaClass(type));
        }

        return typesMatch(annotations, all, info);
    }

    /**
     * This is the negation of receiverAnnotationsMatch; with no receiver, any non-empty set
     * differs.
     */
    public static final boolean receiverAnnotationsDiffer(ValueKey info, Set<Class<? extends Annotation>> annotations, Executable exec) {
        AnnotatedType receiver = exec.getAnnotatedReceiverType();
        Annotation[] retAnnotations = receiver == null ? new Annotation[0] : receiver.getAnnotations();
        List<Class<? extends Annotation>> all = new ArrayList(retAnnotations.length);
        Annotation[] source = retAnnotations;
        int count = retAnnotations.length;

        for (int i = 0; i < count; ++i) {
            Annotation annotation = source[i];
            AnnotatedRef type = AnnotationUtil.annotationClass(annotation);
            all.add(AnnotationUtil.javaClass(type));
        }

        return !typesMatch(annotations, all, info);
    }

    public static final boolean parameterAnnotationsMatch(ValueKey info, Set<Class<? extends Annotation>> annotations, Executable exec) {
        AnnotatedType[] retAnnotations = exec.getAnnotatedParameterTypes();
        List<List<Class<? extends Annotation>>> all = new ArrayList(retAnnotations.length);
        AnnotatedType[] source = retAnnotations;
        int count = retAnnotations.length;

        for (int i = 0; i < count; ++i) {
            AnnotatedType ann = source[i];
            Annotation[] decls = ann.getAnnotations();
            List<Class<? extends Annotation>> types = new ArrayList(decls.length);
            Annotation[] inner = decls;
            int innerCount = decls.length;

            for (int j = 0; j < innerCount; ++j) {
                Annotation annotation = inner[j];
                AnnotatedRef type = AnnotationUtil.annotationClass(annotation);
                types.add(AnnotationUtil.javaClass(type));
            }

            all.add(types);
        }

        return typesMatch(annotations, Lists2.flatten(all), info);
    }

    /**
     * This is the negation of parameterAnnotationsMatch, with the same flattening.
     */
    public static final boolean parameterAnnotationsDiffer(ValueKey info, Set<Class<? extends Annotation>> annotations, Executable exec) {
        AnnotatedType[] retAnnotations = exec.getAnnotatedParameterTypes();
        List<List<Class<? extends Annotation>>> all = new ArrayList(retAnnotations.length);
        AnnotatedType[] source = retAnnotations;
        int count = retAnnotations.length;

        for (int i = 0; i < count; ++i) {
            AnnotatedType ann = source[i];
            Annotation[] decls = ann.getAnnotations();
            List<Class<? extends Annotation>> types = new ArrayList(decls.length);
            Annotation[] inner = decls;
            int innerCount = decls.length;

            for (int j = 0; j < innerCount; ++j) {
                Annotation annotation = inner[j];
                AnnotatedRef type = AnnotationUtil.annotationClass(annotation);
                types.add(AnnotationUtil.javaClass(type));
            }

            all.add(types);
        }

        return !typesMatch(annotations, Lists2.flatten(all), info);
    }

    /**
     * Same flattening as for parameters, applied to the annotations on each type in the throws
     * clause.
     */
    public static final boolean exceptionAnnotationsMatch(ValueKey info, Set<Class<? extends Annotation>> annotations, Executable exec) {
        AnnotatedType[] retAnnotations = exec.getAnnotatedExceptionTypes();
        List<List<Class<? extends Annotation>>> all = new ArrayList(retAnnotations.length);
        AnnotatedType[] source = retAnnotations;
        int count = retAnnotations.length;

        for (int i = 0; i < count; ++i) {
            AnnotatedType ann = source[i];
            Annotation[] decls = ann.getAnnotations();
            List<Class<? extends Annotation>> types = new ArrayList(decls.length);
            Annotation[] inner = decls;
            int innerCount = decls.length;

            for (int j = 0; j < innerCount; ++j) {
                Annotation annotation = inner[j];
                AnnotatedRef type = AnnotationUtil.annotationClass(annotation);
                types.add(AnnotationUtil.javaClass(type));
            }

            all.add(types);
        }

        return typesMatch(annotations, Lists2.flatten(all), info);
    }

    /**
     * This is the negation of exceptionAnnotationsMatch.
     */
    public static final boolean exceptionAnnotationsDiffer(ValueKey info, Set<Class<? extends Annotation>> annotations, Executable exec) {
        AnnotatedType[] retAnnotations = exec.getAnnotatedExceptionTypes();
        List<List<Class<? extends Annotation>>> all = new ArrayList(retAnnotations.length);
        AnnotatedType[] source = retAnnotations;
        int count = retAnnotations.length;

        for (int i = 0; i < count; ++i) {
            AnnotatedType ann = source[i];
            Annotation[] decls = ann.getAnnotations();
            List<Class<? extends Annotation>> types = new ArrayList(decls.length);
            Annotation[] inner = decls;
            int innerCount = decls.length;

            for (int j = 0; j < innerCount; ++j) {
                Annotation annotation = inner[j];
                AnnotatedRef type = AnnotationUtil.annotationClass(annotation);
                types.add(AnnotationUtil.javaClass(type));
            }

            all.add(types);
        }

        return !typesMatch(annotations, Lists2.flatten(all), info);
    }

    /**
     * The MatchReporter keeps the expected value, matcher, info and reason together, and the new
     * Descriptor links it to origin; createHook builds its chains from these links.
     */
    public static Descriptor createMatcher(SourceCollection origin, ValueKey info, String reason, Object expected, Matcher matcher) {
        return new Descriptor(origin, new MatchReporter(expected, matcher, info, reason), 6);
    }

    /**
     * Field, Method and Constructor implement AnnotatedElement. Any other Member implementation
     * ends in an IllegalStateException whose message includes the member.
     */
    public static Annotation[] declaredAnnotationsOf(Member m) {
        Annotation[] annotations;
        if (m instanceof AnnotatedElement) {
            annotations = ((AnnotatedElement) m).getDeclaredAnnotations();
            return annotations;
        } else {
            StringBuilder builder = new StringBuilder(Base64.decode(new byte[0]));
            builder.append(m);
            throw new IllegalStateException(builder.toString().toString());
        }
    }

    /**
     * Runs op only on a non-null context other than Object, or other than Object's mapped type
     * when AnnotationUtil gives one. A non-empty result is cast to List and returned. An empty
     * result, or a skipped context, goes through throwIfMissing; if that does not throw, the
     * shared empty list comes back.
     */
    public static List performPhase(Descriptor2 key, ValueKey type, Class context, Callback op) {
        List values = EmptyLists.INSTANCE;
        if (context != null) {
            Class objectType = AnnotationUtil.javaObjectType(Registries.classRef(Object.class));
            if (!context.equals(objectType != null ? objectType : Object.class)) {
                Collection lookupResult = (Collection) op.invoke(context);
                if (lookupResult.isEmpty()) {
                    // type.getClass() throws a NullPointerException for a null type before any
                    // report is built.
                    type.getClass();
                    throwIfMissing(key, type);
                } else {
                    values = (List) lookupResult;
                }

                return values;
            }
        }
        throwIfMissing(key, type);
        return values;
    }

    /**
     * The kind of key decides the error: ClassInfo2 gives NoSuchMethodException,
     * ScrollbarPropertyMap gives NoSuchFieldException, and any other kind gives an
     * IllegalStateException naming the key. Config.THROW throws, Config.WARN logs the trimmed
     * message, and other modes do nothing.
     */
    public static void throwIfMissing(Descriptor2 key, ValueKey type) {
        try {
            boolean isMethod = key instanceof ClassInfo2;
            String msg;
            if (isMethod) {
                msg = buildErrorMessage(type, key, Base64.decode(new byte[0]));
            } else {
                // The type check runs while the message is built, so an unsupported key fails even
                // in modes that would otherwise stay silent.
                if (!(key instanceof ScrollbarPropertyMap)) {
                    StringBuilder builder = new StringBuilder(Base64.decode(new byte[0]));
                    builder.append(key);
                    throw new IllegalStateException(builder.toString().toString());
                }

                msg = buildErrorMessage(type, key, Base64.decode(new byte[0]));
            }

            Config mode = type.mode;
            if (mode == Config.THROW) {
                ReflectiveOperationException error;
                if (isMethod) {
                    error = new NoSuchMethodException(StringUtils.concat(msg, Base64.decode(new byte[0])));
                } else {
                    if (!(key instanceof ScrollbarPropertyMap)) {
                        StringBuilder builder = new StringBuilder(Base64.decode(new byte[0]));
                        builder.append(key);
                        throw new IllegalStateException(builder.toString().toString());
                    }

                    error = new NoSuchFieldException(StringUtils.concat(msg, Base64.decode(new byte[0])));
                }

                throw error;
            } else if (mode == Config.WARN) {
                LazyValue logger = Log2.logger;
                Log2.warn(Strings.trim(msg).toString(), null);
            }
        } catch (Throwable t) {
            // Everything thrown above, including the checked ReflectiveOperationException, passes
            // through sneakyThrow unchanged. That lets it leave a method that declares no checked
            // exceptions.
            throw sneakyThrow(t);
        }
    }

    /**
     * Turns key.buildMap() into name/value rows and lays them out as a boxed table under the
     * target class's name, then wraps the table with reason. Null values and empty collections
     * produce no row; HookCallback2 values are shown as fixed text; everything else goes through
     * TypeNameUtil.nameOf. Any Throwable while building falls back to the bare class name with a
     * suffix.
     */
    public static final String buildErrorMessage(ValueKey type, Descriptor2 key, String reason) {
        // This null check sits outside the try, so a null type fails directly instead of taking
        // the fallback path.
        type.getClass();
        Class targetClass = type.type;
        String table;
        try {
            Map fields = key.buildMap();
            List entries = new ArrayList();
            Iterator entryIterator = fields.entrySet().iterator();

            while (entryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) entryIterator.next();
                String name = (String) entry.getKey();
                Object value = entry.getValue();
                String text;
                if (value == null) {
                    text = null;
                } else if (!(value instanceof HookCallback2)) {
                    if (value instanceof Collection) {
                        if (((Collection) value).isEmpty()) {
                            text = null;
                        } else {
                            text = TypeNameUtil.nameOf(value);
                        }
                    } else {
                        text = TypeNameUtil.nameOf(value);
                    }
                } else {
                    text = Base64.decode(new byte[0]);
                }

                String cleaned;
                if (text != null) {
                    cleaned = Strings.replace(text.toString(), Base64.decode(new byte[0]), "");
                } else {
                    cleaned = null;
                }

                Row row;
                // Dropped entries are left out of the width calculation below, so they cannot
                // widen the columns.
                if (cleaned != null) {
                    row = new Row(name, cleaned);
                } else {
                    row = null;
                }

                if (row != null) {
                    entries.add(row);
                }
            }

            if (entries.isEmpty()) {
                // With no printable rows the table is just the class's toString.
                table = targetClass.toString();
            } else {
                Iterator nameIterator = entries.iterator();
                if (!nameIterator.hasNext()) {
                    throw new NoSuchElementException();
                }
                // entries is non-empty on this branch, so the NoSuchElementException guards are
                // not reached; this loop finds the widest name.
                int maxWidth = displayWidth((String) ((Row) nameIterator.next()).first);
                while (nameIterator.hasNext()) {
                    int width = displayWidth((String) ((Row) nameIterator.next()).first);
                    if (maxWidth < width) {
                        maxWidth = width;
                    }
                }

                Iterator valueIterator = entries.iterator();
                if (!valueIterator.hasNext()) {
                    throw new NoSuchElementException();
                }
                // Same scan for the widest value, which sets the second column.
                int maxValueWidth = displayWidth((String) ((Row) valueIterator.next()).second);
                while (valueIterator.hasNext()) {
                    int width = displayWidth((String) ((Row) valueIterator.next()).second);
                    if (maxValueWidth < width) {
                        maxValueWidth = width;
                    }
                }

                String alias = Strings.replace(targetClass.toString(), Base64.decode(new byte[0]), "");
                // Widen the value column so the title fits.
                int extra = displayWidth(alias) - (maxWidth + maxValueWidth + 3);
                int valWidth = (extra < 0 ? 0 : extra) + maxValueWidth;
                String row = Strings.repeat(Base64.decode(new byte[0]), maxWidth);
                String valRow = Strings.repeat(Base64.decode(new byte[0]), valWidth);
                String midBorder = Base64.decode(new byte[0]) + row + Base64.decode(new byte[0]) + valRow + Base64.decode(new byte[0]);
                // The top rule and the padded title both use totalWidth, so they share one width.
                int totalWidth = maxWidth + valWidth + 3;
                String topRule = Strings.repeat(Base64.decode(new byte[0]), totalWidth);
                String topBorder = Base64.decode(new byte[0]) + topRule + Base64.decode(new byte[0]);
                String title = padToWidth(alias, totalWidth);
                // Lines in order: top border, title line, middle border, one row per entry
                // formatted by PairFormatter with both column widths, then the middle border
                // again.
                List lines = Arrays.asList(new String[]{topBorder, Base64.decode(new byte[0]) + title + Base64.decode(new byte[0]), midBorder, Joiner.joinToString(entries, "\n", new PairFormatter(maxWidth, valWidth), 30), midBorder});
                table = Joiner.joinToString(lines, "\n", null, 62);
            }
        } catch (Throwable e) {
            // Fallback when building the table fails: only the cleaned class name is used, so the
            // message still names its target.
            String name = Strings.replace(targetClass.toString(), Base64.decode(new byte[0]), "");
            table = name.concat(Base64.decode(new byte[0]));
        }

        return new StringBuilder(Base64.decode(new byte[0])).append(reason)
                .append(Base64.decode(new byte[0]))
                .append("").append(Base64.decode(new byte[0])).append(table)
                .append(Base64.decode(new byte[0]))
                .append(Base64.decode(new byte[0])).toString();
    }

    /**
     * Turns a Class, AnnotatedRef, class name String or TypeNameUtil instance into a Class; any
     * other value throws an IllegalStateException naming it. Names load through the owner class's
     * loader.
     */
    public static Class resolveClass(Object value, ValueKey info, String error) {
        Class resolved;
        if (value instanceof Class) {
            resolved = (Class) value;
        } else if (value instanceof AnnotatedRef) {
            resolved = AnnotationUtil.javaClass((AnnotatedRef) value);
        } else if (value instanceof String) {
            Config mode = info.mode;
            Class owner = info.type;
            // In THROW mode the name is loaded with ReflectUtils.loadClass; other modes use
            // loadClassOrNull and fall back to Object or its mapped type.
            if (mode == Config.THROW) {
                String className = (String) value;
                resolved = ReflectUtils.loadClass(owner.getClassLoader(), className);
            } else {
                resolved = ReflectUtils.loadClassOrNull((String) value, owner.getClassLoader(), 2);
                if (resolved == null) {
                    // An unloadable name resolves to Object, so in a positional check it matches
                    // only an expected Object rather than stopping the comparison.
                    resolved = Object.class;
                    Class objectType = AnnotationUtil.javaObjectType(Registries.classRef(Object.class));
                    if (objectType != null) {
                        resolved = objectType;
                    }
                }
            }
        } else {
            if (!(value instanceof TypeNameUtil)) {
                StringBuilder builder = new StringBuilder(Base64.decode(new byte[0]));
                builder.append(value);
                builder.append(Base64.decode(new byte[0]));
                throw new IllegalStateException(builder.toString().toString());
            }

            resolved = value.getClass();
        }

        Class placeholderType = TypeNameUtil.class;
        Class boxedType = AnnotationUtil.javaObjectType(Registries.classRef(TypeNameUtil.class));
        // A caller that passes a non-null error forbids the placeholder type, and error is put
        // into the exception message. typesMatch passes null and so lets placeholders through.
        if (resolved.equals(boxedType != null ? boxedType : placeholderType) && error != null) {
            StringBuilder builder = new StringBuilder(Base64.decode(new byte[0]));
            builder.append(error);
            builder.append(Base64.decode(new byte[0]));
            throw new IllegalStateException(builder.toString().toString());
        }

        return resolved;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
