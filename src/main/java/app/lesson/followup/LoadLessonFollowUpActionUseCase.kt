/*
 * Queues a lesson-retake problem cache after a Normal lesson that was not entered from review, but
 * only when the VersionSetHolder says to follow up. It then marks the family's first cached
 * WelbeVel entry as unchecked, and the cache write always comes before that change.
 */
package app.lesson.followup

import app.libversion.VersionSetHolder
import app.lesson2.ProblemCacheRepository
import app.welbevel.WelbeVelRepository2
import com.jalnelia.mangolingo.data.entity.ProblemCache
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.db.ProblemCacheType
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType

class LoadLessonFollowUpActionUseCase(
    private val problemCacheRepository: ProblemCacheRepository,
    private val welbeVelRepository: WelbeVelRepository2,
    private val followUpChecker: VersionSetHolder
) {
    suspend operator fun invoke(
        type: LessonType,
        isFromReview: Boolean,
        info: ProblemInfo?,
        welbeVelId: Int,
        lessonId: Int,
        familyId: Int,
        versionIndex: Int?
    ) {
        // Review sessions and non-Normal lessons never produce a follow-up.
        if (type !is LessonType.Normal) return
        if (isFromReview) return

        val shouldFollowUp = followUpChecker.shouldFollowUp(
            lessonType = type,
            info = info,
            versionIndex = versionIndex
        )

        if (shouldFollowUp) {
            problemCacheRepository.addProblemCache(
                *arrayOf(
                    info?.let {
                        ProblemCache(
                            lessonId,
                            if (it.id == 0) welbeVelId else it.id,
                            ProblemCacheType.LessonRetake,
                            familyId,
                            it.type,
                            it,
                            welbeVelId,
                            false,
                            0L
                        )
                    }!!
                )
            )
            setReviewPartWelbeVelUnchecked(familyId)
        }
    }

    private suspend fun setReviewPartWelbeVelUnchecked(groupId: Int) {
        // Does nothing if no list is cached or the list is empty. Only the first entry is changed
        // and saved.
        val findPart = welbeVelRepository.loadCached(groupId)?.firstOrNull() ?: return
        findPart.checked = false
        welbeVelRepository.saveOne(findPart)
    }
}
