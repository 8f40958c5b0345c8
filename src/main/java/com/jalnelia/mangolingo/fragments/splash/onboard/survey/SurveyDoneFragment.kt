package com.jalnelia.mangolingo.fragments.splash.onboard.survey

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.inject.AccountCheckObserver
import app.inject.DoneFragmentBase
import app.inject.GoogleSignInHandler
import app.inject.SetContinueButtonListener
import app.inject.signInCredential
import app.injection.ProfileObserver
import app.inject.PrivacyPolicyAction
import app.inject.TermsOfUseAction
import app.inject.ViewModelClickListener
import app.onboard.GoogleSignInContract
import app.util.debounce
import app.util.findPhraseRange
import app.util.getAuthInstance
import analytics2.Analytics
import binding.autoCleared
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.User
import app.binding.FragmentSurveyDoneBinding
import com.jalnelia.mangolingo.fragments.splash.onboard.OnBoardingIntroFragment
import com.jalnelia.mangolingo.viewmodels.account.AccountViewModel
import com.jalnelia.mangolingo.viewmodels.splash.onboarding.OnBoardingViewModel

/**
 * Last onboarding survey screen. Depending on whether a Firebase user exists, it shows either the
 * Google sign-in button or the continue button.
 */
class SurveyDoneFragment : DoneFragmentBase() {
    val accountViewModel: AccountViewModel by activityViewModels()
    val onBoardingViewModel: OnBoardingViewModel by activityViewModels()
    var binding: FragmentSurveyDoneBinding by autoCleared()
    lateinit var signInLauncher: ActivityResultLauncher<Intent?>
    lateinit var googleSignInClient: GoogleSignInClient
    var alertDialog: AlertDialog? = null
    var exitDialog: AlertDialog? = null
    /** The loading dialog of a sign-in or save in progress (GoogleSignInBlocks; FragmentObserver case 4 closes it). */
    @JvmField var loadingDialog: Dialog? = null
    /** The dispatchers' name for the survey's view model (DialogCancelHandler kind 2 reads its resultEvent). */
    val viewModel: OnBoardingViewModel get() = onBoardingViewModel
    /** ShowLoadingContinuation's name for [loadingDialog]. */
    var progressDialog: Dialog?
        get() = loadingDialog
        set(value) { loadingDialog = value }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requesting an ID token for the web client id makes the returned account carry a token.
        // Requesting email fills the account email read below.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(resources.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
        // The launcher must be registered here in onCreate, before the fragment starts.
        // Registering it later from a click would fail. GoogleSignInHandler signs in to Firebase
        // with the account's ID token.
        signInLauncher = registerForActivityResult(GoogleSignInContract()) { GoogleSignInHandler(this).onActivityResult(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSurveyDoneBinding.inflate(inflater)
        binding.run {
            buttonBack.setOnClickListener(
                debounce(lifecycleScope) {
                    ViewModelClickListener(this@SurveyDoneFragment)(buttonBack)
                }
            )
            // Auth state is read once, when the view is created, and picks which controls appear.
            if (getAuthInstance().currentUser == null) {
                buttonContinue.isGone = true
                footMessage1.isVisible = true
                googleButton.isVisible = true
                googleButton.setOnClickListener {
                    signInLauncher.launch(googleSignInClient.signInIntent)
                }
            } else {
                googleButton.isGone = true
                footMessage1.isGone = true
                buttonContinue.isVisible = true
                // A Firebase user is signed in: Continue checks whether the server knows the account
                // (handleContinue) and signs it up or offers the already-user dialog.
                buttonContinue.setOnClickListener(debounce(lifecycleScope) { SetContinueButtonListener(this@SurveyDoneFragment)(buttonContinue) })
            }

            val legalMessage = getString(R.string.service_contract_info_message)
            val termsOfUse = getString(R.string.terms_and_conditions)
            val personalPrivacy = getString(R.string.privacy_policy)

            // Both phrases must occur in the legal message. Their ranges bound the link and colour
            // spans.
            val termsOfUseRange = legalMessage.findPhraseRange(termsOfUse)
            val personalPrivacyRange = legalMessage.findPhraseRange(personalPrivacy)
            val termsOfUseStartPos = termsOfUseRange.first
            val termsOfUseEndPos = termsOfUseRange.last
            val personalPrivacyStartPos = personalPrivacyRange.first
            val personalPrivacyEndPos = personalPrivacyRange.last

            // Without this movement method, taps on the link spans are not delivered.
            serviceContract.movementMethod = LinkMovementMethod.getInstance()

            val ssb = SpannableStringBuilder(legalMessage)
            val linkColor = resources.getColor(R.color.dark_80, null)

            ssb.setSpan(
                OnBoardingIntroFragment.LinkSpan({ onOpenTermsOfUse() }, linkColor),
                termsOfUseStartPos,
                termsOfUseEndPos,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            ssb.setSpan(
                OnBoardingIntroFragment.LinkSpan({ onOpenPrivacyPolicy() }, linkColor),
                personalPrivacyStartPos,
                personalPrivacyEndPos,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // This covers the same ranges as the link spans, so the tappable text and the coloured
            // text match.
            ssb.setSpan(
                ForegroundColorSpan(linkColor),
                termsOfUseStartPos,
                termsOfUseEndPos,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            ssb.setSpan(
                ForegroundColorSpan(linkColor),
                personalPrivacyStartPos,
                personalPrivacyEndPos,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            serviceContract.text = ssb
        }
        return binding.root
    }

    /** Terms and privacy open in a full-screen web page over the survey. */
    fun onOpenTermsOfUse() = TermsOfUseAction(this)()

    fun onOpenPrivacyPolicy() = PrivacyPolicyAction(this)()

    /**
     * Asks the server whether the signed-in Google account already has an account (GET login):
     * AccountCheckObserver then signs it up with the account's name as its nickname or offers the
     * already-user dialog.
     */
    fun handleContinue() {
        val user = getAuthInstance().currentUser ?: return
        user.getIdToken(false).addOnSuccessListener { result ->
            val token = result.token ?: ""
            accountViewModel.login(token).observe(viewLifecycleOwner, AccountCheckObserver(this, token, user.displayName ?: "", user.email))
        }.addOnFailureListener {
            // As a failed sign-in: the connection-lost toast, and the Google button can be pressed again.
            lifecycleScope.launchWhenStarted { signInCredential() }
        }
    }

    /** The Firebase sign-in succeeded (GoogleSignInHandler): the account is checked as the Continue button does. */
    fun onSignInResult() = handleContinue()

    /** The sign-up's answer (SignUpAction): once the account exists it gets the survey's theme and level. */
    fun onProfileSuccess(result: Result<User>) = ProfileObserver(this, 12).onChanged(result)

    override fun onResume() {
        super.onResume()
        // This also fires again when returning from the sign-in activity, because onResume runs
        // then too.
        Analytics.logEventWithSuffix("visit", "onboard_complete")
    }

}
