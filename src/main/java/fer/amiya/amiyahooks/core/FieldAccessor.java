package fer.amiya.amiyahooks.core;

import android.os.Parcelable;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Member;

//字段取指
public final class FieldAccessor extends MemberAccessorBase {

    public final Field field;

    public FieldAccessor(Field field) {
        this.field = field;
    }

    @Override
    public final Member getMember() {
        return field;
    }

    @Override
    public final MemberAccessorBase bind(Object targetInstance) {
        checkInstance(targetInstance);
        return this;
    }

    public final Object getValue() {
        try {
            AccessibleObject accessible = field;
            if (accessible != null && !accessible.isAccessible()) {
                accessible.setAccessible(true);
            }
            return field.get(instance);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final void setValue(Parcelable fieldValue) {
        try {
            AccessibleObject accessible = field;
            if (accessible != null && !accessible.isAccessible()) {
                accessible.setAccessible(true);
            }
            field.set(instance, fieldValue);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // throws checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
