/*
 * Edit field that moves the cursor back to the end of the text whenever the selection changes, so
 * the cursor can't be placed elsewhere and no range stays selected.
 */
package com.jalnelia.mangolingo.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class CursorDisabledEditText(context: Context, attrs: AttributeSet?)
    : AppCompatEditText(context, attrs, android.R.attr.editTextStyle) {

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        setSelection(length())
    }
}
