package checkup2

import com.jalnelia.mangolingo.fragments.home.card.ObveRioType
import com.jalnelia.mangolingo.viewmodels.lesson.checkup.CheckUpTestViewModel

/**
 * Records the checkup test visit time first, then releases its home card.
 */
suspend fun CheckUpTestViewModel.setLastVisit() {
  alarmRepository.setCheckupTestLastVisitAt()
  alarmRepository.release(ObveRioType.CHECKUP_TEST)
}
