/*
 * Opens the Room database "cardy", typed as CardyDatabaseDef, from an application context.
 */
package app.db

import android.content.Context
import androidx.room.Room
import com.jalnelia.mangolingo.db.*

object CardyDatabaseFactory {
    // Room chains these migrations to upgrade an older on-disk schema step by step, and a version
    // gap with no migration makes opening fail.
    fun build(applicationContext: Context): CardyDatabaseDef =
        Room.databaseBuilder(applicationContext, CardyDatabaseDef::class.java, "cardy")
            .addMigrations(
                MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6,
                MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11,
                MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16,
                MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19, MIGRATION_19_20, MIGRATION_20_21
            )
            .build()
}
