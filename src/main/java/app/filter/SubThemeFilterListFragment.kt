/*
 * Shows a list of star filters the user can toggle, seeded from the fragment arguments and held in
 * selectedFilters. onCreateView fills selectedFilters from the stored integer list, wires each
 * star row to toggleFilter and sets every checkbox from the list. The star rows change the list
 * only through toggleFilter, which re-sorts it by starValue after each toggle. The incomplete row
 * and the confirm button both go through FilterSheetClickListener, with 0 and 1.
 */
package app.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.SubThemeFilterListBinding
import binding.AutoClearedValueFactory
import com.jalnelia.mangolingo.R

class SubThemeFilterListFragment : HiltFilterSheetFragment() {

    /**
     * Set once per onCreateView; the click listeners read checkboxes through this property rather
     * than the captured binding.
     */
    var binding: SubThemeFilterListBinding by AutoClearedValueFactory.autoCleared(this)
    /**
     * toggleFilter never adds a value already present, but the restored argument list is taken as
     * given, duplicates included.
     */
    @JvmField val selectedFilters = ArrayList<StarFilter>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_sub_theme_filter_list, container, false)
        binding = SubThemeFilterListBinding.bind(root).also {
            // Restore the previously selected filters; unknown star values are skipped
            arguments?.getIntegerArrayList("args_key_filter_list")
                ?.mapNotNull { fli -> StarFilter.entries.firstOrNull { fi -> fi.starValue == fli } }
                ?.let { list -> selectedFilters.addAll(list) }
            // The incomplete row never calls toggleFilter here, and this method sets its checkbox
            // only from the restored list.
            it.filterIncomplete.setOnClickListener(FilterSheetClickListener(this, 0))
            it.filterStar0.setOnClickListener {
                toggleFilter(StarFilter.STAR0)
                // Example: with STAR0 selected, a click removes it and the box is set to false.
                binding.filterStar0Check.isChecked = selectedFilters.contains(StarFilter.STAR0)
            }
            it.filterStar1.setOnClickListener {
                toggleFilter(StarFilter.STAR1)
                binding.filterStar1Check.isChecked = selectedFilters.contains(StarFilter.STAR1)
            }
            it.filterStar2.setOnClickListener {
                toggleFilter(StarFilter.STAR2)
                binding.filterStar2Check.isChecked = selectedFilters.contains(StarFilter.STAR2)
            }
            it.filterStar3.setOnClickListener {
                toggleFilter(StarFilter.STAR3)
                binding.filterStar3Check.isChecked = selectedFilters.contains(StarFilter.STAR3)
            }

            // The checkboxes start from the restored list; each row's click sets its own box after
            // toggleFilter (which doesn't touch them).
            it.filterIncompleteCheck.isChecked = selectedFilters.contains(StarFilter.INCOMPLETE)
            it.filterStar0Check.isChecked = selectedFilters.contains(StarFilter.STAR0)
            it.filterStar1Check.isChecked = selectedFilters.contains(StarFilter.STAR1)
            it.filterStar2Check.isChecked = selectedFilters.contains(StarFilter.STAR2)
            it.filterStar3Check.isChecked = selectedFilters.contains(StarFilter.STAR3)

            it.confirmFilter.setOnClickListener {
                // The confirm button passes the whole root view rather than the clicked button.
                onConfirmFilter(binding.root)
            }
        }
        return binding.root
    }

    /** Hands the selected star values, in list order, to the parent fragment and closes the sheet. */
    fun onConfirmFilter(view: View) = FilterSheetClickListener(this, 1).onClick(view)

    /**
     * Example: from [STAR2], toggling STAR0 gives [STAR2, STAR0], sorted to [STAR0, STAR2];
     * toggling STAR2 again leaves [STAR0].
     */
    fun toggleFilter(filter: StarFilter) {
        if (selectedFilters.contains(filter)) {
            selectedFilters.remove(filter)
        } else {
            selectedFilters.add(filter)
        }
        // Keep the selection ordered by star value
        if (selectedFilters.size > 1) {
            // A list of zero or one entry is already in order, so the sort is skipped.
            selectedFilters.sortWith(StarOrderComparator<StarFilter>())
        }
    }

    /**
     * Orders by starValue alone, so INCOMPLETE at -1 sorts before STAR0.
     */
    private class StarOrderComparator<T> : Comparator<StarFilter> {
        override fun compare(first: StarFilter, second: StarFilter): Int {
            return first.starValue compareTo second.starValue
        }
    }
}
