/*
 * Restores a view's X and Y scale to natural size.
 */
package app.lesson.patternintro

import android.view.View

internal fun PatternIntroFragment.scaleResetAction(v: View) {
    v.scaleX = 1f // scaleXY 초기화
    v.scaleY = 1f
}
