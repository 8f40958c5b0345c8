/*
 * Runs the onboarding intro. It shows a ViewPager2 of intro pages with a dot indicator, a
 * background that blends colours as the user swipes, a start button, and a tappable sign-in link
 * in the guide text. onCreate prepares Google sign-in, registers the activity-result launcher, and
 * listens for a "key_click" fragment result that switches pages. onCreateView then builds the
 * binding and wires up the pager, the colour listener and touch forwarding. A back callback needs
 * two presses before it finishes the activity.
 */
package com.jalnelia.mangolingo.fragments.splash.onboard

import analytics2.Analytics
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import binding.autoCleared
import app.exercise.FragmentClickHandler
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.viewmodels.splash.SplashViewModel
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import app.binding.FragmentOnBoardingIntroBinding
import app.onboard.IntroSignInHandler
import app.onboard.GoogleSignInContract
import app.onboard.HiltOnBoardingIntroBase
import app.onboard.IntroPageTransformer
import app.onboard.OnBoardingPagerAdapter
import app.onboard.SignInAction
import app.util.findPhraseRange

class OnBoardingIntroFragment : HiltOnBoardingIntroBase() {

    val viewModel by activityViewModels<SplashViewModel>()
    var binding by autoCleared<FragmentOnBoardingIntroBinding>()
    var alertDialog: AlertDialog? = null
    /**
     * Assigned in onCreate; using it before then throws UninitializedPropertyAccessException.
     */
    lateinit var googleSignInResultLauncher: ActivityResultLauncher<Intent?>
    var googleSignInClient: GoogleSignInClient? = null

    private var readyToFinish = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(backCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requesting an ID token for this server client ID lets a backend verify the signed-in
        // account; the email is requested too.
        val serverClientId = resources.getString(R.string.default_web_client_id)

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(serverClientId)
            .requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)

        // Each "key_click" result starts PageSwitchCoroutine once the fragment is at least
        // created; the result's key and bundle are ignored.
        setFragmentResultListener("key_click") { _, _ ->
            lifecycleScope.launchWhenCreated { PageSwitchCoroutine(this@OnBoardingIntroFragment) }
        }
        // Activity-result launchers must be registered before the fragment reaches STARTED, so
        // this happens in onCreate; sign-in results go to IntroSignInHandler.
        googleSignInResultLauncher = registerForActivityResult(GoogleSignInContract(), IntroSignInHandler(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with no parent, so the root's layout params from the XML are not resolved
        // against a container.
        val root = inflater.inflate(R.layout.fragment_on_boarding_intro, null, false)

        // Every view the layout must contain; a missing one fails like a generated binding
        fun <T : View> required(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val guide = required<TextView>(R.id.already_user_guide)
        required<Barrier>(R.id.barrier)
        val pageIndicator = required<DotsIndicator>(R.id.pageIndicator)
        val pager = required<ViewPager2>(R.id.pager)
        val startButton = required<Button>(R.id.start_button)
        val touchHolder = required<View>(R.id.touch_holder)

        binding = FragmentOnBoardingIntroBinding(
            root as ConstraintLayout,
            guide,
            pageIndicator,
            pager,
            startButton,
            touchHolder
        )

        val guideMessage = getString(R.string.already_user_guide_message)
        val signInText = getString(R.string.sign_in)
        // Searches for the sign-in phrase in the guide message from index 0; the range's first and
        // last become the span bounds below.
        val range = guideMessage.findPhraseRange(signInText, 0)

        val ss = SpannableStringBuilder(guideMessage)
        // LinkMovementMethod lets the ClickableSpan receive taps; the transparent highlight hides
        // the tint shown while the link is pressed.
        binding.guide.highlightColor = Color.TRANSPARENT
        binding.guide.movementMethod = LinkMovementMethod.getInstance()
        ss.setSpan(LinkSpan(SignInAction(this), Color.WHITE),
            range.first,
            range.last,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.guide.text = ss


        val colorFirst = resources.getColor(R.color.background_on_boarding_pattern, null)
        val colorSecond = resources.getColor(R.color.background_on_boarding_study_board, null)
        val colorThird = resources.getColor(R.color.background_on_boarding_cards, null)

        binding.pager.adapter = OnBoardingPagerAdapter(this)
        // Keeps two pages on each side of the current one laid out, so neighbouring pages are
        // ready while swiping.
        binding.pager.offscreenPageLimit = 2

        // Disable the over-scroll effect of the pager's inner RecyclerView
        (binding.pager.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER

        binding.pageIndicator.attachTo(binding.pager)

        // The cards colour is passed as the listener's second colour and the study-board colour as
        // its third, so page 0 fades toward the cards colour.
        val callback = PageColorListener(colorFirst, colorThird, colorSecond, this)

        binding.pager.registerOnPageChangeCallback(callback)
        binding.pager.setPageTransformer(IntroPageTransformer())

        // Touches on the holder are forwarded to the pager and always consumed, so swipes there
        // move the pages.
        binding.touchHolder.setOnTouchListener { _, event ->
            binding.pager.dispatchTouchEvent(event)
            true
        }

        binding.startButton.setOnClickListener(FragmentClickHandler(this, 15))

        return binding.root
    }

    override fun onDestroy() {
        // Drops the dialog reference so the dialog is not held past the fragment's life.
        alertDialog = null
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        backCallback.remove()
    }

    /**
     * The first press shows a toast and sets readyToFinish; any later press finishes the activity.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!readyToFinish) {
                readyToFinish = true
                context?.let { Toast.makeText(it, R.string.ready_finish, Toast.LENGTH_SHORT).show() }
            } else {
                activity?.finish()
            }
        }
    }

    /**
     * Tints the fragment root on each scroll step by blending between the three colours according
     * to the page position.
     */
    private class PageColorListener(
        private val firstColor: Int,
        private val secondColor: Int,
        private val thirdColor: Int,
        private val fragment: OnBoardingIntroFragment
    ) : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            // positionOffset runs from 0 to 1 toward the next page. For example, position 0 at 0.5
            // gives an even mix of the first and second colours, while position 2 or beyond uses
            // the third colour unblended.
            val color = when (position) {
                0 -> ColorUtils.blendARGB(firstColor, secondColor, positionOffset)
                1 -> ColorUtils.blendARGB(secondColor, thirdColor, positionOffset)
                else -> thirdColor
            }
            fragment.binding.root.setBackgroundColor(color)
        }

        override fun onPageSelected(position: Int) {
            // Logs a visit with the suffix "intro" plus the page index, for example "intro1" for
            // the second page.
            Analytics.logEventWithSuffix("visit", "intro$position")
        }

    }

    /**
     * Draws the link text underlined in the given colour and runs onClick when it is tapped.
     */
    class LinkSpan(private val onClick: () -> Unit, private val color: Int) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
            ds.color = color
        }
        override fun onClick(widget: View) {
            onClick.invoke()
        }
    }

}
