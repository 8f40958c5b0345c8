package com.jalnelia.mangolingo.prefs

import android.content.SharedPreferences
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * Fills seed inside the edit; ColorPref reads seed.element right after apply, so this must run
 * before apply returns.
 */
class ColorSeedInitializer(
    private val seed: Ref.LongRef,
    private val pref: ColorPref
) : Function1<SharedPreferences.Editor, Unit> {
    override fun invoke(editor: SharedPreferences.Editor) {
        // The key literal must match ColorPref's COLOR_SEED.
        seed.element = pref.getLong(pref.context, "color_seed")
        if (seed.element == 0L) {
            // No seed stored yet: derive one from the current time and persist it
            seed.element = Random(Date().time).nextLong()
            editor.putLong("color_seed", seed.element)
        }
    }
}
