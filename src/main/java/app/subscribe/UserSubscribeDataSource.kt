/*
 * Contract for loading a user's subscription record, which may be null, and for saving one.
 */
package app.subscribe

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.db.UserSubscribe

interface UserSubscribeDataSource {
    suspend fun getSubscribeInfo(user: User): UserSubscribe?
    suspend fun saveSubscribeInfo(subscribe: UserSubscribe)
}
