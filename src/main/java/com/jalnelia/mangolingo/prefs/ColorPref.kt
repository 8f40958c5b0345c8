/*
 * Provides a persisted random color seed, creating and saving one through ColorSeedInitializer the
 * first time it is requested.
 */
package com.jalnelia.mangolingo.prefs

import android.content.Context
import androidx.annotation.Keep
import app.prefs.SharedPrefsHelper
import kotlin.jvm.internal.Ref

@Keep
class ColorPref(val context: Context) : SharedPrefsHelper() {
    override val prefName: String = ColorPref::class.java.name

    /**
     * The LongRef lets the editor callback hand its seed back. The callback reads the stored seed,
     * and if that is 0 it generates a new one and puts it through the same editor.
     */
    fun getColorSeed(): Long {
        val colorSeed = Ref.LongRef()
        apply(context, ColorSeedInitializer(colorSeed, this))
        return colorSeed.element
    }

    companion object {
        private const val COLOR_SEED = "color_seed"
    }
}
