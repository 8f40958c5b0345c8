/*
 * TypeToken subclass keeping ArrayList<ProblemInfo> so ProblemListConverter's Gson parsing builds
 * typed elements.
 */
package com.jalnelia.mangolingo.db

import com.google.gson.reflect.TypeToken
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo

class ProblemInfoListType : TypeToken<ArrayList<ProblemInfo>>()
