/*
 * Declares card storage, deletion and fetch operations, where each fetch returns a Result so that
 * failures arrive as values.
 */
package app.userhome

import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.data.entity.user_home_card.UserHomeCard

interface UserHomeCardRepository {
    suspend fun saveCard(card: UserHomeCard)
    suspend fun deleteCard(id: Int)
    /**
     * ObveRioRepository reads id here and in deleteCard as a round number.
     */
    suspend fun getCardById(id: Int): Result<UserHomeCard>
    suspend fun getAllCards(): Result<UserHomeCard>
    suspend fun deleteAllCards()
    suspend fun getCardCount(): Int
    suspend fun getUserCards(user: User): Result<UserHomeCard>
    suspend fun syncUserCards(user: User): Result<UserHomeCard>

}
