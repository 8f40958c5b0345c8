/*
 * Hands database creation to CardyDatabaseFactory.build on every getDatabase call.
 */
package com.jalnelia.mangolingo.db

import android.content.Context
import app.db.CardyDatabaseFactory

object CardyDB {
    fun getDatabase(context: Context): CardyDatabaseDef = CardyDatabaseFactory.build(context)
}
