/*
 * Holds a lesson part together with a flag marking it locked.
 */
package app.topic

import app.model.LessonPart

data class BoosterTrainingGame(
    val part: LessonPart,
    val locked: Boolean,
)
