/*
 * Builds small lists and maps from a fixed number of elements, from an array of elements, or from
 * key-value pairs, each time handing the filled array or collection to a helper in another class.
 * The four listOf methods share one shape: a loop whose switch is driven by a state string, where
 * each branch does one step, sets the next state and goes round again until a branch returns the
 * list. The slot each element lands in comes from XOR-ing a static field of another class with a
 * constant, so the element order depends on those fields. mapOfEntries rejects duplicate keys, and
 * getShorts gates access to the table used for that error message.
 */
package fer.amiya.amiyahooks.TCMM;

import androidx.activity._u6dfu6e4u6e0u6e6;
import androidx.activity.result._u6e4u6e8u6e6u6e4;
import androidx.core.app._u6e0u6e4u6e0u6e0;
import androidx.core.os._u6dfu6dfu6e1u6e4u6e4;
import androidx.core.os._u6e2u6dfu6e7u6e3;
import androidx.core.text._u6e1u6e0u6e6u6e8;
import androidx.core.text.util._u6dfu6e4u6e1u6e5;
import androidx.emoji2.viewsintegration._u6e7u6e0u6e6u6df;
import androidx.interpolator._u6dfu6e1u6e4u6e2u6e6;
import androidx.lifecycle.runtime._u6dfu6e4u6e8u6e4u6e2;
import androidx.vectordrawable.animated._u6dfu6e2u6e6u6e2u6e4;

import com.google.android.material.carousel._u6dfu6e6u6e3u6e1u6e6;
import com.google.android.material.circularreveal._u6dfu6e4u6e7u6dfu6e7;
import com.google.android.material.datepicker._u6dfu6e2u6e6u6e0u6e4;
import com.google.android.material.progressindicator._u6dfu6e7u6e5u6e6;
import com.google.android.material.shadow._u6e2u6e2u6e8u6e4;
import com.google.android.material.slider._u6dfu6e5u6e4u6e5u6e0;
import com.google.android.material.switchmaterial.u6e5u6dfu6e2u6df;
import com.google.android.material.theme._u6e2u6e7u6e4u6e5;
import com.google.android.material.timepicker._u6e2u6e0u6e6u6e3;
import com.google.android.material.tooltip._u6dfu6e7u6e0u6e3u6e2;
import com.microsoft.appcenter.http._u6e7u6e4;
import com.microsoft.appcenter.ingestion.models._u6e8u6e4u6e4u6e1;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.jdk8._u6e0u6dfu6e4u6df;
import kotlin.internal.jdk8._u6dfu6e6u6e4u6e5u6e2;
import kotlin.reflect._u6e2u6e6u6e4u6df;
import kotlin.sequences._u6e2u6e0u6e0u6e4;

public final class WxConfig$$ExternalSyntheticBackport0 {
    /**
     * Table handed by getShorts, together with an offset, a length and a fourth number, to the
     * helper that builds the text of the duplicate-key exception in mapOfEntries.
     */
    private static final short[] shorts = {2691, 2706, 2711, 2699, 2702, 2692, 2694, 2707, 2690, 2759, 2700, 2690, 2718, 2781, 2759 };
    
    // The steps below are dispatched by the hash of the state string
    public static List listOf1(final Object element) {
        // Sized to exactly one slot, so whatever index the default branch computes has to be 0, or
        // the write in the branch at 61 throws ArrayIndexOutOfBoundsException.
        final Object[] elements = new Object[1];
        // Stays null until the branch that passes elements to _u6e1u6e0u6e6u6e8._ۣ۟۠ۧۦ runs; the
        // return branch hands back whatever list holds at that moment.
        List list = null;
        // Starting state; each branch overwrites tmp with the next state, so the order of the
        // steps is set by these strings and not by the order of the cases.
        String tmp = "\u06e0\u06e0\u06e8";
        int key = 0;
        int index = 0;
        while (true) {
            switch (_u6e4u6e8u6e6u6e4._۟ۤۦۦ(tmp)) {
                case 1747688:
                    // key has to be loaded here before the default branch XORs it into index; on a
                    // later pass the XOR would use the value set at 48 instead.
                    key = _u6dfu6e4u6e0u6e6._ۨ۟ۧۤ;
                    tmp = "\u06e2\u06e0\u06e8";
                    continue;
                case 1751684:
                    list = _u6e1u6e0u6e6u6e8._ۣ۟۠ۧۦ(elements);
                    tmp = "\u06e8\u06e8\u06e3";
                    continue;
                case 1754535:
                    elements[index] = element;
                    tmp = "\u06e4\u06e5\u06e5";
                    continue;
                case 1755619:
                    return list;
                default:
                    tmp = "\u06e7\u06e4\u06e4";
                    // In listOf1, any state whose hash matches no case lands in this branch, so it
                    // is the step that derives the slot index.
                    index = key ^ 0x262;
                    continue;
            }
        }
    }
    
