/*
 * Sets one page's alpha, scale and vertical offset from its position. Pages at -1 or below are
 * hidden, pages between -1 and 0 shrink and slide, and all others are shown at full size with no
 * offset.
 */
package com.jalnelia.mangolingo.fragments.main

import android.view.View

class PageTransformCoroutine(private val position: Float, private val page: View) {


    fun run() {
        if (position <= -1.0f) {
            page.setAlpha(0.0f)
            page.setTranslationY(0.0f)
        } else if (position < 0.0f) {
            // At position -0.5 the scale is 0.9, and the page moves down by half its height.
            val scale: Float = (position * 0.2f) + 1.0f
            page.setAlpha(1.0f)
            page.setScaleX(scale)
            page.setScaleY(scale)
            page.setTranslationY(
                page.getHeight().toFloat() * -(position)
            )
        } else if (position <= 1.0f) {
            page.setAlpha(1.0f)
            page.setScaleX(1.0f)
            page.setScaleY(1.0f)
            page.setTranslationY(0.0f)
        } else {
            page.setAlpha(1.0f)
            page.setScaleX(1.0f)
            page.setScaleY(1.0f)
            page.setTranslationY(0.0f)
        }
    }
}
