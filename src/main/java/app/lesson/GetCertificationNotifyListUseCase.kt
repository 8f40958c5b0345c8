/*
 * Builds the list of certificate notices for the lesson the user last completed. It reads the
 * user's board, parses the CompleteLesson entry's JSON to get a lesson id, and loads that lesson's
 * learning result. The notice for the current theme is kept. Related-theme notices in FIRST_NOTIFY
 * state are handed to the store and left out of the result, and the rest of the related-theme
 * notices are added. Notices with main theme id 0 are dropped, as are any the store already holds
 * for the same id and state.
 */
package app.lesson

import app.certification.CertificationNotifyStore
import app.lesson2.LearningResultRepository
import app.welbevel.WelbeVelRepository2
import color.CertificationNotifyMapper
import com.jalnelia.mangolingo.data.entity.LearningResult
import com.jalnelia.mangolingo.data.entity.certification.CertificationNotify
import com.jalnelia.mangolingo.data.entity.certification.CertificationNotifyState
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.repositories.welbevel.CompleteLessonData
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType

class GetCertificationNotifyListUseCase(
    private val learningResultRepository: LearningResultRepository,
    private val welbeVelRepository: WelbeVelRepository2,
    private val certificationNotifyRepository: CertificationNotifyStore
) {
    /**
     * Returns null at the first missing step: no board, a pending entry, no CompleteLesson entry
     * or data, empty JSON, or no lesson id.
     */
    suspend fun getLearningResult(userLangId: Int): LearningResult? {
        val completeLessonType = WelbeVelType.CompleteLesson
        val welbeVelInfo = welbeVelRepository.loadBoard(userLangId) ?: return null
        // Only entries of other types can block. For example, [A checked, CompleteLesson
        // unchecked] passes, but [A unchecked, CompleteLesson checked] returns null.
        if (welbeVelInfo.any { !it.checked && it.type != completeLessonType }) return null  // 수행해야할 게시물이 남아있음
        // If several entries have the CompleteLesson type, only the first one is read.
        val completeLessonJson = welbeVelInfo.firstOrNull { it.type == completeLessonType }?.data ?: return null
        val completeLessonInfo = gson.fromJson(completeLessonJson, CompleteLessonData::class.java) ?: return null
        val lessonId = completeLessonInfo.lessonId ?: return null
        return learningResultRepository.findLearningResultBySequence(LessonType.Lesson, userLangId, lessonId)
    }

    /**
     * Returns an empty list whenever no learning result could be loaded.
     */
    suspend operator fun invoke(userLangId: Int): List<CertificationNotify> {
        val learningResult = getLearningResult(userLangId) ?: return emptyList()
        val list = mutableListOf<CertificationNotify>()
        // The current theme's notice goes first, whatever its state.
        learningResult.currentTheme?.let {
            CertificationNotifyMapper.toCertificationNotify(it)?.let {
                list.add(it)
            }
        }
        val others = learningResult.relatedThemeList?.map {
            CertificationNotifyMapper.toCertificationNotify(it)
        } ?: emptyList()

        // Mapper results that are null stay in others, and the safe call keeps them from matching.
        val firstNotifies = others.filter { it?.state == CertificationNotifyState.FIRST_NOTIFY }
        firstNotifies.forEach {
            // These first notices are only passed to the store, and the filter below keeps them
            // out of the returned list.
            certificationNotifyRepository.setCertificationNotifyState(it ?: return@forEach)   // it = null이면 패스
        }

        // Null notices are dropped here.
        list.addAll(others.filterNotNull().filter { it.state != CertificationNotifyState.FIRST_NOTIFY })

        // 이미 저장된 알림은 제외한다
        return list.filter { it.mainThemeId != 0 }
                .filter { certification ->
                    val result = certificationNotifyRepository.getCertificationNotify(certification.mainThemeId,
                            certification.state)
                    // Keeps a notice only when the store returns nothing for its id and state.
                    result == null
                }
    }
}

// The theme's certificate notice (CertificationNotifyMapper.toNotify), under the name this use case calls.
private fun CertificationNotifyMapper.toCertificationNotify(theme: MainTheme) = toNotify(theme)
