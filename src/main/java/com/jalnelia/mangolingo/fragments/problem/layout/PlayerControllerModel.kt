package com.jalnelia.mangolingo.fragments.problem.layout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.util.toJsonStream
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.JsonObject
import com.jalnelia.mangolingo.viewmodels.lesson.core.LessonState
import com.jalnelia.mangolingo.viewmodels.lesson.player.LessonPlayerViewModel

/** The player's state as the controller shows it: empty while the clip loads, error once the player fails. */
val LessonPlayerViewModel.playerTypeState: LiveData<LessonState>
    get() = MediatorLiveData<LessonState>().apply {
        addSource(loading) { if (it == false) value = LessonState.PLAYER_TYPE_EMPTY }
        addSource(errorCode) { value = LessonState.PLAYER_TYPE_ERROR }
    }

/** Plays the loading animation given as Lottie JSON. */
fun LottieAnimationView.setAnimation(json: JsonObject) = setAnimation(json.toJsonStream(), null)
