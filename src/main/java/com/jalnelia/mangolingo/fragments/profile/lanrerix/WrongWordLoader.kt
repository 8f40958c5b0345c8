/*
 * Makes sure the row for one problem shows its word. A word already at hand just redraws that row;
 * otherwise the word is loaded by key and handed to an observer.
 */
package com.jalnelia.mangolingo.fragments.profile.lanrerix

import com.jalnelia.mangolingo.data.entity.user.problem.UserProblemInfo
import com.jalnelia.mangolingo.db.SimpleWord
import lanrerix.LanreRixProblemObserver

class WrongWordLoader(
    private val word: SimpleWord?,
    private val adapter: LanreRixFragment.ItemWrongAdapter,
    private val info: UserProblemInfo,
    private val fragment: LanreRixFragment,
    private val key: String
) {

    operator fun invoke() {

        if (word != null) {

            val listPosition = adapter.items.indexOf(info)

            if (listPosition >= 0) adapter.notifyItemChanged(listPosition + 1)

            return
        }

        // The observation is tied to the view lifecycle, so it stops with the fragment's view;
        // viewLifecycleOwner throws when no view exists.
        fragment.viewModel
            .loadWord(key)
            .observe(fragment.viewLifecycleOwner, LanreRixProblemObserver(fragment,adapter,info))
    }

}
