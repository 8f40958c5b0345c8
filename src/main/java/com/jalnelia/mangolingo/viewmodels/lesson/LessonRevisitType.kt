/*
 * Bodyless LessonTopic implementation; @Keep stops shrinking from removing or renaming it.
 */
package com.jalnelia.mangolingo.viewmodels.lesson

import androidx.annotation.Keep

import core.app.shared.lesson.topic.LessonTopic

@Keep
class LessonRevisitType: LessonTopic
