package com.jalnelia.mangolingo.viewmodels.lesson.core

/** The steps of a lesson session, as the lesson view models publish them. */
enum class LessonState {
    LOADING,
    START,
    INTRO,
    INTRO_IN_PLAYING,
    FINISH_INTRO_VIDEO,
    PLAYING,
    PROBLEM,
    PLAY_PROBLEM_VIDEO,
    PLAYER_TYPE_EMPTY,
    PLAYER_TYPE_ERROR,
    PLAYER_TYPE_EXCEPTION,
    PRACTICE_LOAD_ERROR,
    GOTO_OUTRO,
    OUTRO,
    LOADING_RESULT,
    RESULT,
    DONE,
    COMPLETE,
    FINISH,
    FINISH_LESSON,
    QUIT,
    EXIT,
}
