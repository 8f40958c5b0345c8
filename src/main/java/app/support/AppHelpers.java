package app.support;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.apm.insight.entity.Header;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo;
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus;
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel;

import app.problem2.ProblemState;

import crashevent.CrashEvent;

import crashlog.LogConfig;
import crashlog.ProcessInfo;

import formatting.GoogleLoginSuccessCoroutine;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import lock.ItemWrapper;

import kotlin.Pair;
import kotlin.Result;
import org.json.JSONException;
import org.json.JSONObject;

import packages.ExecutorUtils;

import review.ReviewService;

import symbol.GoogleLoginFailureCoroutine;

/**
 * Shared lock tokens plus small stateless helpers; nothing here holds mutable state of its own.
 */
public final class AppHelpers {

    public static final GoogleLoginFailureCoroutine unlockFail = new GoogleLoginFailureCoroutine("UNLOCK_FAIL");

    public static final GoogleLoginFailureCoroutine locked = new GoogleLoginFailureCoroutine("LOCKED");

    public static final GoogleLoginFailureCoroutine unlocked = new GoogleLoginFailureCoroutine("UNLOCKED");

    /**
     * These wrap the same instances created just above. Static fields initialise in textual order,
     * so moving these lines above the tokens would wrap null.
     */
    public static final ItemWrapper lockedItem = new ItemWrapper(locked);

    public static final ItemWrapper unlockedItem = new ItemWrapper(unlocked);

