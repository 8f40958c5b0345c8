/*
 * Lists five answer states, from no answer through wrong or right to done.
 */
package app.topic.problem

enum class AnswerState {
    NONE, READY, ANSWER_WRONG, ANSWER_RIGHT, DONE
}
