/*
 * Implements the SimpleWordDao operations on a RoomDatabase for two tables: simple_word, which
 * holds a word, an integer score and string columns such as pron, pos and definition, and
 * derivations, which maps a derivation string to a word. The two insert methods suspend. Each one
 * hands a callable to CoroutinesRoom, which runs it inside a transaction and writes the whole
 * array through one of the two insertion adapters built in the constructor. findWord also suspends
 * and reads back one full simple_word row. findPronounce runs on the calling thread and returns
 * only the word column of the derivation row that matches.
 */
package com.jalnelia.mangolingo.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.jalnelia.mangolingo.data.table.DerivationTable;
import com.jalnelia.mangolingo.data.table.SimpleWordTable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SimpleWordDao_Impl extends SimpleWordDao {
    /**
     * Shared by every method, so all queries and transactions run against this one database.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor and reused for every insertWords call; it writes simple_word
     * rows with INSERT OR REPLACE.
     */
    public final EntityInsertionAdapter simpleWordInsertionAdapter;
    /**
     * Built once and used only by insertDerivations to write rows into derivations.
     */
    public final EntityInsertionAdapter derivationInsertionAdapter;

    public SimpleWordDao_Impl(RoomDatabase database) {
        this.database = database;
        this.simpleWordInsertionAdapter = new SimpleWordDao_Impl$1(database);
        this.derivationInsertionAdapter = new SimpleWordDao_Impl$2(database);
    }

    @Override
    public final Object insertWords(final SimpleWordTable[] words,
            Continuation<? super Unit> continuation) {
        // The true flag makes Room run the callable as a transaction. The method returns whatever
        // CoroutinesRoom.execute returns for the suspended call, and the callable itself yields
        // Unit.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The begin, set-successful, end sequence makes the array all-or-nothing. If the
                // second of three words throws, setTransactionSuccessful is skipped and
                // endTransaction in the finally block rolls back, so the first word is not kept
                // either.
                database.beginTransaction();
                try {
                    // Inserts each element of the array in turn with the adapter's statement; an
                    // empty array commits an empty transaction.
                    simpleWordInsertionAdapter.insert(words);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertDerivations(final DerivationTable[] derivations,
            Continuation<? super Unit> continuation) {
        // Same transactional pattern as insertWords, applied to derivation rows.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    derivationInsertionAdapter.insert(derivations);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final String findPronounce(String derivation) {
        // Acquires a pooled query with one argument slot; it has to be released after use, which
        // the finally block does.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT word FROM derivations WHERE derivation = ?", 1);
        statement.bindString(1, derivation);
        // This method does not suspend, so it runs on the caller's thread; the check makes Room
        // throw if the call comes from inside a suspending transaction on that thread.
        database.assertNotSuspendingTransaction();
        // The false argument skips copying the cursor contents, and passing no cancellation signal
        // means this query cannot be cancelled.
        Cursor cursor= DBUtil.query(database, statement, false, null);
        try {
            String result;
            // Only the first matching row counts. A missing row and a NULL word column both give
            // null, so a caller cannot tell them apart. For example, a derivation with no row in
            // the table returns null.
            if (cursor.moveToFirst()) {
                if (cursor.isNull(0)) {
                    result= null;
                } else {
                    result= cursor.getString(0);
                }
            } else {
                result= null;
            }
            return result;
        } finally {
            // The cursor is closed before the statement goes back to the pool, and both happen
            // even when reading throws.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public final Object findWord(final String word, Continuation<? super SimpleWordTable> continuation) {
        // SELECT * returns every column, and the indexes below are looked up by name rather than
        // assumed from position.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM simple_word WHERE word = ?", 1);
        // A null word binds SQL NULL, and word = NULL never matches in SQL, so a null argument
        // always yields a null result.
        if (word == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, word);
        }
        // The same signal goes to CoroutinesRoom.execute and to the query, so cancelling the
        // calling coroutine can cancel the running SQLite query.
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // The false flag runs this as a plain read without opening a transaction.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<SimpleWordTable>() {
            @Override
            public SimpleWordTable call() throws Exception {
                final Cursor cursor= DBUtil.query(database, statement, false, cancellationSignal);
                try {
                    // getColumnIndexOrThrow throws when a name is missing from the result. A table
                    // that lacks any of these 13 columns therefore fails here instead of returning
                    // a partly filled entity.
                    final int _cursorIndexOfWord= CursorUtil.getColumnIndexOrThrow(cursor, "word");
                    final int _cursorIndexOfScore= CursorUtil.getColumnIndexOrThrow(cursor, "score");
                    final int _cursorIndexOfPronounce= CursorUtil.getColumnIndexOrThrow(cursor, "pron");
                    final int _cursorIndexOfEn= CursorUtil.getColumnIndexOrThrow(cursor, "en");
                    final int _cursorIndexOfHi= CursorUtil.getColumnIndexOrThrow(cursor, "hi");
                    final int _cursorIndexOfId= CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int _cursorIndexOfVi= CursorUtil.getColumnIndexOrThrow(cursor, "vi");
                    final int _cursorIndexOfEs= CursorUtil.getColumnIndexOrThrow(cursor, "es");
                    final int _cursorIndexOfFr= CursorUtil.getColumnIndexOrThrow(cursor, "fr");
                    final int _cursorIndexOfRu= CursorUtil.getColumnIndexOrThrow(cursor, "ru");
                    final int _cursorIndexOfKo= CursorUtil.getColumnIndexOrThrow(cursor, "ko");
                    final int _cursorIndexOfPos= CursorUtil.getColumnIndexOrThrow(cursor, "pos");
                    final int _cursorIndexOfDefinition= CursorUtil.getColumnIndexOrThrow(cursor, "definition");
                    final SimpleWordTable _result;
                    // Only the first row becomes an entity: if several rows share the word, the
                    // rest are ignored, and no row at all gives null.
                    if (cursor.moveToFirst()) {
                        final String _tmpWord;
                        if (cursor.isNull(_cursorIndexOfWord)) {
                            _tmpWord = null;
                        } else {
                            _tmpWord = cursor.getString(_cursorIndexOfWord);
                        }
                        final int _tmpScore;
                        // Score is read without a NULL check, which matches the insert side, where
                        // it is always bound.
                        _tmpScore = cursor.getInt(_cursorIndexOfScore);
                        final String _tmpPronounce;
                        if (cursor.isNull(_cursorIndexOfPronounce)) {
                            _tmpPronounce = null;
                        } else {
                            _tmpPronounce = cursor.getString(_cursorIndexOfPronounce);
                        }
                        final String _tmpEn;
                        if (cursor.isNull(_cursorIndexOfEn)) {
                            _tmpEn = null;
                        } else {
                            _tmpEn = cursor.getString(_cursorIndexOfEn);
                        }
                        final String _tmpHi;
                        if (cursor.isNull(_cursorIndexOfHi)) {
                            _tmpHi = null;
                        } else {
                            _tmpHi = cursor.getString(_cursorIndexOfHi);
                        }
                        final String _tmpId;
                        if (cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpVi;
                        if (cursor.isNull(_cursorIndexOfVi)) {
                            _tmpVi = null;
                        } else {
                            _tmpVi = cursor.getString(_cursorIndexOfVi);
                        }
                        final String _tmpEs;
                        if (cursor.isNull(_cursorIndexOfEs)) {
                            _tmpEs = null;
                        } else {
                            _tmpEs = cursor.getString(_cursorIndexOfEs);
                        }
                        final String _tmpFr;
                        if (cursor.isNull(_cursorIndexOfFr)) {
                            _tmpFr = null;
                        } else {
                            _tmpFr = cursor.getString(_cursorIndexOfFr);
                        }
                        final String _tmpRu;
                        if (cursor.isNull(_cursorIndexOfRu)) {
                            _tmpRu = null;
                        } else {
                            _tmpRu = cursor.getString(_cursorIndexOfRu);
                        }
                        final String _tmpKo;
                        if (cursor.isNull(_cursorIndexOfKo)) {
                            _tmpKo = null;
                        } else {
                            _tmpKo = cursor.getString(_cursorIndexOfKo);
                        }
                        final String _tmpPos;
                        if (cursor.isNull(_cursorIndexOfPos)) {
                            _tmpPos = null;
                        } else {
                            _tmpPos = cursor.getString(_cursorIndexOfPos);
                        }
                        final String _tmpDefinition;
                        if (cursor.isNull(_cursorIndexOfDefinition)) {
                            _tmpDefinition = null;
                        } else {
                            _tmpDefinition = cursor.getString(_cursorIndexOfDefinition);
                        }
                        // The constructor arguments follow the same column order as the insert
                        // statement, from word and score through to pos and definition.
                        _result = new SimpleWordTable(_tmpWord,_tmpScore,_tmpPronounce,_tmpEn,_tmpHi,_tmpId,_tmpVi,_tmpEs,_tmpFr,_tmpRu,_tmpKo,_tmpPos,_tmpDefinition);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closes the cursor and returns the pooled statement in the finally block, so
                    // both happen whether the mapping succeeds or throws; the statement was
                    // acquired outside the callable and is released here, after the query has run.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }
}
