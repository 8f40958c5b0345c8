/*
 * Refreshes the adapter row for one problem after a word result arrives; a null result changes
 * nothing.
 */
package com.jalnelia.mangolingo.fragments.profile.lanrerix

import com.jalnelia.mangolingo.data.entity.user.problem.UserProblemInfo
import com.jalnelia.mangolingo.db.Word

class WrongItemUpdate(
    private val word: Result<Word>?,
    private val adapter: LanreRixFragment.ItemWrongAdapter,
    private val info: UserProblemInfo
) {


    operator fun invoke() {
        if (word == null) return

        // Adapter positions are one ahead of the positions in items
        val listPosition = adapter.items.indexOf(info)
        // indexOf gives -1 for an absent entry, so nothing redraws; an entry at index 0 maps to
        // adapter position 1.
        if (listPosition >= 0) adapter.notifyItemChanged(listPosition + 1)


    }

}
