/*
 * An empty LessonTopic implementation that @Keep preserves through code shrinking.
 */
package com.jalnelia.mangolingo.activities

import androidx.annotation.Keep
import app.main.common.lesson.model.LessonTopic

@Keep
class LessonTopicType: LessonTopic
