/*
 * Abstract source for one stored table, whose default save upserts through the abstract read,
 * insert and update methods.
 */
package app.data.purpose

import androidx.lifecycle.LiveData
import com.jalnelia.mangolingo.data.table.GarvaVikTable

abstract class GarvaVikSource {
  abstract suspend fun refresh()

  abstract fun observeTable(): LiveData<GarvaVikTable?>

  abstract fun getCurrentTable(): GarvaVikTable?

  abstract suspend fun insertTable(table: GarvaVikTable): Long

  abstract suspend fun updateTable(table: GarvaVikTable): Int

  open suspend fun saveTable(table: GarvaVikTable): Int {
    val current = getCurrentTable()
    return if (current != null) {
      // Keeps the existing row's id and stamps the current time, so the update targets that row.
      val updated = table.copy(
        id = current.id,
        updatedAt = System.currentTimeMillis()
      )
      updateTable(updated)
    } else {
      // The Long returned by the insert is narrowed to Int.
      insertTable(table).toInt()
    }
  }
}
