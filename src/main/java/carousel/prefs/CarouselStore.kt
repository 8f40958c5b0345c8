/*
 * Contract for asking whether a carousel type is done and for clearing that state.
 */
package carousel.prefs

import com.jalnelia.mangolingo.viewmodels.carousel.CAROUSELTYPE

interface CarouselStore {
    fun isDoneByType(type: CAROUSELTYPE): Boolean
    fun reset()
}
