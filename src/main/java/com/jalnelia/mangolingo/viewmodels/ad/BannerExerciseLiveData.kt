package com.jalnelia.mangolingo.viewmodels.ad

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.ad.state.ShouldShowBannerExerciseCheck

/** Whether the problem screens show the exercise banner (ads shown and the banner available). */
fun AdViewModel.shouldShowBannerExerciseCheck(): LiveData<Boolean> = liveData { ShouldShowBannerExerciseCheck(this@shouldShowBannerExerciseCheck)(this) }
