/*
 * Turns a reflected member into a wrapper chosen by kind: 0 and 3 make a method wrapper, 1 and 4 a
 * constructor wrapper, and 2 or any other kind a field accessor. Each branch first passes the
 * member to Types.checkMember with a message argument, then casts it to the concrete reflection
 * type. Method and field wrappers are bound to the context's value when that value is non-null,
 * while constructor wrappers are never bound. The wrapper is returned as a HookFinder.
 */
package fer.amiya.amiyahooks.core;

import fer.amiya.amiyahooks.utils.Base64;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;

/**
 * Wraps a raw {@link Member} in the appropriate wrapper (method, constructor,
 * or field), binding method and field wrappers to the context's value when
 * one is set, and returns the wrapper as a {@link HookFinder}.
 */
public final class MemberWrapperFactory implements Callback {

    /** Member category selector (method / constructor / field). */
    public final int kind;

    /** Resolution context captured at construction. */
    public final ValueKey context;

    /**
     * Kind is not validated; values outside 0 to 4 fall through to the field branch.
     */
    public MemberWrapperFactory(final ValueKey context, final int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(final Object memberObject) {
        // Each branch assigns the wrapper, so the null initial value never reaches the return.
        HookFinder wrapper = null;
        switch (this.kind) {
            case 0: {
                final Member member = (Member) memberObject;
                // The check runs before the cast; a member of another reflection type that gets
                // past it still fails on the cast with ClassCastException.
                Types.checkMember(member,
                        Base64.decode(new byte[]{}));
                wrapper = new MethodWrapper((Method) member);
                // Without a context value the method wrapper is returned unbound.
                if (this.context.value != null) {
                    ((MethodWrapper) wrapper).bind(this.context.value);
                }
                break;
            }
            case 1: {
                final Member member = (Member) memberObject;
                Types.checkMember(member,
                        Base64.decode(new byte[]{}));
                // Constructor wrappers are created without binding, whatever the context holds.
                wrapper = new ConstructorWrapper((Constructor) member);
                final Object value = this.context.value;
                break;
            }
            case 2: {
                final Member member = (Member) memberObject;
                Types.checkMember(member,
                        Base64.decode(new byte[]{}));
                wrapper = new FieldAccessor((Field) member);
                if (this.context.value != null) {
                    ((FieldAccessor) wrapper).bind(this.context.value);
                }
                break;
            }
            case 3: {
                final Member member = (Member) memberObject;
                Types.checkMember(member,
                        Base64.decode(new byte[]{}));
                // Kind 3 repeats kind 0 exactly, including the optional bind.
                wrapper = new MethodWrapper((Method) member);
                if (this.context.value != null) {
                    ((MethodWrapper) wrapper).bind(this.context.value);
                }
                break;
            }
            case 4: {
                final Member member = (Member) memberObject;
                Types.checkMember(member,
                        Base64.decode(new byte[]{}));
                // Kind 4 repeats kind 1, again without binding.
                wrapper = new ConstructorWrapper((Constructor) member);
                final Object value = this.context.value;
                break;
            }
            default: {
                final Member member = (Member) memberObject;
                Types.checkMember(member,
                        Base64.decode(new byte[]{}));
                // Reached for kind 2 and every unlisted kind, so any such kind requires a Field.
                wrapper = new FieldAccessor((Field) member);
                if (this.context.value != null) {
                    ((FieldAccessor) wrapper).bind(this.context.value);
                }
                break;
            }
        }
        // Returned as a HookFinder regardless of which concrete wrapper was built.
        return wrapper;
    }
}
