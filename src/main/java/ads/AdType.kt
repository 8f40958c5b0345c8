package ads

/** The rewarded-ad kinds; [key] is the string stored with an ad timestamp. */
enum class AdType(@JvmField val key: String) {
    REWARD_SUB_TOPIC_24_HOURS("reward_sub_topic_24_hours"),
    REWARD_CARD_PACK_WRITING("reward_card_pack_writing"),
}
