/*
 * Starts a sub-topic by first picking inside and outside colours from the fragment's tone lists by
 * the sub-topic's order. A free sub-topic opens DraleDorActivity at once. A rewarded sub-topic
 * instead shows a non-cancelable loading dialog, loads a rewarded ad and logs a click. In that
 * path the ad callback receives an OnSubTopicClick, which marks the sub-topic available in the
 * view model scope and opens the activity once the fragment is started. The class is itself a
 * suspend lambda over CoroutineScope, so it can be handed to launch; invoke ignores the scope.
 */
package app.hilt.fragments2

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import analytics2.Analytics
import app.ads2.RewardedLoadCallback
import app.topic.SetSubTopicAvailableCoroutine
import app.ui.effects.createLoadingDialog
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.DraleDorActivity
import com.jalnelia.mangolingo.data.entity.topic.SubTopicInfo
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class StartDraleDorCoroutine(
    private val fragment: SubTopicListFragment,
    private val subTopic: SubTopicInfo,
    private val isReward: Boolean,
) : suspend (CoroutineScope) -> Unit {
    /** The form the sub-topic rows' click handler launches (its last argument is unused). */
    constructor(fragment: SubTopicListFragment, subTopic: SubTopicInfo, isReward: Boolean, unused: Continuation<*>?) :
        this(fragment, subTopic, isReward)

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    /**
     * Nothing here makes the action wait for the availability update: that update runs in the view
     * model's scope, while the action waits in the fragment's lifecycle scope until the fragment
     * is started.
     */
    class OnSubTopicClick(
        private val fragment: SubTopicListFragment,
        val subTopic: SubTopicInfo,
        val action: () -> Unit,
    ) : () -> Unit {
        override fun invoke() {
            val topicListViewModel = fragment.topicListViewModel
            topicListViewModel.viewModelScope.launch {
                SetSubTopicAvailableCoroutine(subTopic, topicListViewModel).invokeSuspend()
            }
            fragment.lifecycleScope.launchWhenStarted {
                InvokeActionCoroutine(action).invokeSuspend()
            }
        }
    }

    /**
     * Passes the sub-topic name, its topicId under sub_topic_id, and both colours as extras;
     * requireContext throws if the fragment is not attached when this runs.
     */
    class OpenDraleDorIntent(
        private val fragment: SubTopicListFragment,
        private val subTopic: SubTopicInfo,
        private val colorInside: Int,
        private val colorOutside: Int,
    ) : () -> Unit {
        override fun invoke() {
            val intent = Intent(fragment.requireContext(), DraleDorActivity::class.java)
                .putExtra("sub_topic_name", subTopic.subTopicName)
                .putExtra("sub_topic_id", subTopic.topicId)
                .putExtra("color_inside", colorInside)
                .putExtra("color_outside", colorOutside)
            fragment.startActivity(intent)
        }
    }

    fun invokeSuspend() {
        val (colorOutsideList, colorInsideList) = fragment.colorToneList
        // The modulo cycles colours by order; for example order 7 with five tones picks index 2.
        // Kotlin's % keeps the sign, so order must be non-negative, and each list needs at least
        // one entry.
        val colorInside = colorInsideList[subTopic.order % colorInsideList.size]
        val colorOutside = colorOutsideList[subTopic.order % colorOutsideList.size]
        val onSubTopicClick = OpenDraleDorIntent(fragment, subTopic, colorInside, colorOutside)

        if (isReward) {
            // A detached fragment gets no dialog, no ad load and no analytics event.
            val context = fragment.context ?: return
            fragment.dialog = createLoadingDialog(context, isCancelable = false)

            val activity = fragment.activity ?: return
            // The callback gets OnSubTopicClick rather than the bare intent, so a granted reward
            // also marks the sub-topic available.
            val adCallback = SubTopicRewardAdCallback(fragment, OnSubTopicClick(fragment, subTopic, onSubTopicClick),
                subTopic.topicId)
            // The ad unit id comes from the reward_topic string resource, and load results reach
            // adCallback through RewardedLoadCallback.
            RewardedAd.load(
                activity,
                fragment.getString(R.string.reward_topic),
                AdRequest.Builder().build(),
                RewardedLoadCallback(adCallback)
            )
            // The click is logged as soon as the load starts, before its outcome is known.
            Analytics.instance.logSuffixedEvent(
                "click",
                "ad_reward_topic",
                bundleOf(
                    "subtopic_id" to subTopic.topicId,
                )
            )

        } else {
            // The free path opens the activity directly and does not mark the sub-topic available.
            onSubTopicClick.invoke()
        }
    }

}
