/*
 * Binds the shared practice-request view model to the listening lesson part; all behaviour comes
 * from the base class.
 */
package com.jalnelia.mangolingo.viewmodels.practice

import app.model.LessonPart
import app.practice.PracticeRequestViewModel
import app.user.UserRepository
import repositories.practice.PracticeSource
import setting.SettingRepository

/**
 * The three repositories are passed to the base constructor in the order it expects, ahead of the
 * fixed part.
 */
class ListeningPracticeRequestViewModel(
    practiceRepository: PracticeSource,
    settingRepository: SettingRepository,
    userRepository: UserRepository
) : PracticeRequestViewModel(
    practiceRepository,
    settingRepository,
    userRepository,
    LessonPart.PART_LISTENING
)
