package com.jalnelia.mangolingo.activities.splash

import com.jalnelia.mangolingo.data.entity.topic.UserTopicInfo
import com.jalnelia.mangolingo.prefs.TopicPref
import splash.ElapsedReporter

class SubTopicCoroutine(
    val topics: List<UserTopicInfo>?,
    val command: SplashActivity.SubTopicForNonSubsCommand,
    val activity: SplashActivity
) {
    fun create(): SubTopicCoroutine = SubTopicCoroutine(topics, command, activity)

    suspend fun invokeSuspend() {
        // With a null list no topic is marked, yet the command is still finished and reported.
        topics?.map { topic ->
            topic.topicId
        }?.forEach { topicId ->
            TopicPref(activity.application).addSubTopicsForNonSubsDoneAtLeastOnce(topicId)
        }
        // Timing is taken after every topic ID is stored, so it includes that work.
        command.isFinished = true
        val endTime = System.currentTimeMillis()
        command.elapsedMillis = endTime - command.startTime
        ElapsedReporter.reportElapsed(command)
    }

    suspend operator fun invoke() = create().invokeSuspend()
}
