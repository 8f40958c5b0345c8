/*
 * An empty ViewModel that takes a SavedStateHandle but neither stores nor reads it.
 */
package com.jalnelia.mangolingo.viewmodels.bookmark

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class BookmarkStateViewModel(handle: SavedStateHandle) : ViewModel() {
}
