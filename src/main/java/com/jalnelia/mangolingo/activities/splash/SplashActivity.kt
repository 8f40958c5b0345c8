package com.jalnelia.mangolingo.activities.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.binding.NavHostBinding
import app.config.AppFlags
import app.observers.LiveDataObserver
import app.observers.ObserverDispatcher
import app.observers.ObserverDispatcher2
import app.observers.ObserverRouter
import app.splash.DispatchObserver
import app.splash.DynamicLinkListener
import app.splash.FragmentObserver
import app.splash.RestartClickListener
import app.splash.ResultHandler
import app.splash.SplashBaseActivity
import app.splash.SplashInitRoutine
import app.splash.SplashRetryDialogRoutine
import app.splash.ThemeEventObserver
import app.splash.checkLoading
import app.splash.checkUpdateImmediate
import bookmark.CheckUserBookmarkInfoCoroutine
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.UserSubscribe
import com.jalnelia.mangolingo.viewmodels.account.AccountViewModel
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel
import com.jalnelia.mangolingo.viewmodels.config.ConfigViewModel
import com.jalnelia.mangolingo.viewmodels.log.VisitViewModel
import com.jalnelia.mangolingo.viewmodels.profile.ActiveTimeViewModel
import com.jalnelia.mangolingo.viewmodels.profile.CorrectnessViewModel
import com.jalnelia.mangolingo.viewmodels.profile.UserLevelViewModel
import com.jalnelia.mangolingo.viewmodels.splash.SplashViewModel
import com.jalnelia.mangolingo.viewmodels.splash.ThemeCacheResetViewModel
import com.jalnelia.mangolingo.viewmodels.subscribe.UserSubscribeViewModel
import com.jalnelia.mangolingo.viewmodels.topic.list.TopicListViewModel
import com.jalnelia.mangolingo.viewmodels.version.VersionViewModel
import dranoria.refreshSubscribeInfo
import java.io.Serializable
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import splash.TimedTask
import splash.resetThemeCache
import splash.runSplashCommands
import viewmodel.version.MinVersionLoader

/**
 * Launcher activity. It runs the start-up commands of [SplashViewModel] one after another (update
 * check, remote config, login, sign-up, user info, level test, then the group of loading tasks)
 * and shows the screen each step needs in the splash nav host: logo, onboarding intro, sign-up
 * survey, first-routine countdown. When the queue is empty it hands over to MainActivity.
 */
class SplashActivity : SplashBaseActivity() {
    lateinit var binding: NavHostBinding

    val navController: NavController get() = Navigation.findNavController(binding.navHostFragment)

    val viewModel by ViewModelLazy(SplashViewModel::class, SplashViewModelStoreSupplier(this), SplashViewModelFactorySupplier(this)) { defaultViewModelCreationExtras }
    val accountViewModel by ViewModelLazy(AccountViewModel::class, SplashAccountViewModelStoreSupplier(this), SplashAccountViewModelFactorySupplier(this)) { defaultViewModelCreationExtras }
    val configViewModel by ViewModelLazy(ConfigViewModel::class, SplashConfigViewModelStoreSupplier(this), SplashConfigViewModelFactorySupplier(this)) { defaultViewModelCreationExtras }
    val userLevelViewModel by ViewModelLazy(UserLevelViewModel::class, SplashUserLevelViewModelStoreSupplier(this), SplashUserLevelViewModelFactorySupplier(this)) { defaultViewModelCreationExtras }
    val visitViewModel by ViewModelLazy(VisitViewModel::class, SplashVisitViewModelStoreSupplier(this), SplashVisitViewModelFactorySupplier(this)) { defaultViewModelCreationExtras }
    val correctnessViewModel by ViewModelLazy(CorrectnessViewModel::class, SplashCorrectnessViewModelStoreSupplier(this), SplashCorrectnessViewModelFactorySupplier(this)) { defaultViewModelCreationExtras }
    val activeTimeViewModel by ViewModelLazy(ActiveTimeViewModel::class, SplashActiveTimeViewModelStoreSupplier(this), SplashActiveTimeViewModelFactorySupplier(this)) { defaultViewModelCreationExtras }
    val versionViewModel by ViewModelLazy(VersionViewModel::class, SplashVersionViewModelStoreSupplier(this), SplashVersionViewModelFactorySupplier(this)) { defaultViewModelCreationExtras }
    val bookmarkViewModel by ViewModelLazy(BookmarkViewModel::class, SplashBookmarkViewModelStoreSupplier(this), SplashBookmarkViewModelFactorySupplier(this)) { defaultViewModelCreationExtras }
    val themeCacheResetViewModel by ViewModelLazy(ThemeCacheResetViewModel::class, SplashThemeCacheResetViewModelStoreSupplier(this), SplashThemeCacheResetViewModelFactorySupplier(this)) { defaultViewModelCreationExtras }
    val userSubscribeViewModel by ViewModelLazy(UserSubscribeViewModel::class, SplashUserSubscribeViewModelStoreSupplier(this), SplashUserSubscribeViewModelFactorySupplier(this)) { defaultViewModelCreationExtras }
    val topicListViewModel by ViewModelLazy(TopicListViewModel::class, SplashTopicListViewModelStoreSupplier(this), SplashTopicListViewModelFactorySupplier(this)) { defaultViewModelCreationExtras }

