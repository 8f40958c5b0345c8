package app.viewmodels.main

import androidx.lifecycle.ViewModel
import app.alarm.AlarmRepository2
import carousel.prefs.CarouselStore
import brirobex.AppFacade

/**
 * Holds the three dependencies as read-only public properties.
 */
class AlarmViewModelDependencies(
    val repository: AlarmRepository2,
    @JvmField val settings: AppFacade,
    @JvmField val tracker: CarouselStore
) : ViewModel()
