package app.selleno

/**
 * Update operations for three record types, implemented by ConditionalPushRepository.
 */
interface ConditionalPushSource {
    suspend fun updateTypeA()
    suspend fun updateTypeE(subTopicId: Int, name: String)
    suspend fun updateTypeB(index: Int, name: String)
}
