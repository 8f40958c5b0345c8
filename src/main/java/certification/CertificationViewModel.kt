package certification

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import app.certification.CertificationService
import app.subscription.SubscriptionRepository
import app.theme2.ThemeRepository
import app.user.UserRepository

import com.jalnelia.mangolingo.data.entity.certification.Certification

import kotlinx.coroutines.launch

import usecase.certification.GetCertificationUseCase
import usecase.certification.MainThemeIssuableUseCase
import usecase.certification.ThemeCallAdapter
import usecase.user.GetUserRealNameUseCase
import usecase.user.GetUserSubscribeValidUseCase

import app.util.SingleLiveEvent

/**
 * Each query returns a fresh event and launches its own load, so observe the returned instance;
 * calling twice repeats the work.
 */
class CertificationViewModel(
    private val themeId: Int,
    userRepository: UserRepository,
    themeRepository: ThemeRepository,
    certificationRepository: CertificationService,
    subscribeRepository: SubscriptionRepository
) : ViewModel() {

    private val userInfoSource = GetUserRealNameUseCase(userRepository)
    private val certificationSource = GetCertificationUseCase(themeRepository, certificationRepository)
    private val userSubscribeSource = GetUserSubscribeValidUseCase(userRepository, subscribeRepository)
    private val themeIssuableSource = MainThemeIssuableUseCase(themeRepository)
    private val themeCertifiedSource = ThemeCallAdapter(themeRepository, 0)

    fun fetchCertification(): SingleLiveEvent<Certification> = SingleLiveEvent<Certification>().apply {
        // viewModelScope dispatches on the main thread, so setting value directly is allowed; the
        // load is cancelled if the view model is cleared first.
        viewModelScope.launch {
            value = certificationSource.invoke(themeId)
        }
    }

    fun isMainThemeCertified(): SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>().apply {
        viewModelScope.launch {
            value = themeCertifiedSource.load(themeId) as Boolean
        }
    }

    fun isMainThemeIssuable(): SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>().apply {
        viewModelScope.launch {
            value = themeIssuableSource.isIssuable(themeId)
        }
    }

    /** Starts issuing the theme's certificate: emits whether the user may have it issued (an active subscription). */
    fun issueCertificate(): SingleLiveEvent<Boolean> = isUserSubscribed()

    fun isUserSubscribed(): SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>().apply {
        viewModelScope.launch {
            value = userSubscribeSource.invoke()
        }
    }

    /**
     * The block starts once the LiveData gains an active observer and emits one name.
     */
    fun getUserRealName(): LiveData<String> = liveData(viewModelScope.coroutineContext) {
        emit(userInfoSource.invoke())
    }
}
