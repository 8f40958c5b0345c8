package com.jalnelia.mangolingo.viewmodels.carousel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import brirobex.AppFacade

class CarouselViewModel(application: Application, val configRepository: AppFacade) : AndroidViewModel(application) {
}
