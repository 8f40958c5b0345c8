package com.jalnelia.mangolingo.db

import app.typeref.TypeToken
import com.jalnelia.mangolingo.data.entity.lesson.PatternExampleInfo

class PatternExampleInfoListType : TypeToken<ArrayList<PatternExampleInfo>>()
