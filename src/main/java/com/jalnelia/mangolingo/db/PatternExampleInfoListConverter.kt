package com.jalnelia.mangolingo.db

class PatternExampleInfoListConverter
