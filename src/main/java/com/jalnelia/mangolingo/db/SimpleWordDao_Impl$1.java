/*
 * Turns a SimpleWordTable into one row of the simple_word table for Room's insertion adapter:
 * createQuery supplies a 13-placeholder INSERT OR REPLACE statement, and bind fills those
 * placeholders from the entity's getters once for each entity inserted.
 */
package com.jalnelia.mangolingo.db;

import com.jalnelia.mangolingo.data.table.SimpleWordTable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class SimpleWordDao_Impl$1 extends EntityInsertionAdapter<SimpleWordTable> {
    public SimpleWordDao_Impl$1(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE deletes and rewrites a row whose key clashes with an existing one, so
        // inserting the same word again overwrites its columns instead of failing. The order of
        // the column list fixes the placeholder indexes used in bind: word is 1, score is 2, pron
        // is 3, and so on up to definition at 13.
        return "INSERT OR REPLACE INTO `simple_word` (`word`,`score`,`pron`,`en`,`hi`,`id`,`vi`,`es`,`fr`,`ru`,`ko`,`pos`,`definition`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, SimpleWordTable value) {
        // Each nullable string gets an explicit bindNull, because every index must be set before
        // the statement runs; a null word is stored as SQL NULL in column 1.
        if (value.getWord() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getWord());
        }

        // Score has no null branch and is always bound as an integer at index 2.
        stmt.bindLong(2, value.getScore());
        if (value.getPronounce() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getPronounce());
        }

        if (value.getEn() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getEn());
        }

        if (value.getHi() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getHi());
        }

        if (value.getId() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getId());
        }

        if (value.getVi() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getVi());
        }

        if (value.getEs() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getEs());
        }

        if (value.getFr() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.getFr());
        }

        if (value.getRu() == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value.getRu());
        }

        if (value.getKo() == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, value.getKo());
        }

        if (value.getPos() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, value.getPos());
        }

        if (value.getDefinition() == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, value.getDefinition());
        }

    }
}
