/*
 * Shared SQL statement that removes every row from learning_purpose; refresh acquires it, runs it
 * and releases it.
 */
package app.data.purpose;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GarvaVikDeleteStatement extends SharedSQLiteStatement {
	public GarvaVikDeleteStatement(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		final String query = "DELETE FROM learning_purpose";
		return query;
	}
}
