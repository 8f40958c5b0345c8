/*
 * Wraps the app's local database from CardyDB.getInstance in suspend operations that wipe stored
 * tables or bring back a user's saved preferences. clearDB runs its deletes one after another on
 * the IO dispatcher inside one withContext block. If one delete throws, the exception leaves
 * clearDB and the tables after it are not cleared. restorePref reads rows through userPrefDao,
 * writes them into SharedPreferences and then removes them.
 */
package com.jalnelia.mangolingo.repositories

import android.content.Context
import androidx.core.content.edit
import com.jalnelia.mangolingo.db.CardyDB
import com.jalnelia.mangolingo.db.SkippyDBDef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DBRepository(context: Context) {
    /**
     * Instance from CardyDB.getInstance, typed as SkippyDBDef; every DAO call in this class goes
     * through it.
     */
    private val database: SkippyDBDef = CardyDB.getInstance(context)

    /**
     * Returns once every listed table is cleared. userPrefDao is not in the list, so saved
     * preference rows survive for restorePref.
     */
    suspend fun clearDB() {
        return withContext(Dispatchers.IO) {
            database.proceedingLessonDao.deleteAll()
            database.proceedingLessonTimestampDao.deleteAll()
            database.bookmarkDao.deleteByIds(listOf(-1))
            database.bookmarkDao.deleteAll()

            database.userLevelDao.deleteAll()
            database.activeTimeDao.deleteAll()
            database.correctnessDao.deleteAll()
            database.obveRioDao.deleteAll()
            database.alarmDao.deleteAll()
            database.userSubscribeDao.deleteAll()
            database.userDao.deleteAll()
            database.topicDao.deleteAll()
            database.practiceDao.deleteAll()
            database.welbeVelDao.deleteAll()
            database.productDao.deleteAll()
        }
    }

    /**
     * Writes a user's saved preference rows back into SharedPreferences, one file per prefName
     * under the row's prefKey, then deletes those rows, so a second call restores nothing.
     */
    suspend fun restorePref(context: Context, userId: String) {
        val dao = database.userPrefDao

        // A null list and an empty list both write nothing, but the delete below still runs.
        dao.getPrefList(userId)?.forEach { item ->
            context.getSharedPreferences(item.prefName, Context.MODE_PRIVATE).edit(
                false
            ) {
                // Types are matched by Kotlin simple names such as Float, as the saved rows hold
                // them; any other type is stored as a string.
                when (item.prefType) {
                    Float::class.simpleName -> {
                        // A value that fails to parse is skipped and the key keeps its old value
                        // in that file, yet the row is still deleted below. For example, prefType
                        // "Float" with prefValue "abc" writes nothing.
                        item.prefValue.toFloatOrNull()?.let { value ->
                            putFloat(item.prefKey, value)
                        }
                    }

                    Long::class.simpleName -> {
                        item.prefValue.toLongOrNull()?.let { value ->
                            putLong(item.prefKey, value)
                        }
                    }

                    Int::class.simpleName -> {
                        item.prefValue.toIntOrNull()?.let { value ->
                            putInt(item.prefKey, value)
                        }
                    }

                    Boolean::class.simpleName -> {
                        // toBoolean gives true only for "true" in any letter case, so "1" or "yes"
                        // are stored as false.
                        putBoolean(item.prefKey, item.prefValue.toBoolean())
                    }

                    else -> {
                        putString(item.prefKey, item.prefValue)
                    }
                }
            }
        }
        // Runs after every row has been written, so rows whose value failed to parse are dropped
        // as well.
        dao.deleteByUserId(userId)
    }

    /**
     * Clears only the lesson-progress and bookmark tables, the same four statements that open
     * clearDB.
     */
    private suspend fun clearLangRelatedDB() {
        withContext(Dispatchers.IO) {
            database.proceedingLessonDao.deleteAll()
            database.proceedingLessonTimestampDao.deleteAll()
            database.bookmarkDao.deleteByIds(listOf(-1))
            database.bookmarkDao.deleteAll()
        }
    }

}
