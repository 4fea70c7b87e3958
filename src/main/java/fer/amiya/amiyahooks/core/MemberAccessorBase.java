package fer.amiya.amiyahooks.core;

import java.lang.reflect.Member;

/** Reflective access to a member on a bound object. */
public abstract class MemberAccessorBase {
    /** The bound object; null for a static member. */
    public Object instance;

    public abstract Member getMember();

    public MemberAccessorBase bind(Object obj) {
        checkInstance(obj);
        return this;
    }

    /** Takes the object that the member is used on. */
    public final void checkInstance(Object obj) {
        this.instance = obj;
    }

    public MemberAccessorBase withValue(Object obj) {
        return bind(obj);
    }
}
