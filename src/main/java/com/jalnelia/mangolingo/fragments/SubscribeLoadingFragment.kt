/*
 * Shows the free trial layout with its price and charge texts blanked out, and its dismiss button
 * closes the whole host activity.
 */
package com.jalnelia.mangolingo.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.core.common.databinding.FragmentFreeTrialBinding
import com.jalnelia.mangolingo.R

class SubscribeLoadingFragment: Fragment() {
    lateinit var binding: FragmentFreeTrialBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_free_trial, null, false)

        binding.currencySymbolPrice.text = " "
        binding.perMonth.text = " "
        // A single space is passed as the inform_charge format argument, in the same way that the
        // two texts above are set to a space.
        binding.inform.text = getString(R.string.inform_charge, " ")

        binding.dismissButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.finish()
            }
        })
        return binding.root
    }
}
