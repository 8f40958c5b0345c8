/*
 * Lets a newly signed-in user choose a nickname. Each edit of the name field goes to
 * NicknameViewModel.checkNickname, and the observed Triple of validation flags sets the rule-text
 * colors and whether the next button is enabled. Pressing next requests the current Firebase
 * user's ID token and passes the result to UserNameCallback along with an e-mail from the user's
 * provider data; with no signed-in user the activity finishes instead. A back-press callback is
 * registered in onAttach and removed in onDetach, and while registered it shows an OK/Cancel
 * confirmation dialog instead of leaving. On creation the profile image is loaded with Glide, and
 * the field is prefilled from the e-mail.
 */
package com.jalnelia.mangolingo.fragments.splash

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.core.main.databinding.DialogOkCancelBinding
import app.core.main.databinding.FragmentCreateUserNameBinding
import app.core.main.ui.splash.CancelClickListener
import app.core.main.ui.splash.OkClickListener
import app.core.main.ui.splash.UserNameCallback
import app.core.main.utils.TextViewUtils
import app.core.main.viewmodels.AccountViewModel
import app.core.main.viewmodels.LevelTestViewModel
import app.core.main.viewmodels.NicknameViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.logEvent
import com.jalnelia.mangolingo.db.logScreen
import com.jalnelia.mangolingo.db.pageParams
import com.jalnelia.mangolingo.repositories.NewAccountResult
import com.jalnelia.mangolingo.repositories.UserRepository

/**
 * Fragment responsible for user nick name assignment.
 */

class CreateUserNameFragment : Fragment() {
    private lateinit var binding: FragmentCreateUserNameBinding
    private val nicknameViewModel: NicknameViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()
    private val sharedViewModel: LevelTestViewModel by activityViewModels()
    private var primaryColor = 0
    private var warningColor = 0
    private var dark60Color = 0

