/*
 * Lists the signup pages as enum constants, marked @Keep so their names survive code shrinking.
 */
package com.jalnelia.mangolingo.viewmodels.auth.signup

import androidx.annotation.Keep

@Keep
enum class SignupPage {
    INTRO,
    USER_NAME,
    SURVEY_PURPOSE,
    SURVEY_V,
    SURVEY_G,
    SURVEY_SL,
    LANG,
    LEVEL_TEST_GUIDE_1,
    LEVEL_TEST_GUIDE_2,
    SKIP_LEVEL_TEST,
    LEVEL_RESULT,
    LEVEL_DESCRIPTION,
    DONE
}
