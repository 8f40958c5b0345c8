/*
 * Removes the SelleNo row with the given id through the repository's DAO.
 */
package app.selleno

class DeleteConditionalPushByIdJob(private val repository: ConditionalPushRepository, private val id: Int) {
    suspend fun run() {
        repository.getDao().deleteSelleNo(id)
    }
}
