package com.jalnelia.mangolingo.db

import app.typeref.TypeToken
import com.jalnelia.mangolingo.data.entity.lesson.PatternInfo

class PatternListType : TypeToken<ArrayList<PatternInfo>>()
