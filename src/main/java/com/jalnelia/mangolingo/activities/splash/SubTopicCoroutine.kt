/*
 * Records each topic id from the list in topic preferences, then finishes the sub-topic command.
 */
package com.jalnelia.mangolingo.activities.splash

import kotlinx.coroutines.CoroutineScope
import com.jalnelia.mangolingo.data.entity.topic.UserTopicInfo
import com.jalnelia.mangolingo.prefs.TopicPref

class SubTopicCoroutine(
    val topics: List<UserTopicInfo>?,
    val command: SplashActivity.SubTopicCommand,
    val activity: SplashActivity
) : suspend (CoroutineScope) -> Unit {
    fun create(): SubTopicCoroutine = SubTopicCoroutine(topics, command, activity)

    suspend fun invokeSuspend() {
        // A null list skips recording, yet the command is still finished; duplicate ids are each
        // passed on.
        topics?.map { topic ->
            topic.topicId
        }?.forEach { topicId ->
            TopicPref(activity.application).addSubTopicsForNonSubsDoneAtLeastOnce(topicId)
        }
        command.finish()
    }

    override suspend fun invoke(scope: CoroutineScope) = create().invokeSuspend()
}
