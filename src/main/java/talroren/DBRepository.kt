/*
 * DBRepository implements DataLoader on top of a database and six preference stores. prepare()
 * rolls back an unfinished lesson for the stored user and then clears bookmarks. downloadFile()
 * copies every preference entry into user pref rows. saveFile() writes those rows back into
 * SharedPreferences and then deletes them. clearAll() empties the database tables and leaves the
 * preferences untouched.
 */
package talroren

import android.content.Context
import com.jalnelia.mangolingo.prefs.alarm.AlarmPref
import app.userhome.toUserHomeCard
import app.util.getUtcServerDate
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.data.table.user.UserPrefTable
import com.jalnelia.mangolingo.db.CardyDatabaseDef
import com.jalnelia.mangolingo.db.WelbeVelType
import com.jalnelia.mangolingo.db.UserPref
import com.jalnelia.mangolingo.db.isCompleteLessonPart
import com.jalnelia.mangolingo.prefs.LevelTestPref
import com.jalnelia.mangolingo.prefs.SettingPref
import com.jalnelia.mangolingo.prefs.visit.VisitPref
import com.jalnelia.mangolingo.prefs.voc.VocPref
import com.jalnelia.mangolingo.repositories.welbevel.CompleteLessonPartData
import com.jalnelia.mangolingo.prefs.lesson.LessonStatusPref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapper.LessonInfoMapper
import timing.BillingUtils

