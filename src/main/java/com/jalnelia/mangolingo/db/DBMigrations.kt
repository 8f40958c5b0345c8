/*
 * Defines Room Migration objects that each move the SQLite schema up one version, from 1 to 21, by
 * running raw SQL through execSQL. When an older database is opened, Room chains them in version
 * order, so each step relies on the schema the previous one left. For example, 6→7 reads
 * home_card_pack, and 20→21 copies sample_pattern_examples, which 17→18 added. These steps use
 * ALTER TABLE only to add columns or rename tables. A column is removed by creating a new table,
 * copying the rows, dropping the old table and renaming the new one. Some steps discard rows
 * outright, such as study_board, proceeding_lesson, part of push_condition and the whole of
 * home_card_pack in 11→12. Room checks the migrated schema against its entity definitions, so
 * these statements must match them.
 */
package com.jalnelia.mangolingo.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Creates user_pref. Because of IF NOT EXISTS, an already existing table of that name is left as
 * it is rather than causing an error.
 */
val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `user_pref` (
    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    `user_id` TEXT NOT NULL,
    `pref_name` TEXT NOT NULL,
    `pref_key` TEXT NOT NULL,
    `pref_type` TEXT NOT NULL,
    `pref_value` TEXT NOT NULL
)"""
        )
    }
}

/**
 * Adds product, keyed by its text product_id, so a second insert with the same id conflicts.
 */
val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `product` (
    `product_id` TEXT PRIMARY KEY NOT NULL,
    `name` TEXT NOT NULL,
    `sorting_index` INTEGER NOT NULL,
    `value` INTEGER NOT NULL
)"""
        )
    }
}

val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The new column is nullable, so existing user rows read NULL for email.
        database.execSQL("ALTER TABLE `user`\n    ADD COLUMN email TEXT NULL")
    }
}

val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // No NOT NULL is given, so existing user_subscribe rows get NULL for product_id.
        database.execSQL("ALTER TABLE `user_subscribe` ADD COLUMN `product_id` TEXT  ")
    }
}

val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing alarm rows get NULL title_highlight.
        database.execSQL("ALTER TABLE `alarm` ADD COLUMN `title_highlight` TEXT  NULL")
    }
}

val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The new table is built under a temporary name because home_card_pack must still exist as
        // the source of the copy below. With user_id as primary key, each user keeps at most one
        // row.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `new_home_card_pack` (
    `user_id` TEXT PRIMARY KEY NOT NULL,
    `refreshed_at` TEXT,
    `wrong_problem_info_list` TEXT NOT NULL,
    `checkup_test_status` TEXT,
    `checkup_test_status_cache` TEXT,
    `init_test_status` TEXT,
    `init_test_status_cache` TEXT,
    `lesson_id_status_list` TEXT NOT NULL,
    `failed_lesson_id_status_list` TEXT,
    `failed_lesson_id_status_list_cache` TEXT,
    `user_topic_status_list` TEXT,
    `completed_topic_list` TEXT,
    `practice_status_list` TEXT,
    `visited_wrong_problem_list` TEXT,
    `lesson_id_status_cache` TEXT
)"""
        )

        // Copy existing rows; init_test_status_cache and completed_topic_list start empty
        database.execSQL(
            """INSERT INTO `new_home_card_pack` (
    `user_id`,
    `refreshed_at`,
    `wrong_problem_info_list`,
    `checkup_test_status`,
    `checkup_test_status_cache`,
    `init_test_status`,
    `init_test_status_cache`,
    `lesson_id_status_list`,
    `failed_lesson_id_status_list`,
    `failed_lesson_id_status_list_cache`,
    `user_topic_status_list`, 
    `completed_topic_list`,
    `practice_status_list`,
    `visited_wrong_problem_list`,
    `lesson_id_status_cache`
)
SELECT
    `user_id`,
    `refreshed_at`,
    `wrong_problem_info_list`,
    `checkup_test_status`,
    `checkup_test_status_cache`,
    `init_test_status`,
    '',
    `lesson_id_status_list`, 
    `failed_lesson_id_status_list`,
    `failed_lesson_id_status_list_cache`,
    `user_topic_status_list`,
    '',
    `practice_status_list`,
    `visited_wrong_problem_list`,
    `lesson_id_status_cache`
