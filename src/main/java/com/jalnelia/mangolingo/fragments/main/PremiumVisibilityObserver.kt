/*
 * Mirrors a premium flag onto MainFragment: null counts as false, the premium button shows only
 * when the flag is not true, and its click listener is replaced on each change.
 */
package com.jalnelia.mangolingo.fragments.main

import android.view.View
import androidx.lifecycle.Observer
import app.core.base.ui.main.PremiumClickListener

class PremiumVisibilityObserver(private val fragment: MainFragment) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        fragment.isPremium = t == true

        fragment.binding.premiumButtonLayout.setVisibility(if (!fragment.isPremium) View.VISIBLE else View.GONE)
        fragment.binding.premiumButtonLayout.setOnClickListener(PremiumClickListener(this))
    }
}
