package com.jalnelia.mangolingo.db

import com.jalnelia.mangolingo.data.table.SelleNoTable

/**
 * Conditions are grouped by SelleNoType; one delete removes a single id, the other removes a
 * whole type.
 */
abstract class ConditionalPushDao {
    abstract suspend fun insertSelleNo(item: SelleNoTable)

    abstract suspend fun getPushConditionsByType(type: SelleNoType): List<SelleNoTable>

    abstract suspend fun getAllPushConditions(): List<SelleNoTable>

    abstract suspend fun deleteSelleNo(id: Int)

    abstract suspend fun deletePushConditionsByType(type: SelleNoType)
}
