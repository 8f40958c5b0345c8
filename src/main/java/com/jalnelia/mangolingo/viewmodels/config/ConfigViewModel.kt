/*
 * Passes screen calls through to AppFacade: checkFirstActiveToday is forwarded as it is, and
 * getActiveCount returns the facade's getDiscountInPercent value.
 */
package com.jalnelia.mangolingo.viewmodels.config

import androidx.lifecycle.ViewModel
import brirobex.AppFacade

class ConfigViewModel(val configRepository: AppFacade) : ViewModel() {

    fun checkFirstActiveToday() {
        configRepository.checkFirstActiveToday()
    }

    fun getActiveCount(): Int {
        return configRepository.getDiscountInPercent()
    }
}
