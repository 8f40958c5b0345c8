/*
 * Opens a SQLite database with no name, which the helper keeps in memory. Its callback at version
 * 3 creates nothing, so MIGRATION_1_2 and then MIGRATION_2_3 run straight on an empty schema. The
 * test then writes one row into user_pref and one into product and reads them back. This shows
 * that the two migrations make these tables on their own, with the columns named in the inserts.
 */
package com.jalnelia.mangolingo.db

import android.app.Application
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DBMigrationsTest {
    @Test
    fun upgradeFromVersionOneAddsUserPrefAndProductTables() {
        val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(3) {
                override fun onCreate(db: SupportSQLiteDatabase) {}
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            })
            .build()
        val db = FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
        MIGRATION_1_2.migrate(db)
        // The order matters: the second migration runs on what the first one leaves.
        MIGRATION_2_3.migrate(db)
        db.execSQL("INSERT INTO user_pref (user_id, pref_name, pref_key, pref_type, pref_value) VALUES ('u', 'n', 'k', 't', 'v')")
        db.execSQL("INSERT INTO product (product_id, name, sorting_index, value) VALUES ('p', 'n', 0, 1)")
        db.query("SELECT id, pref_value FROM user_pref").use {
            it.moveToFirst()
            // The insert gave no id, yet it reads back as 1, so the migration made id a column
            // that fills itself in.
            assertEquals(1L, it.getLong(0))
            assertEquals("v", it.getString(1))
        }
        db.query("SELECT count(*) FROM product").use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }
    }
}
