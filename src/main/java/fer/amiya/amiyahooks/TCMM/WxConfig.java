/*
 * Holds the module's feature switches and a map from version strings to lists of string lists,
 * built once in the static initializer from slices of the shorts table. matchingVersion looks up a
 * given version in that map and, on a hit, stores its value in wxFunc for later readers.
 * LATEST_SUPPORT_VERSION_NAME is derived from the map's keys at class load by a reduction that
 * keeps the right operand. After loading, all five boolean flags are true.
 */
package fer.amiya.amiyahooks.TCMM;

import android.support.v4.graphics.drawable._u6dfu6e1u6e6u6e4u6e4;
import android.support.v4.graphics.drawable._u6dfu6e4u6e4u6e8u6e6;

import androidx.activity._u6dfu6e4u6e0u6e6;
import androidx.activity.contextaware._u6dfu6e6u6e5u6e3u6e3;
import androidx.annotation.experimental._u6dfu6e2u6e7u6e7;
import androidx.concurrent.futures._u6e8u6e3u6e6u6e5;
import androidx.core.app._u6e2u6e5u6e3u6e8;
import androidx.core.content._u6dfu6e6u6dfu6e5u6e1;
import androidx.core.graphics.drawable.u6e5u6e2u6e8u6df;
import androidx.core.math._u6e8u6e2u6e1;
import androidx.drawerlayout._u6e8u6e0u6e1u6e2;
import androidx.drawerlayout.widget._u6e2u6e7u6e7u6e8;
import androidx.emoji2.text.flatbuffer._u6e2u6e0u6e5u6e2;
import androidx.emoji2.text.flatbuffer._u6e3u6e2u6df;
import androidx.lifecycle.viewmodel.savedstate._u6dfu6e2u6e2u6e7u6df;
import androidx.lifecycle.viewmodel.savedstate._u6dfu6e5u6e0u6e4;

import com.google.android.material.animation._u6dfu6e7u6e0u6e7u6df;
import com.google.android.material.behavior._u6e3u6e2u6e5u6df;
import com.google.android.material.bottomnavigation._u6e3u6e2u6e8u6e6;
import com.google.android.material.circularreveal._u6dfu6e4u6e7u6dfu6e7;
import com.google.android.material.shadow._u6e2u6e2u6e8u6e4;
import com.google.android.material.shape.u6e5u6dfu6e1u6e5;
import com.google.android.material.theme._u6e2u6e7u6e4u6e5;
import com.google.android.material.tooltip._u6dfu6e2u6e2u6e8u6e6;
import com.google.android.material.tooltip._u6e1u6e4;
import com.microsoft.appcenter.http._u6e7u6e4;
import com.microsoft.appcenter.ingestion.models.properties._u6e1u6dfu6e2;

import fer.amiya.amiyahooks.TCMM.Func.FuncHelper;

import java.util.List;
import java.util.Map;

import kotlin.jvm._u6e0u6e5u6e8u6e8;
import kotlin.random.jdk8._u6dfu6e1u6e1u6e6u6e7;
import kotlin.reflect._u6e2u6e6u6e4u6df;
import kotlin.time._u6dfu6e7u6e2u6e8u6e5;

import kotlinx.coroutines.debug._u6dfu6dfu6e0u6e2u6e8;

public class WxConfig {
    public static boolean antiMsgRevoke;  // 防止撤回消息
    public static boolean removeMomentAD; // 移除朋友圈广告
    public static boolean useOriginCamera; // 使用微信原生相机
    public static boolean UsePadMode; // 使用平板模式

    /**
     * Set to true in the static initializer together with the other flags; nothing else in this
     * class assigns it.
     */
    public static boolean uploadPNGAvatar;

    /**
     * Null until matchingVersion finds the given version; a miss leaves the previous value in
     * place.
     */
    public static List<List<String>> wxFunc;
    public static final String LATEST_SUPPORT_VERSION_NAME;
    
    /**
     * Sliced in the static initializer by offset, length and a fourth number, with each slice
     * turned into one string.
     */
    private static final short[] shorts = {1291, 1375, 1750, 1666, 1379, 1333, 2504, 2524, 2443, 2454, 2512, 981, 1531, 3007, 2991, 3050, 3056, 3004, 3054, 1374, 1373, 1257, 1271, 1199, 1203, 1275, 935, 2474, 2492, 2466, 2492, 2471, 2465 };
    
    private static final Map<String, List<List<String>>> wxFuncMap;
    
    /**
     * Returns the map only while _۟ۦۦۣۨ is positive, otherwise null, and matchingVersion passes
     * the result on without checking it.
     */
    public static Map getWxFuncMap() {
        int i = _u6e2u6e5u6e3u6e8._۟ۦۦۣۨ();
        if (i > 0) {
            return wxFuncMap;
        }
        return null;
    }
    
