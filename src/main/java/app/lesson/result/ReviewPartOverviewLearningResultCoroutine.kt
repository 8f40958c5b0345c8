/*
 * Suspend wrapper that forwards a learning result to handleLearningResult.
 */
package app.lesson.result

import com.jalnelia.mangolingo.data.entity.LearningResult

suspend fun ReviewPartOverviewFragment.bindLearningResult(learningResult: LearningResult) {
    handleLearningResult(learningResult)
}
