/*
 * Attaches a CardAdapter and a vertical LinearLayoutManager to the outro fragment's list the first
 * time only; later calls keep the existing adapter.
 */
package fragments.topic.outro

import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnelia.mangolingo.fragments.topic.problem.navigate.DraleDorOutroFragment

fun setAdapter(fragment: DraleDorOutroFragment) {
    if (fragment.binding.recyclerView.adapter != null) return

    fragment.binding.recyclerView.adapter = fragment.CardAdapter()
    fragment.binding.recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
}
