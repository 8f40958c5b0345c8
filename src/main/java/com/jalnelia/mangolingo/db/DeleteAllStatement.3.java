package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllStatement extends SharedSQLiteStatement {
	public DeleteAllStatement(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		// With no WHERE clause, this empties the whole table.
		return "DELETE FROM proceeding_lesson_timestamp";
	}
}
