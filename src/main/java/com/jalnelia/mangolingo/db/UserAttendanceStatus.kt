/*
 * Integer codes for a day's attendance progress; Attendance, 0, matches UserAttendance's default
 * status.
 */
package com.jalnelia.mangolingo.db

enum class UserAttendanceStatus(val code : Int) {
    Attendance(0),
    DailyRoutineStarted(1),
    DailyRoutineCompleted(2)
}
