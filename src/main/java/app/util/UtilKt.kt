@file:JvmName("UtilKt")

package app.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import android.widget.Toast
import com.google.firebase.auth.FirebaseAuth
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import androidx.core.graphics.drawable.DrawableCompat
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// Shared view, colour, text and date helpers.

fun colorStateList(color: Int): ColorStateList = ColorStateList.valueOf(color)

@JvmName("colorStateListOf")
fun Int.colorStateList(): ColorStateList = ColorStateList.valueOf(this)

fun Int.toColorStateList(): ColorStateList = ColorStateList.valueOf(this)

/** [color] with [percent] of full opacity: 30 gives alpha 76. */
fun applyAlpha(color: Int, percent: Int): Int = ColorUtils.setAlphaComponent(color, percent * 255 / 100)

@JvmName("withAlpha")
fun Int.applyAlpha(alpha: Int): Int = applyAlpha(this, alpha)

fun dpToPx(resources: Resources, dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

@JvmName("dpToPxOf")
fun Resources.dpToPx(dp: Int): Int = dpToPx(this, dp)

fun Int.dpToPx(resources: Resources): Int = dpToPx(resources, this)

fun Drawable.tintDrawable(color: Int) = DrawableCompat.setTint(DrawableCompat.wrap(this).mutate(), color)

/** Runs [action] at once and drops further calls for 500 ms, e.g. double taps. */
fun <T> debounce(lifecycleScope: CoroutineScope, action: (T?) -> Unit): (T?) -> Unit =
    DebounceLauncher(Ref.ObjectRef<Job?>(), lifecycleScope, action, 500L)

/** [debounce] for a listener that takes a non-null value, e.g. a View click handler. */
@JvmName("debounceOn")
fun <T : Any> CoroutineScope.debounce(action: (T) -> Unit): (T) -> Unit {
    val launcher = debounce<T>(this) { it?.let(action) }
    return { launcher(it) }
}

/** The text without the double quotes around it: "\"apple\"" gives "apple". */
fun String.stripQuotes(): String = trim('"')

/** 1 gives "1st", 2 "2nd", 3 "3rd", 11 to 13 "11th" to "13th", 21 "21st". */
fun Int.formatOrdinal(): String {
    val suffix = if (this % 100 in 11..13) "th" else when (this % 10) {
        1 -> "st"
        2 -> "nd"
        3 -> "rd"
        else -> "th"
    }
    return "$this$suffix"
}

/** Dates as the server writes them, in UTC ("2026-01-31T09:30:00.000Z"). */
@JvmField
val UTC_SERVER_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("UTC")
}

@JvmField
val utcServerDateFormat: SimpleDateFormat = UTC_SERVER_DATE_FORMAT

/** Date and time ("2026-01-31T09:30:00"), in the device's time zone; it also reads a server date to the second. */
@JvmField
val SERVER_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

@JvmField
val serverDateFormat: SimpleDateFormat = SERVER_DATE_FORMAT

/** Now, in the server's UTC format. */
fun getUtcServerDate(): String = UTC_SERVER_DATE_FORMAT.format(Date())

/** Midnight of the same day. */
fun Calendar.truncateToDay() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/** The hour at which the app's day ends and daily goals start over. */
const val DAILY_CUTOFF_HOUR = 23

/** Moves the calendar to the daily cutoff of its own day. */
fun Calendar.resetToDailyCutoff() {
    truncateToDay()
    set(Calendar.HOUR_OF_DAY, DAILY_CUTOFF_HOUR)
}

@JvmName("resetCalendarToDailyCutoff")
fun resetToDailyCutoff(calendar: Calendar) = calendar.resetToDailyCutoff()

/** Whole days from [other] to this calendar; positive when this one is later. */
fun Calendar.daysBetween(other: Calendar): Int =
    TimeUnit.MILLISECONDS.toDays(timeInMillis - other.timeInMillis).toInt()

@JvmName("daysBetweenCalendars")
fun daysBetween(first: Calendar, second: Calendar): Int = first.daysBetween(second)

/**
 * Where [phrase] first stands in this text at or after [startIndex]: first is its start and last its
 * end (exclusive, as the span and replace calls take it); -1..-1 when it is missing.
 */
@JvmName("findPhraseRangeIn")
fun String.findPhraseRange(phrase: String, startIndex: Int = 0): IntRange {
    val start = indexOf(phrase, startIndex)
    return if (start < 0) -1..-1 else start..start + phrase.length
}

fun findPhraseRange(text: String, phrase: String, startIndex: Int): IntRange = text.findPhraseRange(phrase, startIndex)


// Markup text: a part between two markers of a MarkerStyle ("*bold*", "/italic/", "[square]",
// "(round)") is styled, and the markers are dropped.

private fun MarkerStyle.closer(): Char = when (this) {
    MarkerStyle.SQUARE -> ']'
    MarkerStyle.ROUND -> ')'
    else -> marker
}

/**
 * The text without its markers; each marked part goes into [spans] with its place and style.
 * "*I* /like/ it" gives "I like it" with BOLD 0..1 and ITALIC 2..6.
 */
fun parseMarkup(text: String?, spans: MutableList<TextSpan>): String? {
    if (text == null) return null
    val out = StringBuilder()
    var open: MarkerStyle? = null
    var start = 0
    for (c in text) {
        val style = open
        if (style != null && c == style.closer()) {
            spans += TextSpan(start, out.length, style).also { it.text = out.substring(start) }
            open = null
            continue
        }
        val opening = if (style == null) MarkerStyle.values().firstOrNull { it.marker == c } else null
        if (opening != null) {
            open = opening
            start = out.length
            continue
        }
        out.append(c)
    }
    return out.toString()
}

