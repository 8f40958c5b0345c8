/*
 * Gives one shared lookup from a topic's display title to the drawable resource of its
 * illustration. The object holds a single map, built once when the object is first accessed. There
 * is no other state or logic, so every use is a plain map read by title.
 */
package topics

import com.jalnelia.mangolingo.R

/**
 * Topic (카테고리) 타이틀 → 일러스트 리소스 매핑.
 */
object TopicCatalog {
    /**
     * Keys must match a topic title exactly, including case, spaces and punctuation: "Daily" and
     * "Daily life" are separate entries, and "Run, Do" needs its comma and space. A title with no
     * entry gives null from get, so callers need a fallback. Values are not unique: img_topic_give
     * serves "Give", "Emotions" and "Love", and each title in the second group points at an
     * illustration from the first group, so a resource ID cannot be mapped back to one title. The
     * type is a mutable HashMap exposed through a val, so any caller can add or replace entries
     * for all later lookups in the process.
     */
    val topicImages: HashMap<String, Int> = hashMapOf(
        "Native" to R.drawable.img_topic_native_speaker,
        "Surprise" to R.drawable.img_topic_surprise,
        "Gratitude" to R.drawable.img_topic_gratitude,
        "Greeting" to R.drawable.img_topic_greeting,
        "Terrible" to R.drawable.img_topic_terrible,
        "Worry" to R.drawable.img_topic_worry,
        "Crush" to R.drawable.img_topic_crush,
        "Daily" to R.drawable.img_topic_daily,
        "Question" to R.drawable.img_topic_question,
        "Answer" to R.drawable.img_topic_answer,
        "Agree" to R.drawable.img_topic_agree,
        "Disagree" to R.drawable.img_topic_disagree,
        "Various Situation" to R.drawable.img_topic_situation,
        "Encourage" to R.drawable.img_topic_encourage,
        "Fight" to R.drawable.img_topic_fight,
        "Disappoint" to R.drawable.img_topic_disappointment,
        "Compliment" to R.drawable.img_topic_compliment,
        "Fun" to R.drawable.img_topic_fun,
        "Party" to R.drawable.img_topic_party,
        "Tired" to R.drawable.img_topic_tired,
        "Work" to R.drawable.img_topic_work,
        "Phone" to R.drawable.img_topic_phone,
        "Get" to R.drawable.img_topic_get,
        "Take" to R.drawable.img_topic_take,
        "Put" to R.drawable.img_topic_put,
        "Turn" to R.drawable.img_topic_turn,
        "Come" to R.drawable.img_topic_come,
        "Go" to R.drawable.img_topic_go,
        "Look" to R.drawable.img_topic_look,
        "Make" to R.drawable.img_topic_make,
        "Set" to R.drawable.img_topic_set,
        "Break" to R.drawable.img_topic_break,
        "Give" to R.drawable.img_topic_give,
        "Run, Do" to R.drawable.img_topic_run,
        "Bring, Fill" to R.drawable.img_topic_pour,
        "Fail, Drop" to R.drawable.img_topic_drop,
        "Stand, Wear" to R.drawable.img_topic_wear,
        "Hold, Back" to R.drawable.img_topic_hold,
        "Pick, Let" to R.drawable.img_topic_pick,
        "Variety #1" to R.drawable.img_topic_variety01,
        "Variety #2" to R.drawable.img_topic_variety02,
        "Variety #3" to R.drawable.img_topic_variety03,
        "Variety #4" to R.drawable.img_topic_variety04,
        "Variety #5" to R.drawable.img_topic_variety05,
        "Variety #6" to R.drawable.img_topic_variety06,
        "Variety #7" to R.drawable.img_topic_frame,
        "Variety #8" to R.drawable.img_topic_variety08,
        // 아래 타이틀들은 기존 일러스트를 재사용한다
        "Business" to R.drawable.img_topic_get,
        "Leisure" to R.drawable.img_topic_take,
        "Sports" to R.drawable.img_topic_put,
        "Daily life" to R.drawable.img_topic_turn,
        "Life phase" to R.drawable.img_topic_come,
        "College" to R.drawable.img_topic_go,
        "History" to R.drawable.img_topic_look,
        "Career" to R.drawable.img_topic_make,
        "Friends" to R.drawable.img_topic_set,
        "Social" to R.drawable.img_topic_work,
        "Emotions" to R.drawable.img_topic_give,
        "Health" to R.drawable.img_topic_run,
        "Conversation" to R.drawable.img_topic_compliment,
        "Love" to R.drawable.img_topic_give,
        "Presentation" to R.drawable.img_topic_encourage,
        "Dispute" to R.drawable.img_topic_hold,
    )
}
