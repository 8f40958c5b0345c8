/*
 * Keeps one "seen" flag per carousel type in shared preferences. Each of the three enum values
 * maps to its own key. checkDoneByType both reads the flag and marks it, while isChecked only
 * reads it.
 */
package com.jalnelia.mangolingo.prefs

import android.content.Context
import androidx.annotation.Keep
import app.prefs.SharedPrefsHelper
import com.jalnelia.mangolingo.viewmodels.carousel.CAROUSELTYPE

@Keep
class CarouselPref(private val context: Context) : SharedPrefsHelper() {
    override val prefName: String = CarouselPref::class.java.name

    /**
     * Returns the value stored before this call and then writes true, so the first call for a type
     * returns false and every later call returns true. Callers that only want to look should use
     * isChecked.
     */
    fun checkDoneByType(type: CAROUSELTYPE): Boolean {
        val property = when (type) {
            CAROUSELTYPE.MAIN -> CAROUSEL_MAIN
            CAROUSELTYPE.LESSON -> CAROUSEL_LESSON
            CAROUSELTYPE.TRAINING -> CAROUSEL_TRAINING
        }
        val result = getBoolean(context, property, false)
        apply(context) {
            putBoolean(property, true)
        }
        return result
    }

    /**
     * Reads without writing, with false as the fallback for a type that was never marked.
     */
    fun isChecked(type: CAROUSELTYPE): Boolean {
        return when (type) {
            CAROUSELTYPE.MAIN -> getBoolean(context, CAROUSEL_MAIN, false)
            CAROUSELTYPE.LESSON -> getBoolean(context, CAROUSEL_LESSON, false)
            CAROUSELTYPE.TRAINING -> getBoolean(context, CAROUSEL_TRAINING, false)
        }
    }

    fun reset() {
    }

    /**
     * Every CAROUSELTYPE value needs a key here and a branch in both when blocks, since the when
     * blocks are exhaustive.
     */
    companion object {
        private const val CAROUSEL_MAIN = "carousel_main"
        private const val CAROUSEL_LESSON = "carousel_lesson"
        private const val CAROUSEL_TRAINING = "carousel_training"
    }
}
