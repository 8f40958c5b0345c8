/*
 * Holds the alarm repository, an AppFacade and a CarouselStore as public properties of a
 * ViewModel.
 */
package app.viewmodels.main

import androidx.lifecycle.ViewModel
import app.alarm.AlarmRepository2
import carousel.prefs.CarouselStore
import brirobex.AppFacade

class AlarmViewModelDependencies(
    val repository: AlarmRepository2,
    val settings: AppFacade,
    val tracker: CarouselStore
) : ViewModel()