    public static List listOf2(final Object e1, final Object e2) {
        // Two slots: the XOR results used for e1 and e2 must be 0 and 1 in some order; equal
        // results leave one slot null, and anything else makes the write throw.
        final Object[] elements = new Object[2];
        List list = null;
        String tmp = "\u06e2\u06df\u06e7";
        int index = 0;
        int key = 0;
        while (true) {
            switch (_u6e4u6e8u6e6u6e4._۟ۤۦۦ(tmp)) {
                case 1746938:
                    index = key ^ 0xfffffe67;
                    tmp = "\u06e2\u06e8\u06e4";
                    continue;
                case 1748737:
                    list = _u6e1u6e0u6e6u6e8._ۣ۟۠ۧۦ(elements);
                    tmp = "\u06e3\u06e7\u06e7";
                    continue;
                case 1748894:
                    index = key ^ 0xffffff53;
                    tmp = "\u06e6\u06e4\u06e7";
                    continue;
                case 1749854:
                    elements[index] = e2;
                    tmp = "\u06e1\u06e3\u06e3";
                    continue;
                case 1750787:
                    return list;
                case 1751684:
                    // key is loaded from two different static fields, here and in the default
                    // branch, each ahead of its own XOR, so each index uses whichever field was
                    // loaded last in the state order.
                    key = _u6e2u6e0u6e6u6e3._۟ۧ۟ۢ۠;
                    tmp = "\u06df\u06e7\u06e2";
                    continue;
                case 1753577:
                    elements[index] = e1;
                    tmp = "\u06e4\u06e5\u06e5";
                    continue;
                default:
                    key = _u6e7u6e4._ۧۨ۟۠;
                    tmp = "\u06e1\u06e8\u06e5";
                    continue;
            }
        }
    }
    
    public static List listOf3(final Object e1, final Object e2, final Object e3) {
        // Three slots filled by three writes, with key reloaded three times from different static
        // fields; each XOR uses the value loaded just before it in the state order.
        final Object[] elements = new Object[3];
        List list = null;
        String tmp = "\u06e6\u06e0\u06df";
        int key = 0;
        int index = 0;
        while (true) {
            switch (_u6e4u6e8u6e6u6e4._۟ۤۦۦ(tmp)) {
                case 1746695:
                    elements[index] = e1;
                    tmp = "\u06e4\u06e4\u06e2";
                    continue;
                case 1747682:
                    tmp = "\u06df\u06df\u06e7";
                    index = key ^ 0xfffffda7;
                    continue;
                case 1751618:
                    tmp = "\u06e8\u06e3\u06e4";
                    index = key ^ 0xffffffdf;
                    continue;
                case 1751650:
                    key = _u6dfu6e7u6e0u6e3u6e2._ۣ۟ۢ۟;
                    tmp = "\u06e7\u06e6\u06e0";
                    continue;
                case 1752679:
                    elements[index] = e2;
                    tmp = "\u06e8\u06e4\u06e0";
                    continue;
                case 1753445:
                    key = _u6dfu6dfu6e1u6e4u6e4.ۦۢ۠ۡ;
                    tmp = "\u06e0\u06e0\u06e2";
                    continue;
                case 1754593:
                    tmp = "\u06e5\u06e6\u06e8";
                    index = key ^ 0xda;
                    continue;
                case 1755465:
                    elements[index] = e3;
                    tmp = "\u06e3\u06e8\u06df";
                    continue;
                case 1755492:
                    key = _u6e0u6dfu6e4u6df._۟۟ۨۨۤ;
                    tmp = "\u06e4\u06e3\u06e1";
                    continue;
                case 1755531:
                    return list;
                default:
                    // In listOf3, the default branch is the one that builds the list, so an
                    // unmatched state hash leads straight to building it from the array as it
                    // stands.
                    list = _u6e1u6e0u6e6u6e8._ۣ۟۠ۧۦ(elements);
                    tmp = "\u06e8\u06e5\u06e8";
                    continue;
            }
        }
    }
    
