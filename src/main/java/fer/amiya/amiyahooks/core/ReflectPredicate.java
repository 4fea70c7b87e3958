/*
 * Runs one of 29 checks on a reflected field, method or constructor. test receives the expected
 * value or a Callback as t1 and the member as t2, and the fixed tag picks which branch runs. Most
 * checks come in pairs where one tag returns the negation of another, such as 4 and 5, 12 and 13,
 * or 14 and 3. The callback branches from tag 8 on turn a null result, a non-Boolean result or any
 * thrown Throwable into false. The set branches compare an expected set with the member's
 * parameter, type-parameter or exception types, either position by position or by containment.
 */
package fer.amiya.amiyahooks.core;

import fer.amiya.amiyahooks.utils.Base64;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

// Checks on reflected members; the tag selects which check runs, the result is a Boolean
public final class ReflectPredicate implements Matcher {
    /**
     * Set once at construction, so an instance always runs the same branch; any value outside 0 to
     * 27 falls through to the default enum-constant check.
     */
    public final int tag;

    public ReflectPredicate(int tag) {
        this.tag = tag;
    }

    /**
     * Each branch casts t1 and t2 outside any try block, so passing the wrong kinds, such as a
     * Method to a field check, throws ClassCastException out of test.
     */
    @Override
    public final Object test(Object t1, Object t2) {
        Set set;
        Set set2;
        Object ann;
        boolean cond;
        switch (this.tag) {
            // Passes the field's erased Class to the callback; this branch has no try/catch, so a
            // null result throws NullPointerException and a non-Boolean throws ClassCastException.
            case 0:
                return ((Boolean) ((Callback) t1).test(((Field) t2).getType())).booleanValue();

            // Uses the generic type, e.g. List<String> rather than List, and compares it with t1
            // through Types.equal.
            case 1:
                return Types.equal(((Field) t2).getGenericType(), t1);

            // Same as tag 0 but with the generic type, and likewise unguarded against a null or
            // non-Boolean result.
            case 2:
                return ((Boolean) ((Callback) t1).test(((Field) t2).getGenericType())).booleanValue();

            // True unless t1 holds exactly the declared generic exception types in any order.
            // Sizes must match and each set element must be found in the list. For the set
            // {IOException} and throws IOException the count is 1 of 1, so the result is false.
            // Throws IOException, SQLException gives sizes 1 and 2, so the result is true.
            case 3:
                set = (Set) t1;
                List exceptionTypes = ArrayConverter.toList(((Executable) t2).getGenericExceptionTypes());

                if (set.size() == exceptionTypes.size()) {
                    List<Type> types = new ArrayList<>();
                    for (Object o : set) {
                        LogLevel.log(o);
                        if (exceptionTypes.contains(o)) {
                            types.add((Type) o);
                        }
                    }
                    if (types.size() == exceptionTypes.size()) {
                        return false;
                    }
                    return true;
                }
                return true;

            // Positional match: the set's iteration order is compared index by index with the
            // generic parameter types. So [String, int] matches (String, int) but not (int,
            // String). A size mismatch returns false before any index is read, which keeps get()
            // in range.
            case 4:
                set = (Set) t1;
                List parameterTypes1 = ArrayConverter.toList(((Executable) t2).getGenericParameterTypes());

                if (set.size() == parameterTypes1.size()) {
                    List<Type> types2 = new ArrayList<>();
                    int index2 = 0;
                    for (Object o : set) {
                        LogLevel.log(o);
                        Type next2 = (Type) parameterTypes1.get(index2++);
                        if (Types.equal(o, next2)) {
                            types2.add(next2);
                        }
                    }
                    if (types2.size() == parameterTypes1.size()) {
                        return true;
                    }
                    return false;
                }
                return false;

            // Negation of tag 4: true on a size mismatch or on any position that differs.
            case 5:
                set = (Set) t1;
                List parameterTypes2 = ArrayConverter.toList(((Executable) t2).getGenericParameterTypes());

                if (set.size() == parameterTypes2.size()) {
                    List<Type> types3 = new ArrayList<>();
                    int index3 = 0;
                    for (Object o : set) {
                        LogLevel.log(o);
                        Type next3 = (Type) parameterTypes2.get(index3++);
                        if (Types.equal(o, next3)) {
                            types3.add(next3);
                        }
                    }
                    if (types3.size() == parameterTypes2.size()) {
                        return false;
                    }
                    return true;
                }
                return true;

            // True when isVarArgs equals t1; tag 7 returns the opposite.
            case 6:
                return ((Executable) t2).isVarArgs() != ((Boolean) t1).booleanValue() ? false : true;

            case 7:
                return ((Executable) t2).isVarArgs() == ((Boolean) t1).booleanValue() ? false : true;

            // A null result is turned into a thrown NullPointerException, so null, a non-Boolean
            // result (the cast throws) and any exception from the callback all become a Failure
            // and end as false.
            case 8:
                Callback callback1 = (Callback) t1;
                Method method = (Method) t2;
                try {
                    ann = (Boolean) callback1.test(method.getReturnType());
                    if (ann == null) {
                        throw new NullPointerException();
                    }
                } catch (Throwable th) {
                    ann = new Failure(th);
                }
                if (ann instanceof Failure) {
                    ann = Boolean.FALSE;
                }
                cond = ((Boolean) ann).booleanValue();
                return cond;

            // Gives the callback the erased parameter classes as a list, so generic arguments are
            // lost, unlike tags 4 and 5; failures map to false as in tag 8.
            case 9:
                Callback callback3 = (Callback) t1;
                Executable executable3 = (Executable) t2;
                try {
                    ann = (Boolean) callback3.test(ArrayConverter.toList(executable3.getParameterTypes()));
                    if (ann == null) {
                        throw new NullPointerException();
                    }
                } catch (Throwable th) {
                    ann = new Failure(th);
                }

                if (ann instanceof Failure) {
                    ann = Boolean.FALSE;
                }
                return ((Boolean) ann).booleanValue();

            // True when the parameter count equals the Integer in t1, e.g. 2 for (String, int).
            case 10:
                return ((Executable) t2).getParameterCount() != ((Integer) t1).intValue() ? false : true;

            // The callback receives the parameter count autoboxed to Integer; failures map to
            // false.
            case 11:
                Callback callback2 = (Callback) t1;
                Executable executable2 = (Executable) t2;
                try {
                    ann = (Boolean) callback2.test(executable2.getParameterCount());
                    if (ann == null) {
                        throw new NullPointerException();
                    }
                } catch (Throwable th) {
                    ann = new Failure(th);
                }
                if (ann instanceof Failure) {
                    ann = Boolean.FALSE;
                }
                cond = ((Boolean) ann).booleanValue();
                return cond;

            // Same positional comparison as tag 4, but against the declared type variables. So <T,
            // U> matches only a two-element set whose entries match T and then U.
            case 12:
                set2 = (Set) t1;
                List typeParameters1 = ArrayConverter.toList(((Executable) t2).getTypeParameters());
                if (set2.size() == typeParameters1.size()) {
                    List<Type> types4 = new ArrayList<>();
                    int index4 = 0;
                    for (Object o : set2) {
                        LogLevel.log(o);
                        Type next4 = (Type) typeParameters1.get(index4++);
                        if (Types.equal(o, next4)) {
                            types4.add(next4);
                        }
                    }
                    if (types4.size() == typeParameters1.size()) {
                        return true;
                    }
                    return false;
                }
                return false;

            // Negation of tag 12: true on a size mismatch or any differing position.
            case 13:
                set2 = (Set) t1;
                List typeParameters2 = ArrayConverter.toList(((Executable) t2).getTypeParameters());
                if (set2.size() == typeParameters2.size()) {
                    List<Type> types5 = new ArrayList<>();
                    int index5 = 0;
                    for (Object o : set2) {
                        LogLevel.log(o);
                        Type next5 = (Type) typeParameters2.get(index5++);
                        if (Types.equal(o, next5)) {
                            types5.add(next5);
                        }
                    }
                    if (types5.size() == typeParameters2.size()) {
                        return false;
                    }
                    return true;
                }
                return true;

            // Order-free containment like tag 3 but not negated: true only when the sizes match
            // and each set element is among the generic exception types.
            case 14:
                set2 = (Set) t1;
                List exceptionTypes2 = ArrayConverter.toList(((Executable) t2).getGenericExceptionTypes());
                if (set2.size() == exceptionTypes2.size()) {
                    List<Type> types6 = new ArrayList<>();
                    for (Object o : set2) {
                        LogLevel.log(o);
                        if (exceptionTypes2.contains(o)) {
                            types6.add((Type) o);
                        }
                    }
                    if (types6.size() == exceptionTypes2.size()) {
                        return true;
                    }
                    return false;
                }
                return false;

            // Compares only the simple member name, without owner class or signature, with t1.
            case 15:
                return Types.equal(((Member) t2).getName(), (String) t1);

            // True when isBridge equals t1; tag 24 returns the opposite.
            case 16:
                return ((Method) t2).isBridge() != ((Boolean) t1).booleanValue() ? false : true;

            // The callback receives the member's simple name; failures map to false.
            case 17:
                Callback callback4 = (Callback) t1;
                Member member4 = (Member) t2;
                try {
                    ann = (Boolean) callback4.test(member4.getName());
                    if (ann == null) {
                        throw new NullPointerException();
                    }
                } catch (Throwable th) {
                    ann = new Failure(th);
                }
                if (ann instanceof Failure) {
                    ann = Boolean.FALSE;
                }
                return ((Boolean) ann).booleanValue();

            // An empty set skips the loop and yields true. Masks 1 and 8 against modifiers 9 give
            // 1 and 8, both nonzero, so the result is true. Against modifiers 1 the second AND
            // gives 0 and the loop stops with false.
            case 18:
                // true when every rule's mask hits the member's modifiers
                Set descriptorSet = (Set) t1;
                Member member5 = (Member) t2;
                boolean isEmpty = descriptorSet.isEmpty();
                boolean isOk = true;

                if (!isEmpty) {
                    Iterator iterator = descriptorSet.iterator();
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        if ((((ModifierRule) element).mask & member5.getModifiers()) == 0) {
                            isOk = false;
                            break;
                        }
                    }
                }
                return isOk;

            // Also true for an empty set. Masks 1 and 8 against modifiers 2 both give 0, so the
            // result is true, while modifiers 9 stops at the first rule with false.
            case 19:
                // true when no rule's mask hits the member's modifiers
                Set descriptorSet2 = (Set) t1;
                Member member6 = (Member) t2;
                boolean isEmpty2 = descriptorSet2.isEmpty();
                boolean isOk2 = true;

                if (!isEmpty2) {
                    Iterator iterator2 = descriptorSet2.iterator();
                    while (iterator2.hasNext()) {
                        Object element = iterator2.next();
                        if ((((ModifierRule) element).mask & member6.getModifiers()) != 0) {
                            isOk2 = false;
                            break;
                        }
                    }
                }
                return isOk2;

            // Walks ModifierRule.ENTRIES in its iterator's order and keeps the rules that share a
            // bit with the modifiers. It passes Joiner.join of that list to the callback; failures
            // map to false.
            case 20:
                Callback callback5 = (Callback) t1;
                Member member7 = (Member) t2;
                try {
                    int modifiers = member7.getModifiers();
                    ModifierRuleEntries entries = ModifierRule.ENTRIES;
                    ArrayList arrayList = new ArrayList();
                    // collect the rules whose mask hits the member's modifiers
                    ModifierRuleIterator iterator4 = new ModifierRuleIterator(entries);
                    while (iterator4.hasNext()) {
                        Object element2 = iterator4.next();
                        if ((((ModifierRule) element2).mask & modifiers) != 0) {
                            arrayList.add(element2);
                        }
                    }
                    ann = (Boolean) callback5.test(Joiner.join(arrayList));
                    if (ann == null) {
                        throw new NullPointerException();
                    }
                } catch (Throwable th2) {
                    ann = new Failure(th2);
                }
                if (ann instanceof Failure) {
                    ann = Boolean.FALSE;
                }
                return ((Boolean) ann).booleanValue();

            // True when isSynthetic equals t1; tag 22 below returns the opposite.
            case 21:
                return ((Member) t2).isSynthetic() != ((Boolean) t1).booleanValue() ? false : true;
            case 22:
                return ((Member) t2).isSynthetic() == ((Boolean) t1).booleanValue() ? false : true;
            // Compares t1 with the full signature from toGenericString. Only Method, Constructor
            // and Field are handled; any other Member throws IllegalStateException whose message
            // ends with the member.
            case 23:
                String str = (String) t1;
                Member member3 = (Member) t2;
                String genericString;
                if (member3 instanceof Method) {
                    genericString = ((Method) member3).toGenericString();
                } else if (member3 instanceof Constructor) {
                    genericString = ((Constructor) member3).toGenericString();
                } else if (member3 instanceof Field) {
                    genericString = ((Field) member3).toGenericString();
                } else {
                    throw new IllegalStateException(new StringBuilder(Base64.decode(new byte[]{})).append(member3).toString().toString());
                }
                return Types.equal(genericString, str);
            case 24:
                return ((Method) t2).isBridge() == ((Boolean) t1).booleanValue() ? false : true;
            // True when isDefault equals t1, which reports true only for interface methods with a
            // body; tag 26 returns the opposite.
            case 25:
                return ((Method) t2).isDefault() != ((Boolean) t1).booleanValue() ? false : true;
            case 26:
                return ((Method) t2).isDefault() == ((Boolean) t1).booleanValue() ? false : true;
            // Tag 27 is true when isEnumConstant equals t1; the default branch, reached by every
            // other tag, returns the opposite.
            case 27:
                return ((Field) t2).isEnumConstant() != ((Boolean) t1).booleanValue() ? false : true;
            default:
                return ((Field) t2).isEnumConstant() != ((Boolean) t1).booleanValue();
        }
    }
}
