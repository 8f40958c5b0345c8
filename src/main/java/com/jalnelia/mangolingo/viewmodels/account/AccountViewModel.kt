/*
 * Runs the account flows: login, sign-up, email lookup and update, and logout, as LiveData
 * builders or suspend functions over the injected repositories. Login and logout repeat their
 * server call while isNetworkError is true, emitting a result on each failed round so observers
 * can follow every attempt. Logout ends with postLogout, which wipes local data across the
 * repositories. The LiveData blocks start when observed and run in the view model's coroutine
 * context.
 */
package com.jalnelia.mangolingo.viewmodels.account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import analytics2.Analytics
import app.alarm.AlarmRepository2
import app.firstvisit.FirstVisitFlags
import app.lesson2.LessonDataSource
import app.remote.user.UserActivityRepository
import app.subscription.SubscriptionRepository
import app.user.UserRepository
import app.userlevel.UserLevelStore
import app.viewmodel.account.checkEmailCoroutine
import app.viewmodel.account.newAccountCoroutine
import app.viewmodel.account.updateEmailCoroutine
import com.jalnelia.mangolingo.data.entity.User
import com.jalnelia.mangolingo.rest.SplashTimeOutException
import talroren.DataLoader
import kotlinx.coroutines.delay
import menu.update.MenuUpdateRepository
import onboarding.OnBoardingStore
import brirobex.AppFacade
import brirobex.VocRepository
import product.ProductRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import setting.SettingRepository
import usecase.user.SetUserRealNameUseCase
import app.util.delay3Seconds
import app.util.getAuthInstance
import app.util.isNetworkError
import app.util.successWithResultSuspend
import java.util.regex.Pattern
import app.util.onSuccess

class AccountViewModel(
    application: Application,
    private val vocRepository: VocRepository,
    private val userLevelRepository: UserLevelStore,
    private val visitRepository: MenuUpdateRepository,
    private val lessonRepository: LessonDataSource,
    private val alarmRepository: AlarmRepository2,
    val dbRepository: DataLoader,
    val userRepository: UserRepository,
    private val activeTimeRepository: UserActivityRepository,
    private val settingRepository: SettingRepository,
    val configRepository: AppFacade,
    private val productRepository: ProductRepository,
    private val userSubscribeRepository: SubscriptionRepository,
    private val quaroRioRepository: FirstVisitFlags,
    private val onBoardingRepository: OnBoardingStore
) : AndroidViewModel(application) {
    val sessionManager = SetUserRealNameUseCase(userRepository)

    /**
     * Accepts one or more ASCII letters, digits or dots, and no other character, when matched
     * against a whole string.
     */
    private val namePattern: Pattern = Pattern.compile("[a-zA-Z0-9\\.]+")

    private val _updateResult = MutableLiveData<Any>()

    /** The real-name checks (length, no filtered word); both null while the name is empty. */
    @JvmField val loginState = MutableLiveData<Pair<Boolean?, Boolean?>>()
    @JvmField val seenValues = HashSet<String>()
    val context: Application get() = getApplication()

    /**
     * Writes displayName into user.email and repeats updateEmailToServer as long as the result is
     * a network error. Each round also hands the result to successWithResultSuspend with
     * updateEmailCoroutine, and the last result is returned.
     */
    suspend fun updateEmail(
        user: User,
        displayName: String
    ): Result<User> {
        user.email = displayName

        var result = userRepository.updateEmailToServer(user)

        do {
            val isNetworkError = result.isNetworkError()
            isNetworkError.delay3Seconds()
            result.successWithResultSuspend { updateEmailCoroutine(it) }
            if (isNetworkError) {
                result = userRepository.updateEmailToServer(user)
            }
        } while (isNetworkError)

        return result
    }

    /**
     * The data loader is cleared first, so the download for a non-null email is not erased by that
     * clear. After that, each repository drops its local data and the analytics user is cleared.
     */
    suspend fun postLogout(email: String?) {
        val app = getApplication<Application>()
        dbRepository.clearAll()
        email?.let {
            dbRepository.downloadFile(app, it)
        }
        alarmRepository.reset()
        settingRepository.clearSettings()
        visitRepository.flush()
        lessonRepository.clearCache()
        userLevelRepository.clearLevelTestData()
        vocRepository.clearAll()
        productRepository.clearSubscribes()
        userSubscribeRepository.reset()
        quaroRioRepository.clearAll()
        onBoardingRepository.clearAll()
        Analytics.currentUser = null
    }

    /** The saved email, or the Firebase account's, stored on the user (UserInfoCommand). */
    fun checkEmail(): LiveData<String?> = liveData(viewModelScope.coroutineContext) { checkEmailCoroutine(this@AccountViewModel) }

    /**
     * Emits the stored current user once, when observed.
     */
    fun getUserInfo() = liveData(viewModelScope.coroutineContext) {
        emit(userRepository.getCurrentUser())
    }

    /** Signs up with the Firebase ID [token] (POST users); the new user is saved and gets [email]. */
    fun newAccount(token: String, nickname: String, email: String?): LiveData<Result<User>> =
        liveData(viewModelScope.coroutineContext) { newAccountCoroutine(this@AccountViewModel, token, nickname, email) }

    /**
     * Calls login up to 10 times while isNetworkError is true, emitting every result and waiting
     * one second after each network failure. When onSuccess(null) holds, a file is saved under the
     * user's id, the analytics user is set and the sign-in event is logged. If all 10 rounds fail
     * on the network, retryCount goes from 10 to 0, and a SplashTimeOutException failure follows
     * the ten emitted errors.
     */
    fun login(token: String): LiveData<Result<User>> =
        liveData(viewModelScope.coroutineContext) {
            var retryCount = 10
            var isNetworkError: Boolean

            do {
                val result = userRepository.login(token)
                isNetworkError = result.isNetworkError()
                if (result.onSuccess(null)) {
                    val app = getApplication<Application>()
                    dbRepository.saveFile(app, result.getOrNull()!!.id)
                    result.getOrNull()?.let { Analytics.currentUser = it }
                    Analytics.logEventWithSuffix("done", "signin_app")
                    emit(result)
                } else if (!isNetworkError) {
                    emit(result)
                } else {
                    retryCount--
                    emit(result)
                    // 1초 대기 후 재시도
                    delay(1000)
                }
            } while (isNetworkError && retryCount > 0)

            if (isNetworkError && retryCount <= 0) {
                emit(Result.failure(SplashTimeOutException()))
            }
        }

    /**
     * Emits true at once when no user is stored. Otherwise the activity time is sent first, then
     * the server logout is retried every 3 seconds, emitting false each time it fails on the
     * network. postLogout and the final true come only after a result that is not a network error.
     */
    fun logout(): LiveData<Boolean> = liveData(viewModelScope.coroutineContext) {
        getAuthInstance().signOut()

        // Wrapped in runCatching so that a Crashlytics failure cannot stop the logout.
        runCatching { FirebaseCrashlytics.getInstance().log("") }

        val user = userRepository.getCurrentUser()
        if (user == null) {
            emit(true)
            return@liveData
        }
        activeTimeRepository.saveToServerWhenLogout(user)

        do {
            val result = userRepository.logout(user)
            val isNetworkError = result.isNetworkError()
            if (isNetworkError) {
                emit(false)
                delay(3000)
            }
        } while (isNetworkError)
        postLogout(user.id)
        emit(true)
    }
}
