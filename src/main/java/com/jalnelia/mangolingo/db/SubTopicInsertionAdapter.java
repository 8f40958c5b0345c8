/*
 * Writes sub_topic rows through Room's insertion adapter: createQuery gives an INSERT OR REPLACE
 * with six placeholders, and bind fills them from one SubTopicInfoTable in column order, so a row
 * that conflicts on a unique key replaces the stored one.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnelia.mangolingo.data.table.SubTopicInfoTable;

class SubTopicInsertionAdapter extends EntityInsertionAdapter {
    public SubTopicInsertionAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The column order here fixes the bind indexes 1 to 6 below; order is backquoted because
        // it is an SQL keyword.
        return "INSERT OR REPLACE INTO `sub_topic` (`id`,`topic`,`sub_topic`,`description`,`item_count`,`order`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object entity) {
        final SubTopicInfoTable value = (SubTopicInfoTable) entity;
        statement.bindLong(1, value.getTopicId());
        // A null string goes through bindNull rather than bindString, so the column holds SQL
        // NULL; the same holds for the next two text fields.
        if (value.getTopicName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getTopicName());
        }
        if (value.getSubTopicName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getSubTopicName());
        }
        if (value.getDescription() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getDescription());
        }
        statement.bindLong(5, value.getItemCount());
        statement.bindLong(6, value.getOrder());
    }
}
