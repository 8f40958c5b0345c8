/*
 * Makes a view visible with the shared rectangle background tinted in the fragment's theme color.
 */
package app.lesson.patternintro

import android.view.View
import app.util.colorStateList
import com.jalnelia.mangolingo.R

internal fun warmupProgressAction(v: View, f: PatternIntroFragment) {
    v.visibility = View.VISIBLE
    v.background = f.resources.getDrawable(R.drawable.background_rect_radius_4dp, null)
    v.backgroundTintList = colorStateList(f.getThemeColor())
}
