/*
 * Binds a GarvaVikTable to an UPDATE of the learning_purpose row with the same id, used by
 * updateTable.
 */
package app.data.purpose;

import com.jalnelia.mangolingo.data.table.GarvaVikTable;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class GarvaVikUpdateAdapter extends EntityDeletionOrUpdateAdapter {
	public GarvaVikUpdateAdapter(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		// Every column is rewritten, including id set to itself; OR ABORT makes a constraint
		// conflict fail the statement.
		return "UPDATE OR ABORT `learning_purpose` SET `id` = ?,`code` = ?,`name` = ?,`title` = ?,`updated_at` = ? WHERE `id` = ?";
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, Object obj) {
		final GarvaVikTable entity = (GarvaVikTable) obj;
		statement.bindLong(1, entity.getId());
		statement.bindLong(2, entity.getCode());
		if (entity.getName() == null) {
			statement.bindNull(3);
		} else {
			statement.bindString(3, entity.getName());
		}
		if (entity.getTitle() == null) {
			statement.bindNull(4);
		} else {
			statement.bindString(4, entity.getTitle());
		}
		statement.bindLong(5, entity.getUpdatedAt());
		// Placeholder 6 is the WHERE key, so an entity with id 3 rewrites only row 3, and nothing
		// changes if no such row exists.
		statement.bindLong(6, entity.getId());
	}

}
