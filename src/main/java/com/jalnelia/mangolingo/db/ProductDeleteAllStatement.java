/*
 * Shared statement that empties the product table; it takes no arguments, so it is run without
 * binding.
 */
package com.jalnelia.mangolingo.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ProductDeleteAllStatement extends SharedSQLiteStatement {
	public ProductDeleteAllStatement(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM product";
	}
}
