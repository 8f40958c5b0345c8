/*
 * Android ViewModel that exposes a card repository publicly and has no members or logic of its
 * own.
 */
package com.jalnelia.mangolingo.viewmodels.lesson.practice

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.userhome.UserHomeCardRepository

class PracticeAgainViewModel(
    application: Application,
    val obveRioRepository: UserHomeCardRepository
) :
    AndroidViewModel(application)
