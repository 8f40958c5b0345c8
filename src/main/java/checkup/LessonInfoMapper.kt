package checkup

import com.jalnelia.mangolingo.data.response.CheckUpTestInfoResponse
import com.jalnelia.mangolingo.repositories.checkup.CheckUpTestInfo

/** The check-up test the server starts (lessons, problems, patterns), as the app's test info. */
class LessonInfoMapper {
    fun toLessonInfo(response: CheckUpTestInfoResponse) =
        CheckUpTestInfo(response.userLessonIdList, response.problems, response.patterns)
}
