/*
 * Defines the Room database type as a RoomDatabase subclass that gives one abstract accessor per
 * DAO. The accessors cover alarms, certifications, bookmarks, users, themes, lessons, practice,
 * words and more. Callers get an instance from CardyDB.getDatabase and then reach each group of
 * tables through its accessor instead of building DAOs themselves. The last three accessors return
 * types from the app packages rather than DAO classes declared in this package.
 */
package com.jalnelia.mangolingo.db

import app.ad.AdTimestampRepository
import androidx.room.RoomDatabase
import app.data.menu.MenuUpdateInfoDao
import app.data.purpose.GarvaVikSource

abstract class CardyDatabaseDef : RoomDatabase() {
    abstract fun alarmDao(): AlarmDao
    abstract fun certificationDao(): CertificationDao
    abstract fun certificationNotifyDao(): CertificationNotifyDao
    abstract fun conditionalPushDao(): ConditionalPushDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun correctnessDao(): CorrectnessDao
    abstract fun obveRioDao(): ObveRioDao



    abstract fun userDao(): UserDao

    abstract fun userThemeDao(): UserThemeDao

    abstract fun userSubscribeDao(): UserSubscribeDao

    abstract fun productDao(): ProductDao

    abstract fun userLevelDao(): UserLevelDao

    abstract fun userPrefDao(): UserPrefDao

    abstract fun userAttendanceDao(): UserAttendanceDao

    abstract fun topicDao(): TopicDao

    abstract fun mainThemeDao(): MainThemeDao

    abstract fun subThemeDao(): SubThemeDao

    abstract fun practiceDao(): PracticeDao

    abstract fun problemCacheDao(): ProblemCacheDao

    abstract fun themePatternDao(): ThemePatternDao

    abstract fun simpleWordDao(): SimpleWordDao

    abstract fun welbeVelDao(): WelbeVelDao

    abstract fun learningResultDao(): LearningResultDao

    abstract fun proceedingLessonDao(): ProceedingLessonDao

    abstract fun proceedingLessonTimestampDao(): ProceedingLessonTimestampDao

    abstract fun menuUpdateInfoDao(): MenuUpdateInfoDao

    abstract fun garvaVikDao(): GarvaVikSource

    abstract fun adTimestampDao(): AdTimestampRepository
}
