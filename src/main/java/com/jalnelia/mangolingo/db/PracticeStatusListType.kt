package com.jalnelia.mangolingo.db

import app.typeref.TypeToken
import com.jalnelia.mangolingo.data.entity.user_home_card.PracticeStatus

class PracticeStatusListType : TypeToken<List<PracticeStatus>>()
