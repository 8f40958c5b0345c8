/*
 * Shared delete statement that removes proceeding-lesson timestamp rows whose type and round both
 * equal the two bound values, whatever their item.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteByTypeRoundStatement extends SharedSQLiteStatement {
	public DeleteByTypeRoundStatement(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM proceeding_lesson_timestamp WHERE type = ? AND round = ?";
	}
}
