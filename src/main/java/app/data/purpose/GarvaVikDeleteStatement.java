package app.data.purpose;

import app.data.AppDatabase;
import app.data.SharedStatement;

public final class GarvaVikDeleteStatement extends SharedStatement {
	public GarvaVikDeleteStatement(AppDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		// There is no WHERE clause, so this clears the whole learning_purpose table.
		final String query = "DELETE FROM learning_purpose";
		return query;
	}
}
