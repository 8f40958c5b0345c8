package app.events2;

import android.database.sqlite.SQLiteDatabase;

/**
 * Adds the extras column to transport contexts and rebuilds the unique index to include it.
 */
public final class ContextsExtrasMigration implements SaveComponent.Migration {

  public static final ContextsExtrasMigration INSTANCE = new ContextsExtrasMigration();

  @Override
  public final void migrate(SQLiteDatabase db) {
    db.execSQL("ALTER TABLE transport_contexts " + "ADD COLUMN extras BLOB");
    // The new unique index is created before the old one is dropped. Rows that differ only in
    // extras can now coexist, and existing rows get NULL extras.
    db.execSQL(
        "CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts"
            + "(backend_name, priority, extras)");
    db.execSQL("DROP INDEX contexts_backend_priority");
  }
}
