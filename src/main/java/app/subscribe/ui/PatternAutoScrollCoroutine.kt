package app.subscribe.ui

import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.mangolingo.fragments.payment.detail.SubscribeDetail4Fragment
import kotlinx.coroutines.delay

suspend fun autoScrollPatterns(recyclerView: RecyclerView) {
    val adapter = recyclerView.adapter as SubscribeDetail4Fragment.PatternAdapter
    // Read on every tick, so items added later are reached. An empty adapter is skipped.
    var index = 0

    // 0.5초마다 다음 위치로 스크롤하고, 마지막 항목 다음에는 처음으로 돌아감
    while (true) {
        delay(500)
        val itemCount = adapter.itemCount
        if (itemCount == 0) continue
        index = (index + 1) % itemCount
        recyclerView.smoothScrollToPosition(index)
    }
}
