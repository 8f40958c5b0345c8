package com.jalnelia.mangolingo.db

import app.typeref.TypeToken
import com.jalnelia.mangolingo.data.entity.problem.ProblemInfo

class ProblemInfoListType : TypeToken<ArrayList<ProblemInfo>>()
