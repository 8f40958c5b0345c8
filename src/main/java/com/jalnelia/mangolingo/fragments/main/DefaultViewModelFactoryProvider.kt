/*
 * Supplies a ViewModelProvider.Factory lazily, choosing by the id given at construction; each
 * recognised id treats target as a Fragment and returns its host activity's default factory.
 */
package com.jalnelia.mangolingo.fragments.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val id: Int, private val target: Any) :
    Function0<ViewModelProvider.Factory> {
    private val type = id

    override fun invoke(): ViewModelProvider.Factory {
        // Ids 0 through 3 give the same result; any other id throws NullPointerException, and
        // requireActivity throws if the fragment is not attached.
        return when(type) {
            0 -> {
                return (target as Fragment).requireActivity().defaultViewModelProviderFactory
            }
            1 -> {
                return (target as Fragment).requireActivity().defaultViewModelProviderFactory
            }
            2 -> {
                return (target as Fragment).requireActivity().defaultViewModelProviderFactory
            }
            3 -> {
                return (target as Fragment).requireActivity().defaultViewModelProviderFactory
            }
            else -> throw NullPointerException()
        }
    }
}
