/*
 * Serves the user's placement level comment by passing the user straight to LessonApi's call of
 * that name.
 */
package remote

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.response.PlacementReportInfoResponse
import com.jalnelia.mangolingo.rest.LessonApi

class UserLevelRemoteDataSourceImpl : UserLevelRemoteSource {
    override suspend fun getUserLevelComment(user: User): PlacementReportInfoResponse =
        LessonApi.getUserLevelComment(user)
}
