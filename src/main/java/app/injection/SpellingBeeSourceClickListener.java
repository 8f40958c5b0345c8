package app.injection;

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

/**
 * Toggles the tapped source position. A tap on an assigned position frees its slot, and a tap on
 * an unassigned one assigns a slot.
 */
public final class SpellingBeeSourceClickListener implements View.OnClickListener {
    public final SpellingBeeSourceFragment fragment;
    public final int position;

    @Override
    public final void onClick(View view) {
        SpellingBeeSourceFragment fragment = this.fragment;
        int position = this.position;
        ProblemViewModel viewModel = fragment.viewModel;
        if (viewModel != null) {
            // Example: with the map {3→1}, tapping position 3 publishes (3, 1) on
            // spellingBeeRemoved and leaves the map empty.
            if (viewModel.spellingBeeUserMap.containsKey(position)) {
                androidx.lifecycle.f0_2 removed = viewModel.spellingBeeRemoved;
                Integer key = position;
                Object value = viewModel.spellingBeeUserMap.get(position);
                zp.l_2.c(value);
                removed.m(new np.i_2<>(key, value));
                viewModel.spellingBeeUserMap.remove(Integer.valueOf(position));
            } else {
                // Assign the first slot not yet taken by another position
                Integer key = position;
                HashMap<Integer, Integer> userMap = viewModel.spellingBeeUserMap;
                eq.f_2 slots = ns.o_2.M(viewModel.spellingBeeSlots);
                Collection<Integer> taken = viewModel.spellingBeeUserMap.values();
                Set takenSet = op.p_2.a1(taken);
                Set freeSlots = op.p_2.Z0(slots);
                Collection toRemove = ao.a_2.h(takenSet, freeSlots);
                freeSlots.removeAll(toRemove);
                Integer firstFree = (Integer) op.p_2.D0(freeSlots);
                // When no free slot is found, slot 0 is stored.
                userMap.put(key, firstFree != null ? firstFree.intValue() : 0);
                androidx.lifecycle.f0_2 added = viewModel.spellingBeeAdded;
                Integer addedKey = position;
                // The value is read back after the put, so listeners see the slot actually stored.
                Object addedValue = viewModel.spellingBeeUserMap.get(position);
                zp.l_2.c(addedValue);
                added.m(new np.i_2<>(addedKey, addedValue));
                // Only the add path calls onSpellingBeeChanged.
                viewModel.onSpellingBeeChanged();
            }
            // The click sound plays on both paths, but only while a view model is set and an
            // activity is attached.
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                BuildersKt.launch$default(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new PlaySoundCoroutine(activity, R.raw.click_03, null), 3, null);
            }
        }
    }

    public SpellingBeeSourceClickListener(SpellingBeeSourceFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
