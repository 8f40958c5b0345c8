/*
 * Implements the topic DAO on top of Room, reading and writing the topic, sub_topic, user_topic
 * and popular_topic tables. The constructor builds one insertion adapter per table and one shared
 * delete statement per delete query, all bound to the same RoomDatabase. Most suspend methods hand
 * a Callable to CoroutinesRoom.execute, so the SQL runs on Room's executors rather than the
 * caller's thread. The insert and delete methods wrap their work in begin,
 * setTransactionSuccessful and end; one-shot reads close their cursor and release their query when
 * done; the two observe methods return LiveData that reruns a bound query whenever its joined
 * tables change.
 */
package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalnelia.mangolingo.data.entity.topic.SubTopicInfo;
import com.jalnelia.mangolingo.data.entity.topic.TopicListInfo;
import com.jalnelia.mangolingo.data.entity.topic.UserTopicInfo;
import com.jalnelia.mangolingo.data.table.SubTopicInfoTable;
import com.jalnelia.mangolingo.data.table.TopicInfoTable;
import com.jalnelia.mangolingo.data.table.user.UserTopicInfoTable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TopicDao_Impl extends TopicDao {
    /**
     * The database that every adapter, statement and query here runs against; the anonymous
     * Callables reach it through this field.
     */
    public final RoomDatabase database;

    /**
     * Upserts into topic; built once in the constructor and reused by every insertTopics call.
     */
    public final EntityInsertionAdapter topicInsertionAdapter;

    /**
     * Upserts into sub_topic for insertSubTopics.
     */
    public final EntityInsertionAdapter subTopicInsertionAdapter;

    /**
     * Upserts into user_topic for insertUserTopics.
     */
    public final EntityInsertionAdapter userTopicInsertionAdapter;

    /**
     * Upserts into popular_topic for insertPopularTopics.
     */
    public final EntityInsertionAdapter popularTopicInsertionAdapter;

    /**
     * A shared statement hands out a cached compiled statement from acquire and takes it back on
     * release; each delete method below releases it in its finally block.
     */
    public final SharedSQLiteStatement deleteTopicStatement;

    public final SharedSQLiteStatement deleteSubTopicStatement;

    public final SharedSQLiteStatement deleteUserTopicStatement;

    public final SharedSQLiteStatement deletePopularTopicStatement;

    /**
     * Unlike the other four delete statements this one has a placeholder, so deleteTopicById binds
     * the id before running it.
     */
    public final SharedSQLiteStatement deleteUserTopicByIdStatement;

    /**
     * Each helper is given the same database, so the statements they run take part in that
     * database's transactions.
     */
    public TopicDao_Impl(final RoomDatabase __db) {
        this.database = __db;
        this.topicInsertionAdapter = new TopicInsertionAdapter(__db);
        this.subTopicInsertionAdapter = new SubTopicInsertionAdapter(__db);
        this.userTopicInsertionAdapter = new UserTopicInsertionAdapter(__db);
        this.popularTopicInsertionAdapter = new PopularTopicInsertionAdapter(__db);
        this.deleteTopicStatement = new DeleteTopicStatement(__db);
        this.deleteSubTopicStatement = new DeleteSubTopicStatement(__db);
        this.deleteUserTopicStatement = new DeleteUserTopicStatement(__db);
        this.deletePopularTopicStatement = new DeletePopularTopicStatement(__db);
        this.deleteUserTopicByIdStatement = new DeleteUserTopicByIdStatement(__db);
    }

    /**
     * Upserts every item in one transaction: execute with true runs the Callable on Room's
     * transaction executor, and the coroutine resumes with Unit once it commits. An empty array
     * commits without writing; if any row fails, the whole batch rolls back.
     */
    @Override
    public final Object insertTopics(final TopicInfoTable[] items,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // insert binds and runs the shared upsert once per array element in array
                    // order, so when two elements collide on a unique key the later one is the row
                    // kept.
                    topicInsertionAdapter.insert(items);
                    // Reached only if every insert succeeded; if insert throws, this is skipped
                    // and endTransaction below rolls the batch back.
                    database.setTransactionSuccessful();
                    Unit _tmpResult = Unit.INSTANCE;
                    return _tmpResult;
                } finally {
                    // Runs on both paths, committing when the transaction was marked successful
                    // and rolling back otherwise.
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Same transaction pattern as insertTopics, applied to sub_topic through its adapter.
     */
    @Override
    public final Object insertSubTopics(final SubTopicInfoTable[] items,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    subTopicInsertionAdapter.insert(items);
                    database.setTransactionSuccessful();
                    Unit _tmpResult = Unit.INSTANCE;
                    return _tmpResult;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Same transaction pattern, upserting each item's topic id and visit count into popular_topic.
     */
    @Override
    public final Object insertPopularTopics(final PopularTopicInfoTable[] items,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    popularTopicInsertionAdapter.insert(items);
                    database.setTransactionSuccessful();
                    Unit _tmpResult = Unit.INSTANCE;
                    return _tmpResult;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Same transaction pattern, upserting learned counts and update times into user_topic.
     */
    @Override
    public final Object insertUserTopics(final UserTopicInfoTable[] items,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    userTopicInsertionAdapter.insert(items);
                    database.setTransactionSuccessful();
                    Unit _tmpResult = Unit.INSTANCE;
                    return _tmpResult;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Deletes the user_topic rows whose topic_id equals id; the topic and sub_topic tables are not
     * touched. An id with no matching row leaves the table unchanged.
     */
    @Override
    public final Object deleteTopicById(final int id,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // acquire hands back the shared compiled statement; its single placeholder is
                // bound before the transaction begins.
                final SupportSQLiteStatement _stmt = deleteUserTopicByIdStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                database.beginTransaction();
                try {
                    // The affected row count returned here is discarded.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    Unit _tmpResult = Unit.INSTANCE;
                    return _tmpResult;
                } finally {
                    database.endTransaction();
                    // Released after the transaction ends, on both the success and failure paths,
                    // so the shared statement is available to the next caller.
                    deleteUserTopicByIdStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Empties the topic table in one transaction; sub_topic, user_topic and popular_topic rows
     * stay.
     */
    @Override
    public final Object deleteAllTopics(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // This statement has no placeholders, so it runs as acquired.
                final SupportSQLiteStatement _stmt = deleteTopicStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    Unit _tmpResult = Unit.INSTANCE;
                    return _tmpResult;
                } finally {
                    database.endTransaction();
                    deleteTopicStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Empties sub_topic; with it empty, the INNER JOIN in getUserTopics and observeUserTopics
     * returns no rows even while user_topic still holds data.
     */
    @Override
    public final Object deleteAllSubTopics(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = deleteSubTopicStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    Unit _tmpResult = Unit.INSTANCE;
                    return _tmpResult;
                } finally {
                    database.endTransaction();
                    deleteSubTopicStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Empties user_topic; the sub-topic queries still list every sub_topic row, since they LEFT
     * JOIN user_topic.
     */
    @Override
    public final Object deleteAllUserTopics(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = deleteUserTopicStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    Unit _tmpResult = Unit.INSTANCE;
                    return _tmpResult;
                } finally {
                    database.endTransaction();
                    deleteUserTopicStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Empties popular_topic in one transaction, releasing the shared statement afterwards as the
     * other deletes do.
     */
    @Override
    public final Object deleteAllPopularTopics(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = deletePopularTopicStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    Unit _tmpResult = Unit.INSTANCE;
                    return _tmpResult;
                } finally {
                    database.endTransaction();
                    deletePopularTopicStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Runs the DAO's own setTopicList inside one withTransaction call, so its writes commit or
     * roll back together.
     */
    @Override
    public final Object setTopicList(final TopicListInfo data,
            final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(this.database, (__cont) -> TopicDao_Impl.super.setTopicList(data, __cont), $completion);
    }

    /**
     * Runs the DAO's own deleteAll inside one withTransaction call, so whatever it writes commits
     * or rolls back as one.
     */
    @Override
    public final Object deleteAll(final Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(this.database, (__cont) -> TopicDao_Impl.super.deleteAll(__cont), $completion);
    }

    /**
     * Looks up one sub-topic by id together with its user_topic learned count, resolving to null
     * when no sub_topic row has that id.
     */
    @Override
    public final Object getSubTopic(final int id,
            final Continuation<? super SubTopicInfo> $completion) {
        // LEFT JOIN keeps a sub-topic that has no user_topic row; its learned_count column then
        // comes back NULL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n"
                + "            SELECT\n"
                + "                `sub_topic`.`id` as `topicId`,\n"
                + "                `sub_topic`.`topic` as `topicName`,\n"
                + "                `sub_topic`.`sub_topic` as `subTopicName`,\n"
                + "                `sub_topic`.`description` as `description`,\n"
                + "                `sub_topic`.`item_count` as `itemCount`,\n"
                + "                `sub_topic`.`order` as `order`,\n"
                + "                `user_topic`.`learned_count` as `learnedCount`\n"
                + "            FROM `sub_topic`\n"
                + "            LEFT JOIN `user_topic`\n"
                + "            ON `sub_topic`.`id` = `user_topic`.`topic_id`\n"
                + "            WHERE `sub_topic`.`id` = ?\n"
                + "        ", 1);
        int _argIndex = 1;
        // The query and its binding are prepared before execute, so the Callable only has to run
        // it.
        _statement.bindLong(_argIndex, id);
        // Passed to execute so that cancelling the calling coroutine can cancel the running query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false marks a plain read, dispatched to Room's query executor rather than the
        // transaction one.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<SubTopicInfo>() {
            @Override
            public SubTopicInfo call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // These fixed indexes follow the alias order in the SELECT list, 0 to 6;
                    // reordering that list means changing them too.
                    final int _cursorIndexOfTopicId = 0;
                    final int _cursorIndexOfTopicName = 1;
                    final int _cursorIndexOfSubTopicName = 2;
                    final int _cursorIndexOfDescription = 3;
                    final int _cursorIndexOfItemCount = 4;
                    final int _cursorIndexOfOrder = 5;
                    final int _cursorIndexOfLearnedCount = 6;
                    final SubTopicInfo _result;
                    // Only the first row is read; if the id matched nothing the cursor is empty
                    // and the result stays null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpTopicId;
                        _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
                        final String _tmpTopicName;
                        // Text columns are checked with isNull first, so a NULL stays a Java null
                        // instead of being read as a string.
                        if (_cursor.isNull(_cursorIndexOfTopicName)) {
                            _tmpTopicName = null;
                        } else {
                            _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
                        }
                        final String _tmpSubTopicName;
                        if (_cursor.isNull(_cursorIndexOfSubTopicName)) {
                            _tmpSubTopicName = null;
                        } else {
                            _tmpSubTopicName = _cursor.getString(_cursorIndexOfSubTopicName);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final int _tmpItemCount;
                        _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        final int _tmpLearnedCount;
                        // For a sub-topic with no user_topic row this column is NULL; it is read
                        // with getInt like the other int columns.
                        _tmpLearnedCount = _cursor.getInt(_cursorIndexOfLearnedCount);
                        _result = new SubTopicInfo(_tmpTopicId,_tmpTopicName,_tmpSubTopicName,_tmpDescription,_tmpItemCount,_tmpOrder,_tmpLearnedCount);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // This query is used once, so it goes back to Room's pool as soon as the
                    // cursor is closed, on both the success and error paths.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Reads every topic row into a list, in whatever order SQLite returns them since the query has
     * no ORDER BY; an empty table gives an empty list, not null.
     */
    @Override
    public final Object getTopics(final Continuation<? super List<TopicInfoTable>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM topic", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<TopicInfoTable>>() {
            @Override
            public List<TopicInfoTable> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // SELECT * leaves column positions to the table definition, so indexes are
                    // looked up by name and a missing column throws instead of yielding -1.
                    final int _cursorIndexOfTopicName = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfSubTopicCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_topic_count");
                    final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
                    // Pre-sizes the list to the row count so adding rows never resizes it.
                    final List<TopicInfoTable> _result = new ArrayList<TopicInfoTable>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits each row once and
                    // does nothing for an empty result.
                    while (_cursor.moveToNext()) {
                        final String _tmpTopicName;
                        if (_cursor.isNull(_cursorIndexOfTopicName)) {
                            _tmpTopicName = null;
                        } else {
                            _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final int _tmpSubTopicCount;
                        _tmpSubTopicCount = _cursor.getInt(_cursorIndexOfSubTopicCount);
                        final int _tmpItemCount;
                        _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
                        final TopicInfoTable _item;
                        _item = new TopicInfoTable(_tmpTopicName,_tmpDescription,_tmpSubTopicCount,_tmpItemCount);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Lists user progress joined to sub-topic details, most recently updated first; the INNER JOIN
     * leaves out any user_topic row whose topic_id has no sub_topic row.
     */
    @Override
    public final Object getUserTopics(final Continuation<? super List<UserTopicInfo>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n"
                + "            SELECT\n"
                + "                `user_topic`.`topic_id` as `topicId`,\n"
                + "                `user_topic`.`learned_count` as `learnedCount`,\n"
                + "                `user_topic`.`updated_at` as `updatedAt`,\n"
                + "                `sub_topic`.`item_count` as `itemCount`,\n"
                + "                `sub_topic`.`order` as `order`,\n"
                + "                `sub_topic`.`sub_topic` as `subTopicName`,\n"
                + "                `sub_topic`.`description` as `description`,\n"
                + "                `sub_topic`.`topic` as `topicName`\n"
                + "            FROM `user_topic`\n"
                + "            INNER JOIN `sub_topic`\n"
                + "            ON `user_topic`.`topic_id` = `sub_topic`.`id`\n"
                + "            ORDER BY `user_topic`.`updated_at` DESC\n"
                + "        ", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<UserTopicInfo>>() {
            @Override
            public List<UserTopicInfo> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Fixed indexes 0 to 7 follow the alias order in the SELECT list above.
                    final int _cursorIndexOfTopicId = 0;
                    final int _cursorIndexOfLearnedCount = 1;
                    final int _cursorIndexOfUpdateAt = 2;
                    final int _cursorIndexOfItemCount = 3;
                    final int _cursorIndexOfOrder = 4;
                    final int _cursorIndexOfSubTopicName = 5;
                    final int _cursorIndexOfDescription = 6;
                    final int _cursorIndexOfTopicName = 7;
                    final List<UserTopicInfo> _result = new ArrayList<UserTopicInfo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final UserTopicInfo _item;
                        final int _tmpTopicId;
                        _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
                        final int _tmpLearnedCount;
                        _tmpLearnedCount = _cursor.getInt(_cursorIndexOfLearnedCount);
                        final String _tmpUpdatedAt;
                        // updated_at may be NULL, since UserTopicInsertionAdapter binds NULL for a
                        // missing timestamp; it stays null here.
                        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
                            _tmpUpdatedAt = null;
                        } else {
                            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdateAt);
                        }
                        final int _tmpItemCount;
                        _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        final String _tmpSubTopicName;
                        if (_cursor.isNull(_cursorIndexOfSubTopicName)) {
                            _tmpSubTopicName = null;
                        } else {
                            _tmpSubTopicName = _cursor.getString(_cursorIndexOfSubTopicName);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpTopicName;
                        if (_cursor.isNull(_cursorIndexOfTopicName)) {
                            _tmpTopicName = null;
                        } else {
                            _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
                        }
                        // Arguments follow the constructor's parameter order, which here matches
                        // the column indexes 0 to 7.
                        _item = new UserTopicInfo(_tmpTopicId,_tmpLearnedCount,_tmpUpdatedAt,_tmpItemCount,_tmpOrder,_tmpSubTopicName,_tmpDescription,_tmpTopicName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns LiveData of one topic's sub-topics sorted by their order column, each carrying its
     * learned count from user_topic, recomputed whenever sub_topic or user_topic changes.
     */
    @Override
    public final LiveData<List<SubTopicInfo>> observeSubTopics(final String topicName) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n"
                + "            SELECT\n"
                + "                `sub_topic`.`id` as `topicId`,\n"
                + "                `sub_topic`.`topic` as `topicName`,\n"
                + "                `sub_topic`.`sub_topic` as `subTopicName`,\n"
                + "                `sub_topic`.`description` as `description`,\n"
                + "                `sub_topic`.`item_count` as `itemCount`,\n"
                + "                `sub_topic`.`order` as `order`,\n"
                + "                `user_topic`.`learned_count` as `learnedCount`\n"
                + "            FROM `sub_topic`\n"
                + "            LEFT JOIN `user_topic`\n"
                + "            ON `sub_topic`.`id` = `user_topic`.`topic_id`\n"
                + "            WHERE `sub_topic`.`topic` = ?\n"
                + "            ORDER BY `sub_topic`.`order`\n"
                + "        ", 1);
        int _argIndex = 1;
        // Bound once here; every rerun of the Callable reuses this binding, so watching another
        // topic needs a fresh call.
        _statement.bindString(_argIndex, topicName);
        // createLiveData watches the listed tables; after a write to either one it reruns call
        // while the LiveData has active observers.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"sub_topic",
                "user_topic"}, new Callable<List<SubTopicInfo>>() {
            @Override
            public List<SubTopicInfo> call() {
                // Unlike the one-shot reads, this Callable may run many times, so each run opens a
                // new cursor from the same statement.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfTopicId = 0;
                    final int _cursorIndexOfTopicName = 1;
                    final int _cursorIndexOfSubTopicName = 2;
                    final int _cursorIndexOfDescription = 3;
                    final int _cursorIndexOfItemCount = 4;
                    final int _cursorIndexOfOrder = 5;
                    final int _cursorIndexOfLearnedCount = 6;
                    final List<SubTopicInfo> _result = new ArrayList<SubTopicInfo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SubTopicInfo _item;
                        final int _tmpTopicId;
                        _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
                        final String _tmpTopicName;
                        if (_cursor.isNull(_cursorIndexOfTopicName)) {
                            _tmpTopicName = null;
                        } else {
                            _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
                        }
                        final String _tmpSubTopicName;
                        if (_cursor.isNull(_cursorIndexOfSubTopicName)) {
                            _tmpSubTopicName = null;
                        } else {
                            _tmpSubTopicName = _cursor.getString(_cursorIndexOfSubTopicName);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final int _tmpItemCount;
                        _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        final int _tmpLearnedCount;
                        // NULL when the sub-topic has no user_topic row, as in getSubTopic.
                        _tmpLearnedCount = _cursor.getInt(_cursorIndexOfLearnedCount);
                        _item = new SubTopicInfo(_tmpTopicId,_tmpTopicName,_tmpSubTopicName,_tmpDescription,_tmpItemCount,_tmpOrder,_tmpLearnedCount);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; releasing the statement now would leave
                    // nothing for the next rerun.
                    _cursor.close();
                }
            }

            // The query is rerun on every invalidation, so it is released only once the callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * LiveData form of getUserTopics, with the same INNER JOIN and updated_at DESC ordering,
     * recomputed whenever user_topic or sub_topic changes.
     */
    @Override
    public final LiveData<List<UserTopicInfo>> observeUserTopics() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n"
                + "            SELECT\n"
                + "                `user_topic`.`topic_id` as `topicId`,\n"
                + "                `user_topic`.`learned_count` as `learnedCount`,\n"
                + "                `user_topic`.`updated_at` as `updatedAt`,\n"
                + "                `sub_topic`.`item_count` as `itemCount`,\n"
                + "                `sub_topic`.`order` as `order`,\n"
                + "                `sub_topic`.`sub_topic` as `subTopicName`,\n"
                + "                `sub_topic`.`description` as `description`,\n"
                + "                `sub_topic`.`topic` as `topicName`\n"
                + "            FROM `user_topic`\n"
                + "            INNER JOIN `sub_topic`\n"
                + "            ON `user_topic`.`topic_id` = `sub_topic`.`id`\n"
                + "            ORDER BY `user_topic`.`updated_at` DESC\n"
                + "        ", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[] {"user_topic",
                "sub_topic"}, new Callable<List<UserTopicInfo>>() {
            @Override
            public List<UserTopicInfo> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes 0 to 7 match the SELECT aliases, as in getUserTopics.
                    final int _cursorIndexOfTopicId = 0;
                    final int _cursorIndexOfLearnedCount = 1;
                    final int _cursorIndexOfUpdateAt = 2;
                    final int _cursorIndexOfItemCount = 3;
                    final int _cursorIndexOfOrder = 4;
                    final int _cursorIndexOfSubTopicName = 5;
                    final int _cursorIndexOfDescription = 6;
                    final int _cursorIndexOfTopicName = 7;
                    final List<UserTopicInfo> _result = new ArrayList<UserTopicInfo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final UserTopicInfo _item;
                        final int _tmpTopicId;
                        _tmpTopicId = _cursor.getInt(_cursorIndexOfTopicId);
                        final int _tmpLearnedCount;
                        _tmpLearnedCount = _cursor.getInt(_cursorIndexOfLearnedCount);
                        final String _tmpUpdatedAt;
                        if (_cursor.isNull(_cursorIndexOfUpdateAt)) {
                            _tmpUpdatedAt = null;
                        } else {
                            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdateAt);
                        }
                        final int _tmpItemCount;
                        _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        final String _tmpSubTopicName;
                        if (_cursor.isNull(_cursorIndexOfSubTopicName)) {
                            _tmpSubTopicName = null;
                        } else {
                            _tmpSubTopicName = _cursor.getString(_cursorIndexOfSubTopicName);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpTopicName;
                        if (_cursor.isNull(_cursorIndexOfTopicName)) {
                            _tmpTopicName = null;
                        } else {
                            _tmpTopicName = _cursor.getString(_cursorIndexOfTopicName);
                        }
                        _item = new UserTopicInfo(_tmpTopicId,_tmpLearnedCount,_tmpUpdatedAt,_tmpItemCount,_tmpOrder,_tmpSubTopicName,_tmpDescription,_tmpTopicName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor after each run keeps reruns from holding open cursors,
                    // while the statement itself outlives the run.
                    _cursor.close();
                }
            }

            // The query is rerun on every invalidation, so it is released only once the callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
