/*
 * Wraps one call to WelbeVelApi.save with a user, level, lesson and count fixed at construction,
 * so callers can run it later as a suspend function.
 */
package app.welbevel

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.rest.WelbeVelApi

internal class SaveWelbeVelJob(
    private val user: User,
    private val levelId: Int,
    private val lessonId: Int,
    private val count: Int,
) {
    /**
     * Returns whatever WelbeVelApi.save returns; nothing is written locally here.
     */
    suspend operator fun invoke() =
        WelbeVelApi.save(
            user = user,
            levelId = levelId,
            lessonId = lessonId,
            count = count,
        )
}