@JvmName("parseMarkupOf")
fun String.parseMarkup(spans: MutableList<TextSpan>): String? = parseMarkup(this, spans)

private fun styled(text: String?, boldOnly: Boolean): CharSequence {
    val spans = ArrayList<TextSpan>()
    val plain = parseMarkup(text, spans) ?: return ""
    val builder = SpannableStringBuilder(plain)
    for (span in spans) {
        val face = when (span.style) {
            MarkerStyle.BOLD -> Typeface.BOLD
            MarkerStyle.ITALIC -> if (boldOnly) continue else Typeface.ITALIC
            else -> continue
        }
        builder.setSpan(StyleSpan(face), span.start, span.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return builder
}

/** Shows [text] with its bold and italic parts styled. */
fun TextView.setMarkupText(text: String?) {
    this.text = styled(text, boldOnly = false)
}

/** The text with only its bold parts styled. */
fun parseBoldMarkup(text: String?): CharSequence = styled(text, boldOnly = true)

@JvmName("parseBoldMarkupOf")
fun String.parseBoldMarkup(): CharSequence = parseBoldMarkup(this)

fun setBoldMarkupText(textView: TextView, text: CharSequence?) {
    textView.text = parseBoldMarkup(text?.toString())
}

@JvmName("setBoldMarkupTextOf")
fun TextView.setBoldMarkupText(text: CharSequence?) = setBoldMarkupText(this, text)

/** [color], drawn at 70 % opacity while pressed. */
fun pressedColorStateList(color: Int): ColorStateList = ColorStateList(
    arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
    intArrayOf(applyAlpha(color, 70), color),
)

@JvmName("pressedColorStateListOf")
fun Int.pressedColorStateList(): ColorStateList = pressedColorStateList(this)

// Helpers for Lottie animations kept as their JSON.

/** Sets every fixed colour ("c": {"k": [r, g, b, a]}) of the animation to [color]. */
fun JsonObject.recolorLayers(color: Int) = recolor(this, color)

private fun recolor(element: JsonElement, color: Int) {
    when {
        element.isJsonArray -> element.asJsonArray.forEach { recolor(it, color) }
        element.isJsonObject -> for ((key, value) in element.asJsonObject.entrySet()) {
            val k = if (key == "c" && value.isJsonObject) value.asJsonObject.get("k") else null
            if (k != null && k.isJsonArray && k.asJsonArray.size() >= 3 && k.asJsonArray.all { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }) {
                value.asJsonObject.add("k", JsonArray().apply {
                    add(Color.red(color) / 255.0)
                    add(Color.green(color) / 255.0)
                    add(Color.blue(color) / 255.0)
                    add(1.0)
                })
            } else {
                recolor(value, color)
            }
        }
    }
}

/** The animation as a stream, for LottieAnimationView.setAnimation(stream, cacheKey). */
fun JsonObject.toJsonStream(): InputStream = ByteArrayInputStream(toString().toByteArray())

fun dpToFloat(resources: Resources, dp: Int): Float = dp * resources.displayMetrics.density

@JvmName("dpToFloatOf")
fun Resources.dpToFloat(dp: Int): Float = dpToFloat(this, dp)

fun getSixteenDpPx(resources: Resources): Int = dpToPx(resources, 16)

@JvmName("sixteenDpPxOf")
fun Resources.getSixteenDpPx(): Int = getSixteenDpPx(this)

/** Whole amounts with grouping: 12000 gives "12,000". */
@JvmField
val intFormat = DecimalFormat("#,###")

/** Amounts that keep up to two decimals: 0.5 gives "0.5". */
@JvmField
val decimalFormat = DecimalFormat("#,##0.##")

/** Calendar days, as the app stores them ("2026-01-31"). */
@JvmField
val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

/** Calendar days of the active-time records, counted in GMT+2:30. */
@JvmField
val gmtPlus230DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("GMT+02:30")
}

/** Whole minutes from [other] to this calendar; positive when this one is later. */
fun Calendar.minutesBetween(other: Calendar): Long = TimeUnit.MILLISECONDS.toMinutes(timeInMillis - other.timeInMillis)

@JvmName("minutesBetweenCalendars")
fun minutesBetween(first: Calendar, second: Calendar): Long = first.minutesBetween(second)

/** The text without its markup asterisks. */
fun String.stripAsterisks(): String = replace("*", "")

fun getAuthInstance(): FirebaseAuth = FirebaseAuth.getInstance()

fun showToastResource(context: Context, id: Int) = Toast.makeText(context, id, Toast.LENGTH_SHORT).show()

@JvmName("showToastResourceOn")
fun Context.showToastResource(id: Int) = showToastResource(this, id)

/** The full-screen [dialog] takes the status bar colour of the activity under it. */
fun Fragment.setDialogStatusBarColor(dialog: Dialog) {
    val activityWindow = activity?.window ?: return
    dialog.window?.statusBarColor = activityWindow.statusBarColor
}

/** A black status bar with light icons. */
fun Activity.setDarkStatusBar() {
    window.statusBarColor = Color.BLACK
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
}

/** Scrolls smoothly to the page at [index]. */
fun ViewPager2.scrollPagerTo(index: Int) = setCurrentItem(index, true)

/** Shows [text] as a toast; [duration] Toast.LENGTH_LONG shows it long, any other value short. */
@JvmOverloads
fun showToast(context: Context, text: CharSequence, duration: Int = -1) =
    Toast.makeText(context, text, if (duration == Toast.LENGTH_LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()

/** A learning time of [milliseconds] as hours and minutes, e.g. "1h 5m", or minutes alone under an hour ("5m"). */
fun formatOffsetTime(milliseconds: Int): String {
    val minutes = milliseconds / 60_000
    return if (minutes >= 60) "${minutes / 60}h ${minutes % 60}m" else "${minutes}m"
}
