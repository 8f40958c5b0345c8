/*
 * Turns a stored string back into a CertificationNotifyState by comparing it with the string of
 * each of the six states.
 */
package com.jalnelia.mangolingo.db

import com.jalnelia.mangolingo.data.entity.certification.CertificationNotifyState

class CertificationNotifyStateConverter {

    /**
     * Checks the states in the listed order and returns the first one whose string equals value.
     * Any input that matches none of the six strings yields null instead of throwing.
     */
    fun fromString(value: String?): CertificationNotifyState? {
        return when (value) {
            CertificationNotifyState.FIRST_NOTIFY.string -> CertificationNotifyState.FIRST_NOTIFY
            CertificationNotifyState.SECOND_NOTIFY.string -> CertificationNotifyState.SECOND_NOTIFY
            CertificationNotifyState.THIRD_NOTIFY.string -> CertificationNotifyState.THIRD_NOTIFY
            CertificationNotifyState.FOURTH_NOTIFY.string -> CertificationNotifyState.FOURTH_NOTIFY
            CertificationNotifyState.FIFTH_NOTIFY.string -> CertificationNotifyState.FIFTH_NOTIFY
            CertificationNotifyState.LAST_NOTIFY.string -> CertificationNotifyState.LAST_NOTIFY
            else -> null
        }
    }
}
