/*
 * Hands each emitted flag, null included, to LessonFlagCoroutine together with this observer, not
 * the activity, once the activity is resumed.
 */
package com.jalnelia.mangolingo.activities

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.main.common.screens.LessonFlagCoroutine

class LessonFlagObserver<T : Boolean?>(private val activity: LessonActivity) : Observer<T>{

    override fun onChanged(flag: T) {
        activity.lifecycleScope.launchWhenResumed(LessonFlagCoroutine(this, flag, null))
    }
}
