package com.jalnelia.mangolingo.viewmodels.carousel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.carousel.CarouselListGenerator
import brirobex.AppFacade

class CarouselViewModel(application: Application, val configRepository: AppFacade) : AndroidViewModel(application) {
    /** The pages of the carousel of [carouselType], built once from the remote config or the built-in texts. */
    fun collectCarouselFlow(carouselType: CAROUSELTYPE): LiveData<List<CarouselData>> =
        liveData { CarouselListGenerator(this@CarouselViewModel, carouselType).invokeSuspend(this) }
}
