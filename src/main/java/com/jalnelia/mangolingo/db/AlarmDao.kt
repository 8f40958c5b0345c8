package com.jalnelia.mangolingo.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalnelia.mangolingo.data.table.AlarmTable

/**
 * Both inserts use IGNORE, so an id already in the table keeps its stored row. deleteByType and
 * deleteAll only change state and never remove rows. getAlarmsByType returns at most 25 rows that
 * are already marked read.
 */
@Dao
abstract class AlarmDao {
    // 초기화(최초 1회만 호출)
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertAll(alarms: List<AlarmTable>)

    // 알림 읽지않음 상태로 추가
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(alarmTable: AlarmTable)

    // id 존재 여부
    @Query("SELECT COUNT(*) FROM alarm WHERE id = :id")
    abstract suspend fun countById(id: Int): Int

    // type별 알림 읽음 처리
    @Query("UPDATE alarm SET state = 'read' WHERE type = :type")
    abstract suspend fun deleteByType(type: AlarmType)

    // 알림 전체 삭제 처리
    @Query("UPDATE alarm SET state = 'disabled' WHERE state = 'UNREAD'")
    abstract suspend fun deleteAll()

    // 알림 전체 읽음 처리
    @Query("UPDATE alarm SET state = 'read' WHERE state = 'UNREAD'")
    abstract suspend fun markAllAsReadAlarm()

    // 알림 조회
    @Query("SELECT * FROM alarm ORDER by insertedAt DESC")
    abstract suspend fun getAll(): List<AlarmTable>

    // observe시 알림 조회
    @Query("SELECT * FROM alarm ORDER by insertedAt DESC")
    abstract fun observeAll(): LiveData<List<AlarmTable>>

    // 알림 타입별 조회 (최대 25개)
    @Query("SELECT * FROM alarm WHERE type = :type AND state = 'read' ORDER by insertedAt DESC limit 25")
    abstract suspend fun getAlarmsByType(type: AlarmType): List<AlarmTable>

    // 미확인 알림 개수 조회
    @Query("SELECT COUNT(*) FROM alarm WHERE state = 'UNREAD'")
    abstract fun getUnreadCount(): LiveData<Int>
}
