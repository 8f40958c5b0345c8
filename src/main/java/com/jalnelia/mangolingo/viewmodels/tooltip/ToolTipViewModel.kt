/*
 * Keeps each tooltip's visibility in the saved state under the tooltip's key, so observers of
 * observeVisibility see the changes made by updateVisibility and dismiss. A tooltip becomes
 * visible only when the config facade's checkToolTip returns false for it, and dismiss records it
 * as done there before hiding it.
 */
package com.jalnelia.mangolingo.viewmodels.tooltip

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import brirobex.AppFacade
import setting.SettingRepository
import tooltip.ToolTipType

class ToolTipViewModel(
        application: Application,
        private val handle: SavedStateHandle,
        private val configRepository: AppFacade,
        val settingRepository: SettingRepository
) : AndroidViewModel(application) {

    fun observeVisibility(toolTip: ToolTipType): MutableLiveData<Boolean> {
        return handle.getLiveData(toolTip.key, false)
    }

    /**
     * Returns null while the key has never been set, unlike observeVisibility, which defaults to
     * false.
     */
    fun isShown(toolTip: ToolTipType): Boolean? {
        return handle[toolTip.key]
    }

    fun updateVisibility(toolTip: ToolTipType, visible: Boolean) {
        if (visible) {
            if (!configRepository.checkToolTip(toolTip)) {
                handle[toolTip.key] = true
            } else {
                handle[toolTip.key] = false
            }
        } else {
            handle[toolTip.key] = false
        }
    }

    fun dismiss(toolTip: ToolTipType) {
        configRepository.setToolTipDone(toolTip)
        updateVisibility(toolTip, false)
    }

}
