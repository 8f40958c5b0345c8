/*
 * Dispatches clicks on the playback screen by mode. Mode 0 launches PlaybackStartRoutine through
 * launchWhenStarted on the fragment's lifecycle scope. Any other mode launches a coroutine in the
 * LearningViewModel's viewModelScope that runs ToggleWordAidJob.
 */
package app.player;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.view.View;

import app.support.LifecycleScopes;
import app.word.tasks.ToggleWordAidJob;

import com.jalnelia.mangolingo.fragments.player.PlayerPlaybackFragment;
import com.jalnelia.mangolingo.viewmodels.word.LearningViewModel;

public final class PlaybackClickListener implements View.OnClickListener {
    public final int mode;
    public final PlayerPlaybackFragment fragment;

    // mode 0은 프래그먼트의 scope에서, 그 외는 LearningViewModel의 scope에서 작업을 실행함
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // A new PlaybackStartRoutine is created on each click and bound to this fragment,
                // so rapid clicks can queue more than one routine.
                LifecycleScopes.lifecycleScope(fragment).launchWhenStarted((scope, continuation) -> new PlaybackStartRoutine(fragment).invoke(continuation));
                return;
            }
            default: {
                LearningViewModel viewModel = fragment.getLearningViewModel();
                // viewModelScope is cancelled only when the view model is cleared, so this job is
                // not tied to the fragment's lifecycle. The lambda returns Unit right after run(),
                // so the coroutine ends as soon as run() returns.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> { new ToggleWordAidJob(viewModel).run(); return kotlin.Unit.INSTANCE; });
                return;
            }
        }
    }

    public PlaybackClickListener(PlayerPlaybackFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
