/*
 * Creates, opens, checks and empties the app's SQLite database through Room, and hands out one
 * cached DAO object for each accessor of CardyDatabaseDef. When the file is opened, RoomOpenHelper
 * runs createAllTables on a new file, or migrations or the destructive dropAllTables path on an
 * older one. It then checks the file with onValidateSchema and finally calls onOpen, which stores
 * the connection and starts the invalidation tracker. The same 33 table names recur in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * so changing a table means changing all five places together with the identity hash. DAO
 * instances live in volatile fields and are built lazily while holding this database object's
 * lock.
 */
package com.jalnelia.mangolingo.db;

import app.ad.AdTimestampDaoImpl;
import app.ad.AdTimestampRepository;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.data.menu.MenuUpdateInfoDao;
import app.data.menu.MenuUpdateInfoDao_Impl;
import app.data.purpose.GarvaVikDao;
import app.data.purpose.GarvaVikSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Concrete database class that Room instantiates for CardyDatabaseDef. Each abstract DAO accessor
 * of the parent is overridden further down, and the create, drop, open and validation steps live
 * in the anonymous RoomOpenHelper.Delegate inside createOpenHelper.
 */
public final class CardyDatabaseDef_Impl extends CardyDatabaseDef {
  /**
   * Each DAO field starts as null and is filled by its accessor only while it is still null. Being
   * volatile lets the unlocked first read in the accessor see a fully built instance stored by
   * another thread, which the double-checked steps in the accessors depend on.
   */
  public volatile ProceedingLessonDao_Impl proceedingLessonDao;

  public volatile ProceedingLessonTimestampDao_Impl proceedingLessonTimestampDao;

  public volatile BookmarkDao_Impl bookmarkDao;

  public volatile UserLevelDao_Impl userLevelDao;

  public volatile CorrectnessDao_Impl correctnessDao;

  public volatile ObveRioDao_Impl obveRioDao;

  public volatile AlarmDao_Impl alarmDao;

  public volatile UserSubscribeDao_Impl userSubscribeDao;

  public volatile UserDao_Impl userDao;

  public volatile TopicDao_Impl topicDao;

  public volatile SimpleWordDao_Impl simpleWordDao;

  public volatile PracticeDao_Impl practiceDao;

  public volatile WelbeVelDao_Impl welbeVelDao;

  public volatile UserPrefDao_Impl userPrefDao;

  public volatile ProductDao_Impl productDao;

  public volatile ConditionalPushDao_Impl conditionalPushDao;

  /**
   * Unlike most fields, this one holds GarvaVikDao from app.data.purpose rather than a class with
   * the _Impl suffix. garvaVikDao() still builds it by passing this database to the constructor.
   */
  public volatile GarvaVikDao garvaVikDao;

  public volatile ProblemCacheDao_Impl problemCacheDao;

  public volatile UserAttendanceDao_Impl userAttendanceDao;

  public volatile LearningResultDao_Impl learningResultDao;

  public volatile MainThemeDao_Impl mainThemeDao;

  public volatile SubThemeDao_Impl subThemeDao;

  public volatile UserThemeDao_Impl userThemeDao;

  public volatile ThemePatternDao_Impl themePatternDao;

  /**
   * Typed as the implementation class MenuUpdateInfoDao_Impl from app.data.menu, while the
   * accessor hands it out through the MenuUpdateInfoDao type without a cast.
   */
  public volatile MenuUpdateInfoDao_Impl menuUpdateInfoDao;

  public volatile CertificationDao_Impl certificationDao;

  public volatile CertificationNotifyDao_Impl certificationNotifyDao;

  /**
   * Holds an AdTimestampDaoImpl from app.ad. adTimestampDao() returns it as AdTimestampRepository,
   * and getRequiredTypeConverters keys it under that same returned type.
   */
  public volatile AdTimestampDaoImpl adTimestampDao;