    /** Set by the injector ([app.di.ApplicationComponentImpl]); not read here. */
    @JvmField
    var mBackgroundHandler: Any? = null

    var job: Job? = null
    var retryDialog: AlertDialog? = null
    val updateFlag = UpdateFlag()

    @JvmField
    var promoCode: String? = null

    @JvmField
    var deepLinkPath: String? = null

    /** The app-link page handed to MainActivity; the dynamic link's last path segment. */
    val targetPageFromAppLink: String? get() = deepLinkPath

    val splashTask = SplashTask()
    val cmdGroup = CmdGroup()
    val lastTask: TimedTask get() = cmdGroup.tasks.last()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        viewModel.progress.observe(this, ObserverRouter(this, 2))
        viewModel.isReady.observe(this, ObserverDispatcher(this, 3))
        configViewModel.configRepository.checkFirstOpenApp()
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener(DynamicLinkListener(this))
        continueAfterRemoteConfig()
        lifecycleScope.launch { SplashInitRoutine(this@SplashActivity)() }
        viewModel.setProgress(R.id.logoFragment)
        with(viewModel) {
            addCommand(UpdateCheckCommand())
            addCommand(BundleLoadTask("key_remote_config"))
            addCommand(LoginCommand())
            addCommand(SignUpCommand())
            addCommand(UserInfoCommand())
            addCommand(LevelTestCommand())
            addCommand(splashTask)
            // Restarted by a cancelled sign-up survey (CancelDialogCoroutine): the user is logged out first.
            if (handle.contains("key_reset_login")) addCommandFirst(LogoutCommand())
        }
        job = lifecycleScope.launch {
            runSplashCommands(viewModel)
            AppFlags.firstFlag = true
        }
        lifecycleScope.launch { checkLoading() }
    }

    override fun onResume() {
        super.onResume()
        checkUpdateImmediate()
    }

    /** The store's flexible update flow answers here (request code 0, UpdateCheckListener): taken or not, the update check is done. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0) (viewModel.commands.firstOrNull() as? UpdateCheckCommand)?.complete()
    }

    /** The splash screen itself never sends the user back to the splash screen. */
    override val isLoggedIn: Boolean get() = true

    /** Fetches remote config; [DynamicLinkListener] marks `key_remote_config` or retries in 3 s. */
    fun continueAfterRemoteConfig() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(DynamicLinkListener(this))
    }

    /** Calls [action] once the step [key] has been reached ([SplashViewModel.navigateTo]). */
    fun setResultListener(key: String, action: () -> Unit) {
        val data = viewModel.handle.getLiveData<Bundle>(key)
        data.observe(this, object : androidx.lifecycle.Observer<Bundle?> {
            override fun onChanged(value: Bundle?) {
                if (value != null) {
                    data.removeObserver(this)
                    action()
                }
            }
        })
    }

    /** No user is signed in: the onboarding intro shows, and its choice starts sign-up. */
    fun openNextScreen() {
        viewModel.setProgress(R.id.onBoardingIntroFragment)
        viewModel.addCommandFirst(SignUpCommand())
        viewModel.addCommandFirst(BundleCommand())
    }

    /** Starts the splash screen again, as the retry dialog's button does. */
    fun retryInitialization() = RestartClickListener(this).onClick(null, 0)

    /** Retries ran out or a step failed: the retry dialog restarts the splash screen. */
    fun onSplashTimeout() {
        lifecycleScope.launch { SplashRetryDialogRoutine(this@SplashActivity)() }
    }

    class UpdateFlag {
        var ready = false
    }

    /** One start-up step; [finish] records its time when its observer sees the result. */
    abstract inner class ElapsedTimer(private val name: String) : TimedTask {
        @JvmField
        var finished = false

        @JvmField
        var elapsed = 0L

        @JvmField
        var startTime = 0L

        override fun isFinished() = finished
        override fun elapsedMillis() = elapsed
        override fun cancel() {}
        override fun getName() = name

        override suspend fun await() {
            startTime = System.currentTimeMillis()
            run()
        }

        abstract suspend fun run()

        fun finish() {
            finished = true
            elapsed = System.currentTimeMillis() - startTime
            TimedTask.ElapsedReporter.reportElapsed(this)
        }
    }

    /** Server minimum version and Play in-app update. */
    inner class UpdateCheckCommand : ElapsedTimer("UpdateCheckCommand") {
        override suspend fun run() {
            MinVersionLoader(versionViewModel).create().observe(this@SplashActivity, DispatchObserver(this@SplashActivity, this, 0))
        }

        fun complete() = finish()
    }

    /** Waits until the step [key] is reached. */
    inner class BundleLoadTask(private val key: String) : ElapsedTimer(key) {
        override suspend fun run() {
            viewModel.handle.getLiveData<Bundle>(key).observe(this@SplashActivity, ObserverDispatcher2(this, 3))
        }
    }

    /** Logs out on the server and clears the local user, so the steps after it find no user. */
    inner class LogoutCommand : ElapsedTimer("LogoutCommand") {
        override suspend fun run() {
            accountViewModel.logout().observe(this@SplashActivity) { if (it) finish() }
        }
    }

    /** Logs in the Firebase user, if there is one, with the server. */
    inner class LoginCommand : ElapsedTimer("LoginCommand") {
        override suspend fun run() {
            val user = FirebaseAuth.getInstance().currentUser ?: return finish()
            user.getIdToken(false).addOnCompleteListener(this@SplashActivity) { task ->
                if (!task.isSuccessful) return@addOnCompleteListener onSplashTimeout()
                accountViewModel.login(task.result.token ?: "").observe(this@SplashActivity, ResultHandler(this@SplashActivity, this, 1))
            }
        }
    }

    /** Waits for the intro's choice: Google sign-in (`key_firebase_auth`, then the login) or "Start" (`key_sign_up_start`). */
    inner class BundleCommand : ElapsedTimer("BundleCommand") {
        override suspend fun run() {
            val observer = DispatchObserver(this@SplashActivity, this, 1)
            viewModel.handle.getLiveData<Bundle>("key_firebase_auth").observe(this@SplashActivity, observer)
            viewModel.handle.getLiveData<Bundle>("key_sign_up_start").observe(this@SplashActivity, observer)
            // After the observer above (which drops a queued login): the intro's Google sign-in is logged in next.
            setResultListener("key_firebase_auth") { viewModel.commands.add(1, LoginCommand()) }
        }
    }

    /** Without a stored user: the intro, or the sign-up survey once the intro was answered. */
    inner class SignUpCommand : ElapsedTimer("SignUpCommand") {
        override suspend fun run() {
            accountViewModel.getUserInfo().observe(this@SplashActivity, DispatchObserver(this@SplashActivity, this, 2))
        }
    }

    inner class UserInfoCommand : ElapsedTimer("UserInfoCommand") {
        override suspend fun run() {
            accountViewModel.getUserInfo().observe(this@SplashActivity, DispatchObserver(this, this@SplashActivity))
        }
    }

    /** A user who never finished the level test gets it before the main screen. */
    inner class LevelTestCommand : ElapsedTimer("LevelTestCommand") {
        override suspend fun run() {
            userLevelViewModel.getUserLevel(isLogin = true).observe(this@SplashActivity, FragmentObserver(this@SplashActivity, this, 0))
        }

        fun goToMain() = finish()

        /** This version's level test is the sign-up survey's self-rating. */
        fun goToLevelTest() {
            viewModel.setProgress(R.id.signupFragment)
            setResultListener("key_sign_up_fragment", LevelTestCommandLambda(this))
        }
    }

    /** Bookmark info, list and details. */
    inner class PrepareCommand : ElapsedTimer("PrepareCommand") {
        override suspend fun run() {
            liveData<Serializable> { CheckUserBookmarkInfoCoroutine(bookmarkViewModel, true).run(this) }
                .observe(this@SplashActivity, ResultHandler(this@SplashActivity, this, 0))
        }
    }

    /** Theme cache reset and reload. */
    inner class ResultLoadTask : ElapsedTimer("ResultLoadTask") {
        override suspend fun run() {
            liveData<Result<Any?>> { resetThemeCache(themeCacheResetViewModel, true) }.observe(this@SplashActivity, ObserverDispatcher2(this, 4))
        }
    }

    /** Marks the sub-topics a non-subscriber has already opened. */
    inner class SubTopicCommand : ElapsedTimer("SubTopicCommand") {
        override suspend fun run() {
            topicListViewModel.topicRepository.observeUserTopics().observe(this@SplashActivity, FragmentObserver(this@SplashActivity, this, 1))
        }
    }

    /** Subscription state; non-subscribers get the native ads preloaded. */
    inner class LoadTiming : ElapsedTimer("LoadTiming") {
        override suspend fun run() {
            liveData<Result<UserSubscribe>> { refreshSubscribeInfo(userSubscribeViewModel, false) }
                .observe(this@SplashActivity, ThemeEventObserver(this@SplashActivity, this, 0))
        }
    }

    /** Subscription info validity. */
    inner class SplashTimer : ElapsedTimer("SplashTimer") {
        override suspend fun run() {
            userSubscribeViewModel.isValidSubscribeInfo().observe(this@SplashActivity, LiveDataObserver(this, 3))
        }
    }

    /** Daily visit part and active-time sync. */
    inner class DailyCheckCommand : ElapsedTimer("DailyCheckCommand") {
        override suspend fun run() {
            coroutineScope { DailyCheckCommandExecution(this@SplashActivity).execute(this) }
            finish()
        }
    }

    /** Runs its tasks side by side; the last ([SplashTimer], done only for a subscriber) is not waited for. */
    inner class CmdGroup {
        val tasks: List<ElapsedTimer> = listOf(
            PrepareCommand(), ResultLoadTask(), SubTopicCommand(), LoadTiming(), DailyCheckCommand(), SplashTimer()
        )

        suspend fun execute() = coroutineScope {
            tasks.forEach { launch { it.await() } }
        }
    }

    /** The loading tasks after login, as one command. */
    inner class SplashTask : ElapsedTimer("cmdGroup") {
        @JvmField
        var started = false

        @JvmField
        var userSubscribe: UserSubscribe? = null

        fun subTasks(): List<TimedTask> = cmdGroup.tasks

        override suspend fun run() {
            started = true
            CmdGroupExecution(this@SplashActivity).execute()
            while (subTasks().any { !it.isFinished() && it != lastTask }) delay(20)
            finish()
        }
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }
}
