package app.mapper

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.library.MenuUpdateInfo
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo
import com.jalnelia.mangolingo.data.response.ProblemInfoResponse
import com.jalnelia.mangolingo.data.table.MenuUpdateInfoTable
import com.jalnelia.mangolingo.data.response.UserResponse

/** Turns the server's account answers into the signed-in user (kind 21, as UserRepositoryImpl builds it). */
class LessonHistoryMapper(kind: Int) {
    fun toUser(response: UserResponse) =
        User(response.id, response.nickname, response.sessionToken, response.email, response.realName)

    /** Kind 16 (VisitRepository): a stored menu row as the app reads it. */
    fun toMenuUpdateInfo(table: MenuUpdateInfoTable) =
        MenuUpdateInfo(table.type, table.visitedAt, table.updatedItemCount, table.updatedAt)

    /** Kind 17 (UserProblemRepository): a problem as the server sends it, with no answer yet. */
    fun map(response: ProblemInfoResponse) = ProblemInfo(
        response.id, response.type, response.problemData, response.answerData, response.difficulty, response.part,
        response.patternExampleInfo, response.kind, response.level, response.patternId, response.audioUrl,
        response.translatedManualPatternProblem
    )
}