  /**
   * Builds the SupportSQLiteOpenHelper that Room uses for its connections. The RoomOpenHelper
   * wraps the delegate below, which carries the schema version, the create, drop and validate
   * steps and the identity hashes. The factory taken from the configuration then turns that
   * callback into the actual helper, so the schema logic here runs whichever factory the builder
   * was given.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Delegate(21) sets the schema version to 21, which RoomOpenHelper compares with the version
    // stored in the file to choose between creating, migrating and simply opening. Of the two
    // strings passed after the delegate, the first is the identity hash and must equal the value
    // createAllTables writes into room_master_table. The second is a legacy hash that
    // RoomOpenHelper also accepts when it checks an existing file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(21) {
      // Runs on a brand-new file, before onCreate. Every CREATE statement uses IF NOT EXISTS, so a
      // table already present does not stop creation, but a leftover table with a different shape
      // would still fail onValidateSchema afterwards.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // proceeding_lesson is keyed by the pair (type, item_id), so a plain insert of a second
        // row with the same pair fails on the primary key. round is its only nullable column,
        // because its declaration lacks NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `proceeding_lesson` (`round` INTEGER, `type` TEXT NOT NULL, `item_id` INTEGER NOT NULL, `raw_data` TEXT NOT NULL, PRIMARY KEY(`type`, `item_id`))");
        // Only bookmark_id is unique in bookmark. Nothing in the schema stops two rows that share
        // the same type and item_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`bookmark_id` INTEGER NOT NULL, `inserted_at` TEXT NOT NULL, `type` TEXT NOT NULL, `item_id` INTEGER NOT NULL, `data` TEXT NOT NULL, `data_detail` TEXT NOT NULL, PRIMARY KEY(`bookmark_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_bookmark_info` (`user_id` TEXT NOT NULL, `pattern_count` INTEGER NOT NULL, `pattern_example_count` INTEGER NOT NULL, `problem_count` INTEGER NOT NULL, `topic_item_count` INTEGER NOT NULL, `word_count` INTEGER NOT NULL, `updated_at` TEXT, PRIMARY KEY(`user_id`))");
        // Keyed by the updated_at text rather than by a numeric id, so two rows written with the
        // same updated_at string collide on the key. The four level_ columns are nullable, while
        // the four point_ columns and init_test_count are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_level_table` (`updated_at` TEXT NOT NULL, `init_test_count` INTEGER NOT NULL, `level_v` TEXT, `level_g` TEXT, `level_s` TEXT, `level_l` TEXT, `point_v` INTEGER NOT NULL, `point_g` INTEGER NOT NULL, `point_s` INTEGER NOT NULL, `point_l` INTEGER NOT NULL, PRIMARY KEY(`updated_at`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `problem_table` (`id` INTEGER NOT NULL, `part` TEXT NOT NULL, `correct` INTEGER NOT NULL, `updated_at` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT makes SQLite keep the highest id handed out in sqlite_sequence and not
        // reuse ids of deleted rows. updated_at is an INTEGER here, while several other tables
        // store an updated_at as TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `learning_purpose` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` INTEGER NOT NULL, `name` TEXT NOT NULL, `title` TEXT NOT NULL, `updated_at` INTEGER NOT NULL)");
        // home_card_pack has a three-part key (user_id, refreshed_at, round), so one user can hold
        // one row for each combination of refresh text and round. Among the non-key columns, only
        // lesson_id_status_list and wrong_problem_info_list are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `home_card_pack` (`user_id` TEXT NOT NULL, `refreshed_at` TEXT NOT NULL, `round` INTEGER NOT NULL, `checkup_test_status` TEXT, `checkup_test_status_cache` TEXT, `init_test_status_cache` TEXT, `lesson_id_status_list` TEXT NOT NULL, `lesson_id_status_cache` TEXT, `failed_lesson_id_status_list_cache` TEXT, `practice_status_list` TEXT, `wrong_problem_info_list` TEXT NOT NULL, `visited_wrong_problem_list` TEXT, PRIMARY KEY(`user_id`, `refreshed_at`, `round`))");
        // alarm requires only its AUTOINCREMENT id. The other eight columns accept NULL, so
        // reading code has to tolerate missing text in any of them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `alarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `inserted_at` TEXT, `title` TEXT, `body` TEXT, `data` TEXT, `state` TEXT, `title_highlight` TEXT, `push_condition_type` TEXT)");
        // One subscription row per user_id. end_timestamp_ms, payment_state and auto_renewing are
        // required integers, while type and product_id may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_subscribe` (`user_id` TEXT NOT NULL, `type` TEXT, `product_id` TEXT, `end_timestamp_ms` INTEGER NOT NULL, `payment_state` INTEGER NOT NULL, `auto_renewing` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` TEXT NOT NULL, `nickname` TEXT NOT NULL, `session_token` TEXT NOT NULL, `email` TEXT, `real_name` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `topic` (`topic` TEXT NOT NULL, `description` TEXT, `sub_topic_count` INTEGER NOT NULL, `item_count` INTEGER NOT NULL, PRIMARY KEY(`topic`))");
        // `order` is backtick-quoted because ORDER is an SQL keyword. Any handwritten query that
        // touches this column needs the same quoting.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sub_topic` (`id` INTEGER NOT NULL, `topic` TEXT NOT NULL, `sub_topic` TEXT, `description` TEXT, `item_count` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_topic` (`topic_id` INTEGER NOT NULL, `learned_count` INTEGER NOT NULL, `updated_at` TEXT, PRIMARY KEY(`topic_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `popular_topic` (`topic_id` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`topic_id`))");
        // timestamp alone is the key, so two events recorded with the same timestamp value
        // collide. The DEFAULT values for round (1) and sent (0) must stay in step with the
        // default strings given for these columns in onValidateSchema, because that check compares
        // them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `proceeding_lesson_timestamp` (`timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, `item_id` INTEGER NOT NULL, `timestamp_type` TEXT NOT NULL, `round` INTEGER NOT NULL DEFAULT 1, `sent` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`timestamp`))");
        // simple_word is keyed by word and stores one required text column for each of several
        // short codes, plus score, pos and definition.
        db.execSQL("CREATE TABLE IF NOT EXISTS `simple_word` (`word` TEXT NOT NULL, `score` INTEGER NOT NULL, `pron` TEXT NOT NULL, `en` TEXT NOT NULL, `hi` TEXT NOT NULL, `id` TEXT NOT NULL, `vi` TEXT NOT NULL, `es` TEXT NOT NULL, `fr` TEXT NOT NULL, `ru` TEXT NOT NULL, `ko` TEXT NOT NULL, `pos` TEXT NOT NULL, `definition` TEXT NOT NULL, PRIMARY KEY(`word`))");
        // Creates the non-unique index named derived over en right after its table. The index is
        // part of the shape that onValidateSchema expects, so dropping or renaming it here alone
        // would make validation fail.
        db.execSQL("CREATE INDEX IF NOT EXISTS `derived` ON `simple_word` (`en`)");
        // Each derivation string is unique and points to exactly one word value. Nothing in the
        // schema ties that word to a row of simple_word, because no foreign keys are declared.
        db.execSQL("CREATE TABLE IF NOT EXISTS `derivations` (`derivation` TEXT NOT NULL, `word` TEXT NOT NULL, PRIMARY KEY(`derivation`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `practice` (`part` TEXT NOT NULL, `play_count` INTEGER NOT NULL, `max_score` INTEGER NOT NULL, PRIMARY KEY(`part`))");
        // `index` is quoted for the same keyword reason as `order`. study_board is keyed only by
        // its AUTOINCREMENT id, so nothing in the schema prevents several rows with the same type,
        // date and round.
        db.execSQL("CREATE TABLE IF NOT EXISTS `study_board` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `checked` INTEGER NOT NULL, `in_progress` INTEGER NOT NULL, `index` INTEGER NOT NULL, `data` TEXT, `updated_at` TEXT NOT NULL, `date` TEXT NOT NULL, `round` INTEGER NOT NULL)");
        // user_pref is keyed only by an AUTOINCREMENT id. user_id together with pref_key is not
        // declared unique, so duplicate preference rows are possible at the schema level.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_pref` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `pref_name` TEXT NOT NULL, `pref_key` TEXT NOT NULL, `pref_type` TEXT NOT NULL, `pref_value` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`product_id` TEXT NOT NULL, `name` TEXT NOT NULL, `sorting_index` INTEGER NOT NULL, `value` INTEGER NOT NULL, `original_json` TEXT, `promo_code_list` TEXT, PRIMARY KEY(`product_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `push_condition` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `timestamp_ms` INTEGER NOT NULL, `data` TEXT)");
        // problem_cache has a four-part key (lesson_id, problem_id, problem_cache_type, round), so
        // the same problem can be cached once for each cache type and round. completed_timestamp
        // defaults to 0 when an insert leaves it out.
        db.execSQL("CREATE TABLE IF NOT EXISTS `problem_cache` (`lesson_id` INTEGER NOT NULL, `problem_id` INTEGER NOT NULL, `problem_cache_type` TEXT NOT NULL, `round` INTEGER NOT NULL, `problem_type` TEXT, `problem_info` TEXT NOT NULL, `problem_index` INTEGER NOT NULL, `complete` INTEGER NOT NULL, `completed_timestamp` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`lesson_id`, `problem_id`, `problem_cache_type`, `round`))");
        // One attendance row per date text. status defaults to 0, and that default must match the
        // string "0" that onValidateSchema expects.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_attendance` (`date` TEXT NOT NULL, `day_of_week` INTEGER NOT NULL, `streak` INTEGER NOT NULL, `status` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`date`))");
        // The five list columns default to the literal '[]', so rows inserted without them hold an
        // empty list text rather than NULL. pass, score and medal default to 0, and the key is
        // (round, lesson_type, lesson_id).
        db.execSQL("CREATE TABLE IF NOT EXISTS `learning_result` (`round` INTEGER NOT NULL, `lesson_type` TEXT NOT NULL, `lesson_id` INTEGER NOT NULL, `active_time` INTEGER NOT NULL, `pattern_list` TEXT NOT NULL DEFAULT '[]', `problem_list` TEXT NOT NULL DEFAULT '[]', `word_list` TEXT NOT NULL DEFAULT '[]', `simple_word_list` TEXT NOT NULL DEFAULT '[]', `pattern_example_list` TEXT NOT NULL DEFAULT '[]', `pass` INTEGER NOT NULL DEFAULT 0, `score` INTEGER NOT NULL DEFAULT 0, `medal` INTEGER NOT NULL DEFAULT 0, `current_theme` TEXT, `related_theme_list` TEXT, PRIMARY KEY(`round`, `lesson_type`, `lesson_id`))");
        // pattern_count is declared TEXT, and onValidateSchema expects TEXT as well, so changing
        // its type means editing both places and migrating existing files.
        db.execSQL("CREATE TABLE IF NOT EXISTS `main_theme` (`id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `tags` TEXT NOT NULL, `pattern_count` TEXT NOT NULL, `color` TEXT, `image` TEXT, `updated_at` INTEGER NOT NULL, `certified` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // sub_theme is keyed by (id, main_theme_id), so the same id can appear once under each
        // main theme.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sub_theme` (`id` INTEGER NOT NULL, `main_theme_id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `patterns` TEXT NOT NULL, PRIMARY KEY(`id`, `main_theme_id`))");
        // Both theme ids in user_theme are nullable, so a row may exist before either theme is
        // chosen.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_theme` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `current_theme_id` INTEGER, `next_theme_id` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `theme_pattern` (`id` INTEGER NOT NULL, `pattern_info` TEXT NOT NULL, `sample_pattern_examples` TEXT, PRIMARY KEY(`id`))");
        // One row per type string. The three INTEGER columns hold whatever values callers write,
        // with no defaults.
        db.execSQL("CREATE TABLE IF NOT EXISTS `menu_update_info` (`type` TEXT NOT NULL, `visited_at` INTEGER NOT NULL, `updated_item_count` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`type`))");
        // certification requires every column except issuance_date and issuance_number, which stay
        // NULL until they are filled in.
        db.execSQL("CREATE TABLE IF NOT EXISTS `certification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `certification_type` TEXT NOT NULL, `main_theme_id` INTEGER NOT NULL, `main_theme_title` TEXT NOT NULL, `grammars` TEXT NOT NULL, `cefr` TEXT NOT NULL, `abilities` TEXT NOT NULL, `issuance_date` TEXT, `issuance_number` TEXT, `file_name` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `certification_notify` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `main_theme_id` INTEGER NOT NULL, `main_theme_title` TEXT NOT NULL, `state` TEXT NOT NULL)");
        // ad_timestamp is keyed by (type, ad_data). id is NOT NULL but outside the key, so it may
        // repeat across rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ad_timestamp` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `ad_data` TEXT NOT NULL, `available_until` TEXT NOT NULL, PRIMARY KEY(`type`, `ad_data`))");
        // room_master_table is Room's own bookkeeping table. It is not among the tables that are
        // dropped, cleared or tracked below.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id makes INSERT OR REPLACE overwrite a single row instead of adding one on
        // every call. The hash written here must equal the first hash string passed to
        // RoomOpenHelper, or the next open of this file is rejected.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6ac31baabd47a13ef7be1262d3a5dcf8')");
      }

      // Drops the same 33 tables that createAllTables creates, in the same order. RoomOpenHelper
      // uses this on the destructive path and then recreates the tables, so every row is lost. No
      // foreign keys exist in this schema, so the drop order does not matter for constraints.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `proceeding_lesson`");
        db.execSQL("DROP TABLE IF EXISTS `bookmark`");
        db.execSQL("DROP TABLE IF EXISTS `user_bookmark_info`");
        db.execSQL("DROP TABLE IF EXISTS `user_level_table`");
        db.execSQL("DROP TABLE IF EXISTS `problem_table`");
        db.execSQL("DROP TABLE IF EXISTS `learning_purpose`");
        db.execSQL("DROP TABLE IF EXISTS `home_card_pack`");
        db.execSQL("DROP TABLE IF EXISTS `alarm`");
        db.execSQL("DROP TABLE IF EXISTS `user_subscribe`");
        db.execSQL("DROP TABLE IF EXISTS `user`");
        db.execSQL("DROP TABLE IF EXISTS `topic`");
        db.execSQL("DROP TABLE IF EXISTS `sub_topic`");
        db.execSQL("DROP TABLE IF EXISTS `user_topic`");
        db.execSQL("DROP TABLE IF EXISTS `popular_topic`");
        db.execSQL("DROP TABLE IF EXISTS `proceeding_lesson_timestamp`");
        db.execSQL("DROP TABLE IF EXISTS `simple_word`");
        db.execSQL("DROP TABLE IF EXISTS `derivations`");
        db.execSQL("DROP TABLE IF EXISTS `practice`");
        db.execSQL("DROP TABLE IF EXISTS `study_board`");
        db.execSQL("DROP TABLE IF EXISTS `user_pref`");
        db.execSQL("DROP TABLE IF EXISTS `product`");
        db.execSQL("DROP TABLE IF EXISTS `push_condition`");
        db.execSQL("DROP TABLE IF EXISTS `problem_cache`");
        db.execSQL("DROP TABLE IF EXISTS `user_attendance`");
        db.execSQL("DROP TABLE IF EXISTS `learning_result`");
        db.execSQL("DROP TABLE IF EXISTS `main_theme`");
        db.execSQL("DROP TABLE IF EXISTS `sub_theme`");
        db.execSQL("DROP TABLE IF EXISTS `user_theme`");
        db.execSQL("DROP TABLE IF EXISTS `theme_pattern`");
        db.execSQL("DROP TABLE IF EXISTS `menu_update_info`");
        db.execSQL("DROP TABLE IF EXISTS `certification`");
        db.execSQL("DROP TABLE IF EXISTS `certification_notify`");
        db.execSQL("DROP TABLE IF EXISTS `ad_timestamp`");
        // mCallbacks is null when the builder registered no callbacks. It is read once into a
        // local so that the null check and the loop see the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          // the callbacks do no work for this event; each entry is only null-checked
          for (RoomDatabase.Callback _callback : _callbacks) {
            Objects.requireNonNull(_callback);
          }
        }
      }

      // Runs once for a new file, after createAllTables and before onOpen.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          // the callbacks do no work for this event; each entry is only null-checked
          for (RoomDatabase.Callback _callback : _callbacks) {
            Objects.requireNonNull(_callback);
          }
        }
      }

      // Runs on every open, after any creation, migration and validation have finished.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Storing the connection first means the tracker setup and every callback's onOpen run
        // while this database object already holds the open connection.
        mDatabase = db;
        // Prepares the invalidation tracker on this connection, so that writes to the tables named
        // in createInvalidationTracker can reach registered observers.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          // Unlike onCreate and dropAllTables, the callbacks' own onOpen is invoked here, once per
          // open, in list order.
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Does nothing, so migrations see the file exactly as it was before they start.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
        // Called after the migration steps have finished. It drops Room's FTS content-sync
        // triggers, and createAllTables creates no FTS tables of its own.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // RoomOpenHelper calls this after createAllTables and after migrations to prove the file
      // matches the entities. Each block builds the expected TableInfo, reads the real one with
      // TableInfo.read and returns a failed result at the first table that differs, so later
      // tables go unchecked once one fails. A fully matching file reaches the final successful
      // result.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The Column arguments are the name, the declared type, the NOT NULL flag, the 1-based
        // position in the primary key (0 when outside it), the default text and the origin. For
        // proceeding_lesson, PRIMARY KEY(`type`, `item_id`) gives type position 1 and item_id
        // position 2, while round passes false because its CREATE clause has no NOT NULL. The map
        // size is only a capacity hint matching the four columns.
        final HashMap<String, TableInfo.Column> _columnsProceedingLesson = new HashMap<String, TableInfo.Column>(4);
        _columnsProceedingLesson.put("round", new TableInfo.Column("round", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProceedingLesson.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProceedingLesson.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProceedingLesson.put("raw_data", new TableInfo.Column("raw_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected for this table, so both sets stay empty. An
        // index added to the real table would make the comparison below fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProceedingLesson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProceedingLesson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProceedingLesson = new TableInfo("proceeding_lesson", _columnsProceedingLesson, _foreignKeysProceedingLesson, _indicesProceedingLesson);
        // Reads the live table's columns, foreign keys and indices from the open file under this
        // table name.
        final TableInfo _existingProceedingLesson = TableInfo.read(db, "proceeding_lesson");
        // The comparison covers the table name, columns, foreign keys and indices. A table missing
        // from the file reads back with no columns, so it also fails here.
        if (!_infoProceedingLesson.equals(_existingProceedingLesson)) {
          // The message names the table and its entity class and prints both shapes, so a mismatch
          // can be traced column by column. RoomOpenHelper raises a failed result as an exception
          // instead of opening the file.
          return new RoomOpenHelper.ValidationResult(false, "proceeding_lesson(com.jalnelia.mangolingo.data.table.ProceedingLessonTable).\n"
                  + " Expected:\n" + _infoProceedingLesson + "\n"
                  + " Found:\n" + _existingProceedingLesson);
        }
        // bookmark_id is the only key column, so it alone has position 1. The other five columns
        // are NOT NULL with position 0.
        final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<String, TableInfo.Column>(6);
        _columnsBookmark.put("bookmark_id", new TableInfo.Column("bookmark_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("inserted_at", new TableInfo.Column("inserted_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmark.put("data_detail", new TableInfo.Column("data_detail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmark = new TableInfo("bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
        final TableInfo _existingBookmark = TableInfo.read(db, "bookmark");
        if (!_infoBookmark.equals(_existingBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "bookmark(com.jalnelia.mangolingo.data.table.BookmarkTable).\n"
                  + " Expected:\n" + _infoBookmark + "\n"
                  + " Found:\n" + _existingBookmark);
        }
        // Of the seven user_bookmark_info columns, only updated_at passes false for NOT NULL. The
        // five counts are required integers.
        final HashMap<String, TableInfo.Column> _columnsUserBookmarkInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsUserBookmarkInfo.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBookmarkInfo.put("pattern_count", new TableInfo.Column("pattern_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBookmarkInfo.put("pattern_example_count", new TableInfo.Column("pattern_example_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBookmarkInfo.put("problem_count", new TableInfo.Column("problem_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBookmarkInfo.put("topic_item_count", new TableInfo.Column("topic_item_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBookmarkInfo.put("word_count", new TableInfo.Column("word_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserBookmarkInfo.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserBookmarkInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserBookmarkInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserBookmarkInfo = new TableInfo("user_bookmark_info", _columnsUserBookmarkInfo, _foreignKeysUserBookmarkInfo, _indicesUserBookmarkInfo);
        final TableInfo _existingUserBookmarkInfo = TableInfo.read(db, "user_bookmark_info");
        if (!_infoUserBookmarkInfo.equals(_existingUserBookmarkInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "user_bookmark_info(com.jalnelia.mangolingo.data.table.user.UserBookmarkInfoTable).\n"
                  + " Expected:\n" + _infoUserBookmarkInfo + "\n"
                  + " Found:\n" + _existingUserBookmarkInfo);
        }
        // updated_at is both NOT NULL and key position 1 here, which matches PRIMARY
        // KEY(`updated_at`) in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsUserLevelTable = new HashMap<String, TableInfo.Column>(10);
        _columnsUserLevelTable.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLevelTable.put("init_test_count", new TableInfo.Column("init_test_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLevelTable.put("level_v", new TableInfo.Column("level_v", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLevelTable.put("level_g", new TableInfo.Column("level_g", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLevelTable.put("level_s", new TableInfo.Column("level_s", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLevelTable.put("level_l", new TableInfo.Column("level_l", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLevelTable.put("point_v", new TableInfo.Column("point_v", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLevelTable.put("point_g", new TableInfo.Column("point_g", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLevelTable.put("point_s", new TableInfo.Column("point_s", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserLevelTable.put("point_l", new TableInfo.Column("point_l", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserLevelTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserLevelTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserLevelTable = new TableInfo("user_level_table", _columnsUserLevelTable, _foreignKeysUserLevelTable, _indicesUserLevelTable);
        final TableInfo _existingUserLevelTable = TableInfo.read(db, "user_level_table");
        if (!_infoUserLevelTable.equals(_existingUserLevelTable)) {
          return new RoomOpenHelper.ValidationResult(false, "user_level_table(com.jalnelia.mangolingo.data.table.user.UserLevelTable).\n"
                  + " Expected:\n" + _infoUserLevelTable + "\n"
                  + " Found:\n" + _existingUserLevelTable);
        }
        // problem_table is checked against the CorrectnessInfoTable entity named in its message.
        // Table name and class name differ, so searching for one will not find the other.
        final HashMap<String, TableInfo.Column> _columnsProblemTable = new HashMap<String, TableInfo.Column>(4);
        _columnsProblemTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProblemTable.put("part", new TableInfo.Column("part", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProblemTable.put("correct", new TableInfo.Column("correct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProblemTable.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProblemTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProblemTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProblemTable = new TableInfo("problem_table", _columnsProblemTable, _foreignKeysProblemTable, _indicesProblemTable);
        final TableInfo _existingProblemTable = TableInfo.read(db, "problem_table");
        if (!_infoProblemTable.equals(_existingProblemTable)) {
          return new RoomOpenHelper.ValidationResult(false, "problem_table(com.jalnelia.mangolingo.data.table.CorrectnessInfoTable).\n"
                  + " Expected:\n" + _infoProblemTable + "\n"
                  + " Found:\n" + _existingProblemTable);
        }
        // The block built around the _columnsGarvaVik map checks the table learning_purpose. Its
        // AUTOINCREMENT id reads back as NOT NULL with key position 1, like a plain single-column
        // key.
        final HashMap<String, TableInfo.Column> _columnsGarvaVik = new HashMap<String, TableInfo.Column>(5);
        _columnsGarvaVik.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGarvaVik.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGarvaVik.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGarvaVik.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGarvaVik.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGarvaVik = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGarvaVik = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGarvaVik = new TableInfo("learning_purpose", _columnsGarvaVik, _foreignKeysGarvaVik, _indicesGarvaVik);
        final TableInfo _existingGarvaVik = TableInfo.read(db, "learning_purpose");
        if (!_infoGarvaVik.equals(_existingGarvaVik)) {
          return new RoomOpenHelper.ValidationResult(false, "learning_purpose(com.jalnelia.mangolingo.data.table.GarvaVikTable).\n"
                  + " Expected:\n" + _infoGarvaVik + "\n"
                  + " Found:\n" + _existingGarvaVik);
        }
        // Checks home_card_pack. Key positions 1, 2 and 3 follow the order user_id, refreshed_at,
        // round written in its PRIMARY KEY clause, so reordering that clause would change the
        // expected positions.
        final HashMap<String, TableInfo.Column> _columnsObveRio = new HashMap<String, TableInfo.Column>(12);
        _columnsObveRio.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsObveRio.put("refreshed_at", new TableInfo.Column("refreshed_at", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsObveRio.put("round", new TableInfo.Column("round", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsObveRio.put("checkup_test_status", new TableInfo.Column("checkup_test_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsObveRio.put("checkup_test_status_cache", new TableInfo.Column("checkup_test_status_cache", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsObveRio.put("init_test_status_cache", new TableInfo.Column("init_test_status_cache", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsObveRio.put("lesson_id_status_list", new TableInfo.Column("lesson_id_status_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsObveRio.put("lesson_id_status_cache", new TableInfo.Column("lesson_id_status_cache", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsObveRio.put("failed_lesson_id_status_list_cache", new TableInfo.Column("failed_lesson_id_status_list_cache", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsObveRio.put("practice_status_list", new TableInfo.Column("practice_status_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsObveRio.put("wrong_problem_info_list", new TableInfo.Column("wrong_problem_info_list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsObveRio.put("visited_wrong_problem_list", new TableInfo.Column("visited_wrong_problem_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysObveRio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesObveRio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoObveRio = new TableInfo("home_card_pack", _columnsObveRio, _foreignKeysObveRio, _indicesObveRio);
        final TableInfo _existingObveRio = TableInfo.read(db, "home_card_pack");
        if (!_infoObveRio.equals(_existingObveRio)) {
          return new RoomOpenHelper.ValidationResult(false, "home_card_pack(com.jalnelia.mangolingo.data.table.user.UserHomeCardTable).\n"
                  + " Expected:\n" + _infoObveRio + "\n"
                  + " Found:\n" + _existingObveRio);
        }
        // In alarm only id passes true for NOT NULL. The other eight columns pass false, matching
        // their bare declarations.
        final HashMap<String, TableInfo.Column> _columnsAlarm = new HashMap<String, TableInfo.Column>(9);
        _columnsAlarm.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("inserted_at", new TableInfo.Column("inserted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("title_highlight", new TableInfo.Column("title_highlight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlarm.put("push_condition_type", new TableInfo.Column("push_condition_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarm = new TableInfo("alarm", _columnsAlarm, _foreignKeysAlarm, _indicesAlarm);
        final TableInfo _existingAlarm = TableInfo.read(db, "alarm");
        if (!_infoAlarm.equals(_existingAlarm)) {
          return new RoomOpenHelper.ValidationResult(false, "alarm(com.jalnelia.mangolingo.data.table.AlarmTable).\n"
                  + " Expected:\n" + _infoAlarm + "\n"
                  + " Found:\n" + _existingAlarm);
        }
        // user_subscribe expects nullable type and product_id, and requires end_timestamp_ms,
        // payment_state and auto_renewing.
        final HashMap<String, TableInfo.Column> _columnsUserSubscribe = new HashMap<String, TableInfo.Column>(6);
        _columnsUserSubscribe.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSubscribe.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSubscribe.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSubscribe.put("end_timestamp_ms", new TableInfo.Column("end_timestamp_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSubscribe.put("payment_state", new TableInfo.Column("payment_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSubscribe.put("auto_renewing", new TableInfo.Column("auto_renewing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSubscribe = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSubscribe = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSubscribe = new TableInfo("user_subscribe", _columnsUserSubscribe, _foreignKeysUserSubscribe, _indicesUserSubscribe);
        final TableInfo _existingUserSubscribe = TableInfo.read(db, "user_subscribe");
        if (!_infoUserSubscribe.equals(_existingUserSubscribe)) {
          return new RoomOpenHelper.ValidationResult(false, "user_subscribe(com.jalnelia.mangolingo.data.table.user.UserSubscribeTable).\n"
                  + " Expected:\n" + _infoUserSubscribe + "\n"
                  + " Found:\n" + _existingUserSubscribe);
        }
        // In user, email and real_name are the only nullable columns. session_token and nickname
        // are required text.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(5);
        _columnsUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("session_token", new TableInfo.Column("session_token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("real_name", new TableInfo.Column("real_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(db, "user");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.jalnelia.mangolingo.data.table.user.UserTable).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // topic is keyed by its own text value, so topic names are unique, while description may
        // be NULL.
        final HashMap<String, TableInfo.Column> _columnsTopic = new HashMap<String, TableInfo.Column>(4);
        _columnsTopic.put("topic", new TableInfo.Column("topic", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopic.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopic.put("sub_topic_count", new TableInfo.Column("sub_topic_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTopic.put("item_count", new TableInfo.Column("item_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopic = new TableInfo("topic", _columnsTopic, _foreignKeysTopic, _indicesTopic);
        final TableInfo _existingTopic = TableInfo.read(db, "topic");
        if (!_infoTopic.equals(_existingTopic)) {
          return new RoomOpenHelper.ValidationResult(false, "topic(com.jalnelia.mangolingo.data.table.TopicInfoTable).\n"
                  + " Expected:\n" + _infoTopic + "\n"
                  + " Found:\n" + _existingTopic);
        }
        // The column order is stored under the plain name, because TableInfo reads names from the
        // file without the backticks used in SQL.
        final HashMap<String, TableInfo.Column> _columnsSubTopic = new HashMap<String, TableInfo.Column>(6);
        _columnsSubTopic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubTopic.put("topic", new TableInfo.Column("topic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubTopic.put("sub_topic", new TableInfo.Column("sub_topic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubTopic.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubTopic.put("item_count", new TableInfo.Column("item_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubTopic.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubTopic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubTopic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubTopic = new TableInfo("sub_topic", _columnsSubTopic, _foreignKeysSubTopic, _indicesSubTopic);
        final TableInfo _existingSubTopic = TableInfo.read(db, "sub_topic");
        if (!_infoSubTopic.equals(_existingSubTopic)) {
          return new RoomOpenHelper.ValidationResult(false, "sub_topic(com.jalnelia.mangolingo.data.table.SubTopicInfoTable).\n"
                  + " Expected:\n" + _infoSubTopic + "\n"
                  + " Found:\n" + _existingSubTopic);
        }
        // user_topic requires topic_id and learned_count and allows updated_at to be NULL.
        final HashMap<String, TableInfo.Column> _columnsUserTopic = new HashMap<String, TableInfo.Column>(3);
        _columnsUserTopic.put("topic_id", new TableInfo.Column("topic_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTopic.put("learned_count", new TableInfo.Column("learned_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTopic.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTopic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTopic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTopic = new TableInfo("user_topic", _columnsUserTopic, _foreignKeysUserTopic, _indicesUserTopic);
        final TableInfo _existingUserTopic = TableInfo.read(db, "user_topic");
        if (!_infoUserTopic.equals(_existingUserTopic)) {
          return new RoomOpenHelper.ValidationResult(false, "user_topic(com.jalnelia.mangolingo.data.table.user.UserTopicInfoTable).\n"
                  + " Expected:\n" + _infoUserTopic + "\n"
                  + " Found:\n" + _existingUserTopic);
        }
        // popular_topic has two required integers, with topic_id as its single key column.
        final HashMap<String, TableInfo.Column> _columnsPopularTopic = new HashMap<String, TableInfo.Column>(2);
        _columnsPopularTopic.put("topic_id", new TableInfo.Column("topic_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPopularTopic.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPopularTopic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPopularTopic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPopularTopic = new TableInfo("popular_topic", _columnsPopularTopic, _foreignKeysPopularTopic, _indicesPopularTopic);
        final TableInfo _existingPopularTopic = TableInfo.read(db, "popular_topic");
        if (!_infoPopularTopic.equals(_existingPopularTopic)) {
          return new RoomOpenHelper.ValidationResult(false, "popular_topic(com.jalnelia.mangolingo.db.PopularTopicInfoTable).\n"
                  + " Expected:\n" + _infoPopularTopic + "\n"
                  + " Found:\n" + _existingPopularTopic);
        }
        // Every column of proceeding_lesson_timestamp is NOT NULL, and only timestamp sits in the
        // key.
        final HashMap<String, TableInfo.Column> _columnsProceedingLessonTimestamp = new HashMap<String, TableInfo.Column>(6);
        _columnsProceedingLessonTimestamp.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProceedingLessonTimestamp.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProceedingLessonTimestamp.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProceedingLessonTimestamp.put("timestamp_type", new TableInfo.Column("timestamp_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Columns with a DEFAULT pass its text as the fifth argument, here "1" for round and "0"
        // for sent, while columns without one pass null. Adding or removing a DEFAULT in
        // createAllTables must be mirrored here.
        _columnsProceedingLessonTimestamp.put("round", new TableInfo.Column("round", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsProceedingLessonTimestamp.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProceedingLessonTimestamp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProceedingLessonTimestamp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProceedingLessonTimestamp = new TableInfo("proceeding_lesson_timestamp", _columnsProceedingLessonTimestamp, _foreignKeysProceedingLessonTimestamp, _indicesProceedingLessonTimestamp);
        final TableInfo _existingProceedingLessonTimestamp = TableInfo.read(db, "proceeding_lesson_timestamp");
        if (!_infoProceedingLessonTimestamp.equals(_existingProceedingLessonTimestamp)) {
          return new RoomOpenHelper.ValidationResult(false, "proceeding_lesson_timestamp(com.jalnelia.mangolingo.data.table.ProceedingLessonTimestampTable).\n"
                  + " Expected:\n" + _infoProceedingLessonTimestamp + "\n"
                  + " Found:\n" + _existingProceedingLessonTimestamp);
        }
        // simple_word expects 13 required columns, with word alone in the key.
        final HashMap<String, TableInfo.Column> _columnsSimpleWord = new HashMap<String, TableInfo.Column>(13);
        _columnsSimpleWord.put("word", new TableInfo.Column("word", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleWord.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleWord.put("pron", new TableInfo.Column("pron", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleWord.put("en", new TableInfo.Column("en", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleWord.put("hi", new TableInfo.Column("hi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleWord.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleWord.put("vi", new TableInfo.Column("vi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleWord.put("es", new TableInfo.Column("es", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleWord.put("fr", new TableInfo.Column("fr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleWord.put("ru", new TableInfo.Column("ru", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleWord.put("ko", new TableInfo.Column("ko", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleWord.put("pos", new TableInfo.Column("pos", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimpleWord.put("definition", new TableInfo.Column("definition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSimpleWord = new HashSet<TableInfo.ForeignKey>(0);
        // Unlike the other tables, simple_word expects one index, so its index set is not empty.
        final HashSet<TableInfo.Index> _indicesSimpleWord = new HashSet<TableInfo.Index>(1);
        // The expected index is the non-unique index derived over en in ascending order, which is
        // what a CREATE INDEX without UNIQUE or DESC produces.
        _indicesSimpleWord.add(new TableInfo.Index("derived", false, Arrays.asList("en"), Arrays.asList("ASC")));
        final TableInfo _infoSimpleWord = new TableInfo("simple_word", _columnsSimpleWord, _foreignKeysSimpleWord, _indicesSimpleWord);
        final TableInfo _existingSimpleWord = TableInfo.read(db, "simple_word");
        if (!_infoSimpleWord.equals(_existingSimpleWord)) {
          return new RoomOpenHelper.ValidationResult(false, "simple_word(com.jalnelia.mangolingo.data.table.SimpleWordTable).\n"
                  + " Expected:\n" + _infoSimpleWord + "\n"
                  + " Found:\n" + _existingSimpleWord);
        }
        // derivations has two required text columns, with derivation as its key.
        final HashMap<String, TableInfo.Column> _columnsDerivations = new HashMap<String, TableInfo.Column>(2);
        _columnsDerivations.put("derivation", new TableInfo.Column("derivation", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDerivations.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDerivations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDerivations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDerivations = new TableInfo("derivations", _columnsDerivations, _foreignKeysDerivations, _indicesDerivations);
        final TableInfo _existingDerivations = TableInfo.read(db, "derivations");
        if (!_infoDerivations.equals(_existingDerivations)) {
          return new RoomOpenHelper.ValidationResult(false, "derivations(com.jalnelia.mangolingo.data.table.DerivationTable).\n"
                  + " Expected:\n" + _infoDerivations + "\n"
                  + " Found:\n" + _existingDerivations);
        }
        // practice is keyed by part, and play_count and max_score are required integers.
        final HashMap<String, TableInfo.Column> _columnsPractice = new HashMap<String, TableInfo.Column>(3);
        _columnsPractice.put("part", new TableInfo.Column("part", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("play_count", new TableInfo.Column("play_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPractice.put("max_score", new TableInfo.Column("max_score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPractice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPractice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPractice = new TableInfo("practice", _columnsPractice, _foreignKeysPractice, _indicesPractice);
        final TableInfo _existingPractice = TableInfo.read(db, "practice");
        if (!_infoPractice.equals(_existingPractice)) {
          return new RoomOpenHelper.ValidationResult(false, "practice(com.jalnelia.mangolingo.data.table.PracticeInfoTable).\n"
                  + " Expected:\n" + _infoPractice + "\n"
                  + " Found:\n" + _existingPractice);
        }
        // The _columnsWelbeVel map describes table study_board. index is again stored unquoted,
        // and data is the only nullable column of the nine.
        final HashMap<String, TableInfo.Column> _columnsWelbeVel = new HashMap<String, TableInfo.Column>(9);
        _columnsWelbeVel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelbeVel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelbeVel.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelbeVel.put("in_progress", new TableInfo.Column("in_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelbeVel.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelbeVel.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelbeVel.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelbeVel.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWelbeVel.put("round", new TableInfo.Column("round", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWelbeVel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWelbeVel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWelbeVel = new TableInfo("study_board", _columnsWelbeVel, _foreignKeysWelbeVel, _indicesWelbeVel);
        final TableInfo _existingWelbeVel = TableInfo.read(db, "study_board");
        if (!_infoWelbeVel.equals(_existingWelbeVel)) {
          return new RoomOpenHelper.ValidationResult(false, "study_board(com.jalnelia.mangolingo.data.table.WelbeVelDataTable).\n"
                  + " Expected:\n" + _infoWelbeVel + "\n"
                  + " Found:\n" + _existingWelbeVel);
        }
        // All six user_pref columns are NOT NULL, and only id sits in the key.
        final HashMap<String, TableInfo.Column> _columnsUserPref = new HashMap<String, TableInfo.Column>(6);
        _columnsUserPref.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPref.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPref.put("pref_name", new TableInfo.Column("pref_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPref.put("pref_key", new TableInfo.Column("pref_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPref.put("pref_type", new TableInfo.Column("pref_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPref.put("pref_value", new TableInfo.Column("pref_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPref = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserPref = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPref = new TableInfo("user_pref", _columnsUserPref, _foreignKeysUserPref, _indicesUserPref);
        final TableInfo _existingUserPref = TableInfo.read(db, "user_pref");
        if (!_infoUserPref.equals(_existingUserPref)) {
          return new RoomOpenHelper.ValidationResult(false, "user_pref(com.jalnelia.mangolingo.data.table.user.UserPrefTable).\n"
                  + " Expected:\n" + _infoUserPref + "\n"
                  + " Found:\n" + _existingUserPref);
        }
        // product is keyed by the text product_id. original_json and promo_code_list may be NULL.
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(6);
        _columnsProduct.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("sorting_index", new TableInfo.Column("sorting_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("original_json", new TableInfo.Column("original_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("promo_code_list", new TableInfo.Column("promo_code_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(db, "product");
        if (!_infoProduct.equals(_existingProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "product(com.jalnelia.mangolingo.data.table.ProductTable).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        // The map named _columnsSelleNo describes table push_condition: id as the key, nullable
        // type and data, and a required timestamp_ms.
        final HashMap<String, TableInfo.Column> _columnsSelleNo = new HashMap<String, TableInfo.Column>(4);
        _columnsSelleNo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelleNo.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelleNo.put("timestamp_ms", new TableInfo.Column("timestamp_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelleNo.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelleNo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelleNo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelleNo = new TableInfo("push_condition", _columnsSelleNo, _foreignKeysSelleNo, _indicesSelleNo);
        final TableInfo _existingSelleNo = TableInfo.read(db, "push_condition");
        if (!_infoSelleNo.equals(_existingSelleNo)) {
          return new RoomOpenHelper.ValidationResult(false, "push_condition(com.jalnelia.mangolingo.data.table.SelleNoTable).\n"
                  + " Expected:\n" + _infoSelleNo + "\n"
                  + " Found:\n" + _existingSelleNo);
        }
        // The four key positions follow the PRIMARY KEY clause: lesson_id 1, problem_id 2,
        // problem_cache_type 3, round 4. problem_type is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsProblemCache = new HashMap<String, TableInfo.Column>(9);
        _columnsProblemCache.put("lesson_id", new TableInfo.Column("lesson_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProblemCache.put("problem_id", new TableInfo.Column("problem_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProblemCache.put("problem_cache_type", new TableInfo.Column("problem_cache_type", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProblemCache.put("round", new TableInfo.Column("round", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProblemCache.put("problem_type", new TableInfo.Column("problem_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProblemCache.put("problem_info", new TableInfo.Column("problem_info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProblemCache.put("problem_index", new TableInfo.Column("problem_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProblemCache.put("complete", new TableInfo.Column("complete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // completed_timestamp carries the default text "0", matching DEFAULT 0 in its CREATE
        // statement.
        _columnsProblemCache.put("completed_timestamp", new TableInfo.Column("completed_timestamp", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProblemCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProblemCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProblemCache = new TableInfo("problem_cache", _columnsProblemCache, _foreignKeysProblemCache, _indicesProblemCache);
        final TableInfo _existingProblemCache = TableInfo.read(db, "problem_cache");
        if (!_infoProblemCache.equals(_existingProblemCache)) {
          return new RoomOpenHelper.ValidationResult(false, "problem_cache(com.jalnelia.mangolingo.data.table.ProblemCacheTable).\n"
                  + " Expected:\n" + _infoProblemCache + "\n"
                  + " Found:\n" + _existingProblemCache);
        }
        // user_attendance is keyed by date, with day_of_week and streak required.
        final HashMap<String, TableInfo.Column> _columnsUserAttendance = new HashMap<String, TableInfo.Column>(4);
        _columnsUserAttendance.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAttendance.put("day_of_week", new TableInfo.Column("day_of_week", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserAttendance.put("streak", new TableInfo.Column("streak", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // status expects the default "0", the same value as DEFAULT 0 in createAllTables.
        _columnsUserAttendance.put("status", new TableInfo.Column("status", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserAttendance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserAttendance = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserAttendance = new TableInfo("user_attendance", _columnsUserAttendance, _foreignKeysUserAttendance, _indicesUserAttendance);
        final TableInfo _existingUserAttendance = TableInfo.read(db, "user_attendance");
        if (!_infoUserAttendance.equals(_existingUserAttendance)) {
          return new RoomOpenHelper.ValidationResult(false, "user_attendance(com.jalnelia.mangolingo.data.table.user.UserAttendanceTable).\n"
                  + " Expected:\n" + _infoUserAttendance + "\n"
                  + " Found:\n" + _existingUserAttendance);
        }
        // learning_result expects 14 columns, with key positions round 1, lesson_type 2 and
        // lesson_id 3.
        final HashMap<String, TableInfo.Column> _columnsLearningResult = new HashMap<String, TableInfo.Column>(14);
        _columnsLearningResult.put("round", new TableInfo.Column("round", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningResult.put("lesson_type", new TableInfo.Column("lesson_type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningResult.put("lesson_id", new TableInfo.Column("lesson_id", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningResult.put("active_time", new TableInfo.Column("active_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default text keeps its single quotes, "'[]'", because that is the form in which the
        // file reports a string-literal default. Writing it without quotes would fail the
        // comparison for all five list columns.
        _columnsLearningResult.put("pattern_list", new TableInfo.Column("pattern_list", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningResult.put("problem_list", new TableInfo.Column("problem_list", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningResult.put("word_list", new TableInfo.Column("word_list", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningResult.put("simple_word_list", new TableInfo.Column("simple_word_list", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningResult.put("pattern_example_list", new TableInfo.Column("pattern_example_list", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        // pass, score and medal expect the default "0", while current_theme and related_theme_list
        // expect no default and allow NULL.
        _columnsLearningResult.put("pass", new TableInfo.Column("pass", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningResult.put("score", new TableInfo.Column("score", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningResult.put("medal", new TableInfo.Column("medal", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningResult.put("current_theme", new TableInfo.Column("current_theme", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearningResult.put("related_theme_list", new TableInfo.Column("related_theme_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLearningResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLearningResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLearningResult = new TableInfo("learning_result", _columnsLearningResult, _foreignKeysLearningResult, _indicesLearningResult);
        final TableInfo _existingLearningResult = TableInfo.read(db, "learning_result");
        if (!_infoLearningResult.equals(_existingLearningResult)) {
          return new RoomOpenHelper.ValidationResult(false, "learning_result(com.jalnelia.mangolingo.data.table.LearningResultTable).\n"
                  + " Expected:\n" + _infoLearningResult + "\n"
                  + " Found:\n" + _existingLearningResult);
        }
        // main_theme expects pattern_count as TEXT and updated_at as INTEGER, and color and image
        // are its only nullable columns.
        final HashMap<String, TableInfo.Column> _columnsMainTheme = new HashMap<String, TableInfo.Column>(10);
        _columnsMainTheme.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainTheme.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainTheme.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainTheme.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainTheme.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainTheme.put("pattern_count", new TableInfo.Column("pattern_count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainTheme.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainTheme.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainTheme.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainTheme.put("certified", new TableInfo.Column("certified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMainTheme = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMainTheme = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMainTheme = new TableInfo("main_theme", _columnsMainTheme, _foreignKeysMainTheme, _indicesMainTheme);
        final TableInfo _existingMainTheme = TableInfo.read(db, "main_theme");
        if (!_infoMainTheme.equals(_existingMainTheme)) {
          return new RoomOpenHelper.ValidationResult(false, "main_theme(com.jalnelia.mangolingo.data.table.MainThemeTable).\n"
                  + " Expected:\n" + _infoMainTheme + "\n"
                  + " Found:\n" + _existingMainTheme);
        }
        // sub_theme expects id at key position 1 and main_theme_id at position 2.
        final HashMap<String, TableInfo.Column> _columnsSubTheme = new HashMap<String, TableInfo.Column>(6);
        _columnsSubTheme.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubTheme.put("main_theme_id", new TableInfo.Column("main_theme_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubTheme.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubTheme.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubTheme.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubTheme.put("patterns", new TableInfo.Column("patterns", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubTheme = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubTheme = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubTheme = new TableInfo("sub_theme", _columnsSubTheme, _foreignKeysSubTheme, _indicesSubTheme);
        final TableInfo _existingSubTheme = TableInfo.read(db, "sub_theme");
        if (!_infoSubTheme.equals(_existingSubTheme)) {
          return new RoomOpenHelper.ValidationResult(false, "sub_theme(com.jalnelia.mangolingo.data.table.SubThemeTable).\n"
                  + " Expected:\n" + _infoSubTheme + "\n"
                  + " Found:\n" + _existingSubTheme);
        }
        // user_theme expects both theme ids to be nullable INTEGER columns outside the key.
        final HashMap<String, TableInfo.Column> _columnsUserTheme = new HashMap<String, TableInfo.Column>(3);
        _columnsUserTheme.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTheme.put("current_theme_id", new TableInfo.Column("current_theme_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTheme.put("next_theme_id", new TableInfo.Column("next_theme_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTheme = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTheme = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserTheme = new TableInfo("user_theme", _columnsUserTheme, _foreignKeysUserTheme, _indicesUserTheme);
        final TableInfo _existingUserTheme = TableInfo.read(db, "user_theme");
        if (!_infoUserTheme.equals(_existingUserTheme)) {
          return new RoomOpenHelper.ValidationResult(false, "user_theme(com.jalnelia.mangolingo.data.table.user.UserThemeTable).\n"
                  + " Expected:\n" + _infoUserTheme + "\n"
                  + " Found:\n" + _existingUserTheme);
        }
        // theme_pattern requires pattern_info and allows sample_pattern_examples to be NULL.
        final HashMap<String, TableInfo.Column> _columnsThemePattern = new HashMap<String, TableInfo.Column>(3);
        _columnsThemePattern.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemePattern.put("pattern_info", new TableInfo.Column("pattern_info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThemePattern.put("sample_pattern_examples", new TableInfo.Column("sample_pattern_examples", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThemePattern = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThemePattern = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThemePattern = new TableInfo("theme_pattern", _columnsThemePattern, _foreignKeysThemePattern, _indicesThemePattern);
        final TableInfo _existingThemePattern = TableInfo.read(db, "theme_pattern");
        if (!_infoThemePattern.equals(_existingThemePattern)) {
          return new RoomOpenHelper.ValidationResult(false, "theme_pattern(com.jalnelia.mangolingo.data.table.ThemePatternInfoTable).\n"
                  + " Expected:\n" + _infoThemePattern + "\n"
                  + " Found:\n" + _existingThemePattern);
        }
        // menu_update_info is keyed by type, and its three INTEGER columns are required.
        final HashMap<String, TableInfo.Column> _columnsMenuUpdateInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsMenuUpdateInfo.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuUpdateInfo.put("visited_at", new TableInfo.Column("visited_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuUpdateInfo.put("updated_item_count", new TableInfo.Column("updated_item_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuUpdateInfo.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuUpdateInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuUpdateInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuUpdateInfo = new TableInfo("menu_update_info", _columnsMenuUpdateInfo, _foreignKeysMenuUpdateInfo, _indicesMenuUpdateInfo);
        final TableInfo _existingMenuUpdateInfo = TableInfo.read(db, "menu_update_info");
        if (!_infoMenuUpdateInfo.equals(_existingMenuUpdateInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "menu_update_info(com.jalnelia.mangolingo.data.table.MenuUpdateInfoTable).\n"
                  + " Expected:\n" + _infoMenuUpdateInfo + "\n"
                  + " Found:\n" + _existingMenuUpdateInfo);
        }
        // certification expects ten columns, and issuance_date and issuance_number are the only
        // nullable ones.
        final HashMap<String, TableInfo.Column> _columnsCertification = new HashMap<String, TableInfo.Column>(10);
        _columnsCertification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("certification_type", new TableInfo.Column("certification_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("main_theme_id", new TableInfo.Column("main_theme_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("main_theme_title", new TableInfo.Column("main_theme_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("grammars", new TableInfo.Column("grammars", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("cefr", new TableInfo.Column("cefr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("abilities", new TableInfo.Column("abilities", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("issuance_date", new TableInfo.Column("issuance_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("issuance_number", new TableInfo.Column("issuance_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertification.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCertification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCertification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCertification = new TableInfo("certification", _columnsCertification, _foreignKeysCertification, _indicesCertification);
        final TableInfo _existingCertification = TableInfo.read(db, "certification");
        if (!_infoCertification.equals(_existingCertification)) {
          return new RoomOpenHelper.ValidationResult(false, "certification(com.jalnelia.mangolingo.data.table.CertificationTable).\n"
                  + " Expected:\n" + _infoCertification + "\n"
                  + " Found:\n" + _existingCertification);
        }
        // certification_notify requires all four columns, with id as its key.
        final HashMap<String, TableInfo.Column> _columnsCertificationNotify = new HashMap<String, TableInfo.Column>(4);
        _columnsCertificationNotify.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificationNotify.put("main_theme_id", new TableInfo.Column("main_theme_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificationNotify.put("main_theme_title", new TableInfo.Column("main_theme_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCertificationNotify.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCertificationNotify = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCertificationNotify = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCertificationNotify = new TableInfo("certification_notify", _columnsCertificationNotify, _foreignKeysCertificationNotify, _indicesCertificationNotify);
        final TableInfo _existingCertificationNotify = TableInfo.read(db, "certification_notify");
        if (!_infoCertificationNotify.equals(_existingCertificationNotify)) {
          return new RoomOpenHelper.ValidationResult(false, "certification_notify(com.jalnelia.mangolingo.data.table.CertificationNotifyTable).\n"
                  + " Expected:\n" + _infoCertificationNotify + "\n"
                  + " Found:\n" + _existingCertificationNotify);
        }
        final HashMap<String, TableInfo.Column> _columnsAdTimestamp = new HashMap<String, TableInfo.Column>(4);
        // id passes position 0 even though it is NOT NULL, because it is not part of the PRIMARY
        // KEY(`type`, `ad_data`) clause. type and ad_data take positions 1 and 2.
        _columnsAdTimestamp.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdTimestamp.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdTimestamp.put("ad_data", new TableInfo.Column("ad_data", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdTimestamp.put("available_until", new TableInfo.Column("available_until", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdTimestamp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdTimestamp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdTimestamp = new TableInfo("ad_timestamp", _columnsAdTimestamp, _foreignKeysAdTimestamp, _indicesAdTimestamp);
        final TableInfo _existingAdTimestamp = TableInfo.read(db, "ad_timestamp");
        if (!_infoAdTimestamp.equals(_existingAdTimestamp)) {
          return new RoomOpenHelper.ValidationResult(false, "ad_timestamp(com.jalnelia.mangolingo.data.table.ad.AdTimestampTable).\n"
                  + " Expected:\n" + _infoAdTimestamp + "\n"
                  + " Found:\n" + _existingAdTimestamp);
        }
        // Reached only when every table matched. The message is null because only a failed result
        // needs text.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6ac31baabd47a13ef7be1262d3a5dcf8", "67ae7db5ad3d275f7186f8309678b8eb");
    // The configuration takes the context, the file name from the builder and the RoomOpenHelper
    // as its callback. A null name, as an in-memory builder gives, opens an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // Whichever factory the builder was given creates the helper, so a replaced factory still
    // receives this same callback and schema logic.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that records which tables a write touched and notifies observers of those
   * tables.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: createAllTables defines no FTS tables needing shadow tables and no
    // views that depend on other tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same tables as createAllTables, in the same order. Observers can be registered
    // only for names on this list, so a new table has to be added here as well.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "proceeding_lesson","bookmark","user_bookmark_info","user_level_table","problem_table","learning_purpose","home_card_pack","alarm","user_subscribe","user","topic","sub_topic","user_topic","popular_topic","proceeding_lesson_timestamp","simple_word","derivations","practice","study_board","user_pref","product","push_condition","problem_cache","user_attendance","learning_result","main_theme","sub_theme","user_theme","theme_pattern","menu_update_info","certification","certification_notify","ad_timestamp");
  }

  /**
   * Empties every table but keeps the schema and the room_master_table row. This is followed by a
   * checkpoint and, when possible, a VACUUM to shrink the file.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes and VACUUM below can take a long time.
    super.assertNotMainThread();
    // Uses the writable connection directly for the SQL while the transaction is opened through
    // this database object.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so either every table is emptied or, if one DELETE
      // throws, none of them is.
      super.beginTransaction();
      // Deletes run in the same order as the CREATE statements. No foreign keys are declared, so
      // the order has no effect on constraints.
      _db.execSQL("DELETE FROM `proceeding_lesson`");
      _db.execSQL("DELETE FROM `bookmark`");
      _db.execSQL("DELETE FROM `user_bookmark_info`");
      _db.execSQL("DELETE FROM `user_level_table`");
      _db.execSQL("DELETE FROM `problem_table`");
      _db.execSQL("DELETE FROM `learning_purpose`");
      _db.execSQL("DELETE FROM `home_card_pack`");
      _db.execSQL("DELETE FROM `alarm`");
      _db.execSQL("DELETE FROM `user_subscribe`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `topic`");
      _db.execSQL("DELETE FROM `sub_topic`");
      _db.execSQL("DELETE FROM `user_topic`");
      _db.execSQL("DELETE FROM `popular_topic`");
      _db.execSQL("DELETE FROM `proceeding_lesson_timestamp`");
      _db.execSQL("DELETE FROM `simple_word`");
      _db.execSQL("DELETE FROM `derivations`");
      _db.execSQL("DELETE FROM `practice`");
      _db.execSQL("DELETE FROM `study_board`");
      _db.execSQL("DELETE FROM `user_pref`");
      _db.execSQL("DELETE FROM `product`");
      _db.execSQL("DELETE FROM `push_condition`");
      _db.execSQL("DELETE FROM `problem_cache`");
      _db.execSQL("DELETE FROM `user_attendance`");
      _db.execSQL("DELETE FROM `learning_result`");
      _db.execSQL("DELETE FROM `main_theme`");
      _db.execSQL("DELETE FROM `sub_theme`");
      _db.execSQL("DELETE FROM `user_theme`");
      _db.execSQL("DELETE FROM `theme_pattern`");
      _db.execSQL("DELETE FROM `menu_update_info`");
      _db.execSQL("DELETE FROM `certification`");
      _db.execSQL("DELETE FROM `certification_notify`");
      _db.execSQL("DELETE FROM `ad_timestamp`");
      // Marks the transaction as successful only after the last DELETE. Reaching endTransaction
      // without this call rolls all of them back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE failed, closing the transaction before the maintenance steps that
      // follow.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file. The cursor is closed
      // at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open. When it runs, it rebuilds the file to give back the space the
      // deletes freed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Every DAO maps to an empty list, so none needs a type converter instance supplied through the
   * builder. Keys are the declared DAO types, such as GarvaVikSource and
   * AdTimestampRepository, not their implementations.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A new map is built on each call. Because the result is a HashMap, the order of the puts
    // below has no effect.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keys are the abstract DAO types that the accessors return, such as ProceedingLessonDao, not
    // the _Impl classes held in the fields.
    _typeConvertersMap.put(ProceedingLessonDao.class, Collections.emptyList());
    _typeConvertersMap.put(ProceedingLessonTimestampDao.class, Collections.emptyList());
    _typeConvertersMap.put(BookmarkDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserLevelDao.class, Collections.emptyList());
    _typeConvertersMap.put(CorrectnessDao.class, Collections.emptyList());
    _typeConvertersMap.put(ObveRioDao.class, Collections.emptyList());
    _typeConvertersMap.put(AlarmDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserSubscribeDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserDao.class, Collections.emptyList());
    _typeConvertersMap.put(TopicDao.class, Collections.emptyList());
    _typeConvertersMap.put(SimpleWordDao.class, Collections.emptyList());
    _typeConvertersMap.put(PracticeDao.class, Collections.emptyList());
    _typeConvertersMap.put(WelbeVelDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserPrefDao.class, Collections.emptyList());
    _typeConvertersMap.put(ProductDao.class, Collections.emptyList());
    _typeConvertersMap.put(ConditionalPushDao.class, Collections.emptyList());
    // The key is GarvaVikSource because that is what getGarvaVikDao returns,
    // although the field holds a GarvaVikDao.
    _typeConvertersMap.put(GarvaVikSource.class, Collections.emptyList());
    _typeConvertersMap.put(ProblemCacheDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserAttendanceDao.class, Collections.emptyList());
    _typeConvertersMap.put(LearningResultDao.class, Collections.emptyList());
    _typeConvertersMap.put(MainThemeDao.class, Collections.emptyList());
    _typeConvertersMap.put(SubThemeDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserThemeDao.class, Collections.emptyList());
    _typeConvertersMap.put(ThemePatternDao.class, Collections.emptyList());
    // The key is MenuUpdateInfoDao, the getter's return type, while the instance created is a
    // MenuUpdateInfoDao_Impl.
    _typeConvertersMap.put(MenuUpdateInfoDao.class, Collections.emptyList());
    // Both certification DAO types are listed with empty lists, like the rest.
    _typeConvertersMap.put(CertificationDao.class, Collections.emptyList());
    _typeConvertersMap.put(CertificationNotifyDao.class, Collections.emptyList());
    // The ad DAO is listed under AdTimestampRepository, the type that adTimestampDao() returns.
    _typeConvertersMap.put(AdTimestampRepository.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Declares no auto-migration spec classes, so the builder does not need to be given any spec
   * instances. The returned set is empty and may be modified.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns an empty, fixed-size list, so no automatic migrations exist. Moving a file from an
   * older version depends on migrations added to the builder or on the destructive path.
   */
  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  /**
   * Returns the shared ProceedingLessonDao and creates it on first use. The unlocked check returns
   * at once when the field is already set. Otherwise the thread locks this database object and
   * checks again, so two threads racing on the first call still get a single instance. Every
   * accessor below follows these same steps with its own field.
   */
  @Override
  public ProceedingLessonDao proceedingLessonDao() {
    if (proceedingLessonDao != null) {
      return proceedingLessonDao;
    } else {
      synchronized(this) {
        if(proceedingLessonDao == null) {
          proceedingLessonDao = new ProceedingLessonDao_Impl(this);
        }
        return proceedingLessonDao;
      }
    }
  }

