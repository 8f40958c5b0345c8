package app.leveltest

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.setting.leveltest.LevelTestResultFragment

class LevelTestResultDescriptionUpdater(private val fragment: LevelTestResultFragment) {
    fun update() {
        // Navigation goes through the view model with no arguments, using the left-sliding enter
        // and exit animations.
        fragment.viewModel.navigate(
            R.id.levelDescription,
            null,
            navOptions(ResultNavOptions)
        )
    }

    private object ResultNavOptions : (NavOptionsBuilder) -> Unit {
        override fun invoke(builder: NavOptionsBuilder) {
            builder.anim(SlideAnimationOptions)
        }
    }
}
