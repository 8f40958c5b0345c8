/*
 * Flips the player word-aid setting, storing the new value and publishing it to
 * wordAidSettingLiveData.
 */
package app.word.tasks

import com.jalnelia.mangolingo.viewmodels.word.LearningViewModel

class ToggleWordAidJob(private val model: LearningViewModel) {
    fun run() {
        val current = model.settingRepository.isPlayerWordAidOn()
        model.settingRepository.setPlayerWordAid(!current)
        model.wordAidSettingLiveData.value = !current
    }
}
