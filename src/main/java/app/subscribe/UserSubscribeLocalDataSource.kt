/*
 * Stores subscriptions through a local DAO, copying the same six fields one to one between a
 * UserSubscribeTable row and a UserSubscribe in both directions.
 */
package app.subscribe

import app.mapping.UserSubscribeResponseMapper
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.table.user.UserSubscribeTable
import com.jalnelia.mangolingo.db.UserSubscribe
import com.jalnelia.mangolingo.db.UserSubscribeDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserSubscribeLocalDataSource(private val dao: UserSubscribeDao) : UserSubscribeDataSource {

    private val mapper = UserSubscribeResponseMapper()

    override suspend fun getSubscribeInfo(user: User): UserSubscribe? {
        // The lookup runs on the IO dispatcher and gives null when the DAO finds no row for
        // user.id.
        return withContext(Dispatchers.IO) {
            // The constructor arguments are positional, so their order must match UserSubscribe's
            // parameters.
            dao.findByUserId(user.id)?.let { table ->
                UserSubscribe(
                    table.userId,
                    table.type,
                    table.productId,
                    table.endTimeStampMs,
                    table.paymentState,
                    table.autoRenewing
                )
            }
        }
    }

    /**
     * Upsert inserts a new row or updates the existing one, and the arguments below must follow
     * UserSubscribeTable's constructor order.
     */
    override suspend fun saveSubscribeInfo(subscribe: UserSubscribe) {
        dao.upsert(
            UserSubscribeTable(
                subscribe.userId,
                subscribe.type,
                subscribe.productId,
                subscribe.endTimeStampMs,
                subscribe.paymentState,
                subscribe.autoRenewing
            )
        )
    }
}