    // With a header the key goes into the header's JSON only, otherwise into the event's JSON.
    public static void addUniqueKey(CrashEvent crashEvent, Header header, ProcessInfo processInfo) {
        JSONObject jSONObject2 = crashEvent.json;
        if (jSONObject2 != null && processInfo != null) {
            long j = jSONObject2.optLong("crash_time");
            String strA = LogConfig.getInstance().getId();
            // A key is written only when crash_time is positive and the process name is non-empty;
            // otherwise nothing changes.
            if (j > 0 && !TextUtils.isEmpty(processInfo.name)) {
                try {
                    // For example, id "x" and crash_time 1234 give "android__x_1234_" followed by
                    // processInfo's string form.
                    String strO = "android__" + strA + "_" + j + "_" + processInfo;
                    if (header != null) {
                        jSONObject2 = header.b;
                        // A header without JSON means the key is written nowhere.
                        if (jSONObject2 == null) {
                            return;
                        }
                    }
                    jSONObject2.put("unique_key", strO);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // The 16-bit little-endian value at offset 10 is a 48 kHz sample count, converted here to nanoseconds.
    public static List splitAudioFrames(byte[] bArr) {
        byte b = bArr[10];
        // The multiply is done in long, so even 65535 samples (about 6.5e13) cannot overflow. For
        // example, bytes 0x80 and 0x01 give 384 samples, and 384 * 1e9 / 48000 = 8,000,000 ns. The
        // array must hold at least 12 bytes.
        long j = ((((bArr[11] & 255) << 8) | (b & 255)) * 1000000000L) / 48000L;
        // Order is fixed: the input array itself (not a copy), then the computed value, then the
        // constant 80000000. The last two are encoded as 8 bytes in native order.
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(bArr);
        arrayList.add(longToBytes(j));
        arrayList.add(longToBytes(80000000L));
        return arrayList;
    }

    public static com.google.android.play.core.review.ReviewManager createReviewManager(Context context) {
        int i = PlayCoreDialogWrapperActivity.b;
        ExecutorUtils.setComponentEnabled(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1);
        Context applicationContext = context.getApplicationContext();
        // Falls back to the given context only when it has no application context.
        Context context2 = applicationContext != null ? applicationContext : context;
        return new com.google.android.play.core.review.ReviewManager(new ReviewService(context2));
    }

    /**
     * For "x" the result is ".x,.x *".
     */
    public static String buildSelector(String tagName) {
        int capacity = CertificationNotifyFragment.addLength(tagName, CertificationNotifyFragment.addLength(tagName, 5));
        StringBuilder sb = new StringBuilder(capacity);
        sb.append('.');
        sb.append(tagName);
        sb.append(',');
        sb.append('.');
        sb.append(tagName);
        sb.append(' ');
        sb.append('*');
        return sb.toString();
    }

    // Blends the color channels in linear light and the alpha channel directly.
    public static int interpolateColor(float f, int startColor, int endColor) {
        // Equal colours return exactly, avoiding rounding drift from the round trip through linear
        // light.
        if (startColor == endColor) {
            return startColor;
        }
        float f2 = ((startColor >> 24) & 255) / 255.0f;
        float f3 = srgbToLinear(((startColor >> 16) & 255) / 255.0f);
        float f4 = srgbToLinear(((startColor >> 8) & 255) / 255.0f);
        float f5 = srgbToLinear((startColor & 255) / 255.0f);
        float f6 = srgbToLinear(((endColor >> 16) & 255) / 255.0f);
        float f7 = srgbToLinear(((endColor >> 8) & 255) / 255.0f);
        float f8 = srgbToLinear((endColor & 255) / 255.0f);
        float alpha = MathUtils.interpolate(((endColor >> 24) & 255) / 255.0f, f2, f, f2);
        float red = MathUtils.interpolate(f6, f3, f, f3);
        float green = MathUtils.interpolate(f7, f4, f, f4);
        float blue = MathUtils.interpolate(f8, f5, f, f5);
        return (Math.round(alpha * 255.0f) << 24) | (Math.round(linearToSrgb(red) * 255.0f) << 16) | (Math.round(linearToSrgb(green) * 255.0f) << 8) | Math.round(linearToSrgb(blue) * 255.0f);
    }

    // Maps the letters of the averaged first and second halves of the part points to a level code.
    public static final int getUserLevelCode(UserLevel userLevel) {
        ArrayList partPointList = userLevel.getPartPointList();
        int iIntValue = ((Number) ((Pair) partPointList.get(0)).a).intValue();
        // Integer division truncates. For example, 2999 and 3000 average to 2999, which is "U",
        // not "A". The list needs at least four entries or get throws.
        int iIntValue2 = (((Number) ((Pair) partPointList.get(1)).a).intValue() + iIntValue) / 2;
        int iIntValue3 = ((Number) ((Pair) partPointList.get(2)).a).intValue();
        int iIntValue4 = (((Number) ((Pair) partPointList.get(3)).a).intValue() + iIntValue3) / 2;
        String letter = getLevelLetter(iIntValue2);
        String letter2 = getLevelLetter(iIntValue4);
        // Result for any pair not matched below, which includes every pair starting with "B".
        int i = 3;
        String strA = NotYetMemberCoroutine.concat(letter, letter2);
        // Distinct strings can share a hash code, so each case still confirms with equals.
        switch (strA.hashCode()) {
            case 2080:
                return strA.equals("AA") ? 15 : 3;
            case 2081:
                return strA.equals("AB") ? 13 : 3;
            case 2088:
                return strA.equals("AI") ? 13 : 3;
            case 2100:
                if (strA.equals("AU")) {
                    i = 15;
                }
                break;
            case 2328:
                if (strA.equals("IA")) {
                    i = 6;
                }
                break;
            case 2329:
                if (strA.equals("IB")) {
                    i = 4;
                }
                break;
            case 2336:
                if (strA.equals("II")) {
                    i = 4;
                }
                break;
            case 2348:
                if (strA.equals("IU")) {
                    i = 5;
                }
                break;
            case 2700:
                if (strA.equals("UA")) {
                    i = 10;
                }
                break;
            case 2701:
                if (strA.equals("UB")) {
                    i = 6;
                }
                break;
            case 2708:
                if (strA.equals("UI")) {
                    i = 7;
                }
                break;
            case 2720:
                if (strA.equals("UU")) {
                    i = 8;
                }
                break;
        }
        return i;
    }

    public static final String getLevelLetter(int i) {
        // 3000 to 4000 gives "A", 2000 to 2999 gives "U" and 1000 to 1999 gives "I". Anything
        // else, including negatives and 4001 or more, gives "B".
        if (3000 <= i && i < 4001) {
            return "A";
        }
        if (2000 <= i && i < 3000) {
            return "U";
        }
        return 1000 <= i && i < 2000 ? "I" : "B";
    }

    public static final ProblemInfo getProblemInfo(Object obj) {
        // A Result.a_2 is treated like null. Any other type that is not an Pair throws
        // ClassCastException.
        Pair pair2 = (Pair) (obj instanceof Result.a_2 ? null : obj);
        if (pair2 != null) {
            return (ProblemInfo) pair2.a;
        }
        return null;
    }

    public static final boolean isRestart(Object obj) {
        // False for a Result.a_2, for null, or when no status is attached.
        Pair pair2 = (Pair) (obj instanceof Result.a_2 ? null : obj);
        if (pair2 != null) {
            ProblemInfoStatus problemInfoStatus = (ProblemInfoStatus) pair2.b;
            if (problemInfoStatus != null) {
                return problemInfoStatus.isRestart();
            }
        }
        return false;
    }

    public static final boolean isRetry(Object obj) {
        Pair pair2 = (Pair) (obj instanceof Result.a_2 ? null : obj);
        if (pair2 != null) {
            ProblemInfoStatus problemInfoStatus = (ProblemInfoStatus) pair2.b;
            if (problemInfoStatus != null) {
                return problemInfoStatus.isRetry();
            }
        }
        return false;
    }

    public static final ProblemState getProblemState(Object obj) {
        Pair pair2 = (Pair) (obj instanceof Result.a_2 ? null : obj);
        ProblemInfoStatus problemInfoStatus = pair2 != null ? (ProblemInfoStatus) pair2.b : null;
        ProblemState problemState = problemInfoStatus != null ? problemInfoStatus.getProblemState() : null;
        // NONE covers every case where no state can be read.
        return problemState == null ? ProblemState.NONE : problemState;
    }

    public static String toRgbaString(int i) {
        // Alpha is scaled to 0..1 with three decimals. For example, 0x80FF0000 gives
        // "rgba(255,0,0,0.502)".
        return GoogleLoginSuccessCoroutine.format("rgba(%d,%d,%d,%.3f)", Color.red(i), Color.green(i), Color.blue(i), Double.valueOf(Color.alpha(i) / 255.0d));
    }

    public static float srgbToLinear(float f) {
        // Expects a channel in 0..1. For example, 0.5 maps to about 0.214.
        return f <= 0.04045f ? f / 12.92f : (float) Math.pow((f + 0.055f) / 1.055f, 2.4000000953674316d);
    }

    public static float linearToSrgb(float f) {
        // 0.41666666 is 1/2.4, which inverts srgbToLinear.
        return f <= 0.0031308f ? f * 12.92f : (float) (Math.pow(f, 0.41666666f) * 1.055f - 0.055f);
    }

    public static String toHexString(byte digest[]) {
        // Null gives null; an empty array gives "".
        if (digest == null) return null;
        char[] DIGITS_HEX = "0123456789abcdef".toCharArray();
        char[] chars = new char[digest.length * 2];
        for (int i = 0; i < digest.length; i++) {
            // Masking undoes sign extension, so byte -1 gives "ff".
            char d = (char) (((char) digest[i]) & 0xff);
            chars[i * 2] = DIGITS_HEX[d >>> 4];
            chars[i * 2 + 1] = DIGITS_HEX[d & 0x0f];
        }
        return new String(chars);
    }

    public static byte[] longToBytes(long j) {
        // Native order means the bytes differ between little- and big-endian hosts.
        return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(j).array();
    }

    public static int hashLong(long j) {
        // For example, 1L << 32 gives 1.
        return (int) (j ^ (j >>> 32));
    }

    // Murmur3 mixing step with its two multiplication constants.
    public static int mixHash(int i) {
        // The long product truncated to int equals 32-bit overflowing multiplication.
        return (int) (Integer.rotateLeft((int) (i * ((long) (-862048943))), 15) * 461845907);
    }
}
