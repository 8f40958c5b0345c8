/*
 * Binds a GarvaVikTable to a single-row insert into learning_purpose, used by insertTable.
 */
package app.data.purpose;

import com.jalnelia.mangolingo.data.table.GarvaVikTable;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class GarvaVikInsertAdapter extends EntityInsertionAdapter {
	public GarvaVikInsertAdapter(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		// nullif(?, 0) turns an id of 0 into NULL, the value Room uses to let SQLite assign the
		// key; OR ABORT makes a duplicate id fail the statement.
		return "INSERT OR ABORT INTO `learning_purpose` (`id`,`code`,`name`,`title`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?)";
	}

	@Override
	public final void bind(SupportSQLiteStatement statement, Object obj) {
		final GarvaVikTable entity = (GarvaVikTable) obj;
		statement.bindLong(1, entity.getId());
		statement.bindLong(2, entity.getCode());
		// A null name or title must go through bindNull; placeholders 1 to 5 follow the column
		// list order.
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
	}
}
