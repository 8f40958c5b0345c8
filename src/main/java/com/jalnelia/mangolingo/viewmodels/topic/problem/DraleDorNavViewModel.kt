/*
 * Holds the current problem stage in one LiveData, exposed both as stage and as its alias
 * navigation.
 */
package com.jalnelia.mangolingo.viewmodels.topic.problem

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.topic.problem.ProblemStage

class DraleDorNavViewModel(application: Application) : AndroidViewModel(application) {
    val stage = MutableLiveData<ProblemStage>()
    val navigation get() = stage
}
