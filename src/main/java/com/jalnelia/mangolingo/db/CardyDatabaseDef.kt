package com.jalnelia.mangolingo.db

import app.ad.AdTimestampRepository
import androidx.room.RoomDatabase
import app.data.menu.MenuUpdateInfoDao
import app.data.purpose.GarvaVikSource

/**
 * Room database definition; every DAO and source below is reached through this one object, which
 * CardyDB obtains from CardyDatabaseFactory.
 */
abstract class CardyDatabaseDef : RoomDatabase() {
    abstract fun getAlarmDao(): AlarmDao
    abstract fun getCertificationDao(): CertificationDao
    abstract fun getCertificationNotifyDao(): CertificationNotifyDao
    abstract fun getConditionalPushDao(): ConditionalPushDao
    abstract fun getBookmarkDao(): BookmarkDao
    abstract fun getCorrectnessDao(): CorrectnessDao
    abstract fun getObveRioDao(): ObveRioDao



    abstract fun getUserDao(): UserDao

    abstract fun getUserThemeDao(): UserThemeDao

    abstract fun getUserSubscribeDao(): UserSubscribeDao

    abstract fun getProductDao(): ProductDao

    abstract fun getUserLevelDao(): UserLevelDao

    abstract fun getUserPrefDao(): UserPrefDao

    abstract fun getUserAttendanceDao(): UserAttendanceDao

    abstract fun getTopicDao(): TopicDao

    abstract fun getMainThemeDao(): MainThemeDao

    abstract fun getSubThemeDao(): SubThemeDao

    abstract fun getPracticeDao(): PracticeDao

    abstract fun getProblemCacheDao(): ProblemCacheDao

    abstract fun getThemePatternDao(): ThemePatternDao

    abstract fun getSimpleWordDao(): SimpleWordDao

    abstract fun getWelbeVelDao(): WelbeVelDao

    abstract fun getLearningResultDao(): LearningResultDao

    abstract fun getProceedingLessonDao(): ProceedingLessonDao

    abstract fun getProceedingLessonTimestampDao(): ProceedingLessonTimestampDao

    /**
     * The last three accessors return types from the app packages rather than this db package, but
     * they come from the same database object.
     */
    abstract fun getMenuUpdateInfoDao(): MenuUpdateInfoDao

    abstract fun getGarvaVikSource(): GarvaVikSource

    abstract fun getAdTimestampRepository(): AdTimestampRepository
}
