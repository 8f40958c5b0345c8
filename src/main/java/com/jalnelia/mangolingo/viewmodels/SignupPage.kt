/*
 * Lists the signup screens, and @Keep stops code shrinkers from removing or renaming the
 * constants.
 */
package com.jalnelia.mangolingo.viewmodels

import androidx.annotation.Keep

@Keep
enum class SignupPage {
  INTRO,
  USER_NAME,
  SURVEY_V,
  SURVEY_G,
  SURVEY_SL,
  LANG,
  LEVEL_TEST_GUIDE_1,
  LEVEL_TEST_GUIDE_2,
  SKIP_LEVEL_TEST,
  LEVEL_RESULT,
  LEVEL_DESCRIPTION,
  PAYWALL,
  DONE;
}
