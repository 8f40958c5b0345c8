/*
 * Handles the purpose setting on the settings screen. purposeLiveData starts from the repository's
 * sub-language code. savePurposeWithNewCurriculum fetches the home card on the IO dispatcher and
 * retries after network errors. syncCurriculumRound either passes the fetched card straight to
 * cardPackAdManager or first clears the stored round at the active card count. Only after that is
 * savePurposeContinuation launched.
 */
package com.jalnelia.mangolingo.viewmodels.profile

import app.ad2.AdRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnelia.mangolingo.data.entity.setting.GarvaVik
import com.jalnelia.mangolingo.data.entity.user_home_card.CardPackStatus
import com.jalnelia.mangolingo.data.entity.user_home_card.UserHomeCard
import talroren.DataLoader
import app.obverio.SetObveRioUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.lesson2.ProceedingLessonApi
import brirobex.LiveDataProvider
import setting.SettingRepository
import app.welbevel.WelbeVelRepository2
import app.theme2.ThemeRepository
import app.userhome.UserHomeCardRepository
import app.util.delay3Seconds
import app.util.isNetworkError
import app.util.successWithResultSuspend
import app.profile.coroutine.savePurposeContinuation

class SettingViewModel(
    internal val dbRepository: DataLoader,
    private val cardPackRepository: UserHomeCardRepository,
    internal val settingRepository: SettingRepository,
    private val utilRepository: LiveDataProvider,
    private val welbeVelRepository: WelbeVelRepository2,
    private val proceedingLessonRepository: ProceedingLessonApi,
    internal val themeRepository: ThemeRepository,
    private val adRepository: AdRepository
) : ViewModel() {

    @JvmField internal var purpose: GarvaVik? = null
    @JvmField internal var pendingPurpose: GarvaVik? = null
    private val cardPackAdManager = SetObveRioUseCase(cardPackRepository, adRepository)


    @JvmField val purposeLiveData = MutableLiveData<String>()
    /**
     * Read once at construction, so later values posted to purposeLiveData do not change it.
     */
    @JvmField val initialPurpose: String = settingRepository.getSubLangCode()

    init {
        // Setting value directly must happen on the main thread, so the view model has to be
        // created there.
        purposeLiveData.value = settingRepository.getSubLangCode()
    }

    /** Empties the media cache once observed: null while it runs, then true. */
    fun deleteCache(): LiveData<Boolean?> = utilRepository.observe(viewModelScope.coroutineContext)

    suspend fun savePurposeWithNewCurriculum() {
        withContext(Dispatchers.IO) {
            // Retries the request for as long as it fails with a network error
            do {
                val result = cardPackRepository.getAllCards()
                result.successWithResultSuspend { card ->
                    syncCurriculumRound(card)
                    // This job runs in viewModelScope, not in the withContext block, so this
                    // function can return before the purpose is saved.
                    viewModelScope.launch { savePurposeContinuation() }
                }
                // Only a network error repeats the loop; any other failure ends it without saving
                // the purpose.
                val networkError = result.isNetworkError()
                networkError.delay3Seconds()
            } while (networkError)
        }
    }

    private suspend fun syncCurriculumRound(homeCard: UserHomeCard) {
        // The card count is used as the id of the current round's card; with a count of 3, the
        // card with id 3 is fetched.
        val activeRound = cardPackRepository.getCardCount()
        val currentCard = cardPackRepository.getCardById(activeRound).getOrNull()
        // With no card for that round, no cleanup runs and the home card is passed on with its
        // round untouched.
        if (currentCard == null) {
            cardPackAdManager(homeCard)
            return
        }

        // A cached visible check-up test or any cached lesson statuses end the sync with nothing
        // deleted and cardPackAdManager never called.
        if (currentCard.checkUpTestStatusCache == CardPackStatus.Visible.string) return
        if (currentCard.lessonIdStatusCache?.isNotEmpty() == true) return

        val currentLessonId = currentCard.lessonIdStatusList.list.firstOrNull()?.lessonId
        val previousRound = currentCard.round

        // Only the first lesson in the list is saved with false, under the card's own round.
        currentLessonId?.let {
            proceedingLessonRepository.saveLessonState(it, false, previousRound)
        }
        if (currentCard.checkUpTestStatus == CardPackStatus.Visible.string) {
            proceedingLessonRepository.deleteLevelTest(previousRound)
        }
        // The round's records are removed, and homeCard then takes activeRound as its round before
        // being passed on.
        welbeVelRepository.delete(activeRound)
        cardPackRepository.deleteCard(activeRound)
        homeCard.round = activeRound
        cardPackAdManager(homeCard)
    }
}
