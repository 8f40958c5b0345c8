/*
 * Shared delete statement that removes proceeding-lesson timestamp rows older than the bound
 * limit; a row stamped exactly at the limit stays.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteBeforeStatement extends SharedSQLiteStatement {
	public DeleteBeforeStatement(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM proceeding_lesson_timestamp WHERE timestamp < ?";
	}
}
