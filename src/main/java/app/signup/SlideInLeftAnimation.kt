package app.signup

import androidx.navigation.AnimBuilder
import com.jalnelia.mangolingo.R

/**
 * Forward-transition animation used by [SurveyPageContinuation]'s
 * navigation options: the new page slides in from the left.
 */
object SlideInLeftAnimation : Function1<AnimBuilder, Unit> {

    override fun invoke(animBuilder: AnimBuilder) {
        // This mirrors SlideInRightAnimation, used for the opposite direction.
        animBuilder.enter = R.anim.slide_in_left
        animBuilder.exit = R.anim.slide_out_left
    }
}
