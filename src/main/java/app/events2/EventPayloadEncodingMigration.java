/*
 * Adds a nullable text column to events, so every existing row reads NULL, which MultiCallback
 * decodes as the default encoding.
 */
package app.events2;

import android.database.sqlite.SQLiteDatabase;

/**
 * Adds the payload_encoding column to the events table.
 */
public final class EventPayloadEncodingMigration implements SaveComponent.Migration {

  public static final EventPayloadEncodingMigration INSTANCE = new EventPayloadEncodingMigration();

  @Override
  public final void migrate(SQLiteDatabase db) {
    db.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
  }
}
