package app.level

import com.jalnelia.mangolingo.fragments.profile.level.LevelBarGraphFragment

internal class LevelBarGraphOpener(private val fragment: LevelBarGraphFragment) {
    operator fun invoke() {
        // requireActivity throws if the fragment is not attached.
        LevelExplainFragment.show(fragment.requireActivity(), NoOpAction)
    }
}
