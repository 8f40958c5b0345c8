package app.level

import com.jalnelia.mangolingo.fragments.profile.level.LevelBarGraphFragment

internal class LevelBarGraphDialogShower(private val fragment: LevelBarGraphFragment) {
    operator fun invoke() {
        // Each call shows a new instance with no tag.
        LevelTextDescriptionFragment(NoOpCallback)
            .show(fragment.requireActivity().supportFragmentManager, null)
    }
}
