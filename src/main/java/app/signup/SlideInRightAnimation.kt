package app.signup

import androidx.navigation.AnimBuilder
import com.jalnelia.mangolingo.R

/**
 * Backward-transition animation used by [SurveyPageContinuation]'s
 * navigation options: the new page slides in from the right.
 */
object SlideInRightAnimation : Function1<AnimBuilder, Unit> {

    override fun invoke(animBuilder: AnimBuilder) {
        // Both IDs are anim resources, for the incoming and the outgoing page.
        animBuilder.enter = R.anim.slide_in_right
        animBuilder.exit = R.anim.slide_out_right
    }
}
