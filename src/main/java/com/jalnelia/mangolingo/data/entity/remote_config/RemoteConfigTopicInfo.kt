package com.jalnelia.mangolingo.data.entity.remote_config

import androidx.annotation.Keep
import hd.a_2
import hd.c_2
import java.io.Serializable

/**
 * Every field has a default, so a missing value leaves a null name or a subTopicId of 0.
 */
@Keep
data class RemoteConfigTopicInfo(
    @a_2
    @c_2("topic_name")
    val topicName: String? = null,

    @a_2
    @c_2("sub_topic_name")
    val subTopicName: String? = null,

    @a_2
    @c_2("sub_topic_id")
    val subTopicId: Int = 0
) : Serializable
