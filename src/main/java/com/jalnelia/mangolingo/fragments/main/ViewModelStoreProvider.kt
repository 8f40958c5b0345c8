/*
 * Supplies a ViewModelStore lazily from target, choosing by the id given at construction. Ids 0 to
 * 3 treat target as a Fragment and return its host activity's store. Ids 4 to 6 treat target as a
 * function returning a ViewModelStoreOwner and call that function on each invocation.
 */
package com.jalnelia.mangolingo.fragments.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val id: Int, private val target: Any) :
    Function0<ViewModelStore> {
    private val type = id

    override fun invoke(): ViewModelStore {
        // Any other id throws NullPointerException, and a target of the wrong kind fails its cast.
        return when (type) {
            0 -> {
                return (target as Fragment).requireActivity().viewModelStore
            }
            1 -> {
                return (target as Fragment).requireActivity().viewModelStore
            }
            2 -> {
                return (target as Fragment).requireActivity().viewModelStore
            }
            3 -> {
                return (target as Fragment).requireActivity().viewModelStore
            }
            4 -> {
                return (target as Function0<ViewModelStoreOwner>).invoke().viewModelStore
            }
            5 -> {
                return (target as Function0<ViewModelStoreOwner>).invoke().viewModelStore
            }
            6 -> {
                return (target as Function0<ViewModelStoreOwner>).invoke().viewModelStore
            }
            else -> throw NullPointerException()
        }
    }
}
