/*
 * A vertical, non-reversed LinearLayoutManager whose layout pass ignores an
 * IndexOutOfBoundsException from the base layout, so that layout pass stops early instead of
 * crashing.
 */
package com.jalnelia.mangolingo.fragments.theme.list

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class WrapContentLinearLayoutManager(context: Context?) : LinearLayoutManager(context, VERTICAL, false) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // Index errors during layout are ignored
        }
    }
}
