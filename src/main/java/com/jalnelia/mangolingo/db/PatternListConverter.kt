package com.jalnelia.mangolingo.db

class PatternListConverter
