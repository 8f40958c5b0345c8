/*
 * TypeToken subclass keeping ArrayList<PatternExampleInfo> so PatternExampleInfoListConverter's
 * Gson parsing builds typed elements.
 */
package com.jalnelia.mangolingo.db

import com.google.gson.reflect.TypeToken
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo

class PatternExampleInfoListType : TypeToken<ArrayList<PatternExampleInfo>>()
