package remote

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.response.PlacementReportInfoResponse

/**
 * The server's side of the user's level: the placement report comment.
 */
interface UserLevelRemoteSource {
    suspend fun getUserLevelComment(user: User): PlacementReportInfoResponse
}
