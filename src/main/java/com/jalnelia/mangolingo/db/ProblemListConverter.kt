package com.jalnelia.mangolingo.db

class ProblemListConverter
