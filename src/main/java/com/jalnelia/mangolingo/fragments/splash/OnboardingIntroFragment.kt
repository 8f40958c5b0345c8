/*
 * Shows the onboarding intro screen. It has a swipeable pager whose background colour blends
 * between three colours as it scrolls, a footer whose two phrases get link spans and white text,
 * and a Google sign-in button. The button launches the account picker through a launcher
 * registered in onCreate, and the returned intent becomes a Firebase credential that is signed in.
 * A back-press callback added in onAttach warns once before finishing the activity, and
 * onDestroyView removes it. A transparent overlay forwards touches to the pager, and a page
 * transformer keeps pages in place while cross-fading them.
 */
package com.jalnelia.mangolingo.fragments.splash

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.result.ActivityResultLauncher
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.GoogleAuthProvider
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.databinding.FragmentOnboardingIntroBinding
import com.jalnelia.mangolingo.db.logEvent
import com.jalnelia.mangolingo.db.pageParams
import com.jalnelia.mangolingo.prefs.OnboardingPref
import com.jalnelia.mangolingo.utils.firebaseAuth
import com.jalnelia.mangolingo.utils.rangeOf
import com.jalnelia.mangolingo.viewmodels.AccountViewModel

class OnboardingIntroFragment : Fragment() {
    companion object {
        const val FLAG_NONE = 0
    }

    /**
     * Scoped to the activity, so this fragment shares one AccountViewModel instance with the
     * activity's other fragments.
     */
    private val viewModel: AccountViewModel by activityViewModels()

    private lateinit var binding: FragmentOnboardingIntroBinding

    private var onboardingPending = false
    private var googleSignInClient: GoogleSignInClient? = null
    private lateinit var googleSigninResultLauncher: ActivityResultLauncher<Intent?>

