package voc

/**
 * The places that can ask for the user's voice of customer; [maxCount] is how many times the place
 * must be reached before the popup shows.
 */
enum class VocType(val maxCount: Int) {
    FIRST_DONE_LESSON_RESULT_VOC(1),
    DONE_TOPIC_RESULT_INTRO_TWICE_VOC(2),
    DONE_PLACEMENT_RESULT_VOC(1),
    COACHS_COMMENT_INTRO_TWICE_VOC(2),
    DONE_REVIEW_NOTE_RESULT_VOC(1),
    FIRST_DONE_WELBEVEL_VOC(1),
    DONE_TRAINING_GAME_INTRO_VOC(1),
    VISIT_SUBSCRIPTION_LIST_PAGE(1),
    CHECK_SUBSCRIPTION(1),
}
