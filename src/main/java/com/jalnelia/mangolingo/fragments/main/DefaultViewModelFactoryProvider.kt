package com.jalnelia.mangolingo.fragments.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Ids 0–3 all return the hosting activity's default factory, so view models are activity-scoped.
 * requireActivity throws if the fragment is detached, and any other id throws
 * NullPointerException.
 */
class DefaultViewModelFactoryProvider(private val id: Int, private val target: Any) :
    Function0<ViewModelProvider.Factory> {
    private val type = id

    override fun invoke(): ViewModelProvider.Factory {
        return when(type) {
            0 -> {
                val t: ViewModelProvider.Factory = (target as Fragment).requireActivity().defaultViewModelProviderFactory
                return t
            }
            1 -> {
                val t: ViewModelProvider.Factory = (target as Fragment).requireActivity().defaultViewModelProviderFactory
                return t
            }
            2 -> {
                val t: ViewModelProvider.Factory = (target as Fragment).requireActivity().defaultViewModelProviderFactory
                return t
            }
            3 -> {
                val t: ViewModelProvider.Factory = (target as Fragment).requireActivity().defaultViewModelProviderFactory
                return t
            }
            else -> throw NullPointerException()
        }
    }
}
