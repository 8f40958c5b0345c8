package com.jalnelia.mangolingo.db;

import com.jalnelia.mangolingo.data.table.DerivationTable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Writes DerivationTable rows. INSERT OR REPLACE overwrites a conflicting row, so the latest mapping
 * stored for a derivation is kept.
 */
class SimpleWordDao_Impl$2 extends EntityInsertionAdapter<DerivationTable> {
    public SimpleWordDao_Impl$2(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `derivations` (`derivation`,`word`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, DerivationTable value) {
        // Index 1 is derivation and index 2 is word, matching the column list in createQuery.
        if (value.getDerivation() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getDerivation());
        }

        if (value.getWord() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getWord());
        }

    }
}
