/*
 * Describes a SQLite schema of 21 tables to the Room library and gives out one data-access object
 * per DAO type. When the database is opened, Room's open helper drives the anonymous delegate
 * inside createOpenHelper. For a new file it creates the tables; on a destructive reset it drops
 * them; on each open it stores the connection and starts change tracking; and it checks that every
 * table still matches the layout written here. The table list in createInvalidationTracker, the
 * CREATE statements, the DROP statements and the validation blocks must all name the same tables.
 * The DAO accessors build each implementation lazily, at most once per database instance, by
 * double-checked locking on this object.
 */
package com.jalnelia.mangolingo.db;

import android.content.Context;

import com.jalnelia.mangolingo.data.ProductDao;
import com.jalnelia.mangolingo.data.ProductDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Concrete database for the abstract SkippyDBDef. "unchecked" covers the raw HashSet used for each
 * table's empty foreign-key set in onValidateSchema.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SkippyDBDef_Impl extends SkippyDBDef {
  // Each DAO field starts null and is filled on the first call to its accessor. It is volatile so
  // that a thread reading it outside the lock sees either null or a fully built instance. There
  // are 16 such fields, one per accessor below.
  public volatile ProceedingLessonDao _proceedingLessonDao;

  public volatile BookmarkDao _bookmarkDao;

  public volatile UserLevelDao _userLevelDao;

  public volatile ActiveTimeDao _activeTimeDao;

  public volatile CorrectnessDao _correctnessDao;

  public volatile ObveRioDao _obveRioDao;

  public volatile AlarmDao _alarmDao;

  public volatile UserSubscribeDao _userSubscribeDao;

  public volatile UserDao _userDao;

  public volatile TopicDao _topicDao;

  public volatile ProceedingLessonTimestampDao _proceedingLessonTimestampDao;

  public volatile SimpleWordDao _simpleWordDao;

  public volatile PracticeDao _practiceDao;

  public volatile WelbeVelDao _welbeVelDao;

  public volatile UserPrefDao _userPrefDao;

  // Unlike the other DAO types, ProductDao and its implementation come from the data package,
  // which is why both are imported above.
  public volatile ProductDao _productDao;

  // Tracker over every table of this database.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table is given a shadow table and no view is mapped onto tables, so
    // the tracker watches only the plain names listed below.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // The 21 names must be exactly the tables created in createAllTables. A table left out of this
    // list can still be written, but observers of that table are never told about the change.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "proceeding_lesson","bookmark","user_bookmark_info","user_level_table","active_time_table","problem_table","home_card_pack","alarm","user_subscribe","user","topic","sub_topic","user_topic","popular_topic","proceeding_lesson_timestamp","simple_word","derivations","practice","study_board","user_pref","product");
  }

  // Builds the open helper that creates, drops and validates the schema.
  @Override
  public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The anonymous delegate holds the create step (createAllTables), the drop step (dropAllTables), the open step (onOpen) and
    // the validation step (onValidateSchema). The two hash literals passed after it close the constructor call.
    final RoomOpenHelper _openHelperDelegate = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      // Room's open helper runs this on a file that has no schema yet, and again after
      // dropAllTables during a destructive reset. Every statement uses IF NOT EXISTS, so running
      // it over tables that already exist changes nothing.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key is composite: a row is unique by the pair (type, item_id), so the same item_id
        // may appear once for each type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `proceeding_lesson` (`type` TEXT NOT NULL, `item_id` INTEGER NOT NULL, `raw_data` TEXT NOT NULL, PRIMARY KEY(`type`, `item_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`bookmark_id` INTEGER NOT NULL, `inserted_at` TEXT NOT NULL, `type` TEXT NOT NULL, `item_id` INTEGER NOT NULL, `data` TEXT NOT NULL, `data_detail` TEXT NOT NULL, PRIMARY KEY(`bookmark_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_bookmark_info` (`user_id` TEXT NOT NULL, `pattern_count` INTEGER NOT NULL, `pattern_example_count` INTEGER NOT NULL, `problem_count` INTEGER NOT NULL, `topic_item_count` INTEGER NOT NULL, `word_count` INTEGER NOT NULL, `updated_at` TEXT, PRIMARY KEY(`user_id`))");
        // updated_at is the only key, so two rows cannot share the same updated_at text. Inserting
        // a second level record with an equal timestamp string collides with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_level_table` (`updated_at` TEXT NOT NULL, `init_test_count` INTEGER NOT NULL, `level_v` TEXT, `level_g` TEXT, `level_s` TEXT, `level_l` TEXT, `point_v` INTEGER NOT NULL, `point_g` INTEGER NOT NULL, `point_s` INTEGER NOT NULL, `point_l` INTEGER NOT NULL, PRIMARY KEY(`updated_at`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `active_time_table` (`date` TEXT NOT NULL, `day_of_week` INTEGER NOT NULL, `seconds` INTEGER NOT NULL, `sent` INTEGER NOT NULL, PRIMARY KEY(`date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `problem_table` (`id` INTEGER NOT NULL, `part` TEXT NOT NULL, `correct` INTEGER NOT NULL, `updated_at` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Of its 15 columns, only user_id, lesson_id_status_list and wrong_problem_info_list are
        // NOT NULL; every other status or cache column may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_card_pack` (`user_id` TEXT NOT NULL, `refreshed_at` TEXT, `checkup_test_status` TEXT, `checkup_test_status_cache` TEXT, `init_test_status` TEXT, `init_test_status_cache` TEXT, `lesson_id_status_list` TEXT NOT NULL, `lesson_id_status_cache` TEXT, `failed_lesson_id_status_list` TEXT, `failed_lesson_id_status_list_cache` TEXT, `user_topic_status_list` TEXT, `completed_topic_list` TEXT, `practice_status_list` TEXT, `wrong_problem_info_list` TEXT NOT NULL, `visited_wrong_problem_list` TEXT, PRIMARY KEY(`user_id`))");
        // id is declared INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns increasing ids on
        // insert and does not reuse the ids of deleted rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `inserted_at` TEXT, `title` TEXT, `body` TEXT, `data` TEXT, `state` TEXT, `title_highlight` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_subscribe` (`user_id` TEXT NOT NULL, `type` TEXT, `product_id` TEXT, `end_timestamp_ms` INTEGER NOT NULL, `payment_state` INTEGER NOT NULL, `auto_renewing` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` TEXT NOT NULL, `nickname` TEXT NOT NULL, `session_token` TEXT NOT NULL, `email` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `topic` (`topic` TEXT NOT NULL, `description` TEXT, `sub_topic_count` INTEGER NOT NULL, `item_count` INTEGER NOT NULL, PRIMARY KEY(`topic`))");
        // order is an SQL keyword, so it needs the backticks here; the validation map uses the
        // bare name "order" as its key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sub_topic` (`id` INTEGER NOT NULL, `topic` TEXT NOT NULL, `sub_topic` TEXT, `description` TEXT, `item_count` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_topic` (`topic_id` INTEGER NOT NULL, `learned_count` INTEGER NOT NULL, `updated_at` TEXT, PRIMARY KEY(`topic_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `popular_topic` (`topic_id` INTEGER NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`topic_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `proceeding_lesson_timestamp` (`timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, `item_id` INTEGER NOT NULL, `timestamp_type` TEXT NOT NULL, PRIMARY KEY(`timestamp`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `simple_word` (`word` TEXT NOT NULL, `score` INTEGER NOT NULL, `pron` TEXT NOT NULL, `en` TEXT NOT NULL, `hi` TEXT NOT NULL, `pos` TEXT NOT NULL, `definition` TEXT NOT NULL, PRIMARY KEY(`word`))");
        // A non-unique index named derived on simple_word.en. The validation block for simple_word
        // expects an index with this same name and column, so renaming it in one place alone fails
        // validation.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `derived` ON `simple_word` (`en`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `derivations` (`derivation` TEXT NOT NULL, `word` TEXT NOT NULL, PRIMARY KEY(`derivation`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `practice` (`part` TEXT NOT NULL, `play_count` INTEGER NOT NULL, `max_score` INTEGER NOT NULL, PRIMARY KEY(`part`))");
        // index is also an SQL keyword and is quoted for the same reason as order in sub_topic.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `study_board` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `checked` INTEGER NOT NULL, `in_progress` INTEGER NOT NULL, `index` INTEGER NOT NULL, `data` TEXT, `updated_at` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_pref` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `pref_name` TEXT NOT NULL, `pref_key` TEXT NOT NULL, `pref_type` TEXT NOT NULL, `pref_value` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`product_id` TEXT NOT NULL, `name` TEXT NOT NULL, `sorting_index` INTEGER NOT NULL, `value` INTEGER NOT NULL, `original_json` TEXT, PRIMARY KEY(`product_id`))");
        // room_master_table is not in the tracker list above and is not dropped in dropAllTables.
        // It holds a single row that Room reads to decide whether the file's schema matches this
        // code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row always uses id 42, so INSERT OR REPLACE overwrites the previous row instead of
        // adding one. The string written here must be the same as the first string passed to the
        // RoomOpenHelper constructor at the end of the delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fab80ab75021022b73f4b005040e12c2')");
      }

      // Used when the schema has to be thrown away rather than migrated. Because no table declares
      // a foreign key, the DROP order does not matter.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `proceeding_lesson`");
        _db.execSQL("DROP TABLE IF EXISTS `bookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `user_bookmark_info`");
        _db.execSQL("DROP TABLE IF EXISTS `user_level_table`");
        _db.execSQL("DROP TABLE IF EXISTS `active_time_table`");
        _db.execSQL("DROP TABLE IF EXISTS `problem_table`");
        _db.execSQL("DROP TABLE IF EXISTS `home_card_pack`");
        _db.execSQL("DROP TABLE IF EXISTS `alarm`");
        _db.execSQL("DROP TABLE IF EXISTS `user_subscribe`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `topic`");
        _db.execSQL("DROP TABLE IF EXISTS `sub_topic`");
        _db.execSQL("DROP TABLE IF EXISTS `user_topic`");
        _db.execSQL("DROP TABLE IF EXISTS `popular_topic`");
        _db.execSQL("DROP TABLE IF EXISTS `proceeding_lesson_timestamp`");
        _db.execSQL("DROP TABLE IF EXISTS `simple_word`");
        _db.execSQL("DROP TABLE IF EXISTS `derivations`");
        _db.execSQL("DROP TABLE IF EXISTS `practice`");
        _db.execSQL("DROP TABLE IF EXISTS `study_board`");
        _db.execSQL("DROP TABLE IF EXISTS `user_pref`");
        _db.execSQL("DROP TABLE IF EXISTS `product`");
        // The list is read from the field at call time and may be null, in which case the loop is
        // skipped. Each entry is only checked for null; nothing is called on it here. The open
        // step, by contrast, calls onOpen on every callback.
        final List<RoomDatabase.Callback> _callbacks = SkippyDBDef_Impl.this.mCallbacks;
        if (_callbacks != null) {
          // Each registered callback must be non-null.
          for (RoomDatabase.Callback _callback : _callbacks) {
            Objects.requireNonNull(_callback);
          }
        }
      }

      // Called after createAllTables on a newly created file. Here it only walks the registered
      // callbacks without invoking them.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Same null-tolerant read of the callback list as in dropAllTables; entries are only checked for null.
        final List<RoomDatabase.Callback> _callbacks = SkippyDBDef_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            Objects.requireNonNull(_callback);
          }
        }
      }

      // Keeps the opened database and notifies the registered callbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The field is assigned before internalInitInvalidationTracker and the callbacks run, so both run with this database
        // already stored on the instance.
        SkippyDBDef_Impl.this.mDatabase = _db;
        // Binds the tracker built in createInvalidationTracker to this open connection, so later
        // writes to the listed tables can be reported to observers.
        SkippyDBDef_Impl.this.internalInitInvalidationTracker(_db);
        final List<RoomDatabase.Callback> _callbacks = SkippyDBDef_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Unlike dropAllTables and onCreate, this calls each entry, so a null element in the
            // list would throw NullPointerException here.
            _callback.onOpen(_db);
          }
        }
      }

      // Removes any full-text-search sync triggers that Room may have left after a migration. None
      // of the tables created here is a full-text virtual table.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs to happen before a migration runs, so this hook is left empty.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds, table by table, the layout this code expects, reads the real layout from the open
      // file with TableInfo.read, and compares the two. It returns at the first mismatch with a
      // failing result whose message names the table and its entity class and prints both
      // descriptions. The tables are checked in the same order as they are created, and a success
      // result comes back only after all 21 match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map's starting capacity is the column count, here 3.
        final HashMap<String, TableInfo.Column> _columnsProceedingLesson = new HashMap<String, TableInfo.Column>(3);
        // The Column arguments are name, declared type, whether NOT NULL applies, and the column's
        // position in the primary key, with 0 meaning not part of it. Here type is 1 and item_id
        // is 2, matching PRIMARY KEY(`type`, `item_id`) in the CREATE statement. raw_data is 0.
        _columnsProceedingLesson.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, 1));
        _columnsProceedingLesson.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 2, null, 1));
        _columnsProceedingLesson.put("raw_data", new TableInfo.Column("raw_data", "TEXT", true, 0, null, 1));
        // A raw, empty set: no table in this schema declares a foreign key, so every table's
        // expected set is empty.
        final HashSet _foreignKeysProceedingLesson = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesProceedingLesson = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final TableInfo _infoProceedingLesson = new TableInfo("proceeding_lesson", _columnsProceedingLesson, _foreignKeysProceedingLesson, _indicesProceedingLesson);
        // Reads the live table's columns, foreign keys and indices from the file. If the table is
        // missing, what is read has no columns, so the comparison below fails.
        final TableInfo _existingProceedingLesson = TableInfo.read(_db, "proceeding_lesson");
        // Any difference in a column's type, nullability or primary-key position, or in the index
        // set, makes the two descriptions unequal and stops validation at this table.
        if (!_infoProceedingLesson.equals(_existingProceedingLesson)) {
          // The text in parentheses is the name of the table's entity class, written as a literal;
          // renaming that class does not update this message.
          return new RoomOpenHelper.ValidationResult(false, "proceeding_lesson(com.jalnelia.mangolingo.db.ProceedingLesson).\n"
                  + " Expected:\n" + _infoProceedingLesson + "\n"
                  + " Found:\n" + _existingProceedingLesson);
        }
        final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<String, TableInfo.Column>(6);
        // bookmark_id has primary-key position 1, so bookmark is keyed on this one column alone.
        _columnsBookmark.put("bookmark_id", new TableInfo.Column("bookmark_id", "INTEGER", true, 1, null, 1));
        _columnsBookmark.put("inserted_at", new TableInfo.Column("inserted_at", "TEXT", true, 0, null, 1));
        _columnsBookmark.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsBookmark.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, 1));
        _columnsBookmark.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        _columnsBookmark.put("data_detail", new TableInfo.Column("data_detail", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysBookmark = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesBookmark = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final TableInfo _infoBookmark = new TableInfo("bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
        final TableInfo _existingBookmark = TableInfo.read(_db, "bookmark");
        if (!_infoBookmark.equals(_existingBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "bookmark(com.jalnelia.mangolingo.db.Bookmark).\n"
                  + " Expected:\n" + _infoBookmark + "\n"
                  + " Found:\n" + _existingBookmark);
        }
        final HashMap<String, TableInfo.Column> _columnsUserBookmarkInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsUserBookmarkInfo.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
        _columnsUserBookmarkInfo.put("pattern_count", new TableInfo.Column("pattern_count", "INTEGER", true, 0, null, 1));
        _columnsUserBookmarkInfo.put("pattern_example_count", new TableInfo.Column("pattern_example_count", "INTEGER", true, 0, null, 1));
        _columnsUserBookmarkInfo.put("problem_count", new TableInfo.Column("problem_count", "INTEGER", true, 0, null, 1));
        _columnsUserBookmarkInfo.put("topic_item_count", new TableInfo.Column("topic_item_count", "INTEGER", true, 0, null, 1));
        _columnsUserBookmarkInfo.put("word_count", new TableInfo.Column("word_count", "INTEGER", true, 0, null, 1));
        // updated_at is the only nullable column of user_bookmark_info; the false here matches its
        // CREATE, which has no NOT NULL.
        _columnsUserBookmarkInfo.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysUserBookmarkInfo = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesUserBookmarkInfo = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final TableInfo _infoUserBookmarkInfo = new TableInfo("user_bookmark_info", _columnsUserBookmarkInfo, _foreignKeysUserBookmarkInfo, _indicesUserBookmarkInfo);
        final TableInfo _existingUserBookmarkInfo = TableInfo.read(_db, "user_bookmark_info");
        if (!_infoUserBookmarkInfo.equals(_existingUserBookmarkInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "user_bookmark_info(com.jalnelia.mangolingo.db.UserBookmarkInfo).\n"
                  + " Expected:\n" + _infoUserBookmarkInfo + "\n"
                  + " Found:\n" + _existingUserBookmarkInfo);
        }
        // Capacity 10 matches the ten columns declared for user_level_table.
        final HashMap<String, TableInfo.Column> _columnsUserLevelTable = new HashMap<String, TableInfo.Column>(10);
        _columnsUserLevelTable.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 1, null, 1));
        _columnsUserLevelTable.put("init_test_count", new TableInfo.Column("init_test_count", "INTEGER", true, 0, null, 1));
        // The four level_ columns are nullable TEXT, while the four point_ columns below are NOT
        // NULL INTEGER, as in the CREATE.
        _columnsUserLevelTable.put("level_v", new TableInfo.Column("level_v", "TEXT", false, 0, null, 1));
        _columnsUserLevelTable.put("level_g", new TableInfo.Column("level_g", "TEXT", false, 0, null, 1));
        _columnsUserLevelTable.put("level_s", new TableInfo.Column("level_s", "TEXT", false, 0, null, 1));
        _columnsUserLevelTable.put("level_l", new TableInfo.Column("level_l", "TEXT", false, 0, null, 1));
        _columnsUserLevelTable.put("point_v", new TableInfo.Column("point_v", "INTEGER", true, 0, null, 1));
        _columnsUserLevelTable.put("point_g", new TableInfo.Column("point_g", "INTEGER", true, 0, null, 1));
        _columnsUserLevelTable.put("point_s", new TableInfo.Column("point_s", "INTEGER", true, 0, null, 1));
        _columnsUserLevelTable.put("point_l", new TableInfo.Column("point_l", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysUserLevelTable = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesUserLevelTable = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final TableInfo _infoUserLevelTable = new TableInfo("user_level_table", _columnsUserLevelTable, _foreignKeysUserLevelTable, _indicesUserLevelTable);
        final TableInfo _existingUserLevelTable = TableInfo.read(_db, "user_level_table");
        if (!_infoUserLevelTable.equals(_existingUserLevelTable)) {
          return new RoomOpenHelper.ValidationResult(false, "user_level_table(com.jalnelia.mangolingo.db.UserLevel).\n"
                  + " Expected:\n" + _infoUserLevelTable + "\n"
                  + " Found:\n" + _existingUserLevelTable);
        }
        final HashMap<String, TableInfo.Column> _columnsActiveTimeTable = new HashMap<String, TableInfo.Column>(4);
        _columnsActiveTimeTable.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, 1));
        _columnsActiveTimeTable.put("day_of_week", new TableInfo.Column("day_of_week", "INTEGER", true, 0, null, 1));
        _columnsActiveTimeTable.put("seconds", new TableInfo.Column("seconds", "INTEGER", true, 0, null, 1));
        // sent is compared only as a NOT NULL INTEGER; the type is all that validation checks
        // here.
        _columnsActiveTimeTable.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysActiveTimeTable = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesActiveTimeTable = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final TableInfo _infoActiveTimeTable = new TableInfo("active_time_table", _columnsActiveTimeTable, _foreignKeysActiveTimeTable, _indicesActiveTimeTable);
        final TableInfo _existingActiveTimeTable = TableInfo.read(_db, "active_time_table");
        if (!_infoActiveTimeTable.equals(_existingActiveTimeTable)) {
          return new RoomOpenHelper.ValidationResult(false, "active_time_table(com.jalnelia.mangolingo.db.ActiveTimeInfo).\n"
                  + " Expected:\n" + _infoActiveTimeTable + "\n"
                  + " Found:\n" + _existingActiveTimeTable);
        }
        final HashMap<String, TableInfo.Column> _columnsProblemTable = new HashMap<String, TableInfo.Column>(4);
        _columnsProblemTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsProblemTable.put("part", new TableInfo.Column("part", "TEXT", true, 0, null, 1));
        _columnsProblemTable.put("correct", new TableInfo.Column("correct", "INTEGER", true, 0, null, 1));
        _columnsProblemTable.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysProblemTable = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesProblemTable = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final TableInfo _infoProblemTable = new TableInfo("problem_table", _columnsProblemTable, _foreignKeysProblemTable, _indicesProblemTable);
        final TableInfo _existingProblemTable = TableInfo.read(_db, "problem_table");
        if (!_infoProblemTable.equals(_existingProblemTable)) {
          return new RoomOpenHelper.ValidationResult(false, "problem_table(com.jalnelia.mangolingo.db.CorrectnessInfo).\n"
                  + " Expected:\n" + _infoProblemTable + "\n"
                  + " Found:\n" + _existingProblemTable);
        }
        // This block validates home_card_pack. The 15 entries must match the 15 columns of its
        // CREATE statement one for one.
        final HashMap<String, TableInfo.Column> _columnsObveRio = new HashMap<String, TableInfo.Column>(15);
        _columnsObveRio.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
        _columnsObveRio.put("refreshed_at", new TableInfo.Column("refreshed_at", "TEXT", false, 0, null, 1));
        _columnsObveRio.put("checkup_test_status", new TableInfo.Column("checkup_test_status", "TEXT", false, 0, null, 1));
        _columnsObveRio.put("checkup_test_status_cache", new TableInfo.Column("checkup_test_status_cache", "TEXT", false, 0, null, 1));
        _columnsObveRio.put("init_test_status", new TableInfo.Column("init_test_status", "TEXT", false, 0, null, 1));
        _columnsObveRio.put("init_test_status_cache", new TableInfo.Column("init_test_status_cache", "TEXT", false, 0, null, 1));
        // One of the three NOT NULL columns of home_card_pack, with user_id and
        // wrong_problem_info_list.
        _columnsObveRio.put("lesson_id_status_list", new TableInfo.Column("lesson_id_status_list", "TEXT", true, 0, null, 1));
        _columnsObveRio.put("lesson_id_status_cache", new TableInfo.Column("lesson_id_status_cache", "TEXT", false, 0, null, 1));
        _columnsObveRio.put("failed_lesson_id_status_list", new TableInfo.Column("failed_lesson_id_status_list", "TEXT", false, 0, null, 1));
        _columnsObveRio.put("failed_lesson_id_status_list_cache", new TableInfo.Column("failed_lesson_id_status_list_cache", "TEXT", false, 0, null, 1));
        _columnsObveRio.put("user_topic_status_list", new TableInfo.Column("user_topic_status_list", "TEXT", false, 0, null, 1));
        _columnsObveRio.put("completed_topic_list", new TableInfo.Column("completed_topic_list", "TEXT", false, 0, null, 1));
        _columnsObveRio.put("practice_status_list", new TableInfo.Column("practice_status_list", "TEXT", false, 0, null, 1));
        _columnsObveRio.put("wrong_problem_info_list", new TableInfo.Column("wrong_problem_info_list", "TEXT", true, 0, null, 1));
        _columnsObveRio.put("visited_wrong_problem_list", new TableInfo.Column("visited_wrong_problem_list", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysObveRio = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesObveRio = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final TableInfo _infoObveRio = new TableInfo("home_card_pack", _columnsObveRio, _foreignKeysObveRio, _indicesObveRio);
        final TableInfo _existingObveRio = TableInfo.read(_db, "home_card_pack");
        if (!_infoObveRio.equals(_existingObveRio)) {
          return new RoomOpenHelper.ValidationResult(false, "home_card_pack(com.jalnelia.mangolingo.db.UserHomeCard).\n"
                  + " Expected:\n" + _infoObveRio + "\n"
                  + " Found:\n" + _existingObveRio);
        }
        final HashMap<String, TableInfo.Column> _columnsAlarm = new HashMap<String, TableInfo.Column>(8);
        // The column description holds no autoincrement flag; it records only type, nullability
        // and key position 1. So the AUTOINCREMENT keyword in the CREATE is not part of this
        // comparison.
        _columnsAlarm.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAlarm.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsAlarm.put("inserted_at", new TableInfo.Column("inserted_at", "TEXT", false, 0, null, 1));
        _columnsAlarm.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsAlarm.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columnsAlarm.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        _columnsAlarm.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsAlarm.put("title_highlight", new TableInfo.Column("title_highlight", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysAlarm = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesAlarm = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final TableInfo _infoAlarm = new TableInfo("alarm", _columnsAlarm, _foreignKeysAlarm, _indicesAlarm);
        final TableInfo _existingAlarm = TableInfo.read(_db, "alarm");
        if (!_infoAlarm.equals(_existingAlarm)) {
          return new RoomOpenHelper.ValidationResult(false, "alarm(com.jalnelia.mangolingo.db.Alarm).\n"
                  + " Expected:\n" + _infoAlarm + "\n"
                  + " Found:\n" + _existingAlarm);
        }
        final HashMap<String, TableInfo.Column> _columnsUserSubscribe = new HashMap<String, TableInfo.Column>(6);
        // The key is user_id, so user_subscribe holds at most one row per user.
        _columnsUserSubscribe.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
        _columnsUserSubscribe.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsUserSubscribe.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, 1));
        // end_timestamp_ms, payment_state and auto_renewing are all NOT NULL INTEGER;
        // auto_renewing is stored as an integer, as SQLite has no separate boolean type.
        _columnsUserSubscribe.put("end_timestamp_ms", new TableInfo.Column("end_timestamp_ms", "INTEGER", true, 0, null, 1));
        _columnsUserSubscribe.put("payment_state", new TableInfo.Column("payment_state", "INTEGER", true, 0, null, 1));
        _columnsUserSubscribe.put("auto_renewing", new TableInfo.Column("auto_renewing", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysUserSubscribe = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesUserSubscribe = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final TableInfo _infoUserSubscribe = new TableInfo("user_subscribe", _columnsUserSubscribe, _foreignKeysUserSubscribe, _indicesUserSubscribe);
        final TableInfo _existingUserSubscribe = TableInfo.read(_db, "user_subscribe");
        if (!_infoUserSubscribe.equals(_existingUserSubscribe)) {
          return new RoomOpenHelper.ValidationResult(false, "user_subscribe(com.jalnelia.mangolingo.db.UserSubscribe).\n"
                  + " Expected:\n" + _infoUserSubscribe + "\n"
                  + " Found:\n" + _existingUserSubscribe);
        }
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(4);
        // user.id is TEXT, unlike the INTEGER ids of several other tables.
        _columnsUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsUser.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, 1));
        _columnsUser.put("session_token", new TableInfo.Column("session_token", "TEXT", true, 0, null, 1));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysUser = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesUser = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.jalnelia.mangolingo.db.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsTopic = new HashMap<String, TableInfo.Column>(4);
        // topic is keyed by its topic text, while sub_topic below is keyed by an INTEGER id and
        // holds the topic text as a NOT NULL column.
        _columnsTopic.put("topic", new TableInfo.Column("topic", "TEXT", true, 1, null, 1));
        _columnsTopic.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsTopic.put("sub_topic_count", new TableInfo.Column("sub_topic_count", "INTEGER", true, 0, null, 1));
        _columnsTopic.put("item_count", new TableInfo.Column("item_count", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTopic = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesTopic = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final TableInfo _infoTopic = new TableInfo("topic", _columnsTopic, _foreignKeysTopic, _indicesTopic);
        final TableInfo _existingTopic = TableInfo.read(_db, "topic");
        if (!_infoTopic.equals(_existingTopic)) {
          return new RoomOpenHelper.ValidationResult(false, "topic(com.jalnelia.mangolingo.db.TopicInfoTable).\n"
                  + " Expected:\n" + _infoTopic + "\n"
                  + " Found:\n" + _existingTopic);
        }
        final HashMap<String, TableInfo.Column> _columnsSubTopic = new HashMap<String, TableInfo.Column>(6);
        _columnsSubTopic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSubTopic.put("topic", new TableInfo.Column("topic", "TEXT", true, 0, null, 1));
        _columnsSubTopic.put("sub_topic", new TableInfo.Column("sub_topic", "TEXT", false, 0, null, 1));
        _columnsSubTopic.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsSubTopic.put("item_count", new TableInfo.Column("item_count", "INTEGER", true, 0, null, 1));
        // The key is the bare name order, with no backticks; the backticks appear only in the SQL
        // text.
        _columnsSubTopic.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysSubTopic = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesSubTopic = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final TableInfo _infoSubTopic = new TableInfo("sub_topic", _columnsSubTopic, _foreignKeysSubTopic, _indicesSubTopic);
        final TableInfo _existingSubTopic = TableInfo.read(_db, "sub_topic");
        if (!_infoSubTopic.equals(_existingSubTopic)) {
          return new RoomOpenHelper.ValidationResult(false, "sub_topic(com.jalnelia.mangolingo.db.SubTopicInfoTable).\n"
                  + " Expected:\n" + _infoSubTopic + "\n"
                  + " Found:\n" + _existingSubTopic);
        }
        final HashMap<String, TableInfo.Column> _columnsUserTopic = new HashMap<String, TableInfo.Column>(3);
        // user_topic and popular_topic are both keyed by an INTEGER topic_id, so each holds at
        // most one row per topic id.
        _columnsUserTopic.put("topic_id", new TableInfo.Column("topic_id", "INTEGER", true, 1, null, 1));
        _columnsUserTopic.put("learned_count", new TableInfo.Column("learned_count", "INTEGER", true, 0, null, 1));
        _columnsUserTopic.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysUserTopic = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesUserTopic = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final TableInfo _infoUserTopic = new TableInfo("user_topic", _columnsUserTopic, _foreignKeysUserTopic, _indicesUserTopic);
        final TableInfo _existingUserTopic = TableInfo.read(_db, "user_topic");
        if (!_infoUserTopic.equals(_existingUserTopic)) {
          return new RoomOpenHelper.ValidationResult(false, "user_topic(com.jalnelia.mangolingo.db.UserTopicInfoTable).\n"
                  + " Expected:\n" + _infoUserTopic + "\n"
                  + " Found:\n" + _existingUserTopic);
        }
        final HashMap<String, TableInfo.Column> _columnsPopularTopic = new HashMap<String, TableInfo.Column>(2);
        _columnsPopularTopic.put("topic_id", new TableInfo.Column("topic_id", "INTEGER", true, 1, null, 1));
        _columnsPopularTopic.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPopularTopic = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesPopularTopic = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final TableInfo _infoPopularTopic = new TableInfo("popular_topic", _columnsPopularTopic, _foreignKeysPopularTopic, _indicesPopularTopic);
        final TableInfo _existingPopularTopic = TableInfo.read(_db, "popular_topic");
        if (!_infoPopularTopic.equals(_existingPopularTopic)) {
          return new RoomOpenHelper.ValidationResult(false, "popular_topic(com.jalnelia.mangolingo.db.PopularTopicInfoTable).\n"
                  + " Expected:\n" + _infoPopularTopic + "\n"
                  + " Found:\n" + _existingPopularTopic);
        }
        final HashMap<String, TableInfo.Column> _columnsProceedingLessonTimestamp = new HashMap<String, TableInfo.Column>(4);
        // timestamp alone is the primary key, so two entries recorded with the same timestamp
        // value collide, even if their type or item_id differ.
        _columnsProceedingLessonTimestamp.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, 1));
        _columnsProceedingLessonTimestamp.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsProceedingLessonTimestamp.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, 1));
        _columnsProceedingLessonTimestamp.put("timestamp_type", new TableInfo.Column("timestamp_type", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysProceedingLessonTimestamp = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesProceedingLessonTimestamp = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final TableInfo _infoProceedingLessonTimestamp = new TableInfo("proceeding_lesson_timestamp", _columnsProceedingLessonTimestamp, _foreignKeysProceedingLessonTimestamp, _indicesProceedingLessonTimestamp);
        final TableInfo _existingProceedingLessonTimestamp = TableInfo.read(_db, "proceeding_lesson_timestamp");
        if (!_infoProceedingLessonTimestamp.equals(_existingProceedingLessonTimestamp)) {
          return new RoomOpenHelper.ValidationResult(false, "proceeding_lesson_timestamp(com.jalnelia.mangolingo.db.ProceedingLessonTimestamp).\n"
                  + " Expected:\n" + _infoProceedingLessonTimestamp + "\n"
                  + " Found:\n" + _existingProceedingLessonTimestamp);
        }
        final HashMap<String, TableInfo.Column> _columnsSimpleWord = new HashMap<String, TableInfo.Column>(7);
        // word is the key, so each word text appears once; en is also indexed.
        _columnsSimpleWord.put("word", new TableInfo.Column("word", "TEXT", true, 1, null, 1));
        _columnsSimpleWord.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, 1));
        _columnsSimpleWord.put("pron", new TableInfo.Column("pron", "TEXT", true, 0, null, 1));
        _columnsSimpleWord.put("en", new TableInfo.Column("en", "TEXT", true, 0, null, 1));
        _columnsSimpleWord.put("hi", new TableInfo.Column("hi", "TEXT", true, 0, null, 1));
        _columnsSimpleWord.put("pos", new TableInfo.Column("pos", "TEXT", true, 0, null, 1));
        _columnsSimpleWord.put("definition", new TableInfo.Column("definition", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysSimpleWord = new HashSet(0);
        // Capacity 1 because simple_word is the only table here with an index.
        final HashSet<androidx.room.util.TableInfo.Index> _indicesSimpleWord = new HashSet<androidx.room.util.TableInfo.Index>(1);
        // The false marks the index as non-unique, and the column list is ["en"]. Both must match
        // CREATE INDEX `derived` in createAllTables, or the read index set differs and validation
        // fails.
        _indicesSimpleWord.add(new androidx.room.util.TableInfo.Index("derived", false, Arrays.asList("en")));
        final TableInfo _infoSimpleWord = new TableInfo("simple_word", _columnsSimpleWord, _foreignKeysSimpleWord, _indicesSimpleWord);
        final TableInfo _existingSimpleWord = TableInfo.read(_db, "simple_word");
        if (!_infoSimpleWord.equals(_existingSimpleWord)) {
          return new RoomOpenHelper.ValidationResult(false, "simple_word(com.jalnelia.mangolingo.db.SimpleWord).\n"
                  + " Expected:\n" + _infoSimpleWord + "\n"
                  + " Found:\n" + _existingSimpleWord);
        }
        final HashMap<String, TableInfo.Column> _columnsDerivations = new HashMap<String, TableInfo.Column>(2);
        // derivation is the key, so a given derivation maps to a single word. Many derivations may
        // share one word, since word is not unique.
        _columnsDerivations.put("derivation", new TableInfo.Column("derivation", "TEXT", true, 1, null, 1));
        _columnsDerivations.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysDerivations = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesDerivations = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final TableInfo _infoDerivations = new TableInfo("derivations", _columnsDerivations, _foreignKeysDerivations, _indicesDerivations);
        final TableInfo _existingDerivations = TableInfo.read(_db, "derivations");
        if (!_infoDerivations.equals(_existingDerivations)) {
          return new RoomOpenHelper.ValidationResult(false, "derivations(com.jalnelia.mangolingo.db.Derivation).\n"
                  + " Expected:\n" + _infoDerivations + "\n"
                  + " Found:\n" + _existingDerivations);
        }
        final HashMap<String, TableInfo.Column> _columnsPractice = new HashMap<String, TableInfo.Column>(3);
        // part is the key of practice, so each part has a single play_count and max_score row.
        _columnsPractice.put("part", new TableInfo.Column("part", "TEXT", true, 1, null, 1));
        _columnsPractice.put("play_count", new TableInfo.Column("play_count", "INTEGER", true, 0, null, 1));
        _columnsPractice.put("max_score", new TableInfo.Column("max_score", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPractice = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesPractice = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final TableInfo _infoPractice = new TableInfo("practice", _columnsPractice, _foreignKeysPractice, _indicesPractice);
        final TableInfo _existingPractice = TableInfo.read(_db, "practice");
        if (!_infoPractice.equals(_existingPractice)) {
          return new RoomOpenHelper.ValidationResult(false, "practice(com.jalnelia.mangolingo.db.PracticeInfo).\n"
                  + " Expected:\n" + _infoPractice + "\n"
                  + " Found:\n" + _existingPractice);
        }
        // This block validates study_board. Its 7 columns include the quoted index column and a
        // nullable data column.
        final HashMap<String, TableInfo.Column> _columnsWelbeVel = new HashMap<String, TableInfo.Column>(7);
        _columnsWelbeVel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsWelbeVel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsWelbeVel.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, 1));
        _columnsWelbeVel.put("in_progress", new TableInfo.Column("in_progress", "INTEGER", true, 0, null, 1));
        // The map key and column name are the bare word index.
        _columnsWelbeVel.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
        _columnsWelbeVel.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        _columnsWelbeVel.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysWelbeVel = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesWelbeVel = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final TableInfo _infoWelbeVel = new TableInfo("study_board", _columnsWelbeVel, _foreignKeysWelbeVel, _indicesWelbeVel);
        final TableInfo _existingWelbeVel = TableInfo.read(_db, "study_board");
        if (!_infoWelbeVel.equals(_existingWelbeVel)) {
          return new RoomOpenHelper.ValidationResult(false, "study_board(com.jalnelia.mangolingo.db.WelbeVelData).\n"
                  + " Expected:\n" + _infoWelbeVel + "\n"
                  + " Found:\n" + _existingWelbeVel);
        }
        final HashMap<String, TableInfo.Column> _columnsUserPref = new HashMap<String, TableInfo.Column>(6);
        // id is the autoincrement key, so nothing in the schema stops two rows from having the
        // same user_id and pref_key.
        _columnsUserPref.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserPref.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
        _columnsUserPref.put("pref_name", new TableInfo.Column("pref_name", "TEXT", true, 0, null, 1));
        _columnsUserPref.put("pref_key", new TableInfo.Column("pref_key", "TEXT", true, 0, null, 1));
        _columnsUserPref.put("pref_type", new TableInfo.Column("pref_type", "TEXT", true, 0, null, 1));
        _columnsUserPref.put("pref_value", new TableInfo.Column("pref_value", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysUserPref = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesUserPref = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final TableInfo _infoUserPref = new TableInfo("user_pref", _columnsUserPref, _foreignKeysUserPref, _indicesUserPref);
        final TableInfo _existingUserPref = TableInfo.read(_db, "user_pref");
        if (!_infoUserPref.equals(_existingUserPref)) {
          return new RoomOpenHelper.ValidationResult(false, "user_pref(com.jalnelia.mangolingo.db.UserPref).\n"
                  + " Expected:\n" + _infoUserPref + "\n"
                  + " Found:\n" + _existingUserPref);
        }
        // This block validates product, the last table checked; the message below names an entity
        // class from the data package.
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(5);
        _columnsProduct.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 1, null, 1));
        _columnsProduct.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsProduct.put("sorting_index", new TableInfo.Column("sorting_index", "INTEGER", true, 0, null, 1));
        _columnsProduct.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, 1));
        // original_json is the only nullable column of product.
        _columnsProduct.put("original_json", new TableInfo.Column("original_json", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysProduct = new HashSet(0);
        final HashSet<androidx.room.util.TableInfo.Index> _indicesProduct = new HashSet<androidx.room.util.TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(_db, "product");
        if (!_infoProduct.equals(_existingProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "product(com.jalnelia.mangolingo.data.Product).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        // Reached only when all 21 tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fab80ab75021022b73f4b005040e12c2", "4e9833a7a57188b6c6c38ac6032550a5");
    // A null configuration.name is passed on unchanged to the open helper configuration; only a
    // null context is rejected.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      // Thrown before any open helper is built, so no file is touched when the context is missing.
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(_context, _name, _openHelperDelegate, false);
    // The actual SQLite helper comes from the factory carried in the configuration; the delegate
    // above is wrapped inside it through _openHelperDelegate.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Type converters needed by each DAO; none are needed.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO maps to an empty list, so no custom converter class must be supplied for any of
    // them. The map has 16 entries, one per DAO accessor.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProceedingLessonDao.class, Collections.emptyList());
    _typeConvertersMap.put(ProceedingLessonTimestampDao.class, Collections.emptyList());
    _typeConvertersMap.put(BookmarkDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserLevelDao.class, Collections.emptyList());
    _typeConvertersMap.put(ActiveTimeDao.class, Collections.emptyList());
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
    return _typeConvertersMap;
  }

  // Double-checked lazy creation. The first read avoids locking once the field is set. The second
  // check inside synchronized(this) makes two racing threads share one instance: the loser finds
  // it already set. The implementation receives this database, so it works through this object's
  // open helper.
  @Override
  public ProceedingLessonDao proceedingLessonDao() {
    if (_proceedingLessonDao != null) {
      return _proceedingLessonDao;
    } else {
      synchronized(this) {
        if(_proceedingLessonDao == null) {
          _proceedingLessonDao = new ProceedingLessonDao_Impl(this);
        }
        return _proceedingLessonDao;
      }
    }
  }

  // Same pattern as proceedingLessonDao. Locking on this means all DAO accessors share one lock
  // during first creation.
  @Override
  public BookmarkDao bookmarkDao() {
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDao_Impl(this);
        }
        return _bookmarkDao;
      }
    }
  }

  // Returns the single UserLevelDao_Impl for this database; later calls return the stored field
  // without locking.
  @Override
  public UserLevelDao userLevelDao() {
    if (_userLevelDao != null) {
      return _userLevelDao;
    } else {
      synchronized(this) {
        if(_userLevelDao == null) {
          _userLevelDao = new UserLevelDao_Impl(this);
        }
        return _userLevelDao;
      }
    }
  }

  // A null check before locking means steady-state calls cost a volatile read.
  @Override
  public ActiveTimeDao activeTimeDao() {
    if (_activeTimeDao != null) {
      return _activeTimeDao;
    } else {
      synchronized(this) {
        if(_activeTimeDao == null) {
          _activeTimeDao = new ActiveTimeDao_Impl(this);
        }
        return _activeTimeDao;
      }
    }
  }

  // Creates CorrectnessDao_Impl on first use only; if its constructor throws, the field stays null
  // and the next call tries again.
  @Override
  public CorrectnessDao correctnessDao() {
    if (_correctnessDao != null) {
      return _correctnessDao;
    } else {
      synchronized(this) {
        if(_correctnessDao == null) {
          _correctnessDao = new CorrectnessDao_Impl(this);
        }
        return _correctnessDao;
      }
    }
  }

  // Lazily builds and caches ObveRioDao_Impl with this database as its argument.
  @Override
  public ObveRioDao obveRioDao() {
    if (_obveRioDao != null) {
      return _obveRioDao;
    } else {
      synchronized(this) {
        if(_obveRioDao == null) {
          _obveRioDao = new ObveRioDao_Impl(this);
        }
        return _obveRioDao;
      }
    }
  }

  // The return inside the synchronized block reads the field after the possible assignment, so the
  // caller never gets null.
  @Override
  public AlarmDao alarmDao() {
    if (_alarmDao != null) {
      return _alarmDao;
    } else {
      synchronized(this) {
        if(_alarmDao == null) {
          _alarmDao = new AlarmDao_Impl(this);
        }
        return _alarmDao;
      }
    }
  }

  // Cached at most once per database instance; separate SkippyDBDef_Impl objects each hold their
  // own DAO.
  @Override
  public UserSubscribeDao userSubscribeDao() {
    if (_userSubscribeDao != null) {
      return _userSubscribeDao;
    } else {
      synchronized(this) {
        if(_userSubscribeDao == null) {
          _userSubscribeDao = new UserSubscribeDao_Impl(this);
        }
        return _userSubscribeDao;
      }
    }
  }

  // Same locked lazy creation for UserDao_Impl.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // TopicDao_Impl is built on first request and stored in _topicDao.
  @Override
  public TopicDao topicDao() {
    if (_topicDao != null) {
      return _topicDao;
    } else {
      synchronized(this) {
        if(_topicDao == null) {
          _topicDao = new TopicDao_Impl(this);
        }
        return _topicDao;
      }
    }
  }

  // Lazily creates the DAO for the timestamp records; the object is kept for the life of this
  // database.
  @Override
  public ProceedingLessonTimestampDao proceedingLessonTimestampDao() {
    if (_proceedingLessonTimestampDao != null) {
      return _proceedingLessonTimestampDao;
    } else {
      synchronized(this) {
        if(_proceedingLessonTimestampDao == null) {
          _proceedingLessonTimestampDao = new ProceedingLessonTimestampDao_Impl(this);
        }
        return _proceedingLessonTimestampDao;
      }
    }
  }

  // Same lazy, locked creation for SimpleWordDao_Impl.
  @Override
  public SimpleWordDao simpleWordDao() {
    if (_simpleWordDao != null) {
      return _simpleWordDao;
    } else {
      synchronized(this) {
        if(_simpleWordDao == null) {
          _simpleWordDao = new SimpleWordDao_Impl(this);
        }
        return _simpleWordDao;
      }
    }
  }

  // PracticeDao_Impl is built once and then returned without locking.
  @Override
  public PracticeDao practiceDao() {
    if (_practiceDao != null) {
      return _practiceDao;
    } else {
      synchronized(this) {
        if(_practiceDao == null) {
          _practiceDao = new PracticeDao_Impl(this);
        }
        return _practiceDao;
      }
    }
  }

  // WelbeVelDao_Impl is created on first call under the instance lock.
  @Override
  public WelbeVelDao welbeVelDao() {
    if (_welbeVelDao != null) {
      return _welbeVelDao;
    } else {
      synchronized(this) {
        if(_welbeVelDao == null) {
          _welbeVelDao = new WelbeVelDao_Impl(this);
        }
        return _welbeVelDao;
      }
    }
  }

  // Builds UserPrefDao_Impl lazily and reuses it on every later call.
  @Override
  public UserPrefDao userPrefDao() {
    if (_userPrefDao != null) {
      return _userPrefDao;
    } else {
      synchronized(this) {
        if(_userPrefDao == null) {
          _userPrefDao = new UserPrefDao_Impl(this);
        }
        return _userPrefDao;
      }
    }
  }

  // ProductDao_Impl is built with this database like every other DAO, even though its type lives
  // in the data package.
  @Override
  public ProductDao productDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }
}
