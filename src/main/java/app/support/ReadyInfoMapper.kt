package app.support

import com.jalnelia.mangolingo.data.response.CheckUpTestReadyInfoResponse
import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestReadyInfo

/** The check-up test's ready info as the server returns it, as the app's ready info. */
class ReadyInfoMapper {
    fun toReadyInfo(response: CheckUpTestReadyInfoResponse) =
        CheckUpTestReadyInfo(response.userLessonIdList, response.patterns)
}
