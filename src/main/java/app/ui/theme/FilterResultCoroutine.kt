/*
 * Handles a fragment result holding chosen star filters: integer star values are read from the
 * bundle, turned back into filters and posted to the view model.
 */
package app.ui.theme

import android.os.Bundle
import app.filter.StarFilter
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment

internal suspend fun filterResultCoroutine(
    resultKey: String,
    arguments: Bundle,
    fragment: MainThemeInfoFragment
) {
    if (resultKey == "result_key_filter_list") {
        val intList = arguments.getIntegerArrayList("args_key_filter_list")
        // Integers matching no starValue are dropped, so [1, 99] posts only the filter whose
        // starValue is 1; a missing list posts nothing.
        val filterList = intList
            ?.mapNotNull { value ->
                StarFilter.entries.find { it.starValue == value }
            }
            ?.toCollection(arrayListOf())

        filterList?.let {
            fragment.mainThemeDetailViewModel.patternIdsLiveData.postValue(filterList.toList())
        }
    }
}