class DBRepository (
    val db: CardyDatabaseDef,
    val settingPref: SettingPref,
    val visitPref: VisitPref,
    val levelTestPref: LevelTestPref,
    val vocPref: VocPref,
    val visitTimestampStore: AlarmPref,
    val exerciseHistory: LessonStatusPref,
) : DataLoader {
    private val billingUtils = BillingUtils()
    private val lessonInfoMapper = LessonInfoMapper()

    override suspend fun prepare() {
        // The whole recovery and cleanup runs on the IO dispatcher, so the DAO calls stay off the
        // caller's thread.
        withContext(Dispatchers.IO) {
            // Each unlabeled return@let below exits only the innermost obveRioDao block, so the
            // bookmark cleanup at the end still runs when recovery is skipped.
            db.welbeVelDao.let { welbeVelDao ->
                db.obveRioDao.let { obveRioDao ->
                    // 사용자 정보가 없다면 문제 복구할 필요 없음
                    val user = db.userDao.getUser() ?: return@let

                    // lesson status 가 done 이면 문제 복구할 필요 없음
                    if (obveRioDao.getByUserId(user.id)?.let {
                            // Only a true result from isLessonStatusDone skips recovery; a missing
                            // record or a false status continues.
                            it.toUserHomeCard()
                        }?.isLessonStatusDone() == true
                    ) {
                        return@let
                    }

                    // 현재 정보를 삭제
                    val purposeId = obveRioDao.count() ?: return@let
                    // The count is read before deleteLesson removes that round's lessons. A null
                    // count becomes 0, which is then passed as the lessonId of deleteProblems.
                    val lessonCount = db.proceedingLessonDao.countLessons(purposeId) ?: 0
                    db.proceedingLessonDao.deleteLesson(round = purposeId);
                    db.problemCacheDao.deleteProblems(
                        lessonId = lessonCount,
                        round = purposeId
                    )
                    // A null board list means nothing is reset for this round.
                    welbeVelDao.getStudyBoards(purposeId)?.forEach { table ->
                        // 기존 직후 추가 과정 정보가 있다면 진급없이 progress 만 갱신하자.
                        if (table.type == WelbeVelType.CompleteExtraTraining) {
                            // return@forEach moves to the next board. An extra-training row
                            // therefore keeps its data, updatedAt and checked values, and only its
                            // progress is updated.
                            welbeVelDao.updateProgress(item = table.type, id = purposeId)
                            return@forEach
                        }

                        // 레슨 파트 정보를 잠금 상태로 수정
                        if (table.type.isCompleteLessonPart() && table.type != WelbeVelType.CompleteLessonWarmUpPart) {
                            // The part's JSON is parsed, marked locked and serialized back into
                            // the row. The warm-up part is excluded and keeps its stored data.
                            val data = gson.fromJson(table.data, CompleteLessonPartData::class.java)
                            data.locked = true
                            table.data = gson.toJson(data)
                        }


                        // 최종 레슨 정보 작성
                        table.updatedAt = getUtcServerDate()
                        // Every board that reaches here is stamped with the server UTC time,
                        // unchecked and saved again with inProgress set to false.
                        table.checked = false
                        welbeVelDao.insertWelbeVel(table.apply {
                            inProgress = false
                        })
                    }
                }
            }

            // This cleanup runs after the recovery block whether or not it returned early.
            db.bookmarkDao.let {
                it.removeNotIn(listOf(-1))
                it.deleteAll()
            }
        }
    }
    override suspend fun downloadFile(context: Context, userId: String) {
        // Entries from all six stores are flattened into one list, and each entry is tagged with
        // the given userId.
        buildList {
            listOf(
                settingPref,
                visitPref,
                levelTestPref,
                vocPref,
                visitTimestampStore,
                exerciseHistory,
            ).forEach { pref ->
                addAll(pref.getAll(context).map {
                    UserPref(
                        userId = userId,
                        prefName = it.prefName,
                        prefKey = it.prefKey,
                        prefType = it.prefType,
                        prefValue = it.prefValue
                    )
                })
            }
        }
            .let {
                // Each UserPref is converted to a UserPrefTable that keeps its id, and all rows
                // are inserted in one array call.
                db.userPrefDao.insertAll(it.map {
                    UserPrefTable(
                        id = it.id,
                        userId = it.userId,
                        prefName = it.prefName,
                        prefKey = it.prefKey,
                        prefType = it.prefType,
                        prefValue = it.prefValue
                    )
                }.toTypedArray())
            }
    }
    /**
     * saveFile() is the reverse of downloadFile(). Each stored row for the user is written back
     * into the SharedPreferences file named by prefName.
     */
    override suspend fun saveFile(context: Context, userId: String) {
        db.userPrefDao.let { prefDao ->
            prefDao.getAllByUserId(userId)?.forEach {
                // A new editor is opened and applied for every row, so each row is committed on
                // its own.
                val editor = context.getSharedPreferences(it.prefName, Context.MODE_PRIVATE).edit()
                // prefType holds the simple class name. Types other than Float, Long, Int and
                // Boolean are stored as strings.
                when(it.prefType) {
                    Float::class.simpleName -> {
                        // For Float, Long and Int, a value that fails to parse is skipped without
                        // writing anything.
                        it.prefValue.toFloatOrNull()?.let { value -> editor.putFloat(it.prefKey, value) }
                    }
                    Long::class.simpleName -> {
                        it.prefValue.toLongOrNull()?.let { value -> editor.putLong(it.prefKey, value) }
                    }
                    Int::class.simpleName -> {
                        it.prefValue.toIntOrNull()?.let { value -> editor.putInt(it.prefKey, value) }
                    }
                    Boolean::class.simpleName -> {
                        // toBoolean() is true only for "true" ignoring case, so a value such as
                        // "yes" is stored as false.
                        editor.putBoolean(it.prefKey, it.prefValue.toBoolean())
                    }
                    else -> {
                        editor.putString(it.prefKey, it.prefValue)
                    }
                }
                editor.apply()
            }
            // The user's rows are deleted after the loop, including rows whose values were
            // skipped.
            prefDao.deleteByUserId(userId)
        }
    }

    /**
     * clearAll() wipes the tables on the IO dispatcher. garvaVikDao is refreshed rather than
     * deleted, and the preference stores are not touched.
     */
    override suspend fun clearAll() {
        withContext(Dispatchers.IO) {
            db.proceedingLessonDao.deleteAll()
            db.proceedingLessonTimestampDao.deleteAll()
            db.problemCacheDao.deleteAll()
            db.bookmarkDao.let {
                it.removeNotIn(listOf(-1))
                it.deleteAll()
            }
            db.userLevelDao.deleteAll()
            db.correctnessDao.deleteAll()
            db.obveRioDao.deleteAll()
            db.alarmDao.deleteAll()
            db.userSubscribeDao.deleteAll()
            db.userDao.deleteAll()
            db.topicDao.deleteAll()
            db.practiceDao.deleteAll()
            db.welbeVelDao.deleteAllStudyBoards()
            db.productDao.deleteAll()
            db.garvaVikDao.refresh()
            db.problemCacheDao.deleteAll()
            db.userAttendanceDao.deleteAll()
            db.learningResultDao.deleteAll()
            db.mainThemeDao.deleteAll()
            db.subThemeDao.deleteAllSubThemes()
            db.userThemeDao.deleteAll()
            db.themePatternDao.deleteAllThemePatterns()
            db.menuUpdateInfoDao.deleteAll()
            db.certificationDao.deleteAllCertifications()
            db.certificationNotifyDao.deleteAllCertificationNotifies()
            db.adTimestampDao.deleteAll()
        }
    }
}
