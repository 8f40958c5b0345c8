package com.jalnelia.mangolingo.db

class PracticeStatusListConverter