    static {
        // Each helper call takes the table, a start offset, a length (a literal 1 or a field XOR a
        // constant) and a fourth number, and returns one string; the offsets used here rise from 0
        // to 27.
        String firstValue = _u6dfu6e4u6e4u6e8u6e6._ۡۤۤۦ(getShorts(), 0, _u6e3u6e2u6e8u6e6._ۣۣ۟ۦۨ ^ 0xfffffca3, 1383);
        String secondValue = _u6dfu6e6u6e5u6e3u6e3._ۢ۟ۧ۠(getShorts(), 2, _u6e3u6e2u6e5u6df._۟ۧ۠ۢۡ ^ 0x2f4, 1723);
        List firstEntry = _u6dfu6e4u6e7u6dfu6e7.ۦۧۥۣ(_u6e3u6e2u6df._ۣ۟ۧ۠ۦ(getShorts(), 4,
                u6e5u6dfu6e1u6e5.ۥۨۤ۟ ^ 0xfffffc42, 1292), firstValue, secondValue);
        List secondEntry = _u6e8u6e2u6e1._ۣ۟ۤ۠ۡ(_u6e1u6dfu6e2._ۣ۟ۡۥۦ(getShorts(), 6,
                _u6dfu6e7u6e2u6e8u6e5.ۥۣۤۧ ^ 0xffffff82, 2488),
                _u6dfu6dfu6e0u6e2u6e8._ۧۥۤۧ(getShorts(), 11, 1, 951));
        String thirdValue = _u6dfu6e5u6e0u6e4._ۣ۟ۢ۠۟(getShorts(), 12, 1, 1465);
        String fourthValue = _u6dfu6e1u6e6u6e4u6e4._۟ۥۢۥ۠(getShorts(), 13, _u6dfu6e2u6e2u6e8u6e6._۟ۦۡۤۦ ^ 0x200, 3038);
        // FuncHelper.combine receives four lists, each made from one string plus one or two
        // further strings built from the table.
        List funcList = FuncHelper.combine(firstEntry, secondEntry,
                _u6dfu6e4u6e7u6dfu6e7.ۦۧۥۣ(u6e5u6e2u6e8u6df._ۣ۠ۢۧ(getShorts(), 19,
                _u6e1u6e4._۟ۤۧۥۦ ^ 0xfffffdf0, 1332), thirdValue, fourthValue),
                _u6e8u6e2u6e1._ۣ۟ۤ۠ۡ(_u6dfu6e2u6e7u6e7._ۣۣۣۢ(getShorts(), 21, _u6e7u6e4._ۧۨ۟۠ ^ 0xffffff56,
                1181), _u6e2u6e7u6e4u6e5._ۣۨۧۨ(getShorts(), 26, 1, 966)));
        // The map's key string comes from offset 27, and funcList is the value.
        wxFuncMap = _u6e8u6e0u6e1u6e2._ۣ۟ۤ۠(_u6dfu6e4u6e0u6e6._ۣۢۤۦ(getShorts(), 27,
                _u6dfu6e7u6e0u6e7u6df._ۢۥ۟ۨ ^ 0xfffffdac, 2450), funcList);
        // The last key of the map, reduced with a lambda that keeps the second operand
        LATEST_SUPPORT_VERSION_NAME = (String) _u6dfu6e1u6e1u6e6u6e7._ۣۣۣ۟(_u6dfu6e2u6e2u6e7u6df._۟ۡ۠۟ۡ(_u6e2u6e6u6e4u6df._ۧۥۢۧ(_u6e0u6e5u6e8u6e8._۠ۧ۠ۨ(wxFuncMap)),
                new WxConfig$$ExternalSyntheticLambda5()), null);
        // These assignments run after the map is built, so if any step above throws, the class
        // fails to initialize and the flags are never set.
        antiMsgRevoke = true;
        removeMomentAD = true;
        useOriginCamera = true;
        UsePadMode = true;
        uploadPNGAvatar = true;
    }
    
    public static boolean matchingVersion(final String s) {
        final Map<String, List<List<String>>> wxFuncMap = getWxFuncMap();
        // Membership is checked before the lookup, so wxFunc changes only when s is a key of the
        // map.
        boolean b = _u6e2u6e7u6e7u6e8._۟ۧۤ۠ۤ(wxFuncMap, s);
        if (b) {
            WxConfig.wxFunc = (List<List<String>>) _u6e8u6e3u6e6u6e5._۟ۥۤ۠ۥ(wxFuncMap, s);
            return true;
        }
        return false;
    }
    
    /**
     * Gated like getWxFuncMap, but here zero counts as a pass, since the check is >= 0 and not >
     * 0.
     */
    public static short[] getShorts() {
        int i = _u6e2u6e2u6e8u6e4._ۣ۟۟۟ۤ();
        if (i >= 0) {
            return WxConfig.shorts;
        }
        return null;
    }
    
    public WxConfig() {
        int seed = _u6e2u6e0u6e5u6e2._ۣۤۧۦ();
        if (seed >= 0) {
            String dec = _u6dfu6e6u6dfu6e5u6e1._ۣۢۧ("tYqWolso9TBrV");
            System.out.println(dec);
        }
    }
    
    /**
     * Ignores s and returns s2, so reducing a sequence with it yields the last element; the lambda
     * in WxConfig$$ExternalSyntheticLambda5 calls it through pick.
     */
    static String selectSecond(final String s, final String s2) {
        return s2;
    }
}
