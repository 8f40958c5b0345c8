/*
 * Asks UserProblemRepository to recompute the recommended training part for the current user,
 * using the application context.
 */
package com.jalnelia.mangolingo.viewmodels.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.model.LessonPart
import app.user.UserRepository
import app.userhome.UserHomeCardRepository
import app.userlevel.UserLevelStore
import app.userproblem.UserProblemRepository
import repositories.correctness.CorrectnessRepository

class CorrectnessViewModel(
    application: Application,
    private val correctnessRepository: CorrectnessRepository,
    private val userLevelRepository: UserLevelStore,
    internal val userRepository: UserRepository,
    private val obveRioRepository: UserHomeCardRepository
) : AndroidViewModel(application) {

    /**
     * Passes true as the third argument and hands back the result unchanged, including null.
     */
    suspend fun updateRecommendedTrainingPart(): LessonPart? {
        val user = userRepository.getUser()
        val updated = UserProblemRepository.updateRecommendedTrainingPart(
            getApplication(),
            user,
            true
        )
        return updated
    }
}