  /**
   * Every accessor locks the same monitor, this, so the first call to one accessor briefly blocks
   * first calls to any other accessor and any other code that synchronizes on this database.
   */
  @Override
  public ProceedingLessonTimestampDao proceedingLessonTimestampDao() {
    if (proceedingLessonTimestampDao != null) {
      return proceedingLessonTimestampDao;
    } else {
      synchronized(this) {
        if(proceedingLessonTimestampDao == null) {
          proceedingLessonTimestampDao = new ProceedingLessonTimestampDao_Impl(this);
        }
        return proceedingLessonTimestampDao;
      }
    }
  }

  /**
   * The DAO constructor receives this database, so the DAO runs its work through this object
   * rather than through a separate connection.
   */
  @Override
  public BookmarkDao bookmarkDao() {
    if (bookmarkDao != null) {
      return bookmarkDao;
    } else {
      synchronized(this) {
        if(bookmarkDao == null) {
          bookmarkDao = new BookmarkDao_Impl(this);
        }
        return bookmarkDao;
      }
    }
  }

  /**
   * Nothing in this class resets the field once it is set, so the same UserLevelDao instance is
   * returned for the life of this database object.
   */
  @Override
  public UserLevelDao userLevelDao() {
    if (userLevelDao != null) {
      return userLevelDao;
    } else {
      synchronized(this) {
        if(userLevelDao == null) {
          userLevelDao = new UserLevelDao_Impl(this);
        }
        return userLevelDao;
      }
    }
  }