    // Colors are resolved lazily and cached; 0 means not resolved yet.
    @ColorInt
    private fun getStateColor(matched: Boolean?): Int {
        // A flag of true maps to colorPrimary, false to warning, and null to dark_60; each color
        // is read from resources once and then reused.
        return when {
            matched == true -> primaryColor.takeIf { it != 0 }
                    ?: requireContext().getColor(R.color.colorPrimary).also { primaryColor = it }
            matched == false -> warningColor.takeIf { it != 0 }
                    ?: requireContext().getColor(R.color.warning).also { warningColor = it }
            else -> dark60Color.takeIf { it != 0 }
                    ?: requireContext().getColor(R.color.dark_60).also { dark60Color = it }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is added only when the host owns a back dispatcher; other hosts get no
        // confirmation dialog.
        if (context is OnBackPressedDispatcherOwner) {
            context.onBackPressedDispatcher.addCallback(backPressCallback)
        }
    }

    val newAccountObserver = Observer<NewAccountResult?> {
        it?.let {
            lifecycleScope.launchWhenStarted { }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCreateUserNameBinding.inflate(inflater, container, false)

        binding.profileImage.clipToOutline = true

        // The list may be null or short; getOrNull and firstOrNull then yield null URLs rather
        // than throwing, and the thumbnail request carries the ic_user placeholder.
        val imageUrls = UserRepository.getProfileImageUrls()
        val thumbUrl = imageUrls?.firstOrNull()
        val requestOptions = RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).centerCrop()

        Glide.with(this).load(thumbUrl).thumbnail(Glide.with(this).load(imageUrls?.getOrNull(1)).placeholder(R.drawable.ic_user)).transition(DrawableTransitionOptions.withCrossFade(200)).apply(requestOptions).into(binding.profileImage)

        binding.next.setOnClickListener {
            // The button is disabled as soon as it is tapped, so repeated taps cannot start
            // another token request while one is pending.
            binding.next.isEnabled = false
            val firebaseUser = TextViewUtils.getAuth().currentUser
            if (firebaseUser == null) {
                activity?.finish()
            } else {
                // The e-mail comes from the second provider entry only; if there is none, an empty
                // string is passed.
                val email = firebaseUser.providerData.getOrNull(1)?.email ?: ""
                firebaseUser.getIdToken(false).addOnCompleteListener(UserNameCallback(this, email))
            }
        }
        binding.next.isEnabled = true
        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                nicknameViewModel.checkNickname(editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The button stays disabled until the validation observer enables it.
        binding.next.isEnabled = false
        nicknameViewModel.nicknameValidation.observe(viewLifecycleOwner, object : Observer<Triple<Boolean?, Boolean?, Boolean?>> {
            override fun onChanged(it: Triple<Boolean?, Boolean?, Boolean?>) {
                // UI updates are deferred until the fragment is at least started.
                lifecycleScope.launchWhenStarted {
                    binding.see = it.first
                    binding.seee = it.second
                    binding.seeee = it.third
                    // A null flag leaves its rule text's color unchanged because of the guards
                    // below, though the color is still resolved.
                    val lengthRuleColor = getStateColor(it.second)
                    val filterRuleColor = getStateColor(it.third)
                    if (it.second != null) {
                        binding.posHuh.setTextColor(lengthRuleColor)
                    }
                    if (it.third != null) {
                        binding.filterRule.setTextColor(filterRuleColor)
                    }
                    // Enabling depends only on the first and third flags. For example,
                    // Triple(true, false, true) enables next, while any null or false among those
                    // two disables it.
                    if (
                            binding.see == true &&
                            binding.seeee == true
                    ) {
                        binding.next.isEnabled = true
                        binding.posHuh.setTextColor(primaryColor)
                        binding.see = true
                        binding.checkRuleText.setTextColor(Color.WHITE)
                    } else {
                        binding.see = false
                        binding.checkRuleText.setTextColor(getStateColor(null))
                        binding.next.isEnabled = false
                    }
                }
            }
        })
        // Prefill the nickname with the local part of the account e-mail.
        val firebaseUser = TextViewUtils.getAuth().currentUser
        val userEmail = firebaseUser?.providerData?.getOrNull(1)?.email
        if (userEmail != null) {
            // Only the part before the first "@" is kept, so "a.b@c" becomes "a.b". Setting the
            // text fires afterTextChanged, so the prefilled name is validated at once.
            binding.nameInput.setText(userEmail.split("@")[0])
        }

        return binding.root
    }

    /**
     * The callback is created enabled, so it intercepts every back press while it is registered.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            requireContext().let {
                val binding = DialogOkCancelBinding.inflate(LayoutInflater.from(it))
                val builder = AlertDialog.Builder(it)
                builder.setView(binding.root)
                // builder.show() returns the dialog, which is passed to the button listeners; the
                // texts are filled in after the dialog is already visible.
                val alertDialog = builder.show()
                binding.title.text = getString(R.string.are_you_sure)
                binding.content.text = getString(R.string.progress_cancel_message)
                binding.okButton.setText(R.string.ok)
                binding.okButton.setOnClickListener(OkClickListener(this@CreateUserNameFragment, alertDialog))
                binding.cancelButton.setText(R.string.cancel)
                binding.cancelButton.setOnClickListener(CancelClickListener(alertDialog))
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // This pairs with addCallback in onAttach, so a detached fragment no longer intercepts
        // back presses.
        backPressCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        // The screen view and the onboard visit event are logged on every resume, not only on the
        // first one.
        logScreen("signup")
        logEvent("visit", pageParams("onboard", 1))
    }

    override fun onStart() {
        super.onStart()
        // The field takes focus, and the keyboard is requested only if the InputMethodManager
        // service is available; SHOW_IMPLICIT means the system may decline to show it.
        lifecycleScope.launchWhenStarted {
            binding.nameInput.requestFocus()
            val imm: InputMethodManager? = requireContext().getSystemService(
                InputMethodManager::class.java
            )
            imm?.showSoftInput(binding.nameInput, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