    public static List listOf4(final Object e1, final Object e2, final Object e3, final Object e4) {
        // Four slots, four key loads from different static fields and four XORs, following the
        // same pattern as listOf3.
        final Object[] elements = new Object[4];
        List list = null;
        String tmp = "\u06e4\u06e5\u06e3";
        int key = 0;
        int index = 0;
        while (true) {
            switch (_u6e4u6e8u6e6u6e4._۟ۤۦۦ(tmp)) {
                case 1746882:
                    elements[index] = e2;
                    tmp = "\u06e5\u06e7\u06e6";
                    continue;
                case 1746967:
                    elements[index] = e4;
                    tmp = "\u06e5\u06e4\u06e1";
                    continue;
                case 1748766:
                    return list;
                case 1749791:
                    key = _u6e8u6e4u6e4u6e1._۟ۧۡۥۨ;
                    tmp = "\u06e8\u06e0\u06e0";
                    continue;
                case 1751648:
                    elements[index] = e3;
                    tmp = "\u06e6\u06e3\u06e2";
                    continue;
                case 1751682:
                    key = _u6e2u6dfu6e7u6e3.ۥۣۥۨ;
                    tmp = "\u06e7\u06e6\u06e0";
                    continue;
                case 1752610:
                    // The list is built from the array as it is when this state is reached, so any
                    // slot not yet written shows up as null in the result.
                    list = _u6e1u6e0u6e6u6e8._ۣ۟۠ۧۦ(elements);
                    tmp = "\u06e1\u06e4\u06e1";
                    continue;
                case 1752708:
                    key = _u6dfu6e5u6e4u6e5u6e0._۟۠۟۟ۢ;
                    tmp = "\u06e7\u06df\u06e6";
                    continue;
                case 1752741:
                    elements[index] = e1;
                    tmp = "\u06e2\u06e6\u06e3";
                    continue;
                case 1753541:
                    key = _u6e2u6e0u6e0u6e4._ۡ۟۟;
                    tmp = "\u06e0\u06e4";
                    continue;
                case 1754382:
                    tmp = "\u06e4\u06e4\u06e0";
                    index = key ^ 0xfffffd80;
                    continue;
                case 1754593:
                    tmp = "\u06e5\u06e8\u06e8";
                    index = key ^ 0x3a3;
                    continue;
                case 1755368:
                    tmp = "\u06df\u06e5\u06e8";
                    index = key ^ 0x2a7;
                    continue;
                default:
                    tmp = "\u06df\u06e8\u06e0";
                    index = key ^ 0xfffffe90;
                    continue;
            }
        }
    }
    
    /**
     * Walks the array once, passing each element through _u6dfu6e7u6e5u6e6._ۣۧۦۣ and calling
     * _u6dfu6e6u6e4u6e5u6e2._۟ۡۢۥۢ with the list and that result; the finished list then goes to
     * _u6dfu6e4u6e1u6e5._ۡۡۡۥ.
     */
    public static List listOfArray(final Object[] array) {
        // A null array throws NullPointerException here, before any helper runs; the initial
        // capacity matches the input length.
        final ArrayList list = new ArrayList(array.length);
        int j = 0;
        for (int n = array.length; j < n; ) {
            _u6dfu6e6u6e4u6e5u6e2._۟ۡۢۥۢ(list, _u6dfu6e7u6e5u6e6._ۣۧۦۣ(array[j]));
            // The step is a static field XOR a constant rather than a literal 1: any other value
            // skips elements, and zero keeps the loop from ever ending.
            j += _u6dfu6e2u6e6u6e2u6e4._۟ۤۨۤۡ ^ 0xffffffef;
        }
        return _u6dfu6e4u6e1u6e5._ۡۡۡۥ(list);
    }
    
