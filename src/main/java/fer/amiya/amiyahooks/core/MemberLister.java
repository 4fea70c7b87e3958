/*
 * Lists the members of a given class that meet a spec, returning them as a list built from a chain
 * of Hook stages. listMembers draws the members either from the Config's declaredMembers or from
 * Class.getDeclaredFields, and starts the chain with CollectionUtils.createHook. Each later
 * createMatcher call wraps the hook before it with one criterion from the spec and a numbered Step
 * or ArgStep, so the nesting of the chain follows the order of the calls. A MemberWrapperFactory
 * forms the last hook, and SequenceUtils.toList turns that hook into the result.
 */
package fer.amiya.amiyahooks.core;

import fer.amiya.amiyahooks.utils.Base64;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public final class MemberLister implements Factory {

    /**
     * In mode 0 this is cast to MethodSpec and in every other mode to FieldSpec, so its runtime
     * type must agree with mode.
     */
    public final Spec owner;
    /**
     * Handed to every matcher stage, to each ArgStep and to the wrapper factory; its scope, when
     * set, replaces CollectionUtils.DEFAULT as the Config.
     */
    public final Locator options;
    /**
     * Only 0 is tested; every other value takes the field branch.
     */
    public final int mode;

    /**
     * Nothing is checked here, so a mode that does not fit the owner's spec type fails only later,
     * as a ClassCastException inside listMembers.
     */
    public MemberLister(Spec owner, Locator options, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.options = options;
    }

    // Mode 0 matches the members of a class as methods, any other mode its declared fields.
    @Override
    public final Object listMembers(Object unused) {
        // Despite its name, the argument is cast to Class in both branches, so a non-Class
        // argument throws ClassCastException.
        switch (mode) {
            case 0:
                Class<?> directTarget = (Class<?>) unused;
                MethodSpec methodSpec = (MethodSpec) owner;
                Locator directLocator = options;
                // A null scope falls back to CollectionUtils.DEFAULT, and in this branch the
                // chosen Config is also the source of the members.
                Config directConfig = directLocator.scope != null ? directLocator.scope : CollectionUtils.DEFAULT;
                // The members come from the Config's declaredMembers for the target class, not
                // straight from reflection.
                Host host = new Host(7, directConfig.declaredMembers(directTarget));
                // Head of the chain, built from the member host, the whole spec and the locator;
                // every later stage wraps this one.
                Hook hookA = CollectionUtils.createHook(host, methodSpec, directLocator);

                // Each stage takes the previous hook as its input, so moving or removing a call
                // changes the shape of the whole chain; ArgStep stages also carry the locator.
                Hook hookB = CollectionUtils.createMatcher(hookA, directLocator, Base64.decode(new byte[]{}), methodSpec.extras, new ArgStep(directLocator, 0));
                Hook hookC = CollectionUtils.createMatcher(hookB, directLocator, Base64.decode(new byte[]{}), methodSpec.annotations, new ArgStep(directLocator, 7));
                // Stages built with null pass no value from the spec, only their Step.
                Hook hookD = CollectionUtils.createMatcher(hookC, directLocator, Base64.decode(new byte[]{}), null, new Step(9));
                Hook hookE = CollectionUtils.createMatcher(hookD, directLocator, Base64.decode(new byte[]{}), methodSpec.rank, new Step(10));
                Hook hookF = CollectionUtils.createMatcher(hookE, directLocator, Base64.decode(new byte[]{}), null, new Step(11));
                Hook hookG = CollectionUtils.createMatcher(hookF, directLocator, Base64.decode(new byte[]{}), methodSpec.interfaces, new Step(12));
                Hook hookH = CollectionUtils.createMatcher(hookG, directLocator, Base64.decode(new byte[]{}), methodSpec.superTypes, new Step(13));
                Hook hookI = CollectionUtils.createMatcher(hookH, directLocator, Base64.decode(new byte[]{}), methodSpec.fieldNames, new ArgStep(directLocator, 13));
                Hook hookJ = CollectionUtils.createMatcher(hookI, directLocator, Base64.decode(new byte[]{}), methodSpec.constructors, new ArgStep(directLocator, 14));
                Hook hookK = CollectionUtils.createMatcher(hookJ, directLocator, Base64.decode(new byte[]{}), methodSpec.methodNames, new Step(14));
                Hook hookL = CollectionUtils.createMatcher(hookK, directLocator, Base64.decode(new byte[]{}), methodSpec.fieldSet2, new Step(3));
                Hook hookM = CollectionUtils.createMatcher(hookL, directLocator, Base64.decode(new byte[]{}), methodSpec.usingClasses, new Step(4));
                Hook hookN = CollectionUtils.createMatcher(hookM, directLocator, Base64.decode(new byte[]{}), methodSpec.usedStrings, new Step(5));
                Hook hookO = CollectionUtils.createMatcher(hookN, directLocator, Base64.decode(new byte[]{}), null, new Step(6));
                Hook hookP = CollectionUtils.createMatcher(hookO, directLocator, Base64.decode(new byte[]{}), null, new Step(7));
                Hook hookQ = CollectionUtils.createMatcher(hookP, directLocator, Base64.decode(new byte[]{}), methodSpec.usingFields, new ArgStep(directLocator, 1));
                Hook hookR = CollectionUtils.createMatcher(hookQ, directLocator, Base64.decode(new byte[]{}), methodSpec.usingMethods, new ArgStep(directLocator, 3));
                Hook hookS = CollectionUtils.createMatcher(hookR, directLocator, Base64.decode(new byte[]{}), methodSpec.classes, new ArgStep(directLocator, 4));
                Hook hookT = CollectionUtils.createMatcher(hookS, directLocator, Base64.decode(new byte[]{}), methodSpec.typeNames, new ArgStep(directLocator, 5));
                Hook hookU = CollectionUtils.createMatcher(hookT, directLocator, Base64.decode(new byte[]{}), methodSpec.packageNames, new ArgStep(directLocator, 6));
                Hook hookV = CollectionUtils.createMatcher(hookU, directLocator, Base64.decode(new byte[]{}), methodSpec.modifierSet, new ArgStep(directLocator, 8));
                Hook hookW = CollectionUtils.createMatcher(hookV, directLocator, Base64.decode(new byte[]{}), methodSpec.returnTypes, new ArgStep(directLocator, 9));
                Hook hookX = CollectionUtils.createMatcher(hookW, directLocator, Base64.decode(new byte[]{}), methodSpec.paramTypes, new ArgStep(directLocator, 10));
                Hook hookY = CollectionUtils.createMatcher(hookX, directLocator, Base64.decode(new byte[]{}), methodSpec.sourceNames, new ArgStep(directLocator, 11));
                Hook hookZ = CollectionUtils.createMatcher(hookY, directLocator, Base64.decode(new byte[]{}), methodSpec.resultNames, new ArgStep(directLocator, 12));
                Hook hookAA = CollectionUtils.createMatcher(hookZ, directLocator, Base64.decode(new byte[]{}), null, new ArgStep(directLocator, 2));
                Hook hookAB = CollectionUtils.createMatcher(hookAA, directLocator, Base64.decode(new byte[]{}), null, new Step(8));

                // The last stages use only Steps 16, 24, 25 and 26 and take no value from the
                // spec, so they do not vary with the MethodSpec.
                Hook hookAC = CollectionUtils.createMatcher(hookAB, directLocator, Base64.decode(new byte[]{}), null, new Step(16));
                Hook hookAD = CollectionUtils.createMatcher(hookAC, directLocator, Base64.decode(new byte[]{}), null, new Step(24));
                Hook hookAE = CollectionUtils.createMatcher(hookAD, directLocator, Base64.decode(new byte[]{}), null, new Step(25));
                Hook hookAF = CollectionUtils.createMatcher(hookAE, directLocator, Base64.decode(new byte[]{}), null, new Step(26));

                // The member type picks the wrapper factory's mode; for Method this branch uses
                // mode 3.
                TypeHandle classType = TypeRef.of(Method.class);

                Hook outputHook;
                if (classType.equals(TypeRef.of(Method.class))) {
                    MemberWrapperFactory factory = new MemberWrapperFactory(directLocator, 3);
                    // The wrapper hook sits on top of hookAF, so it receives whatever the full
                    // matcher chain yields.
                    outputHook = new Hook(hookAF, factory, 8);
                } else if (classType.equals(TypeRef.of(Constructor.class))) {
                    MemberWrapperFactory factory = new MemberWrapperFactory(directLocator, 4);
                    outputHook = new Hook(hookAF, factory, 8);
                } else if (classType.equals(TypeRef.of(Field.class))) {
                    MemberWrapperFactory factory = new MemberWrapperFactory(directLocator, 5);
                    outputHook = new Hook(hookAF, factory, 8);
                } else {
                    StringBuilder sb = new StringBuilder(Base64.decode(new byte[]{}));
                    sb.append(hookAF);
                    throw new IllegalStateException(sb.toString().toString());
                }

                // The list holds what the wrapper hook yields, not the raw members taken from the
                // host.
                return SequenceUtils.toList(outputHook);

            default:
                Class<?> fieldTarget = (Class<?>) unused;
                FieldSpec fieldSpec = (FieldSpec) owner;
                Locator fieldLocator = options;
                // Same fallback as the method branch, written with the test reversed; here the
                // Config only appears in the failure log and does not supply the fields.
                Config fieldConfig = fieldLocator.scope == null ? CollectionUtils.DEFAULT : fieldLocator.scope;
                Object rawFields;
                // Any Throwable from reflection, such as a linkage error while loading field
                // types, is caught and kept as a Failure value instead of being thrown.
                try {
                    rawFields = ArrayConverter.toList(fieldTarget.getDeclaredFields());
                } catch (Throwable t) {
                    rawFields = new Failure(t);
                }
                // exceptionOf returns the stored throwable for a Failure, so the log runs only
                // when the field lookup failed.
                Throwable failure = ResultUtils.exceptionOf(rawFields);
                if (failure != null) {
                    StringBuilder logHeader = new StringBuilder(Base64.decode(new byte[]{}));
                    logHeader.append(fieldConfig);
                    logHeader.append(Base64.decode(new byte[]{}));
                    // The failure is logged with the Config in its message, and the method then
                    // goes on.
                    Log2.log(logHeader.toString(), failure);
                }
                // A failed lookup becomes null here and Sentinel.EMPTY on the next line, so the
                // chain still gets built over no fields and the result holds nothing.
                List<Field> fieldList = rawFields instanceof Failure ? null : (List<Field>) rawFields;
                List<?> normalizedFields = fieldList == null ? Sentinel.EMPTY : fieldList;
                Host fieldHost = new Host(7, normalizedFields);
                Hook fieldHookA = CollectionUtils.createHook(fieldHost, fieldSpec, fieldLocator);

                Hook fieldHookB = CollectionUtils.createMatcher(fieldHookA, fieldLocator, Base64.decode(new byte[]{}), null, new Step(27));
                Hook fieldHookC = CollectionUtils.createMatcher(fieldHookB, fieldLocator, Base64.decode(new byte[]{}), null, new Step(28));
                // The only field stage that takes a value from the spec, the fallbackValue, paired
                // with ArgStep 17.
                Hook fieldHookD = CollectionUtils.createMatcher(fieldHookC, fieldLocator, Base64.decode(new byte[]{}), fieldSpec.fallbackValue, new ArgStep(fieldLocator, 17));
                Hook fieldHookE = CollectionUtils.createMatcher(fieldHookD, fieldLocator, Base64.decode(new byte[]{}), null, new Step(0));
                Hook fieldHookF = CollectionUtils.createMatcher(fieldHookE, fieldLocator, Base64.decode(new byte[]{}), null, new Step(1));
                Hook fieldHookG = CollectionUtils.createMatcher(fieldHookF, fieldLocator, Base64.decode(new byte[]{}), null, new Step(2));

                // For Field the branch below uses wrapper mode 2, unlike the method branch, which
                // uses modes 3 to 5.
                TypeHandle fieldType = TypeRef.of(Field.class);

                Hook fieldOutputHook;
                if (fieldType.equals(TypeRef.of(Method.class))) {
                    MemberWrapperFactory factory = new MemberWrapperFactory(fieldLocator, 0);
                    fieldOutputHook = new Hook(fieldHookG, factory, 8);
                } else if (fieldType.equals(TypeRef.of(Constructor.class))) {
                    MemberWrapperFactory factory = new MemberWrapperFactory(fieldLocator, 1);
                    fieldOutputHook = new Hook(fieldHookG, factory, 8);
                } else if (fieldType.equals(TypeRef.of(Field.class))) {
                    MemberWrapperFactory factory = new MemberWrapperFactory(fieldLocator, 2);
                    fieldOutputHook = new Hook(fieldHookG, factory, 8);
                } else {
                    StringBuilder sb = new StringBuilder(Base64.decode(new byte[]{}));
                    sb.append(fieldHookG);
                    throw new IllegalStateException(sb.toString().toString());
                }

                // Same ending as the method branch: the wrapped chain is turned into the returned
                // list.
                return SequenceUtils.toList(fieldOutputHook);
        }
    }
}
