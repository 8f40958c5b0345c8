/*
 * Navigates from the level test result to the level description screen with a slide animation. The
 * class also acts as a suspend lambda, so it can be launched as a coroutine block, and invoking it
 * just runs update synchronously.
 */
package app.leveltest

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.fragments.profile.setting.leveltest.LevelTestResultFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class LevelTestResultDescriptionUpdater(private val fragment: LevelTestResultFragment) : suspend (CoroutineScope) -> Unit {
    /** The form the Java dispatchers build (the trailing continuation is not used). */
    constructor(fragment: LevelTestResultFragment, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = update()

    fun update() {
        fragment.viewModel.navigate(
            R.id.levelDescription,
            null,
            navOptions(ResultNavOptions)
        )
    }

    /**
     * Nav options builder that only sets the enter and exit animations through
     * SlideAnimationOptions.
     */
    private object ResultNavOptions : (NavOptionsBuilder) -> Unit {
        override fun invoke(builder: NavOptionsBuilder) {
            builder.anim(SlideAnimationOptions)
        }
    }
}