FROM `home_card_pack`"""
        )

        // The drop comes only after the copy, and execSQL throws on failure, so a failed copy
        // never reaches this line. The rename gives the rebuilt table the name later steps use.
        database.execSQL("DROP TABLE `home_card_pack`")
        database.execSQL("ALTER TABLE `new_home_card_pack` RENAME TO `home_card_pack`")
    }
}

val MIGRATION_7_8 = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing product rows get NULL original_json.
        database.execSQL("ALTER TABLE `product` ADD COLUMN `original_json` TEXT  NULL")
    }
}

val MIGRATION_8_9 = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // push_condition rows get an autoincrement id, so each insert is a new row even when type
        // and data repeat.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `push_condition` (
    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    `type` TEXT NULL,
    `timestamp_ms` INTEGER NOT NULL,
    `data` TEXT NULL
)"""
        )
        // Added in the same step as push_condition, so both arrive together at version 9.
        database.execSQL("ALTER TABLE `alarm` ADD COLUMN `push_condition_type` TEXT  NULL")
    }
}

val MIGRATION_9_10 = object : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing products get NULL promo_code_list.
        database.execSQL("ALTER TABLE `product` ADD COLUMN `promo_code_list` TEXT  NULL")
    }
}

val MIGRATION_10_11 = object : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Adds learning_purpose with an autoincrement id. Nothing here makes code or name unique,
        // so duplicates are allowed.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `learning_purpose` (
    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    `code` INTEGER NOT NULL,
    `name` TEXT NOT NULL,
    `title` TEXT NOT NULL,
    `updated_at` INTEGER NOT NULL
)"""
        )
    }
}

val MIGRATION_11_12 = object : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // study_board is emptied before the NOT NULL columns are added. As a result, no surviving
        // row carries the fixed default date and round 1. SQLite needs those DEFAULT values to add
        // NOT NULL columns.
        database.execSQL("DELETE FROM `study_board`")
        database.execSQL("ALTER TABLE `study_board` ADD COLUMN `date` TEXT NOT NULL DEFAULT '1970-01-01T09:00:00'")
        database.execSQL("ALTER TABLE `study_board` ADD COLUMN `round` INTEGER NOT NULL DEFAULT 1")
        // The composite key lets one problem of one lesson have a separate row for each cache type
        // and round. For example, (3, 7, A, 1) and (3, 7, A, 2) can both exist.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `problem_cache` (
    `lesson_id` INTEGER NOT NULL,
    `problem_id` INTEGER NOT NULL,
    `problem_cache_type` TEXT NOT NULL,
    `round` INTEGER NOT NULL,
    `problem_type` TEXT,
    `problem_info` TEXT NOT NULL,
    `problem_index` INTEGER NOT NULL,
    `complete` INTEGER NOT NULL,
    `completed_timestamp` INTEGER NOT NULL DEFAULT 0,
    PRIMARY KEY(`lesson_id`, `problem_id`, `problem_cache_type`, `round`)
)"""
        )
        // home_card_pack is recreated without keeping old rows
        database.execSQL("DROP TABLE `home_card_pack`")
        // The rebuilt table is keyed by user, refresh time and round, so one user can now hold
        // several rows. It no longer has user_topic_status_list or completed_topic_list.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `home_card_pack` (
    `user_id` TEXT NOT NULL,
    `refreshed_at` TEXT NOT NULL,
    `round` INT NOT NULL,
    `checkup_test_status` TEXT,
    `checkup_test_status_cache` TEXT,
    `init_test_status` TEXT,
    `init_test_status_cache` TEXT,
    `lesson_id_status_list` TEXT NOT NULL,
    `lesson_id_status_cache` TEXT,
    `failed_lesson_id_status_list` TEXT,
    `failed_lesson_id_status_list_cache` TEXT,
    `practice_status_list` TEXT,
    `wrong_problem_info_list` TEXT NOT NULL,
    `visited_wrong_problem_list` TEXT,
    PRIMARY KEY(`user_id`, `refreshed_at`, `round`)
)"""
        )
        // round is nullable here, so existing proceeding_lesson rows read NULL. The next line
        // instead gives existing timestamp rows 1.
        database.execSQL("ALTER TABLE `proceeding_lesson` ADD COLUMN `round` INTEGER")
        database.execSQL("ALTER TABLE `proceeding_lesson_timestamp` ADD COLUMN `round` INTEGER NOT NULL DEFAULT 1")
        // One attendance row per date. status starts at 0 when not given.
        database.execSQL(
            """ CREATE TABLE IF NOT EXISTS `user_attendance` (
    `date` TEXT NOT NULL,
    `day_of_week` INT NOT NULL,
    `streak` INT NOT NULL,
    `status` INT NOT NULL DEFAULT 0,
    PRIMARY KEY(`date`)
)"""
        )
        // Rewrites stored alarm types in place. Rows with any other type are untouched.
        database.execSQL("UPDATE `alarm` SET `type` = 'visit_recent_patterns' WHERE `type` = 'visit_recent_lesson'")
        // One result per round, lesson type and lesson id. The list columns default to '[]' so an
        // insert that omits them still stores a JSON-style empty list.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `learning_result` (
    `round` INT NOT NULL,
    `lesson_type` TEXT NOT NULL,
    `lesson_id` INT NOT NULL,
    `active_time` INT NOT NULL,
    `pattern_list` TEXT NOT NULL DEFAULT '[]',
    `problem_list` TEXT NOT NULL DEFAULT '[]',
    `word_list` TEXT NOT NULL DEFAULT '[]',
    `simple_word_list` TEXT NOT NULL DEFAULT '[]',
    `pattern_example_list` TEXT NOT NULL DEFAULT '[]',
    `pass` INT NOT NULL DEFAULT 0,
    `score` INT NOT NULL DEFAULT 0,
    `medal` INT NOT NULL DEFAULT 0,
    PRIMARY KEY(`round`, `lesson_type`, `lesson_id`)
)"""
        )
        // The column must exist before the UPDATE below fills it. For example, a row with seconds
        // 90 ends with milliseconds 90000.
        database.execSQL("ALTER TABLE `active_time_table` ADD COLUMN `milliseconds` INTEGER NOT NULL DEFAULT 0")
        database.execSQL("UPDATE `active_time_table` SET `milliseconds` = `seconds` * 1000")
    }
}

