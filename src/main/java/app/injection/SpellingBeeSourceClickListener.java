/*
 * Toggles a spelling-bee source letter between the pool and an answer slot when its view is
 * clicked. The viewModel's spellingBeeUserMap maps a source position to the slot it fills. A click
 * either frees that slot and announces the pair on spellingBeeRemoved, or assigns the lowest free
 * slot and announces it on spellingBeeAdded. Both paths then play a click sound in the activity's
 * lifecycle scope.
 */
package app.injection;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeSourceFragment;

import app.ui.effects.PlaySoundCoroutine;

import app.problem2.ProblemViewModel;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

public final class SpellingBeeSourceClickListener implements View.OnClickListener {
    public final SpellingBeeSourceFragment fragment;
    public final int position;

    @Override
    public final void onClick(View view) {
        SpellingBeeSourceFragment fragment = this.fragment;
        int position = this.position;
        ProblemViewModel viewModel = fragment.viewModel;
        // With no viewModel the click does nothing, not even the sound.
        if (viewModel != null) {
            if (viewModel.spellingBeeUserMap.containsKey(position)) {
                androidx.lifecycle.MutableLiveData removed = viewModel.spellingBeeRemoved;
                Integer key = position;
                Object value = viewModel.spellingBeeUserMap.get(position);
                kotlin.jvm.internal.Intrinsics.checkNotNull(value);
                removed.setValue(new kotlin.Pair<>(key, value));
                // setValue notifies active observers synchronously, so they run while the map
                // still holds this entry.
                viewModel.spellingBeeUserMap.remove(Integer.valueOf(position));
            } else {
                // Assign the first slot not yet taken by another position
                Integer key = position;
                HashMap<Integer, Integer> userMap = viewModel.spellingBeeUserMap;
                // Slot indices come from the characters of spellingBeeSlots: a length of 4 gives
                // 0..3. With slots 0 and 2 taken the free set is {1, 3}, and its ascending order
                // picks 1.
                kotlin.ranges.IntRange slots = kotlin.text.StringsKt.getIndices(viewModel.spellingBeeSlots);
                Collection<Integer> taken = viewModel.spellingBeeUserMap.values();
                Set takenSet = kotlin.collections.CollectionsKt.toSet(taken);
                Set freeSlots = kotlin.collections.CollectionsKt.toMutableSet(slots);
                Collection toRemove = kotlin.collections.CollectionsKt.intersect(takenSet, freeSlots);
                freeSlots.removeAll(toRemove);
                Integer firstFree = (Integer) kotlin.collections.CollectionsKt.firstOrNull(freeSlots);
                // When every slot is taken, the position still gets slot 0.
                userMap.put(key, firstFree != null ? firstFree.intValue() : 0);
                androidx.lifecycle.MutableLiveData added = viewModel.spellingBeeAdded;
                Integer addedKey = position;
                Object addedValue = viewModel.spellingBeeUserMap.get(position);
                kotlin.jvm.internal.Intrinsics.checkNotNull(addedValue);
                added.setValue(new kotlin.Pair<>(addedKey, addedValue));
                // Only the add path calls onSpellingBeeChanged.
                viewModel.onSpellingBeeChanged();
            }
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                // Runs in the activity's scope, not the fragment's, and only while an activity is
                // attached.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaySoundCoroutine(activity, R.raw.click_03, null));
            }
        }
    }

    public SpellingBeeSourceClickListener(SpellingBeeSourceFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
