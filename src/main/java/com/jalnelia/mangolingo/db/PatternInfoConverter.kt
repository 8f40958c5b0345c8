package com.jalnelia.mangolingo.db

class PatternInfoConverter
