/*
 * Turns two fixed sets of twelve color resources into resolved color ints on the first request and
 * keeps them in process-wide fields, so later calls return the same lists without reading
 * resources again.
 */
package app.popup

import android.content.Context
import com.jalnelia.mangolingo.R

object ColorTonePalette {

    /**
     * The order here sets the list index that callers see, with 01 at index 0 and 12 at index 11.
     */
    private val colorToneAResIds = intArrayOf(
        R.color.color_tone_a01, R.color.color_tone_a02, R.color.color_tone_a03,
        R.color.color_tone_a04, R.color.color_tone_a05, R.color.color_tone_a06,
        R.color.color_tone_a07, R.color.color_tone_a08, R.color.color_tone_a09,
        R.color.color_tone_a10, R.color.color_tone_a11, R.color.color_tone_a12
    )

    private val colorToneBResIds = intArrayOf(
        R.color.color_tone_b01, R.color.color_tone_b02, R.color.color_tone_b03,
        R.color.color_tone_b04, R.color.color_tone_b05, R.color.color_tone_b06,
        R.color.color_tone_b07, R.color.color_tone_b08, R.color.color_tone_b09,
        R.color.color_tone_b10, R.color.color_tone_b11, R.color.color_tone_b12
    )

    /**
     * Null until the first getColorToneLists call, and each list is filled on its own; only the
     * resources of that first call's Context are ever read.
     */
    private var colorToneAList: MutableList<Int>? = null
    private var colorToneBList: MutableList<Int>? = null

    fun getColorToneLists(context: Context): Pair<List<Int>, List<Int>> {
        if (colorToneAList == null) {
            colorToneAList = colorToneAResIds.map {
                context.resources.getColor(it, null)
            }.toMutableList()
        }
        if (colorToneBList == null) {
            colorToneBList = colorToneBResIds.map {
                context.resources.getColor(it, null)
            }.toMutableList()
        }
        return Pair(colorToneAList!!, colorToneBList!!)
    }
}
