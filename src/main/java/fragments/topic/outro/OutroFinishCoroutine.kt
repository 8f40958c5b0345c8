/*
 * Ends the outro by finishing the activity that hosts the given fragment, straight away.
 */
package fragments.topic.outro

import com.jalnelia.mangolingo.fragments.topic.problem.navigate.DraleDorOutroFragment

class OutroFinishCoroutine(private val fragment: DraleDorOutroFragment) {
    fun run() {
        fragment.requireActivity().finish()
    }
}
