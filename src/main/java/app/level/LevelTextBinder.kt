/*
 * Fills the text-description dialog from a loaded user level. The title embeds the level string,
 * and up to three bar/description pairs show the level's descriptions in order.
 */
package app.level

import androidx.core.view.isVisible
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel

internal class LevelTextBinder(
    private val result: Result<UserLevel>?,
    private val fragment: LevelTextDescriptionFragment,
) {
    operator fun invoke() {
        // A null or failed result leaves every view as it was.
        val user = result?.getOrNull() ?: return
        val levelString = user.levelString

        fragment.binding.message.text = fragment.getString(R.string.level_text_description_title, levelString)

        val descriptions = user.getLevelDescriptions(fragment.requireContext())
        // Pairs at or past the list size are left untouched. With two descriptions, only
        // bar1/description1 and bar2/description2 become visible, and a fourth description or
        // beyond is never shown.
        listOf(
            fragment.binding.bar1 to fragment.binding.description1,
            fragment.binding.bar2 to fragment.binding.description2,
            fragment.binding.bar3 to fragment.binding.description3,
        ).forEachIndexed { index, (layout, view) ->
            if (index < descriptions.size) {
                layout.isVisible = true
                view.isVisible = true
                view.text = descriptions[index]
            }
        }
    }
}
