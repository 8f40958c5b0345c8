package app.home

import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.mangolingo.fragments.home.HomeFragment
import app.ui.CardPackPagerAdapter

class HomeScrollToTopCoroutine internal constructor(fragment: HomeFragment) {
    private val fragment: HomeFragment

    init {
        this.fragment = fragment
    }

    operator fun invoke() {
        val adapter: RecyclerView.Adapter<*>? = fragment.binding.cardHolder.adapter
        // Unlike the scroll coroutines, this does not wait for the adapter.
        if (adapter is CardPackPagerAdapter) {
            fragment.moveTo(0, true)
        }
    }
}