val MIGRATION_12_13 = object : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing timestamp rows start with sent 0.
        database.execSQL("ALTER TABLE `proceeding_lesson_timestamp` ADD COLUMN `sent` INTEGER NOT NULL DEFAULT 0")
    }
}

val MIGRATION_13_14 = object : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // id here is an ordinary text column, not a key, so every existing simple_word row gets ''
        // for it and for each of the five columns below.
        database.execSQL("ALTER TABLE `simple_word` ADD COLUMN `id` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `simple_word` ADD COLUMN `vi` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `simple_word` ADD COLUMN `es` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `simple_word` ADD COLUMN `fr` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `simple_word` ADD COLUMN `ru` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE `simple_word` ADD COLUMN `ko` TEXT NOT NULL DEFAULT ''")
    }
}

val MIGRATION_14_15 = object : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF EXISTS lets this step succeed even when active_time_table is absent.
        database.execSQL("DROP TABLE IF EXISTS `active_time_table`")
    }
}

val MIGRATION_15_16 = object : Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // index is back-quoted because INDEX is an SQL keyword. main_theme has one row per id.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `main_theme` (
    `id` INTEGER NOT NULL,
    `index` INTEGER NOT NULL,
    `title` TEXT NOT NULL,
    `description` TEXT NOT NULL,
    `tags` TEXT NOT NULL,
    `pattern_count` TEXT NOT NULL,
    `color` TEXT,
    `image` TEXT,
    `updated_at` INTEGER NOT NULL,
     PRIMARY KEY(`id`)
 )"""
        )
        // The key (id, main_theme_id) lets the same sub-theme id appear under different main
        // themes.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `sub_theme` (
    `id` INTEGER NOT NULL,
    `main_theme_id` INTEGER NOT NULL,
    `index` INTEGER NOT NULL,
    `title` TEXT NOT NULL,
    `description` TEXT,
    `patterns` TEXT NOT NULL,
    PRIMARY KEY(`id`, `main_theme_id`)
)"""
        )
        // user_theme rows get autoincrement ids. Both theme ids may be NULL.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `user_theme` (
    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    `current_theme_id` INTEGER,
    `next_theme_id` INTEGER
)"""
        )
        // This is the table shape that 20→21 later rebuilds without sample_sentence.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `theme_pattern` (
    `id` INTEGER NOT NULL,
    `pattern_info` TEXT NOT NULL,
    `sample_sentence` TEXT,
    PRIMARY KEY(`id`)
)"""
        )
        // Existing learning_result rows get NULL for both new theme columns.
        database.execSQL("ALTER TABLE `learning_result` ADD COLUMN `current_theme` TEXT NULL")
        database.execSQL("ALTER TABLE `learning_result` ADD COLUMN `related_theme_list` TEXT NULL")
        // One row per menu type, so a second insert of the same type conflicts on the key.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `menu_update_info` (
    `type` TEXT NOT NULL,
    `visited_at` INTEGER NOT NULL,
    `updated_item_count` INTEGER NOT NULL,
    `updated_at` INTEGER NOT NULL,
    PRIMARY KEY(`type`)
)"""
        )
    }
}

val MIGRATION_16_17 = object : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // file_name defaults to '' when an insert leaves it out. issuance_date and issuance_number
        // may be NULL.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `certification` (
    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    `certification_type` TEXT NOT NULL,
    `main_theme_id` INTEGER NOT NULL,
    `main_theme_title` TEXT NOT NULL,
    `grammars` TEXT NOT NULL,
    `cefr` TEXT NOT NULL,
    `abilities` TEXT NOT NULL,
    `issuance_date` TEXT,
    `issuance_number` TEXT,
    `file_name` TEXT NOT NULL DEFAULT ''
)"""
        )
        // Existing users get NULL real_name.
        database.execSQL("ALTER TABLE `user` ADD COLUMN `real_name` TEXT  NULL")
        // Existing main themes start with certified 0.
        database.execSQL("ALTER TABLE `main_theme` ADD COLUMN `certified` INTEGER NOT NULL DEFAULT 0")
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `certification_notify` (
    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    `main_theme_id` INTEGER NOT NULL,
    `main_theme_title` TEXT NOT NULL,
    `state` TEXT NOT NULL
)"""
        )
    }
}

val MIGRATION_17_18 = object : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `theme_pattern` ADD COLUMN `sample_pattern_examples` TEXT  NULL")
        // Every proceeding_lesson row is removed, whatever its round.
        database.execSQL("DELETE FROM `proceeding_lesson`")
    }
}

val MIGRATION_18_19 = object : Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The key is (type, ad_data), not id, so id values may repeat across rows.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `ad_timestamp` (
    `id` INTEGER NOT NULL,
    `type` TEXT NOT NULL,
    `ad_data` TEXT NOT NULL,
    `available_until` TEXT NOT NULL,
    PRIMARY KEY(`type`, `ad_data`)
)"""
        )
    }
}

