package app.mapper

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.response.UserResponse

/** Turns the server's account answers into the signed-in user (kind 21, as UserRepositoryImpl builds it). */
class LessonHistoryMapper(kind: Int) {
    fun toUser(response: UserResponse) =
        User(response.id, response.nickname, response.sessionToken, response.email, response.realName)
}
