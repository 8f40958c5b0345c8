package fragments.topic.outro

import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnelia.mangolingo.fragments.topic.problem.navigate.DraleDorOutroFragment

fun setAdapter(f: DraleDorOutroFragment) {
    // An adapter that is already set is kept, along with its layout manager, so repeat calls
    // change nothing.
    if (f.binding.recyclerView.adapter != null) return

    f.binding.recyclerView.adapter = f.CardAdapter()
    f.binding.recyclerView.layoutManager = LinearLayoutManager(f.requireContext())
}
