package com.jalnelia.mangolingo.data.table.user

import androidx.annotation.Keep

/*
정적으로 저장되는 설정들
 */
@Keep
data class UserPrefTable(
    val id: Int = 0,
    val userId: String,
    val prefName: String,
    val prefKey: String,
    val prefType: String,
    val prefValue: String
)
