/*
 * Declares a RoomDatabase whose sixteen abstract methods each return one DAO and have no bodies,
 * so a concrete subclass must supply them. Callers reach each table through these accessors.
 */
package com.jalnelia.mangolingo.db

import androidx.room.RoomDatabase
import com.jalnelia.mangolingo.data.ProductDao

abstract class SkippyDBDef : RoomDatabase() {
    /**
     * ProductDao is imported from the data package; the other DAOs resolve within this package.
     */
    abstract fun productDao(): ProductDao
    abstract fun userDao(): UserDao
    abstract fun userLevelDao(): UserLevelDao
    abstract fun topicDao(): TopicDao
    abstract fun userPrefDao(): UserPrefDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun welbeVelDao(): WelbeVelDao
    abstract fun correctnessDao(): CorrectnessDao
    abstract fun practiceDao(): PracticeDao
    abstract fun activeTimeDao(): ActiveTimeDao
    abstract fun obveRioDao(): ObveRioDao
    abstract fun proceedingLessonTimestampDao(): ProceedingLessonTimestampDao
    abstract fun proceedingLessonDao(): ProceedingLessonDao
    abstract fun alarmDao(): AlarmDao
    abstract fun simpleWordDao(): SimpleWordDao
    abstract fun userSubscribeDao(): UserSubscribeDao
}
