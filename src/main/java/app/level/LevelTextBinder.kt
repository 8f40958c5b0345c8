package app.level

import androidx.core.view.isVisible
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel

internal class LevelTextBinder(
    private val result: Result<UserLevel>,
    private val fragment: LevelTextDescriptionFragment,
) {
    operator fun invoke() {
        // On a failed result the views keep whatever state the layout gave them.
        val user = result.getOrNull() ?: return
        val levelString = user.levelString

        fragment.binding.h.text = fragment.getString(R.string.level_text_description_title, levelString)

        val descriptions = user.getLevelDescriptions(fragment.requireContext())
        listOf(
            fragment.binding.b to fragment.binding.e,
            fragment.binding.c to fragment.binding.f,
            fragment.binding.d to fragment.binding.g,
        ).forEachIndexed { index, (layout, view) ->
            if (index < descriptions.size) {
                layout.isVisible = true
                view.isVisible = true
                view.text = descriptions[index]
            }
        }
    }
}
