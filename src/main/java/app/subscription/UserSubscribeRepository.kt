/*
 * Resolves a user's subscription on the IO dispatcher from a local store, a remote store and an
 * in-memory copy. refreshSubscription returns the in-memory copy when one is set. Otherwise it
 * waits for an earlier lookup to finish, then reads the local record and decides whether to keep
 * it or ask the remote store. A remote answer is saved and cached, and reset clears only the
 * in-memory copy.
 */
package app.subscription

import app.datasource.subscribe.UserSubscribeDataSource as RemoteUserSubscribeDataSource
import app.subscribe.UserSubscribeDataSource as LocalUserSubscribeDataSource
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.db.DBNoDataException
import com.jalnelia.mangolingo.db.UserSubscribe
import com.jalnelia.mangolingo.db.resolveSubscribeState
import com.jalnelia.mangolingo.rest.ApiNoResponseException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class UserSubscribeRepository (
    private val localStore: LocalUserSubscribeDataSource,
    private val remoteStore: RemoteUserSubscribeDataSource,
) : SubscriptionRepository{
    /**
     * Set by saveSubscription and by remote lookups that succeed or report no subscription; while
     * non-null, refreshSubscription touches neither store.
     */
    private var cachedSubscribe: UserSubscribe? = null
    /**
     * Last lookup started by refreshSubscription; other callers only poll whether it is still
     * active and never await its result.
     */
    private var pendingRequest: Deferred<Result<UserSubscribe>>? = null

    override fun reset() {
        cachedSubscribe = null
    }

    override suspend fun fetchSubscription(user: User) : Result<UserSubscribe> = withContext(Dispatchers.IO){
        try {
            val subscribe = remoteStore.getInfo(user)
            Result.success(subscribe)
        } catch (e : Throwable){
            // API no-response and no-subscription errors pass through unchanged; anything else is
            // wrapped in a plain Exception.
            val ex = when (e){
                is ApiNoResponseException -> e
                is NoSubscribeException -> e
                else -> Exception(e)
            }
            Result.failure(ex)
        }
    }

    override suspend fun saveSubscription(subscribe: UserSubscribe) = withContext(Dispatchers.IO){
        localStore.saveSubscribeInfo(subscribe)
        cachedSubscribe = subscribe
    }

    override suspend fun refreshSubscription(user: User): Result<UserSubscribe> = withContext(Dispatchers.IO){
        cachedSubscribe?.let {
            return@withContext Result.success(it)
        }

        // wait until a running lookup has finished before starting a new one
        while (pendingRequest != null && pendingRequest!!.isActive){
            delay(50L)
        }

        val result = async{
            getSubscribeInfoInternal(user)
        }
        // Stored before awaiting so that a concurrent refreshSubscription sees it active and polls
        // until it ends.
        pendingRequest = result
        result.await()
    }

    private suspend fun getSubscribeInfoInternal(user: User) : Result<UserSubscribe>{
        var dbSubscribe = localStore.getSubscribeInfo(user)
            ?.let { Result.success(it) }
            ?: Result.failure(DBNoDataException())

        // An entitled local record is returned without any remote call.
        if(dbSubscribe.isSuccess && dbSubscribe.getOrThrow().resolveSubscribeState().isEntitled()) return dbSubscribe

        val sub = dbSubscribe.getOrNull()

        if(sub != null){
            if(sub.autoRenewing) return updateOrDbResult(user, dbSubscribe)

            // A zero end time, as in the default record saved after a no-subscription answer,
            // keeps the local record without asking the remote store.
            if(sub.endTimeStampMs == 0L) return dbSubscribe

            // A non-entitled, non-renewing record with a product id is also kept; only one without
            // a product id, or no record at all, goes remote.
            if(!sub.productId.isNullOrEmpty()) return dbSubscribe

            return updateOrDbResult(user, dbSubscribe)
        } else {
            return updateOrDbResult(user, dbSubscribe)
        }
    }

    private suspend fun updateOrDbResult(
        user: User,
        dbResult: Result<UserSubscribe>,
    ) : Result<UserSubscribe>{
        try {
            val serverSubscribe = remoteStore.getInfo(user)
            localStore.saveSubscribeInfo(serverSubscribe)
            cachedSubscribe = serverSubscribe
            return Result.success(serverSubscribe)
        } catch (e: Throwable){
            // The default record is saved and cached, but the caller still gets dbResult, which is
            // a DBNoDataException failure when there was no local record.
            if(e is NoSubscribeException){
                val default = UserSubscribe(
                    userId = user.id,
                    endTimeStampMs = 0L,
                )
                localStore.saveSubscribeInfo(default)
                cachedSubscribe = default
                return dbResult
            }
            return dbResult
        }
    }
}
