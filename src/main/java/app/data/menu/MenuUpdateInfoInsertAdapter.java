/*
 * Binds a MenuUpdateInfoTable to Room's insert-or-replace statement, which the DAO's insert and
 * insertAll use, so a row that conflicts with an existing one replaces it.
 */
package app.data.menu;

import com.jalnelia.mangolingo.data.table.MenuUpdateInfoTable;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MenuUpdateInfoInsertAdapter extends EntityInsertionAdapter {
    public MenuUpdateInfoInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `menu_update_info` (`type`,`visited_at`,`updated_item_count`,`updated_at`) VALUES (?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        MenuUpdateInfoTable value = (MenuUpdateInfoTable) entity;
        // Placeholders follow the column list starting from 1, and a null type binds NULL.
        if (value.getType() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getType());
        }
        statement.bindLong(2, value.getVisitedAt());
        // The int count widens to long for binding.
        statement.bindLong(3, value.getUpdatedItemCount());
        statement.bindLong(4, value.getUpdatedAt());
    }
}
