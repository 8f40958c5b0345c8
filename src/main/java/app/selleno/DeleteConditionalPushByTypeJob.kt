/*
 * Removes the push conditions of the given SelleNoType through the repository's DAO.
 */
package app.selleno

import com.jalnelia.mangolingo.db.SelleNoType

class DeleteConditionalPushByTypeJob(private val repository: ConditionalPushRepository, private val type: SelleNoType) {
    suspend fun run() {
        repository.getDao().deletePushConditionsByType(type)
    }
}
