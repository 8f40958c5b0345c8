/*
 * Room type converter that reads a JSON array of TopicStatus from a column and wraps it in a
 * TopicStatusList. Only the read direction is defined here.
 */
package com.jalnelia.mangolingo.db

import androidx.annotation.Nullable
import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.jalnelia.mangolingo.data.entity.user_home_card.TopicStatus
import com.jalnelia.mangolingo.data.entity.user_home_card.TopicStatusList
import com.jalnelia.mangolingo.data.gson

class UserTopicStatusListConverter  {
    @TypeConverter
    @Nullable
    fun fromString(topicListWithStatusListJson: String?): TopicStatusList? {
        // The TypeToken keeps the generic List<TopicStatus> type at runtime, so gson builds
        // TopicStatus elements instead of generic maps.
        val topicStatus = object : TypeToken<List<TopicStatus>>() {}.type
        val topicStatusList: TopicStatusList?
        if (topicListWithStatusListJson != null) {
            topicStatusList = TopicStatusList(gson.fromJson(topicListWithStatusListJson, topicStatus))
        } else {
            topicStatusList = null
        }
        return topicStatusList
    }
}
