/*
 * Adapts a CarouselPref object to the CarouselStore interface by forwarding each done-check and
 * reset call to it unchanged.
 */
package carousel.prefs

import com.jalnelia.mangolingo.prefs.CarouselPref
import com.jalnelia.mangolingo.viewmodels.carousel.CAROUSELTYPE

class CarouselPrefStore(
    val prefs: CarouselPref
) : CarouselStore {
    override fun isDoneByType(type: CAROUSELTYPE): Boolean = prefs.checkDoneByType(type)
    override fun reset() = prefs.reset()
}
