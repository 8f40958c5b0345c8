/*
 * An item decoration that adds bottomSpacing pixels below every item of a RecyclerView and leaves
 * the other edges as they are.
 */
package app.obleza

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BottomSpacingDecoration(
    private val bottomSpacing: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        outRect.bottom = bottomSpacing
    }
}
