/*
 * Binds a loaded user level into the bar-graph fragment. It builds a LevelProgressDrawable for the
 * level number and stores it in the fragment's graph field, so later clicks reuse that drawable.
 * It starts the drawable once the lifecycle allows, and wires c and e to open the explanation and
 * text-description dialogs.
 */
package app.level

import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.ui.levelprogress.LevelProgressDrawable
import com.jalnelia.mangolingo.data.entity.user_level.UserLevel
import com.jalnelia.mangolingo.fragments.profile.level.LevelBarGraphFragment

internal class LevelBarGraphBinder(
    private val result: Result<UserLevel>?,
    private val fragment: LevelBarGraphFragment,
) {
    operator fun invoke() {
        // A null result or a failure returns before any view or the graph field is touched.
        val user = result?.getOrNull() ?: return
        val levelString = user.levelString
        val levelNumber = user.levelNumber

        fragment.graph = LevelProgressDrawable(fragment.requireContext(), levelNumber)
        fragment.binding.d.text = levelString
        fragment.binding.b.apply {
            setImageDrawable(fragment.graph)
            setOnClickListener { view ->
                (view as ImageView).setImageDrawable(fragment.graph)
            }
        }

        // launchWhenStarted holds start() until the fragment is at least STARTED, so the drawable
        // is not started while the fragment is stopped.
        fragment.lifecycleScope.launchWhenStarted {
            fragment.graph.start()
        }

        fragment.binding.c.setOnClickListener {
            LevelExplainFragment.show(fragment.requireActivity(), NoOpAction)
        }

        fragment.binding.e.setOnClickListener {
            LevelTextDescriptionFragment(NoOpCallback)
                .show(fragment.requireActivity().supportFragmentManager, null)
        }
    }
}
