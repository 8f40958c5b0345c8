/*
 * Writes popular_topic rows through Room's insertion adapter: createQuery gives an INSERT OR
 * REPLACE with two placeholders, and bind fills them from one PopularTopicInfoTable.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class PopularTopicInsertionAdapter extends EntityInsertionAdapter {
    public PopularTopicInsertionAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `popular_topic` (`topic_id`,`count`) VALUES (?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object entity) {
        final PopularTopicInfoTable value = (PopularTopicInfoTable) entity;
        // Placeholder 1 gets the topic id and placeholder 2 the visit count, following the column
        // order topic_id, count in the query.
        statement.bindLong(1, value.getTopicId());
        statement.bindLong(2, value.getVisitCount());
    }
}
