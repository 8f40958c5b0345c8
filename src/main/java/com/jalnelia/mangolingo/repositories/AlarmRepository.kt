/*
 * Wraps the alarm DAO from CardyDB so that each query and update runs on the IO dispatcher.
 * Nullable query results become result objects that hold either the data with isSuccess set or a
 * DBNoDataException. The card pack helpers build on these calls: they fetch enabled visit alarms,
 * parse each alarm's JSON data with the shared gson instance, and then disable or mark read the
 * matching alarms one id at a time.
 */
package com.jalnelia.mangolingo.repositories

import android.content.Context
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.data.gson
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.db.AlarmDao
import com.jalnelia.mangolingo.db.AlarmType
import com.jalnelia.mangolingo.db.CardyDB
import com.jalnelia.mangolingo.db.DBNoDataException
import com.jalnelia.mangolingo.db.toAlarmData
import core.app.api.assets.entity.attributes.CardPackType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AlarmRepository(context: Context) {
    /**
     * Fetched once at construction, and every method below goes through this one DAO.
     */
    private val alarmDao: AlarmDao = CardyDB.getInstance(context).alarmDao()

    suspend fun getAllAlarmList(): AllAlarmListResult =
        withContext(Dispatchers.IO) {
            val alarmList = alarmDao.getAll()
            // Only null counts as missing data; a non-null list, even an empty one, is returned as
            // a success.
            when (alarmList != null) {
                true -> AllAlarmListResult(
                    isSuccess = true,
                    result = alarmList
                )
                else -> AllAlarmListResult(
                    error = DBNoDataException()
                )
            }
        }

    suspend fun checkUnReadAlarm(): Boolean = withContext(Dispatchers.IO) {
        alarmDao.hasUnreadAlarm()
    }

    suspend fun findEnabledAlarm(alarmType: AlarmType): FindAlarmResult = withContext(Dispatchers.IO) {
        val alarmList = alarmDao.findEnabled(alarmType)
        when (alarmList != null) {
            true -> FindAlarmResult(
                isSuccess = true,
                result = alarmList
            )
            else -> FindAlarmResult(
                error = DBNoDataException()
            )
        }
    }

    suspend fun findUnReadAlarm(alarmType: AlarmType): FindAlarmResult = withContext(Dispatchers.IO) {
        val alarmList = alarmDao.findUnread(alarmType)
        when (alarmList != null) {
            true -> FindAlarmResult(
                isSuccess = true,
                result = alarmList
            )
            else -> FindAlarmResult(
                error = DBNoDataException()
            )
        }
    }

    suspend fun findAlarm(alarmId : Int) : FindAlarmResult = withContext(Dispatchers.IO) {
        val alarm = alarmDao.findById(alarmId)
        // Unlike the list lookups, the single row is converted with toAlarmData before it is
        // stored in the result.
        when (alarm != null) {
            true -> FindAlarmResult(
                isSuccess = true,
                result = alarm.toAlarmData()
            )
            else -> FindAlarmResult(
                error = DBNoDataException()
            )
        }
    }

    suspend fun setAlarm(alarm : Alarm) = withContext(Dispatchers.IO) {
        alarmDao.insert(alarm)
    }

    suspend fun setAlarms(alarmList: List<Alarm>) = withContext(Dispatchers.IO) {
        alarmDao.insertAll(alarmList)
    }

    suspend fun deleteAlarmByType(alarmType: AlarmType) = withContext(Dispatchers.IO) {
        alarmDao.deleteByType(alarmType)
    }

    suspend fun deleteAllAlarm() = withContext(Dispatchers.IO) {
        alarmDao.deleteAll()
    }

    suspend fun readAllAlarm() = withContext(Dispatchers.IO) {
        alarmDao.markAllRead()
    }

    suspend fun readAlarm(alarmId : Int) = withContext(Dispatchers.IO) {
        alarmDao.markAsRead(alarmId)
    }

    suspend fun disableAlarm(alarmId: Int) = withContext(Dispatchers.IO) {
        alarmDao.disable(alarmId)
    }

    // Disables or marks as read the enabled card pack visit alarms whose JSON data
    // refers to the given card pack and contains the given key.
    private suspend fun updateAlarmsByCardPack(
        type: CardPackType,
        typeKey: String,
        disable: Boolean
    ) {
        val findResult = this.findEnabledAlarm(AlarmType.TYPE_VISIT_CARD_PACK)
        // A null result comes from the error branch of findEnabledAlarm and ends the update with
        // nothing changed.
        val alarms = (findResult.result as List<Alarm>?) ?: return

        alarms.forEach { alarm ->
            if (alarm.data.isNullOrEmpty()) return@forEach
            val alarmData = gson.fromJson(alarm.data, JsonObject::class.java)

            // Both keys must be present, but only the presence of typeKey is checked, not its
            // value; data holding card_pack equal to type.value plus a "paused" key matches a
            // pause call.
            if (!alarmData.has("card_pack") || !alarmData.has(typeKey)) return@forEach
            val cardPack = alarmData.get("card_pack")
            // card_pack is read as a string and compared with the enum's value.
            if (cardPack.asString != type.value) return@forEach

            // Each matching alarm is updated by its own DAO call, one after another.
            if (disable) {
                disableAlarm(alarm.id)
            } else {
                readAlarm(alarm.id)
            }
        }
    }

    suspend fun revisitAlarm(type: CardPackType) {
        // Matching alarms are marked read and are not disabled.
        updateAlarmsByCardPack(type, "revisit", false)
    }

    suspend fun pauseAlarm(type: CardPackType) {
        updateAlarmsByCardPack(type, "paused", true)
    }

    suspend fun readUnreadAlarms(alarmType: AlarmType) {
        val findOldIdsResult = this.findUnReadAlarm(alarmType)
        // A null result means there are no unread alarms of this type, so nothing is updated.
        if (findOldIdsResult.result == null) return

        @Suppress("UNCHECKED_CAST")
        (findOldIdsResult.result as List<Alarm>).forEach {
            // Each id is marked read separately instead of in one bulk update.
            readAlarm(it.id)
        }
    }
}