    private var themeDelegate: androidx.appcompat.view.ContextThemeWrapper? = null
    /**
     * Set by the first back press and never cleared, so every later back press finishes the
     * activity.
     */
    private var exitPrompted = false
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!exitPrompted) {
                exitPrompted = true
                context?.let { Toast.makeText(it, R.string.ready_finish, Toast.LENGTH_SHORT).show() }
            } else {
                activity?.finish()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        (context as? OnBackPressedDispatcherOwner)?.apply {
            // Added without a lifecycle owner, so it stays active through lifecycle changes until
            // onDestroyView removes it explicitly.
            onBackPressedDispatcher.addCallback(backPressedCallback)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once at creation: true when OnboardingPref.checkOnboarding returns false.
        onboardingPending = !OnboardingPref.checkOnboarding(requireContext())

        // The ID token is requested because handleSigninResult passes it to GoogleAuthProvider to
        // build the Firebase credential.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .build()
        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)

        // A fragment result posted under the key "click" runs handleSignInClick, and
        // launchWhenStarted holds it back until the fragment is at least started.
        setFragmentResultListener("click") { _, _ ->
            lifecycleScope.launchWhenStarted { handleSignInClick() }
        }

        // Activity-result launchers have to be registered while the fragment is being created,
        // before it starts; a null result is ignored.
        googleSigninResultLauncher = registerForActivityResult(GoogleSignInContract()) {
            if (it != null) handleSigninResult(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnboardingIntroBinding.inflate(inflater)

        // FootMessage2 색상 및 Span 설정
        val fullText = resources.getString(R.string.create_profile_foot_message2)
        val wordToSpan1 = resources.getString(R.string.terms_and_conditions)
        val wordToSpan2 = resources.getString(R.string.privacy_policy)
        val termRange = rangeOf(fullText, wordToSpan1)
        val privacyRange = rangeOf(fullText, wordToSpan2)
        val spannable = SpannableStringBuilder(fullText)

        binding.footMessage2.movementMethod = LinkMovementMethod.getInstance() // make the link clickable

        val termsClickListener = TermsClickListener(this, termRange, privacyRange)
        val privacyClickListener = PrivacyClickListener(this, termRange, privacyRange)

        spannable.setSpan(ClickableLinkSpan(TermsLinkAction(termsClickListener)), termRange.first, termRange.last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ClickableLinkSpan(PrivacyLinkAction(privacyClickListener)), privacyRange.first, privacyRange.last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(Color.WHITE), termRange.first, termRange.last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(Color.WHITE), privacyRange.first, privacyRange.last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.footMessage2.text = spannable

        // Page background colours; onPageScrolled mixes each with its neighbour as the pager
        // moves.
        val backgroundColor1 = resources.getColor(R.color.background_onboarding_graph, null)
        val backgroundColor2 = resources.getColor(R.color.background_onboarding_study_board, null)
        val backgroundColor3 = resources.getColor(R.color.background_onboarding_cards, null)

        binding.viewPager.apply {
            adapter = OnboardingPagerAdapter(this@OnboardingIntroFragment)
            offscreenPageLimit = 2  // 미리 2개의 아이템을 로드
            (getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
        }
        binding.dotsIndicator.setViewPager2(binding.viewPager)

        binding.viewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // position is the page on the left and positionOffset the fraction scrolled toward
                // the next one. For example, position 0 with offset 0.5 gives the halfway mix of
                // the first and second colours, and from position 2 on the third colour is used
                // unchanged.
                val newColor = when (position) {
                    0 -> ColorUtils.blendARGB(backgroundColor1, backgroundColor2, positionOffset)
                    1 -> ColorUtils.blendARGB(backgroundColor2, backgroundColor3, positionOffset)
                    else -> backgroundColor3
                }

                binding.root.setBackgroundColor(newColor)
            }

            override fun onPageSelected(position: Int) {
                if (position != 2) {
                    onboardingPending
                }
                // Logs a visit for each selected page, with the page index as a parameter.
                logEvent("visit", pageParams("intro", position))
            }
        })
        binding.viewPager.setPageTransformer(PageTransformer())

        binding.googleButton.setOnClickListener {
            lifecycleScope.launchWhenStarted {
                logEvent("click", "google_signin")

                // Signing out first drops the cached Google account, so the picker is offered
                // again instead of reusing the last choice.
                googleSignInClient?.signOut()
                googleSigninResultLauncher.launch(googleSignInClient?.signInIntent)
            }
        }

        // 터치 이벤트를 ViewPager2로 전달
        binding.touchOverlay.setOnTouchListener { _, event ->
            binding.viewPager.dispatchTouchEvent(event)
            // Returning true consumes the event, so views under the overlay never receive it and
            // the pager alone handles the swipe.
            true
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The callback was added without an owner, so it has to be removed here or it would keep
        // intercepting back presses after the view is gone.
        backPressedCallback.remove()
    }

    private suspend fun handleSignInClick() {

    }

    private fun handleSigninResult(intent: Intent) {
        // The task from getSignedInAccountFromIntent is already complete, so isSuccessful and
        // result can be read at once without a listener.
        val task = GoogleSignIn.getSignedInAccountFromIntent(intent)
        if (task.isSuccessful) {
            // Disabled so a second sign-in cannot start while the Firebase credential sign-in is
            // running; the failure branch below enables it again.
            binding.googleButton.isEnabled = false
            val idToken = task.result?.idToken
            val credential = GoogleAuthProvider.getCredential(idToken, null)
            // completeSignIn is launched without waiting for the Firebase sign-in started on the
            // next line, so the two run independently.
            lifecycleScope.launchWhenStarted { completeSignIn(this@OnboardingIntroFragment) }
            firebaseAuth.signInWithCredential(credential).addOnCompleteListener { onFirebaseSignInComplete(it) }
        } else {
            binding.googleButton.isEnabled = true
            // An ApiException shows the sign-in error unless its text contains the code checked
            // below; any other exception is treated as a network error.
            if (task.exception is ApiException) {
                // Skipped once the fragment is detached, because both error paths need a Context.
                context?.let {
                    // 12501: 사용자가 로그인을 취소한 경우
                    if (!task.exception.toString().contains("12501")) {
                        lifecycleScope.launchWhenStarted { showSignInError(it) }
                    }
                }
            } else {
                context?.let {
                    lifecycleScope.launchWhenStarted { showNetworkError(it) }
                }
            }
        }
    }

    private fun onFirebaseSignInComplete(task: Task<AuthResult>) {

    }

    private suspend fun completeSignIn(
        fragment: OnboardingIntroFragment
    ) {

    }

    private suspend fun showNetworkError(context: Context) {

    }

    private suspend fun showSignInError(context: Context) {

    }

    /**
     * Translating each page by -width × position cancels the offset ViewPager2 gives it, so pages
     * stay put and only their alpha changes.
     */
    private class PageTransformer : ViewPager2.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            // 이 페이지가 현재 페이지인 경우
            if (position == 0f) {
                page.translationX = 0f
                page.alpha = 1f
            }
            // 이 페이지가 이전 페이지인 경우
            else if (position < -0.5f) {
                val factor = -1 // 조절 가능

                page.translationX = page.width * position * factor
                // A page more than half a width from centre is fully hidden.
                page.alpha = 0f
            } else if (position >= -0.5f && position <= 0) {
                val factor = -1 // 조절 가능

                page.translationX = page.width * position * factor
                // Fades out the outgoing page; position -0.25 gives 1 - 0.45 = 0.55 alpha, and at
                // -0.5 the alpha is down to 0.1.
                page.alpha = position * 1.8f + 1
            }
            // 이 페이지가 다음 페이지인 경우
            else if (position >= 0 && position <= 0.5f) {
                val factor = -1 // 조절 가능

                page.translationX = page.width * position * factor
                // Mirrors the outgoing case for the incoming page; position 0.25 also gives 0.55
                // alpha.
                page.alpha = 1f - position * 1.8f
            } else if (position > 0.5f) {
                val factor = -1 // 조절 가능

                page.translationX = page.width * position * factor
                page.alpha = 0f
            }

            // 그 외의 경우
            else {
                page.translationX = 0f
                page.alpha = 1f
            }
        }
    }
}
