/*
 * Maps an alarm to a navigation step inside the profile container and wraps that step in a class
 * usable as a launch block. For two alarm types the block pops the top screen, navigates to a
 * fixed destination and clears the review alarm. For a third it hands off to the bookmark
 * navigation block. A null alarm, a null type or any other ordinal does nothing.
 */
package app.profile.fragments

import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import navigation.NavigationHelper.Companion.navigate
import com.jalnelia.mangolingo.R
import com.jalnelia.mangolingo.db.Alarm
import com.jalnelia.mangolingo.fragments.profile.ProfileContainerFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ProfileContainerFragment.alarmNavigationAction(
   alarm: Alarm?
): suspend CoroutineScope.() -> Unit = {
   if (alarm != null) {
      // The destination is chosen by the alarm type's declaration order.
      when (alarm.type?.ordinal) {
         // Runs the bookmark step as a new coroutine in the fragment's lifecycleScope rather than
         // inline, so this block may return before that step finishes.
         1 -> lifecycleScope.launch(block = bookmarkNavigationAction())
         4 -> {
            val navController = Navigation.findNavController(navHostView)
            navController.popBackStack()
            navigate(navController, R.id.lanreRixFragment)
            alarmViewModel.clearReviewAlarm()
         }
         5 -> {
            val navController = Navigation.findNavController(navHostView)
            navController.popBackStack()
            navigate(navController, R.id.alvoTroFragment)
            alarmViewModel.clearReviewAlarm()
         }
      }
   }
}

/** [alarmNavigationAction] as the launch block the Java observers build. */
class ProfileContainerAlarmCoroutine(
   private val alarm: Alarm?,
   private val fragment: ProfileContainerFragment,
   @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
   /**
    * Builds the block for the stored alarm and fragment, then runs it with the given scope as its
    * receiver.
    */
   override suspend fun invoke(scope: CoroutineScope) = fragment.alarmNavigationAction(alarm)(scope)
}
