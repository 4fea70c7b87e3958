/*
 * Decides whether a reflected executable or field satisfies an expected value, choosing the
 * predicate by kind and returning a Boolean boxed as Object. Most kinds come in opposite pairs:
 * 0/7 compare parameter types, 1/3 compare per-parameter annotation groups, 13/14 compare
 * exception types, 15/16 compare the member's declared annotations, and 4/5, 6/8, 9/10 and 11/12
 * hand return, receiver, parameter and exception annotations to matching or differing helpers.
 * Kind 2 checks a method's return type and every other kind checks a field's type, each against a
 * class resolved from the expected value. The bound context is passed to each comparison and
 * resolution helper.
 */
package fer.amiya.amiyahooks.core;

import fer.amiya.amiyahooks.utils.Base64;

import java.lang.annotation.Annotation;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Matcher over executables and fields for a bound context. Each {@link #kind}
 * selects a predicate over the pair of test value and member/executable.
 */
public final class ExecutableMatcher implements Matcher {

    /** Predicate selector (see {@link #test} for the full list). */
    public final int kind;

    /** Resolution context captured at construction. */
    public final ValueKey context;

    /**
     * Kind is stored without checking, so any value outside 0 to 16, negatives included, reaches
     * the field-type default branch of test.
     */
    public ExecutableMatcher(final ValueKey context, final int kind) {
        this.kind = kind;
        this.context = context;
    }

    /**
     * The casts depend on kind: a Field given to an Executable kind, a constructor given to kind
     * 2, or an expected value of the wrong collection type throws ClassCastException instead of
     * returning false.
     */
    @Override
    public final Object test(final Object expected, final Object actual) {
        switch (kind) {
            case 0:
                // Parameter types become a list in declaration order and are compared against the
                // expected list under the context.
                return CollectionUtils.typesMatch(
                        (List<?>) expected,
                        ArrayConverter.toList(((Executable) actual).getParameterTypes()),
                        context);
            case 1: {
                // Builds one list of canonical annotation descriptions per parameter; for (@A int
                // x, String y) this gives two lists, one holding the description of A and one
                // empty.
                final Annotation[][] parms = ((Executable) actual).getParameterAnnotations();
                final List<List<String>> targets = new ArrayList<List<String>>(parms.length);
                for (final Annotation[] annn : parms) {
                    final List<String> description = new ArrayList<String>(annn.length);
                    for (final Annotation annotation : annn) {
                        description.add(AnnotationUtils.describe(
                                AnnotationUtils.canonical(annotation)));
                    }
                    targets.add(description);
                }
                // An expected list with a different number of groups than the parameter count
                // fails at once, e.g. two groups against three parameters.
                if (((List<?>) expected).size() != targets.size()) {
                    return false;
                } else {
                    final List<Object> validTarget = new ArrayList<Object>();
                    int index = 0;
                    // Each expected group is compared with the description list of the parameter
                    // at the same position.
                    for (final Object a : (Collection<?>) expected) {
                        if (index >= 0) {
                            if (CollectionUtils.typesMatch(
                                    (Collection<?>) a,
                                    (List<?>) targets.get(index), context)) {
                                validTarget.add(a);
                            }
                            ++index;
                            continue;
                        }
                        Failures.fail();
                        throw null;
                    }
                    // True only when every position matched; with three parameters and two
                    // matching groups, 2 != 3 gives false.
                    return validTarget.size() == targets.size();
                }
            }
            case 2:
                // Resolves the expected value to a class through the context and tests it against
                // the method's return type with Types.isAssignable.
                return Types.isAssignable(
                        ((Method) actual).getReturnType(),
                        CollectionUtils.resolveClass(
                                expected, context, Base64.decode(new byte[]{})));
            case 3: {
                // Builds the same per-parameter description lists as kind 1, but the result below
                // is inverted.
                final Annotation[][] parmss = ((Executable) actual).getParameterAnnotations();
                final List<List<String>> targetst = new ArrayList<List<String>>(parmss.length);
                for (final Annotation[] annnn : parmss) {
                    final List<String> description = new ArrayList<String>(annnn.length);
                    for (final Annotation annotation : annnn) {
                        description.add(AnnotationUtils.describe(
                                AnnotationUtils.canonical(annotation)));
                    }
                    targetst.add(description);
                }
                if (((List<?>) expected).size() != targetst.size()) {
                    // A count mismatch counts as not matching, so this negated kind reports true.
                    return true;
                } else {
                    final List<Object> validTarget = new ArrayList<Object>();
                    int index = 0;
                    for (final Object a : (Collection<?>) expected) {
                        if (index >= 0) {
                            if (CollectionUtils.typesMatch(
                                    (Collection<?>) a,
                                    (List<?>) targetst.get(index), context)) {
                                validTarget.add(a);
                            }
                            ++index;
                            continue;
                        }
                        Failures.fail();
                        throw null;
                    }
                    // True when at least one position failed to match, the exact opposite of kind
                    // 1's result for the same inputs.
                    return !(validTarget.size() == targetst.size());
                }
            }
            case 4:
                return CollectionUtils.returnAnnotationsMatch(
                        context, (Set<?>) expected, (Executable) actual);
            case 5:
                return CollectionUtils.returnAnnotationsDiffer(
                        context, (Set<?>) expected, (Executable) actual);
            case 6:
                return CollectionUtils.receiverAnnotationsMatch(
                        context, (Set<?>) expected, (Executable) actual);
            case 7:
                // Negation of kind 0 for the same parameter-type comparison.
                return !CollectionUtils.typesMatch(
                        (List<?>) expected,
                        ArrayConverter.toList(((Executable) actual).getParameterTypes()),
                        context);
            case 8:
                return CollectionUtils.receiverAnnotationsDiffer(
                        context, (Set<?>) expected, (Executable) actual);
            case 9:
                return CollectionUtils.parameterAnnotationsMatch(
                        context, (Set<?>) expected, (Executable) actual);
            case 10:
                return CollectionUtils.parameterAnnotationsDiffer(
                        context, (Set<?>) expected, (Executable) actual);
            case 11:
                return CollectionUtils.exceptionAnnotationsMatch(
                        context, (Set<?>) expected, (Executable) actual);
            case 12:
                return CollectionUtils.exceptionAnnotationsDiffer(
                        context, (Set<?>) expected, (Executable) actual);
            case 13:
                // Exception types are compared against an expected Set rather than the List used
                // for parameter types.
                return CollectionUtils.typesMatch(
                        (Set<?>) expected,
                        ArrayConverter.toList(((Executable) actual).getExceptionTypes()),
                        context);
            case 14:
                return !CollectionUtils.typesMatch(
                        (Set<?>) expected,
                        ArrayConverter.toList(((Executable) actual).getExceptionTypes()),
                        context);
            case 15: {
                // Reading declared annotations through Member lets this kind apply to fields as
                // well as executables.
                final Annotation[] ann = CollectionUtils.declaredAnnotationsOf((Member) actual);
                final List<String> annoList = new ArrayList<String>(ann.length);
                for (final Annotation annotation : ann) {
                    annoList.add(AnnotationUtils.describe(AnnotationUtils.canonical(annotation)));
                }
                return CollectionUtils.typesMatch((Set<?>) expected, annoList, context);
            }
            case 16: {
                final Annotation[] annt = CollectionUtils.declaredAnnotationsOf((Member) actual);
                final List<String> annoList2 = new ArrayList<String>(annt.length);
                for (final Annotation annotation : annt) {
                    annoList2.add(AnnotationUtils.describe(AnnotationUtils.canonical(annotation)));
                }
                // Negation of kind 15 over the same description list.
                return !CollectionUtils.typesMatch((Set<?>) expected, annoList2, context);
            }
            default:
                // Every unlisted kind lands here and requires actual to be a Field.
                return Types.isAssignable(((Field) actual).getType(),
                        CollectionUtils.resolveClass(expected, context,
                                Base64.decode(new byte[]{})));
        }
    }
}
