/*
 * Shared update that sets sent to 1 on timestamp rows whose timestamp lies between the two bound
 * values, with both ends included.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class MarkSentStatement extends SharedSQLiteStatement {
	public MarkSentStatement(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "UPDATE proceeding_lesson_timestamp SET sent = 1 WHERE timestamp BETWEEN ? AND ?";
	}
}
