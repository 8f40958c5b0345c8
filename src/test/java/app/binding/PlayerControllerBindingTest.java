/*
 * Inflates the player controller binding under the app theme and flips the bound state twice on
 * the same binding, checking which button is shown each time.
 */
package app.binding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.fragments.problem.layout.PlayerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The problem player's controller shows the button of the action it offers (play while paused, pause while playing). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerControllerBindingTest {

    @Test
    public void offersPlayThenPause() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        PlayerControllerBinding binding = PlayerControllerBinding.inflate(inflater);

        // The variable named listener takes a `PlayerState`. `PLAY` shows the play button and
        // hides the pause button with `GONE`, so the hidden button takes no space.
        binding.setListener(PlayerState.PLAY);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.playButton.getVisibility());
        assertEquals(View.GONE, binding.pauseButton.getVisibility());

        // Changing the value on the same binding must re-evaluate both visibilities, not just set
        // them once.
        binding.setListener(PlayerState.PAUSE);
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.playButton.getVisibility());
        assertEquals(View.VISIBLE, binding.pauseButton.getVisibility());
    }
}
