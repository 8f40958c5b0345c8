/*
 * Inflates the card layout and wires its see-more button to open SubscribeActivity. The click
 * handler is wrapped in debounce, which is given the fragment's lifecycleScope.
 */
package com.jalnelia.mangolingo.fragments.ad

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.listener.HiltCardyAdCardFragment
import binding.autoCleared
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.activities.SubscribeActivity
import com.jalnelia.mangolingo.databinding.FragmentCardyAdCardBinding
import app.util.debounce

class CardyAdCardFragment : HiltCardyAdCardFragment() {
    private var binding: FragmentCardyAdCardBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCardyAdCardBinding.inflate(inflater, container, false)
        binding.seeMore.setOnClickListener(
            debounce(lifecycleScope) {
                val intent = Intent(requireContext(), SubscribeActivity::class.java)
                activity?.startActivity(intent)
                // Called right after startActivity so that it applies to that launch: the new
                // screen enters with nav_slide_in_up, and the outgoing one uses nav_no_transition.
                activity?.overridePendingTransition(R.anim.nav_slide_in_up, R.anim.nav_no_transition)
            }
        )
        return binding.root
    }
}
