/*
 * Reads the integer under "key_background_color" from the bundle, which is 0 when the key is
 * missing, and passes it to the fragment's backgroundColorCallback; the key argument is ignored.
 */
package app.lesson.patternintro

import android.os.Bundle
import com.jalnelia.mangolingo.fragments.lesson.lesson_start.LessonStartFragment

class LessonStartBackgroundColorListener(private val fragment: LessonStartFragment) :
    (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        val color = bundle.getInt("key_background_color")
        fragment.backgroundColorCallback?.onBackgroundColor(color)
    }
}