val MIGRATION_19_20 = object : Migration(19, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Only push conditions of the four listed types are deleted. Rows of any other type stay.
        database.execSQL("DELETE FROM `push_condition` where `type` in (\"type_d\",\"type_c\",\"type_f\",\"type_g\") ")
    }
}

val MIGRATION_20_21 = object : Migration(20, 21) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Rebuild theme_pattern without the sample_sentence column
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `new_theme_pattern` (
    `id` INTEGER NOT NULL,
    `pattern_info` TEXT NOT NULL,
    `sample_pattern_examples` TEXT,
    PRIMARY KEY(`id`)
)"""
        )
        // Ids and the other two columns are copied unchanged. The sample_sentence values are not
        // carried over.
        database.execSQL(
            """INSERT INTO `new_theme_pattern` (
    `id`,
    `pattern_info`,
    `sample_pattern_examples`
)
SELECT
    `id`,
    `pattern_info`,
    `sample_pattern_examples`
FROM `theme_pattern`"""
        )
        database.execSQL("DROP TABLE `theme_pattern`")
        // As in 6→7, the drop follows the copy and the rename restores the name theme_pattern.
        database.execSQL("ALTER TABLE `new_theme_pattern` RENAME TO `theme_pattern`")

        // Rebuild home_card_pack without init_test_status and failed_lesson_id_status_list
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS `new_home_card_pack` (
    `user_id` TEXT NOT NULL,
    `refreshed_at` TEXT NOT NULL,
    `round` INTEGER NOT NULL,
    `checkup_test_status` TEXT,
    `checkup_test_status_cache` TEXT,
    `init_test_status_cache` TEXT,
    `lesson_id_status_list` TEXT NOT NULL,
    `lesson_id_status_cache` TEXT,
    `failed_lesson_id_status_list_cache` TEXT,
    `practice_status_list` TEXT,
    `wrong_problem_info_list` TEXT NOT NULL,
    `visited_wrong_problem_list` TEXT,
    PRIMARY KEY(`user_id`, `refreshed_at`, `round`))"""
        )
        // Every row is copied, keeping its key. Values in init_test_status and
        // failed_lesson_id_status_list are lost. round is now declared INTEGER, where 11→12 used
        // INT, and both get integer affinity in SQLite.
        database.execSQL(
            """INSERT INTO `new_home_card_pack` (
    `user_id`,
    `refreshed_at`,
    `round`,
    `checkup_test_status`,
    `checkup_test_status_cache`,
    `init_test_status_cache`,
    `lesson_id_status_list`,
    `lesson_id_status_cache`,
    `failed_lesson_id_status_list_cache`,
    `practice_status_list`,
    `wrong_problem_info_list`,
    `visited_wrong_problem_list`
)
SELECT
    `user_id`,
    `refreshed_at`,
    `round`,
    `checkup_test_status`,
    `checkup_test_status_cache`,
    `init_test_status_cache`,
    `lesson_id_status_list`,
    `lesson_id_status_cache`,
    `failed_lesson_id_status_list_cache`,
    `practice_status_list`,
    `wrong_problem_info_list`,
    `visited_wrong_problem_list`
FROM `home_card_pack`"""
        )
        database.execSQL("DROP TABLE `home_card_pack`")
        // Drops the old home_card_pack only after its rows are copied, then moves the new table
        // into its place.
        database.execSQL("ALTER TABLE `new_home_card_pack` RENAME TO `home_card_pack`")
    }
}
