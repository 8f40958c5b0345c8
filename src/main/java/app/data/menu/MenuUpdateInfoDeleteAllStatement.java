/*
 * Pooled Room statement that deletes every row of menu_update_info; the DAO's deleteAll acquires
 * it and releases it after each run.
 */
package app.data.menu;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MenuUpdateInfoDeleteAllStatement extends SharedSQLiteStatement {
    public MenuUpdateInfoDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        String query = "DELETE FROM `menu_update_info`";
        return query;
    }
}