    /**
     * Wraps the pair in an AbstractMap.SimpleEntry, stores it in a one-element Map.Entry array and
     * passes that array to _u6dfu6e2u6e6u6e0u6e4._ۣۢۤ۟.
     */
    public static Map mapEntry(final Object key2, final Object value2) {
        String tmp = "\u06e0\u06e3\u06e5";
        AbstractMap.SimpleEntry<Object, Object> entry = null;
        Map map = null;
        Map.Entry[] array = null;
        // Unlike the listOf methods, the default branch leaves the labelled loop, so an unmatched
        // state ends the method and returns map, which is still null if the branch that builds it
        // has not run.
        loop: while (true) {
            switch (_u6e4u6e8u6e6u6e4._۟ۤۦۦ(tmp)) {
                default:
                    break loop;
                case 56574:
                    tmp = "\u06e1\u06e6\u06e5";
                    // The array must already exist from the branch that creates it; if this state
                    // came first, the assignment would throw NullPointerException.
                    array[0] = entry;
                    continue;
                case 1747778:
                    tmp = "\u06e1\u06e4\u06df";
                    array = new Map.Entry[1];
                    continue;
                case 1748764:
                    entry = new AbstractMap.SimpleEntry<Object, Object>(key2, value2);
                    tmp = "\u06e8\u06e6";
                    continue;
                case 1748832:
                    tmp = "\u06e1\u06e5\u06df";
                    final Map.Entry[] array2 = array;
                    map = _u6dfu6e2u6e6u6e0u6e4._ۣۢۤ۟(array2);
                    continue;
            }
        }
        return map;
    }
    
    /**
     * Copies the entries into a HashMap sized to the input, first passing each key and each value
     * through _u6dfu6e7u6e5u6e6._ۣۧۦۣ, then hands the finished map to _u6dfu6e6u6e3u6e1u6e6._۠ۥ۟۟.
     */
    public static Map mapOfEntries(final Map.Entry[] array) {
        final HashMap map = new HashMap(array.length);
        int i = 0;
        for (int n = array.length; i < n; ) {
            final Map.Entry entry = array[i];
            final Object key = _u6dfu6e7u6e5u6e6._ۣۧۦۣ(_u6e2u6e2u6e8u6e4._ۣۣۤ۠(entry));
            final Object previous = _u6dfu6e4u6e8u6e4u6e2._۟ۤۥ۠ۢ(map, key,
                    _u6dfu6e7u6e5u6e6._ۣۧۦۣ(_u6dfu6e1u6e4u6e2u6e6._ۣ۟۟ۢۡ(entry)));
            // A key that is already present is rejected
            if (previous != null) {
                // The message is built from the shorts table starting at offset 0, with a length
                // taken from a field XOR a constant, and the offending key is appended to it.
                throw new IllegalArgumentException(_u6e7u6e0u6e6u6df._ۣۢۡۤ(_u6e0u6e4u6e0u6e0.ۦۤۢ(new StringBuilder(_u6e2u6e6u6e4u6df._۟ۤۥۨۡ(getShorts(),
                        0, _u6e2u6e7u6e4u6e5._۟ۤۥ۟۠ ^ 0xfffffc24, 2791)), key)));
            }
            // The loop step is derived the same way as in listOfArray, from a static field XOR a
            // constant.
            i += _u6dfu6e4u6e7u6dfu6e7.ۦۨ۟ۦ ^ 0x212;
        }
        return _u6dfu6e6u6e3u6e1u6e6._۠ۥ۟۟(map);
    }
    
    /**
     * Returns the shared table only while _۟ۢۦۦ۠ returns a positive value and null otherwise, in
     * which case the string helper in mapOfEntries receives null.
     */
    public static short[] getShorts() {
        int i = u6e5u6dfu6e2u6df._۟ۢۦۦ۠();
        if (i > 0) {
            return WxConfig$$ExternalSyntheticBackport0.shorts;
        }
        return null;
    }
}
