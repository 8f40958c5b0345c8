/*
 * Fetches the themes of one category at a level string chosen from vLevel and gLevel, then moves
 * one chosen theme to the front of the list. The theme to promote comes from a fixed table keyed
 * by category and level string. Everything else is left to the theme repository.
 */
package onboarding3

import app.theme2.ThemeRepository
import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme

class GetMainThemeListByUserLevelUseCase constructor(
    private val themeRepository: ThemeRepository,
) {

    /**
     * Returns an empty list when the fetch fails or has no theme list. Otherwise it returns every
     * fetched theme, with the promoted one first.
     */
    suspend fun getMainThemeList(vLevel: Int, gLevel: Int, categoryId: Int): List<MainTheme> {
        val sLevel = when (vLevel) {
            0 -> if (gLevel == 0 || gLevel == 1) "" else ""
            1 -> if (gLevel == 0 || gLevel == 1) "" else ""
            else -> if (gLevel == 0 || gLevel == 1) "" else ""
        }
        // Theme that is moved to the front of the list
        val themeId = when (categoryId) {
            // Each category has its own table from level string to theme id. Categories or level
            // strings not listed give -1.
            0 -> {
                when (sLevel) {
                    "A" -> 1
                    "B" -> 3
                    "C" -> 9
                    else -> -1
                }
            }
            1 -> {
                when (sLevel) {
                    "A" -> 2
                    "B" -> 13
                    "C" -> 14
                    else -> -1
                }
            }
            2 -> {
                when (sLevel) {
                    "A" -> 17
                    "B" -> 17
                    "C" -> 18
                    else -> -1
                }
            }
            3 -> {
                when (sLevel) {
                    "A" -> 12
                    "B" -> 12
                    "C" -> 16
                    else -> -1
                }
            }
            4 -> {
                when (sLevel) {
                    "A" -> 15
                    "B" -> 14
                    "C" -> 16
                    else -> -1
                }
            }
            5 -> {
                when (sLevel) {
                    "" -> 11
                    "" -> 14
                    else -> -1
                }
            }
            else -> -1
        }
        // getOrNull turns a failed Result into null, so a failed fetch and a null themes field
        // both end in an empty list.
        val themeEntries = themeRepository.fetchSimpleThemeInfo(categoryId, sLevel).getOrNull()?.themes ?: return listOf()
        // compareByDescending on a Boolean puts true first, and sortedWith is stable, so the other
        // themes keep their fetched order. For example, ids [5, 9, 3] with themeId 9 become [9, 5,
        // 3]. If no id matches, the order does not change.
        return themeEntries.sortedWith(compareByDescending { it.id == themeId })
    }

}
