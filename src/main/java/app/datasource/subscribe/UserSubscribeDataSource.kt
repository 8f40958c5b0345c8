/*
 * Contract for fetching a user's UserSubscribe record from a suspending source.
 */
package app.datasource.subscribe

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.db.UserSubscribe

interface UserSubscribeDataSource {
    suspend fun getInfo(user: User): UserSubscribe
}
