package carousel

import androidx.core.os.bundleOf
import com.jalnelia.mangolingo.viewmodels.carousel.CAROUSELTYPE
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The carousel's ok/skip click (DispatchClickListener): tells the caller through the "dismiss_<type>" result
 * on the manager the carousel was added to, then closes the carousel.
 */
class DismissCarouselCoroutine(
    private val fragment: CarouselParentFragment,
    private val type: CAROUSELTYPE,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.parentFragmentManager.setFragmentResult("dismiss_${type.name}", bundleOf())
        fragment.dismiss()
    }
}
