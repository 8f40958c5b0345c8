/*
 * Declares the onboarding survey pages, from motivation through theme to done.
 */
package com.jalnelia.mangolingo.viewmodels.splash.onboarding

import androidx.annotation.Keep

@Keep
enum class OnBoardingPage { SURVEY_MOTIVATION, SURVEY_STRUCTURE, SURVEY_COMMUNICATION, SURVEY_THEME, SURVEY_DONE }
