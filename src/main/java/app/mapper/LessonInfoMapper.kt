package app.mapper

import com.jalnelia.mangolingo.data.table.AlarmTable
import com.jalnelia.mangolingo.db.Alarm

/** Maps alarm rows of the alarm table to the app's Alarm and back, field by field. */
class LessonInfoMapper {

	fun toAlarm(table: AlarmTable): Alarm = Alarm(
		table.id, table.type, table.insertedAt, table.title, table.body, table.data,
		table.state, table.titleHighlight, table.selleNoType,
	)

	fun toTable(alarm: Alarm): AlarmTable = AlarmTable(
		alarm.id, alarm.type, alarm.insertedAt, alarm.title, alarm.body, alarm.data,
		alarm.state, alarm.titleHighlight, alarm.selleNoType,
	)

	fun toAlarmTable(alarm: Alarm): AlarmTable = toTable(alarm)
}
