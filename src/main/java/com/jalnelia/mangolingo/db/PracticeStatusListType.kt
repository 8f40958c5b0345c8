/*
 * TypeToken subclass keeping List<PracticeStatus> so PracticeStatusListConverter's Gson parsing
 * builds typed elements.
 */
package com.jalnelia.mangolingo.db

import com.google.gson.reflect.TypeToken
import com.jalnelia.mangolingo.data.entity.user_home_card.PracticeStatus

class PracticeStatusListType : TypeToken<List<PracticeStatus>>()
