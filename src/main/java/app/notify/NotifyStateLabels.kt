/*
 * Maps each certification notify state to a short uppercase label. Because the when is an
 * expression with no else branch, it must list every state, so a new state needs a label here.
 */
package app.notify

import com.jalnelia.mangolingo.data.entity.certification.CertificationNotify
import com.jalnelia.mangolingo.data.entity.certification.CertificationNotifyState

object NotifyStateLabels {
  fun stateLabel(notify: CertificationNotify) =
    when (notify.state) {
      CertificationNotifyState.FIRST_NOTIFY -> "FIRST"
      CertificationNotifyState.SECOND_NOTIFY -> "SECOND"
      CertificationNotifyState.THIRD_NOTIFY -> "THIRD"
      CertificationNotifyState.FOURTH_NOTIFY -> "FOURTH"
      CertificationNotifyState.FIFTH_NOTIFY -> "FIFTH"
      CertificationNotifyState.LAST_NOTIFY -> "LAST"
    }
}
