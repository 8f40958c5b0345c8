package app.inject

import app.ui.effects.createLoadingDialog
import com.jalnelia.mangolingo.fragments.splash.onboard.survey.SurveyDoneFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The steps GoogleSignInHandler launches on the survey's last page while the Google sign-in runs.

/** The Google account was picked: a loading dialog shows until the Firebase sign-in answers. */
class GoogleSignInStartedBlock(
    private val fragment: SurveyDoneFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.loadingDialog?.cancel()
        fragment.loadingDialog = createLoadingDialog(fragment.requireContext(), false).also { it.show() }
    }
}

/** The Firebase sign-in answered: the loading dialog closes. */
class HideLoadingBlock(
    private val fragment: SurveyDoneFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = DismissLoadingAction(fragment).invokeSuspend()
}

/** Google refused the sign-in (an API error other than the user cancelling): the connection-lost toast. */
class GoogleSignInApiErrorBlock(
    private val fragment: SurveyDoneFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = googleAuthRetry(fragment)
}

/** The Google sign-in failed without an API error: the connection-lost toast. */
class GoogleSignInErrorBlock(
    private val fragment: SurveyDoneFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = googleAuthResult(fragment)
}

/** Signed in with Firebase: the account is checked (GET login) and signed up or offered the already-user dialog. */
class SignInSucceededBlock(
    private val fragment: SurveyDoneFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.onSignInResult()
}

/** The Firebase sign-in failed: the Google button can be pressed again. */
class SignInFailedBlock(
    private val fragment: SurveyDoneFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.signInCredential()
}