  /**
   * The declared return type is CorrectnessDao while the stored object is a CorrectnessDao_Impl,
   * so callers see only the methods of the abstract type.
   */
  @Override
  public CorrectnessDao correctnessDao() {
    if (correctnessDao != null) {
      return correctnessDao;
    } else {
      synchronized(this) {
        if(correctnessDao == null) {
          correctnessDao = new CorrectnessDao_Impl(this);
        }
        return correctnessDao;
      }
    }
  }

  /**
   * The second null check inside the lock prevents a double build. A thread that waited on the
   * lock finds the instance the first thread stored and skips the constructor.
   */
  @Override
  public ObveRioDao obveRioDao() {
    if (obveRioDao != null) {
      return obveRioDao;
    } else {
      synchronized(this) {
        if(obveRioDao == null) {
          obveRioDao = new ObveRioDao_Impl(this);
        }
        return obveRioDao;
      }
    }
  }

  /**
   * This accessor never returns null: either the field was already set, or it is set inside the
   * lock before being returned.
   */
  @Override
  public AlarmDao alarmDao() {
    if (alarmDao != null) {
      return alarmDao;
    } else {
      synchronized(this) {
        if(alarmDao == null) {
          alarmDao = new AlarmDao_Impl(this);
        }
        return alarmDao;
      }
    }
  }

