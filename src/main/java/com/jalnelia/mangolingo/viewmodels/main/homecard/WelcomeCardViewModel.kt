/*
 * Holds the card-pack, problem-cache and visit repositories for the welcome card but defines no
 * behavior with them.
 */
package com.jalnelia.mangolingo.viewmodels.main.homecard

import androidx.lifecycle.ViewModel
import app.lesson2.ProblemCacheRepository
import app.userhome.UserHomeCardRepository
import menu.update.MenuUpdateRepository

class WelcomeCardViewModel(
    private val cardPackRepository: UserHomeCardRepository,
    private val problemCacheRepository: ProblemCacheRepository,
    private val visitRepository: MenuUpdateRepository
) : ViewModel() {

}
