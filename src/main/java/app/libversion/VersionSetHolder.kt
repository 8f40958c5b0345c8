package app.libversion

import com.jalnelia.mangolingo.data.entity.library.MenuUpdateInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme
import com.jalnelia.mangolingo.data.entity.theme.main.UserTheme
import com.jalnelia.mangolingo.data.viewtype.theme.main.MainThemeViewType
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonType

/**
 * Builds the theme tab's rows (MainThemeViewModel.defaultThemeConfig): each theme marked current or
 * next from the user theme, and updated when the theme tab was last visited before the theme changed.
 * Also the lesson follow-up's check (LoadLessonFollowUpActionUseCase).
 */
class VersionSetHolder(val kind: Int, val tag: Any?) {
    fun combine(themes: List<MainTheme>?, userTheme: UserTheme?, updates: List<MenuUpdateInfo>?): List<MainThemeViewType> {
        val visitedAt = updates?.firstOrNull { it.type == "theme_tab" }?.visitedAt
        return themes.orEmpty().map {
            val count = it.patternCount
            MainThemeViewType(
                id = it.id, index = it.index, title = it.title, description = it.description, tags = it.tags,
                patternCount = count,
                isCurrentTheme = it.id == userTheme?.currentThemeId,
                isNextTheme = it.id == userTheme?.nextThemeId,
                hasUpdate = visitedAt != null && visitedAt < it.updatedAt,
                colorCode = it.colorCode, imageUrl = it.imageUrl, updatedAt = it.updatedAt, certified = it.certified,
                medalPercent = if (count.totalMedal > 0) count.completedPattern * 100 / count.totalMedal else 0,
            )
        }
    }

    /** A lesson problem answered wrong comes back in the lesson's review part (a retake row). */
    fun shouldFollowUp(lessonType: LessonType, info: ProblemInfo?, versionIndex: Int?): Boolean = info?.correct == false
}
