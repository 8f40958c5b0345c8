package app.hilt.fragments2

import androidx.lifecycle.lifecycleScope
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.db.AlarmType
import com.jalnelia.mangolingo.fragments.topic.MainTopicsFragment
import kotlinx.coroutines.launch

class TopicAlarmHandler(
    private val alarm: Alarm?, // 알림이 없으면 아무것도 하지 않음
    private val fragment: MainTopicsFragment
) {
    fun handle() {
        // Clearing runs right away rather than in the coroutine, so a later call finds no pending
        // alarm and the same alarm is not handled twice.
        val alarm = alarm.takeIf { it != null } ?: return
        when (alarm.type) {
            // Only the alarm type with ordinal 2 moves the pager back to the first page
            AlarmType.values()[2] -> {
                // Smooth-scrolls the pager to its first page.
                fragment.lifecycleScope.launch {
                    fragment.binding.topicContainer.setCurrentItem(0, true)
                }
                fragment.alarmViewModel.checkUpAlarm.value = null
            }

            else -> {}
        }
    }
}
