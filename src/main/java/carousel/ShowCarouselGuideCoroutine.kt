package carousel

import android.app.Activity
import androidx.fragment.app.Fragment
import carousel.CarouselParentFragment.Companion.showCarouselGuideByType
import com.jalnelia.mangolingo.viewmodels.carousel.CAROUSELTYPE

/**
 * Shows the carousel guide of [carouselType] over [fragment] (TrainingClickHandler, before a training game's
 * first start); its ok/skip runs [onDismiss]. [activity] is the caller's host where it has no fragment; the
 * training list passes its fragment and no activity.
 */
class ShowCarouselGuideCoroutine(
    @Suppress("UNUSED_PARAMETER") activity: Activity?,
    private val fragment: Fragment,
    private val carouselType: CAROUSELTYPE,
    private val onDismiss: () -> Unit,
) {
    fun invokeSuspend() {
        fragment.showCarouselGuideByType(carouselType, onDismiss, onShown = null)
    }
}
