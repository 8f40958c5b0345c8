/*
 * Bottom sheet where a promo code is entered. Its view is inflated from ButtonEditTextBinding, the
 * submit button runs PromoCodeApplyCoroutine, and a "promo_code" argument, if present, prefills
 * the input.
 */
package app.hilt.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import binding.autoCleared
import com.jalnelia.mangolingo.viewmodels.product.ProductViewModel
import app.binding.ButtonEditTextBinding
import kotlinx.coroutines.launch

class PromoCodeDialogFragment : HiltBottomSheetFragment() {

    var binding by autoCleared<ButtonEditTextBinding>()

    /**
     * Scoped to the host activity, so the promo code goes to the same ProductViewModel that other
     * fragments of that activity share.
     */
    val viewModel by activityViewModels<ProductViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ButtonEditTextBinding.inflate(inflater)

        binding.submitButton.setOnClickListener {
            // Runs on lifecycleScope, so the apply call is cancelled once the fragment's lifecycle
            // is destroyed.
            lifecycleScope.launch {
                PromoCodeApplyCoroutine(this@PromoCodeDialogFragment).invokeSuspend()
            }
        }

        // runCatching swallows any exception from reading the argument or setting the text, so a
        // bad argument leaves the field as inflated instead of failing view creation.
        kotlin.runCatching {
            arguments?.let { bundle ->
                bundle.getString("promo_code")?.let {
                    binding.inputText.setText(it)
                }
            }
        }

        return binding.root
    }

}
