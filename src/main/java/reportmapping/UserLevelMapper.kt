package reportmapping

import com.jalnelia.mangolingo.data.entity.PlacementReportInfo
import com.jalnelia.mangolingo.data.response.PlacementReportInfoResponse

/** Maps the server's level comment to the placement report kept by the app. */
class UserLevelMapper {
    fun map(response: PlacementReportInfoResponse): PlacementReportInfo = PlacementReportInfo(
        response.vgsl, response.level, response.levelComment, response.pointV,
        response.pointG, response.pointS, response.pointL, response.comment,
    )
}
