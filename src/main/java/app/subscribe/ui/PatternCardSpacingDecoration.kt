/*
 * Adds a right-side gap to every item, taking the size from a dimension resource through the
 * constructor's RecyclerView rather than the parent argument. It reads the resource again on each
 * call and truncates the float value to whole pixels.
 */
package app.subscribe.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.mangolingo.R

class PatternCardSpacingDecoration(
    private val recyclerView: RecyclerView
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 오른쪽 여백 설정
        outRect.right = recyclerView.resources.getDimension(R.dimen.subscribe_detail_4_pattern_card_margin_end)
            .toInt()
    }
}
