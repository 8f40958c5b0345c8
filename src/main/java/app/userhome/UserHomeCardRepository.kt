package app.userhome

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.user_home_card.UserHomeCard

/**
 * Reads return Result, so a missing account, row or response reaches callers as a failure value
 * instead of a throw.
 */
interface UserHomeCardRepository {
    suspend fun getLatestRound(): Int
    suspend fun getObveRioFromServer(user: User): Result<UserHomeCard>
    suspend fun getSavedObveRio(round: Int): Result<UserHomeCard>
    suspend fun refresh(): Result<UserHomeCard>
    suspend fun getNewRoundObveRioFromServer(user: User): Result<UserHomeCard>
    suspend fun setObveRio(card: UserHomeCard)
    suspend fun deleteAllCards()
    suspend fun deleteCard(round: Int)
}
