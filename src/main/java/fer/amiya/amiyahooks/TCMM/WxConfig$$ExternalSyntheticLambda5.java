/*
 * A BinaryOperator whose apply casts both operands to String and returns pick's result. pick
 * delegates to WxConfig.selectSecond, which returns the right operand, when a counter from another
 * class is positive, and returns null otherwise; WxConfig uses this operator to reduce its version
 * keys.
 */
package fer.amiya.amiyahooks.TCMM;

import androidx.activity.result._u6e4u6e8u6e6u6e4;
import androidx.cardview._u6dfu6e2u6dfu6e3u6df;
import androidx.constraintlayout.solver.state.helpers._u6dfu6e6u6dfu6e5u6e1;

import java.util.function.BinaryOperator;

import kotlin.text.jdk8._u6dfu6e2u6e3u6e7u6e3;

public final class WxConfig$$ExternalSyntheticLambda5 implements BinaryOperator
{
	public WxConfig$$ExternalSyntheticLambda5() {
		// The constructor parses the string returned by _۟ۢۦۢۧ as a double when seed is
		// non-negative; a non-numeric string throws NumberFormatException.
		int seed = _u6dfu6e2u6e3u6e7u6e3._۟ۤۥۨ۠();
		if (seed >= 0) {
			double num = Double.parseDouble(_u6dfu6e2u6dfu6e3u6df._۟ۢۦۢۧ("JUvLz2KeADMpYeQO0"));
			System.out.println(num);
		}
	}

	public static String pick(final java.lang.Object left, final java.lang.Object right) {
		int count = _u6dfu6e6u6dfu6e5u6e1._۠ۢۢۤ();
		if (count > 0) {
			return WxConfig.selectSecond((String)left, (String)right);
		}
		return null;
	}

	// The steps below are dispatched by the hash of the state string
	@Override
	public final java.lang.Object apply(java.lang.Object left, java.lang.Object right) {
		String tmp2 = "\u06e7\u06e1\u06e6";
		String str1 = null;
		String str2 = null;
		String str3 = null;
		while (true) {
			switch (_u6e4u6e8u6e6u6e4._۟ۤۦۦ(tmp2)) {
			case 1750748:
				// A non-String operand throws ClassCastException at one of these casts.
				str2 = (String)right;
				tmp2 = "\u06e4\u06e8\u06e0";
				continue;
			case 1751555:
				return str3;
			case 1751772:
				str3 = pick(str1, str2);
				tmp2 = "\u06e4\u06e1\u06e0";
				continue;
			default:
				str1 = (String)left;
				tmp2 = "\u06e3\u06e6\u06df";
				continue;
			}
		}
	}
}
