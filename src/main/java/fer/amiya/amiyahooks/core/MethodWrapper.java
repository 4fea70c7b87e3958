/*
 * Wraps a reflected Method for chained binding and calling. withValue passes the receiver to the
 * inherited bind and returns this wrapper. invoke then opens access if needed, calls the method on
 * the inherited instance and rethrows any failure unchecked.
 */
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
			AccessibleObject accessible = this.method;
			// After the first call isAccessible reports true, so setAccessible runs only once.
			if (accessible != null && !accessible.isAccessible()) {
				accessible.setAccessible(true);
			}
			return this.method.invoke(this.instance, Arrays.copyOf(objArr, objArr.length));
		} catch (Throwable th) {
			// Failures thrown by the target method arrive wrapped in InvocationTargetException,
			// and that wrapper is what escapes.
			throw rethrow(th);
		}
	}

	public final Object invokeOrDefault(Object... objArr) {
		try {
			AccessibleObject accessible = this.method;
			if (accessible != null && !accessible.isAccessible()) {
				accessible.setAccessible(true);
			}
			return this.method.invoke(this.instance, Arrays.copyOf(objArr, objArr.length));
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}

	// Rethrows any throwable, checked or not, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
