/*
 * Names five problem stages, including a dummy stage and a repeated middle stage.
 */
package app.topic.problem

enum class ProblemStage {
    DUMMY, INTRO, MIDDLE, OUTRO, MIDDLE_AGAIN
}
