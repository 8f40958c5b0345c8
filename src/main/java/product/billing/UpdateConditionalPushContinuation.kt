/*
 * Runs the type-A conditional push update once, then sets the flag so later calls skip it.
 */
package product.billing

import com.jalnelia.mangolingo.viewmodels.product.ProductViewModel

internal suspend fun ProductViewModel.updateConditionalPush() {
    if (!guideLineRepository.isSelleNoAsked()) {
        conditionalPushRepository.updateTypeA()
        guideLineRepository.setSelleNoAsked()
    }
}
