/*
 * Adds equal left and right offsets to every RecyclerView item, leaving top and bottom alone.
 */
package app.inject

import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: android.graphics.Rect,
        view: android.view.View,
        parent: androidx.recyclerview.widget.RecyclerView,
        state: androidx.recyclerview.widget.RecyclerView.State
    ) {
        // Neighbouring items end up 2 × spacing apart.
        outRect.right = spacing
        outRect.left = spacing
    }
}
