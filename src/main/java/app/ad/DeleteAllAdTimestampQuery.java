/*
 * Supplies the SQL for a reusable statement that deletes every row of the ad_timestamp table.
 */
package app.ad;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllAdTimestampQuery extends SharedSQLiteStatement {
  public DeleteAllAdTimestampQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM `ad_timestamp`";
    return query;
  }
}
