/*
 * Static helpers that build a Play review manager, turn a user level's four part scores into a
 * level code, read problem data out of Result-wrapped pairs of ProblemInfo and ProblemInfoStatus,
 * and hex-encode byte arrays. getProblemInfo, isRestart, isRetry and getProblemState all unwrap
 * their argument through resultValue, so each treats a failed Result exactly like null.
 */
package app.support;

import android.content.Context;

import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo;
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfoStatus;
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel;

import app.problem2.ProblemState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Result;
public final class AppHelpers {

    public static com.google.android.play.core.review.ReviewManager createReviewManager(Context context) {
        // Prefers the application context and falls back to the passed context only when
        // getApplicationContext returns null.
        Context applicationContext = context.getApplicationContext();
        return com.google.android.play.core.review.ReviewManagerFactory.create(applicationContext != null ? applicationContext : context);
    }

    // Maps the letters of the averaged first and second halves of the part points to a level code.
    public static final int getUserLevelCode(UserLevel userLevel) {
        // Needs at least four entries whose first element is a Number; a shorter list throws
        // IndexOutOfBoundsException.
        ArrayList partPointList = userLevel.getPartPointList();
        int iIntValue = ((Number) ((Pair) partPointList.get(0)).getFirst()).intValue();
        // Integer division truncates, so scores 3001 and 2998 average to 2999 and get "U", not
        // "A".
        int iIntValue2 = (((Number) ((Pair) partPointList.get(1)).getFirst()).intValue() + iIntValue) / 2;
        int iIntValue3 = ((Number) ((Pair) partPointList.get(2)).getFirst()).intValue();
        int iIntValue4 = (((Number) ((Pair) partPointList.get(3)).getFirst()).intValue() + iIntValue3) / 2;
        String letter = getLevelLetter(iIntValue2);
        String letter2 = getLevelLetter(iIntValue4);
        int i = 3;
        String strA = letter + letter2;
        // A string switch on the two letters; a hash match still has to pass equals, and any pair
        // not listed, such as one starting with "B", keeps the default 3. For example, "UI" gives
        // 7.
        switch (strA.hashCode()) {
            case 2080:
                // The first three cases return directly, while the rest set i and break, with the
                // same result.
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
        // The bands are 3000 to 4000 for "A", 2000 to 2999 for "U" and 1000 to 1999 for "I".
        // Anything else, including negatives and values above 4000, gets "B".
        if (3000 <= i && i < 4001) {
            return "A";
        }
        if (2000 <= i && i < 3000) {
            return "U";
        }
        return 1000 <= i && i < 2000 ? "I" : "B";
    }

    // The value a Result holds; a failure counts as null. Kotlin callers hand in the boxed Result.
    // A Result that a Java dispatcher passed to a Kotlin Result parameter arrives boxed twice, so
    // every box is opened.
    private static Object resultValue(Object obj) {
        // Keeps unwrapping until the value is no longer a Result, however deeply it is nested.
        while (obj instanceof Result) {
            obj = app.util.ResultUtilKt.getOrNull((Result) obj);
        }
        return obj instanceof Result.Failure ? null : obj;
    }

    public static final ProblemInfo getProblemInfo(Object obj) {
        // A failed Result is treated like null. Any other type that is not a Pair throws
        // ClassCastException.
        Pair pair2 = (Pair) resultValue(obj);
        if (pair2 != null) {
            return (ProblemInfo) pair2.getFirst();
        }
        return null;
    }

    public static final boolean isRestart(Object obj) {
        // False for a failed Result, for null, or when no status is attached.
        Pair pair2 = (Pair) resultValue(obj);
        if (pair2 != null) {
            // A second element that is not a ProblemInfoStatus throws ClassCastException. A null
            // second element falls through to false.
            ProblemInfoStatus problemInfoStatus = (ProblemInfoStatus) pair2.getSecond();
            if (problemInfoStatus != null) {
                return problemInfoStatus.isRestart();
            }
        }
        return false;
    }

    public static final boolean isRetry(Object obj) {
        // Same unwrapping and null handling as isRestart, but reads the retry flag.
        Pair pair2 = (Pair) resultValue(obj);
        if (pair2 != null) {
            ProblemInfoStatus problemInfoStatus = (ProblemInfoStatus) pair2.getSecond();
            if (problemInfoStatus != null) {
                return problemInfoStatus.isRetry();
            }
        }
        return false;
    }

    public static final ProblemState getProblemState(Object obj) {
        Pair pair2 = (Pair) resultValue(obj);
        ProblemInfoStatus problemInfoStatus = pair2 != null ? (ProblemInfoStatus) pair2.getSecond() : null;
        ProblemState problemState = problemInfoStatus != null ? problemInfoStatus.getProblemState() : null;
        // Returns ProblemState.NONE when the pair, its status or the status's state is missing, so
        // this never returns null.
        return problemState == null ? ProblemState.NONE : problemState;
    }

    public static String toHexString(byte digest[]) {
        // An empty array gives an empty string.
        if (digest == null) return null;
        char[] DIGITS_HEX = "0123456789abcdef".toCharArray();
        char[] chars = new char[digest.length * 2];
        for (int i = 0; i < digest.length; i++) {
            // Masking with 0xff turns the signed byte into 0 to 255; byte -1 becomes 255 and
            // prints as "ff".
            char d = (char) (((char) digest[i]) & 0xff);
            // The high nibble is written first and the low nibble second, so byte 10 gives "0a".
            chars[i * 2] = DIGITS_HEX[d >>> 4];
            chars[i * 2 + 1] = DIGITS_HEX[d & 0x0f];
        }
        return new String(chars);
    }
}
