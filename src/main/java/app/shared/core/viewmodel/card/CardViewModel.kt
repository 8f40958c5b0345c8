package app.shared.core.viewmodel.card

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The bookmark state the example pages of one pattern share (activity-scoped): a click on one
 * page's bookmark flips it on every page.
 */
class CardViewModel : ViewModel() {
    val favorites = MutableLiveData<Boolean?>()

    /** [wasFavorite] is the state before the click; null (not known yet) changes nothing. */
    fun setFavorite(wasFavorite: Boolean?) {
        if (wasFavorite != null) favorites.value = !wasFavorite
    }
}
