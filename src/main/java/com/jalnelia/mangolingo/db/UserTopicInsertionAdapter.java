/*
 * Writes user_topic rows through Room's insertion adapter: createQuery gives an INSERT OR REPLACE
 * over topic_id, learned_count and updated_at, and bind fills those three placeholders from one
 * UserTopicInfoTable.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnelia.mangolingo.data.table.user.UserTopicInfoTable;

class UserTopicInsertionAdapter extends EntityInsertionAdapter {
    public UserTopicInsertionAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `user_topic` (`topic_id`,`learned_count`,`updated_at`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object entity) {
        final UserTopicInfoTable value = (UserTopicInfoTable) entity;
        statement.bindLong(1, value.getTopicId());
        statement.bindLong(2, value.getLearnedCount());
        // updated_at is stored as text; a null timestamp is bound as SQL NULL instead of going to
        // bindString.
        if (value.getUpdatedAt() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getUpdatedAt());
        }
    }
}
