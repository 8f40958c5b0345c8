/*
 * A scroll view whose scrolling is switched by scrollable: when it is false, the view neither
 * intercepts touches from its children nor takes a gesture's ACTION_DOWN.
 */
package com.jalnelia.mangolingo.view.welbevel

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

/**
 * enable or disable scroll
 * */
class EnableScrollView(context: Context?, attributeSet: AttributeSet?): ScrollView(context, attributeSet) {
    var scrollable = true

    override fun onTouchEvent(action: MotionEvent?): Boolean {
        return when (action?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false for ACTION_DOWN makes this view decline the gesture, so the
                // later events of that gesture are not sent here.
                scrollable && super.onTouchEvent(action)
            }
            else -> super.onTouchEvent(action)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return scrollable && super.onInterceptTouchEvent(ev)
    }
}
