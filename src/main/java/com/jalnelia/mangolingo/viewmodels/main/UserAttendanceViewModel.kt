/*
 * Holds an attendance source and a user repository privately and exposes no properties or methods.
 */
package com.jalnelia.mangolingo.viewmodels.main

import androidx.lifecycle.ViewModel
import app.attendance.UserAttendanceSource
import app.user.UserRepository

class UserAttendanceViewModel(
    private val userAttendanceRepository: UserAttendanceSource,
    private val userRepository: UserRepository,
): ViewModel() {
}
