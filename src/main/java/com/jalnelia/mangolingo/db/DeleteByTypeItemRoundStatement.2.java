package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteByTypeItemRoundStatement extends SharedSQLiteStatement {
	public DeleteByTypeItemRoundStatement(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		// Narrows the match by item_id as well. All three arguments must match for a row to be
		// removed.
		return "DELETE FROM proceeding_lesson_timestamp WHERE type = ? AND item_id = ? AND round = ?";
	}
}
