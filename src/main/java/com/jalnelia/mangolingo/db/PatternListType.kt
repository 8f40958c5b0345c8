/*
 * TypeToken subclass keeping ArrayList<PatternInfo> so PatternListConverter's Gson parsing builds
 * typed elements.
 */
package com.jalnelia.mangolingo.db

import com.google.gson.reflect.TypeToken
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo

class PatternListType : TypeToken<ArrayList<PatternInfo>>()
