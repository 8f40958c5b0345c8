/*
 * Supplies a blank placeholder screen: no layout is inflated, and onCreateView returns a plain
 * View whose layout params are set to match the parent in both directions, so it fills its
 * container.
 */
package com.jalnelia.mangolingo.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.report.HiltLoadingFragment

class LoadingFragment : HiltLoadingFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return View(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
