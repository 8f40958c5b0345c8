/*
 * Writes topic rows through Room's insertion adapter: createQuery gives an INSERT OR REPLACE over
 * four columns, and bind maps one TopicInfoTable onto its placeholders in that order.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnelia.mangolingo.data.table.TopicInfoTable;

class TopicInsertionAdapter extends EntityInsertionAdapter {
    public TopicInsertionAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `topic` (`topic`,`description`,`sub_topic_count`,`item_count`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object entity) {
        final TopicInfoTable value = (TopicInfoTable) entity;
        // Nullable text fields are bound with bindNull when absent, so the stored column is SQL
        // NULL rather than a string.
        if (value.getTopicName() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getTopicName());
        }
        if (value.getDescription() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getDescription());
        }
        // The two counts are ints widened to long for bindLong.
        statement.bindLong(3, value.getSubTopicCount());
        statement.bindLong(4, value.getItemCount());
    }
}
