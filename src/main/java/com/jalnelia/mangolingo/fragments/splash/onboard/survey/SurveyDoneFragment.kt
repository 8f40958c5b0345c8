package com.jalnelia.mangolingo.fragments.splash.onboard.survey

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
import app.inject.DoneFragmentBase
import app.onboard.GoogleSignInContract
import util.debounce
import util.findPhraseRange
import util.getAuthInstance
import analytics2.Analytics
import binding.autoCleared
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.GetTokenResult
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentSurveyDoneBinding
import com.jalnelia.mangolingo.fragments.splash.onboard.OnBoardingIntroFragment
import com.jalnelia.mangolingo.viewmodels.account.AccountViewModel
import com.jalnelia.mangolingo.viewmodels.splash.onboarding.OnBoardingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Last onboarding survey screen. Depending on whether a Firebase user exists, it shows either the
 * Google sign-in button or the continue button.
 */
class SurveyDoneFragment : DoneFragmentBase() {
    private val accountViewModel: AccountViewModel by activityViewModels()
    private val onBoardingViewModel: OnBoardingViewModel by activityViewModels()
    private var binding: FragmentSurveyDoneBinding by autoCleared()
    lateinit var signInLauncher: ActivityResultLauncher<Intent>
    lateinit var googleSignInClient: GoogleSignInClient
    var alertDialog: AlertDialog? = null
    var exitDialog: AlertDialog? = null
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
        // Registering it later from a click would fail.
        signInLauncher = registerForActivityResult(GoogleSignInContract()) { account ->
            if (account != null) {
                // These are the same visibility changes as the signed-in branch in onCreateView.
                binding.googleButton.isGone = true
                binding.footMessage1.isGone = true
                binding.buttonContinue.isVisible = true
                onBoardingViewModel.setUserEmail(account.email!!)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSurveyDoneBinding.inflate(inflater)
        binding.run {
            buttonBack.setOnClickListener(
                debounce(lifecycleScope) {
                    parentFragmentManager.popBackStack()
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
                buttonContinue.setOnClickListener(
                    debounce(lifecycleScope) {
                        // The current user is read again at click time, not captured when the view
                        // was built.
                        val userId = getAuthInstance().currentUser?.uid ?: ""
                        val userEmail = getAuthInstance().currentUser?.email ?: ""
                        onBoardingViewModel.createAlterpaceWithOnBoardingInfo(userId, userEmail) {
                            // The activity's container is replaced without a back-stack entry, so
                            // Back does not return to this screen.
                            activity?.supportFragmentManager?.run {
                                beginTransaction().replace(R.id.fragment_container_view, AlterPaceDoneFragment()).commit()
                            }
                        }
                    }
                )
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

    override fun onResume() {
        super.onResume()
        // This also fires again when returning from the sign-in activity, because onResume runs
        // then too.
        Analytics.logEvent("visit", "onboard_complete")
    }

    /**
     * Nothing happens when no user is signed in, and a failed token request is ignored. With
     * false, Firebase returns the cached token unless it has expired.
     */
    fun refreshUserToken() {
        val user = getAuthInstance().currentUser
        user?.getIdToken(false)?.addOnCompleteListener { result ->
            if (result.isSuccessful) {
                val token: GetTokenResult = result.result
                val accessToken = token.token.toString()
                CoroutineScope(Dispatchers.Default).launch {
                    requireContext().setDataStore(DataStoreEnum.TOKEN, accessToken)
                }
            }
        }
    }
}
