/*
 * Lists the notice kinds; each key is the string stored in the fragment's arguments and matched
 * back when the view is created.
 */
package app.quarorio

enum class QuaroRioType(val key: String) {
    TYPE_CARD("type_card"),
    TYPE_UNSCRAMBLE("type_unscramble"),
    TYPE_SPEAKING("type_speaking"),
    TYPE_CLIP("type_clip"),
    TYPE_SPELLING("type_spelling"),
    TYPE_SAMPLE_SENTENCES("type_sample_sentences"),
    TYPE_WARMUP("type_warmup"),
    TYPE_STUDY_BOARD("type_study_board")
}
