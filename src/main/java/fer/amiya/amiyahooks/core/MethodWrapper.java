package fer.amiya.amiyahooks.core;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class MethodWrapper extends MemberAccessorBase {
	public final Method method;
	public MethodWrapper(Method method) {
		this.method = method;
	}
	@Override
	public final Member getMember() {
		return this.method;
	}
	@Override
	public final MemberAccessorBase withValue(Object obj) {
		bind(obj);
		return this;
	}
	public final Object invoke(Object... objArr) {
		try {
			Method method2 = this.method;
			AccessibleObject accessible;
			if (method2 != null) {
				accessible = method2;
			} else {
				accessible = null;
			}
			if (accessible != null && !accessible.isAccessible()) {
				accessible.setAccessible(true);
			}
			return method2.invoke(this.instance, Arrays.copyOf(objArr, objArr.length));
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}

	public final Object invokeOrDefault(Object... objArr) {
		try {
			Object obj = null;
			Method method2 = this.method;
			AccessibleObject accessible;
			if (method2 != null) {
				accessible = method2;
			} else {
				accessible = null;
			}
			if (accessible != null && !accessible.isAccessible()) {
				accessible.setAccessible(true);
			}
			Object invoke = method2.invoke(this.instance, Arrays.copyOf(objArr, objArr.length));
			if (invoke != null) {
				obj = invoke;
			}
			return obj;
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}

	// Rethrows any throwable, checked or not, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
