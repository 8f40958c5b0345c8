package com.jalnelia.mangolingo.viewmodels.lesson.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.jalnelia.mangolingo.data.entity.lesson.LessonInfo
import kotlinx.coroutines.Job

/**
 * The session view model LessonActivity runs (`lessonVm`): the common lesson, the level test, the
 * check-up test and the practice game each extend it.
 */
abstract class LessonViewModel : ViewModel() {
    abstract val lessonType: LessonType
    abstract val state: LiveData<out LessonState?>
    abstract val lessonInfo: LiveData<out Result<LessonInfo?>>?

    /** Ends the session (the argument is the card id, round or problem index the subclass needs). */
    abstract fun endLesson(index: Int): Job

    open val lessonState: LiveData<out LessonState?> get() = state
    open val lessonInfoState: LiveData<out Result<LessonInfo?>>? get() = lessonInfo
    open fun getPracticeType(): LessonType = lessonType
    /** The id of the lesson or problem set the session runs (0 where the session has none). */
    open fun currentIndex(): Int = 0
}
