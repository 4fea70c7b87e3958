package fer.amiya.amiyahooks.core;

import java.lang.reflect.Field;

public final class ViewReflection {
    public static Field reflectedField;
}
