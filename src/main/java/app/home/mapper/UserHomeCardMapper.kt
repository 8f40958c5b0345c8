package app.home.mapper

import com.jalnelia.mangolingo.data.entity.user_home_card.UserHomeCard
import com.jalnelia.mangolingo.data.response.UserHomeCardResponse

/** The home card the server returns, as the app's card (the cache fields start empty). */
class UserHomeCardMapper {
    fun toUserHomeCard(response: UserHomeCardResponse) = UserHomeCard(
        userId = response.userId,
        refreshedAt = response.refreshedAt,
        checkUpTestStatus = response.checkUpTestStatus,
        lessonIdStatusList = response.lessonIdStatusList,
        wrongProblemList = response.wrongProblemList
    )
}
