/*
 * Fetches a user's subscription from UserSubscribeApi and converts the response into a
 * UserSubscribe, turning a missing response into NoSubscribeException.
 */
package app.datasource.subscribe

import app.mapping.UserSubscribeResponseMapper
import app.subscription.NoSubscribeException
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.db.UserSubscribe
import com.jalnelia.mangolingo.rest.UserSubscribeApi

class UserSubscribeRemoteDataSource(
    val api: UserSubscribeApi
) : UserSubscribeDataSource {

    val converter = UserSubscribeResponseMapper()

    override suspend fun getInfo(user: User): UserSubscribe {
        val subscribe = api.getInfo(user)
        // A null response means the user has no subscription, so callers get an exception rather
        // than a null result.
        return if (subscribe == null) throw NoSubscribeException()
        else converter.toUserSubscribe(subscribe)
    }
}
