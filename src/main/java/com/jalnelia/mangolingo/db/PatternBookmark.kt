package com.jalnelia.mangolingo.db

import android.view.View
import androidx.lifecycle.viewModelScope
import app.util.showToastResource
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo
import com.jalnelia.mangolingo.viewmodels.bookmark.BookmarkViewModel
import kotlinx.coroutines.launch

/**
 * The example page's bookmark click on its pattern: [bookmarked] is the state before the click, so
 * the bookmark is removed when set and added otherwise (server and bookmark table), with the
 * saved or removed toast on [view].
 */
fun setBookmark(viewModel: BookmarkViewModel, patternInfo: PatternInfo, bookmarked: Boolean, view: View) {
    view.context.showToastResource(if (bookmarked) R.string.toast_card_unsaved else R.string.toast_card_saved)
    viewModel.viewModelScope.launch {
        if (bookmarked) viewModel.deletePatternBookmark(patternInfo) else viewModel.addPatternBookmark(patternInfo)
    }
}
