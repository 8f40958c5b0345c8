/*
 * Checks the learning history adapter's header row on its own, without a running screen. It builds
 * the adapter with an empty lesson list and one HistoryCounts, creates and binds the view holder
 * for position 0, and reads the title the header shows as its weighted medal total.
 */
package com.jalnelia.mangolingo.fragments.profile.alvotro

import android.app.Application
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.binding.ConstraintViewBinding
import com.jalnelia.mangolingo.data.entity.lesson.HistoryCounts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The learning history's header row weighs the medals 3 (gold), 2 (silver), 1 (bronze). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlvoTroFragmentTest {
    @Test
    fun headerShowsTheWeightedMedalTotal() {
        // Inflation runs in this AppCompat-themed context so the row's AppCompat attributes can
        // resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val counts = HistoryCounts(7, 1, 20, 0, 4, 1, 2)
        // AlvoTroAdapter is an inner class, so it needs a fragment instance, which is never
        // attached; with no lessons, position 0 is the header row.
        val adapter = AlvoTroFragment().AlvoTroAdapter(arrayListOf(), counts)
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        // "12" is the sum of 3 per gold, 2 per silver and 1 per bronze over the medal counts in
        // counts.
        assertEquals("12", ((holder as AlvoTroFragment.AlvoTroAdapter.MedalViewHolder).binding as ConstraintViewBinding).title.text.toString())
    }
}
