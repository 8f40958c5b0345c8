/*
 * Stamps a condition with the current time and inserts it as a SelleNoTable row through the
 * repository's DAO.
 */
package app.selleno

import com.jalnelia.mangolingo.data.table.SelleNoTable
import com.jalnelia.mangolingo.db.SelleNo
import java.util.Calendar

class AddConditionalPushJob(private val condition: SelleNo, private val repository: ConditionalPushRepository) {
    suspend fun run() {
        // This changes the caller's object, so the caller sees the new timestamp too.
        condition.timeStampMs = Calendar.getInstance().timeInMillis
        val tableCondition = SelleNoTable(condition.id, condition.type, condition.timeStampMs, condition.data)
        repository.getDao().insertSelleNo(tableCondition)
    }
}
