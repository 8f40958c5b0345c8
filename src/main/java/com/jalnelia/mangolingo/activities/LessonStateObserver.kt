/*
 * Maps a nullable Boolean stream onto player calls, with the action picked by kind. Kinds 0, 1, 3
 * and 4 react to any non-null value, true or false alike, and ignore null. Kind 2 treats null as
 * false, kind 5 forwards the flag, and any other kind throws.
 */
package com.jalnelia.mangolingo.activities

import androidx.lifecycle.Observer
import app.main.common.player.PlayerState
import app.main.common.player.view.ToggleOffTask
import app.main.common.player.view.ToggleOnTask

class LessonStateObserver<T : Boolean?>(private val kind: Int, private val activity: LessonActivity) : Observer<T> {

    override fun onChanged(flag: T) {
        when (kind) {
            0 -> if (flag != null) {
                activity.player.cueVideo()
                activity.player.setEnabledHeader(false)
            }
            1 -> if (flag != null) {
                activity.player.dismiss()
            }
            2 -> {

                // Null and false both count as unchecked, which only updates the check state and
                // leaves remove mode and control visibility as they were.
                val isChecked = flag == true
                activity.player.setIsCheckState(isChecked)

                if (isChecked) {
                    activity.player.setLanguageModeRemove(false)
                }

                if (isChecked) {
                    activity.player.setPlayerControlVisibility(true)
                }
            }
            3 -> if (flag != null) {
                activity.player.toggle(false)
                activity.player.run {
                    // Posted, so the task runs later from the container's message queue and not
                    // inside this callback.
                    binding.container.post(ToggleOffTask(this))
                }
            }
            4 -> if (flag != null) {
                activity.player.toggle(true)
                activity.player.run {
                    binding.container.post(ToggleOnTask(this))
                    // Set to ENDED right away, before the posted ToggleOnTask has run.
                    playerState.update(PlayerState.ENDED)
                }
            }
            5 -> if (flag != null) {
                activity.player.setEnabledHeader(flag)
            }
            else -> throw NullPointerException()
        }
    }
}
