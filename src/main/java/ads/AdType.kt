package ads

/**
 * The rewarded ads whose reward lasts for a while; key is the form stored in ad_timestamp.
 */
enum class AdType(@JvmField val key: String) {
    REWARD_SUB_TOPIC_24_HOURS("reward_sub_topic_24_hours"),
    REWARD_CARD_PACK_WRITING("reward_card_pack_writing"),
}
