/*
 * Starts the card animations in sequence with fixed offsets: cards 1 to 4 begin at 0, 160, 320 and
 * 480 ms. Card 5 starts at 600 ms, which is 120 ms after card 4.
 */
package levelend

import com.jalnelia.mangolingo.fragments.lesson.level_test_end.CardShuffleAnimationFragment

class CardShuffleAnimationContinuation(
    private val fragment: CardShuffleAnimationFragment,
) {
    fun invokeSuspend() {
        var currentDelay = 0L
        val delayBetweenCards = 160L

        val cards = listOf(
            fragment.binding.card1,
            fragment.binding.card2,
            fragment.binding.card3,
            fragment.binding.card4
        )
        for ((index, card) in cards.withIndex()) {
            // Skipping the first index keeps card 1 at zero delay.
            if (index > 0) currentDelay += delayBetweenCards
            fragment.startCardAnimations(card, currentDelay)
        }
        // The fifth card follows the fourth after a shorter gap
        fragment.startCardAnimations(fragment.binding.card5, currentDelay + 120L)
    }
}