  /**
   * After the first call, each call costs one volatile read and no locking, which is why the lock
   * is taken only while the field is still null.
   */
  @Override
  public UserSubscribeDao userSubscribeDao() {
    if (userSubscribeDao != null) {
      return userSubscribeDao;
    } else {
      synchronized(this) {
        if(userSubscribeDao == null) {
          userSubscribeDao = new UserSubscribeDao_Impl(this);
        }
        return userSubscribeDao;
      }
    }
  }

  /**
   * The field is public, but only this accessor makes sure it is non-null, so reading userDao
   * directly may still give null before the first accessor call.
   */
  @Override
  public UserDao userDao() {
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new UserDao_Impl(this);
        }
        return userDao;
      }
    }
  }

  /**
   * The TopicDao_Impl is created on the first call only, not when the database object is
   * constructed.
   */
  @Override
  public TopicDao topicDao() {
    if (topicDao != null) {
      return topicDao;
    } else {
      synchronized(this) {
        if(topicDao == null) {
          topicDao = new TopicDao_Impl(this);
        }
        return topicDao;
      }
    }
  }

  /**
   * Same lazy, locked construction for the SimpleWordDao.
   */
  @Override
  public SimpleWordDao simpleWordDao() {
    if (simpleWordDao != null) {
      return simpleWordDao;
    } else {
      synchronized(this) {
        if(simpleWordDao == null) {
          simpleWordDao = new SimpleWordDao_Impl(this);
        }
        return simpleWordDao;
      }
    }
  }

  /**
   * Same lazy, locked construction, yielding a PracticeDao_Impl seen by callers as PracticeDao.
   */
  @Override
  public PracticeDao practiceDao() {
    if (practiceDao != null) {
      return practiceDao;
    } else {
      synchronized(this) {
        if(practiceDao == null) {
          practiceDao = new PracticeDao_Impl(this);
        }
        return practiceDao;
      }
    }
  }

  /**
   * Same steps, with the WelbeVelDao_Impl built from this database and returned as WelbeVelDao.
   */
  @Override
  public WelbeVelDao welbeVelDao() {
    if (welbeVelDao != null) {
      return welbeVelDao;
    } else {
      synchronized(this) {
        if(welbeVelDao == null) {
          welbeVelDao = new WelbeVelDao_Impl(this);
        }
        return welbeVelDao;
      }
    }
  }

  @Override
  public UserPrefDao userPrefDao() {
    if (userPrefDao != null) {
      return userPrefDao;
    } else {
      synchronized(this) {
        if(userPrefDao == null) {
          userPrefDao = new UserPrefDao_Impl(this);
        }
        return userPrefDao;
      }
    }
  }

  /**
   * The ProductDao instance, once built, is shared by every caller of this database object.
   */
  @Override
  public ProductDao productDao() {
    if (productDao != null) {
      return productDao;
    } else {
      synchronized(this) {
        if(productDao == null) {
          productDao = new ProductDao_Impl(this);
        }
        return productDao;
      }
    }
  }

  @Override
  public ConditionalPushDao conditionalPushDao() {
    if (conditionalPushDao != null) {
      return conditionalPushDao;
    } else {
      synchronized(this) {
        if(conditionalPushDao == null) {
          conditionalPushDao = new ConditionalPushDao_Impl(this);
        }
        return conditionalPushDao;
      }
    }
  }

  /**
   * The field has the concrete type GarvaVikDao, but callers only get the
   * GarvaVikSource type it is returned as.
   */
  @Override
  public GarvaVikSource garvaVikDao() {
    if (garvaVikDao != null) {
      return garvaVikDao;
    } else {
      synchronized(this) {
        if(garvaVikDao == null) {
          // Built from GarvaVikDao directly rather than from a class with the _Impl suffix, yet it
          // is given this database in the same way as the others.
          garvaVikDao = new GarvaVikDao(this);
        }
        return garvaVikDao;
      }
    }
  }

  /**
   * Same lazy, locked construction for the ProblemCacheDao.
   */
  @Override
  public ProblemCacheDao problemCacheDao() {
    if (problemCacheDao != null) {
      return problemCacheDao;
    } else {
      synchronized(this) {
        if(problemCacheDao == null) {
          problemCacheDao = new ProblemCacheDao_Impl(this);
        }
        return problemCacheDao;
      }
    }
  }

  @Override
  public UserAttendanceDao userAttendanceDao() {
    if (userAttendanceDao != null) {
      return userAttendanceDao;
    } else {
      synchronized(this) {
        if(userAttendanceDao == null) {
          userAttendanceDao = new UserAttendanceDao_Impl(this);
        }
        return userAttendanceDao;
      }
    }
  }

  /**
   * Same lazy, locked construction for the LearningResultDao.
   */
  @Override
  public LearningResultDao learningResultDao() {
    if (learningResultDao != null) {
      return learningResultDao;
    } else {
      synchronized(this) {
        if(learningResultDao == null) {
          learningResultDao = new LearningResultDao_Impl(this);
        }
        return learningResultDao;
      }
    }
  }

  @Override
  public MainThemeDao mainThemeDao() {
    if (mainThemeDao != null) {
      return mainThemeDao;
    } else {
      synchronized(this) {
        if(mainThemeDao == null) {
          mainThemeDao = new MainThemeDao_Impl(this);
        }
        return mainThemeDao;
      }
    }
  }

  @Override
  public SubThemeDao subThemeDao() {
    if (subThemeDao != null) {
      return subThemeDao;
    } else {
      synchronized(this) {
        if(subThemeDao == null) {
          subThemeDao = new SubThemeDao_Impl(this);
        }
        return subThemeDao;
      }
    }
  }

  @Override
  public UserThemeDao userThemeDao() {
    if (userThemeDao != null) {
      return userThemeDao;
    } else {
      synchronized(this) {
        if(userThemeDao == null) {
          userThemeDao = new UserThemeDao_Impl(this);
        }
        return userThemeDao;
      }
    }
  }

  @Override
  public ThemePatternDao themePatternDao() {
    if (themePatternDao != null) {
      return themePatternDao;
    } else {
      synchronized(this) {
        if(themePatternDao == null) {
          themePatternDao = new ThemePatternDao_Impl(this);
        }
        return themePatternDao;
      }
    }
  }

  /**
   * The returned type is MenuUpdateInfoDao, while the instance is a MenuUpdateInfoDao_Impl built from
   * this database.
   */
  @Override
  public MenuUpdateInfoDao menuUpdateInfoDao() {
    if (menuUpdateInfoDao != null) {
      return menuUpdateInfoDao;
    } else {
      synchronized(this) {
        if(menuUpdateInfoDao == null) {
          // The MenuUpdateInfoDao_Impl from app.data.menu is built with this database, like the
          // DAOs in this package.
          menuUpdateInfoDao = new MenuUpdateInfoDao_Impl(this);
        }
        return menuUpdateInfoDao;
      }
    }
  }

  @Override
  public CertificationDao certificationDao() {
    if (certificationDao != null) {
      return certificationDao;
    } else {
      synchronized(this) {
        if(certificationDao == null) {
          certificationDao = new CertificationDao_Impl(this);
        }
        return certificationDao;
      }
    }
  }

  @Override
  public CertificationNotifyDao certificationNotifyDao() {
    if (certificationNotifyDao != null) {
      return certificationNotifyDao;
    } else {
      synchronized(this) {
        if(certificationNotifyDao == null) {
          certificationNotifyDao = new CertificationNotifyDao_Impl(this);
        }
        return certificationNotifyDao;
      }
    }
  }

  /**
   * Last accessor. It follows the same double-checked steps, and its instance comes from a class
   * in app.ad rather than from this package.
   */
  @Override
  public AdTimestampRepository adTimestampDao() {
    if (adTimestampDao != null) {
      return adTimestampDao;
    } else {
      synchronized(this) {
        if(adTimestampDao == null) {
          // AdTimestampDaoImpl takes this database in its constructor, and the stored object is
          // returned through the AdTimestampRepository type.
          adTimestampDao = new AdTimestampDaoImpl(this);
        }
        return adTimestampDao;
      }
    }
  }
}
