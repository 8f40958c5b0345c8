/*
 * Handles clicks for three kinds of target, chosen by mode. Mode 0 treats the target as a
 * SpellingBeeDestinationFragment and clears the placements in its ProblemViewModel that point at
 * the clicked position. Mode 1 treats the target as a DotsIndicator, and any other mode as a
 * SpringDotsIndicator; both move their pager to the clicked dot. Target, position and mode are
 * fixed at construction, so a mode that does not match the target type fails with
 * ClassCastException on the first click.
 */
package app.injection;

import android.view.View;

import com.jalnelia.mangolingo.fragments.problem.layout.SpellingBeeDestinationFragment;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.problem2.ProblemViewModel;
import kotlin.Pair;

public final class DotClickListener implements View.OnClickListener {
    /**
     * Declared Object so one class covers all three targets; onClick casts it to the type its mode
     * selects.
     */
    public final Object target;
    /**
     * 0 selects the placement branch, 1 the DotsIndicator branch, and any other value the
     * SpringDotsIndicator branch.
     */
    public final int mode;
    /**
     * Compared with placement values in mode 0, and used as the pager item in the other modes.
     */
    public final int index;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                SpellingBeeDestinationFragment fragment = (SpellingBeeDestinationFragment) this.target;
                int position = this.index;
                ProblemViewModel viewModel = fragment.viewModel;
                // With no view model attached, the click does nothing.
                if (viewModel != null) {
                    // Removes every entry whose value is the clicked position and reports each removal.
                    HashMap<Integer, Integer> placements = viewModel.placements;
                    // Matches are gathered into a list before anything is removed, because
                    // removing from a HashMap while iterating its entrySet throws
                    // ConcurrentModificationException. Example: placements {4→2, 7→2, 9→1} with
                    // position 2 remove keys 4 and 7 and leave {9→1}.
                    ArrayList<Pair<Boolean, Integer>> pairs = new ArrayList<>(placements.size());
                    for (Map.Entry<Integer, Integer> entry : placements.entrySet()) {
                        Boolean matches = entry.getValue().intValue() == position;
                        Integer key = entry.getKey();
                        pairs.add(new Pair<>(matches, key));
                    }
                    for (Pair<Boolean, Integer> pair : pairs) {
                        boolean matches = pair.getFirst();
                        int key = pair.getSecond().intValue();
                        if (matches) {
                            viewModel.placements.remove(Integer.valueOf(key));
                            androidx.lifecycle.MutableLiveData removedPlacement = viewModel.removedPlacement;
                            Integer removedKey = key;
                            Integer removedPosition = position;
                            // Publishes (key, position) for this removal; setValue must run on the
                            // main thread, where click callbacks run.
                            removedPlacement.setValue(new Pair<>(removedKey, removedPosition));
                            // Runs once per removed entry, so a click that matches two entries
                            // triggers it twice.
                            viewModel.onPlacementsChanged();
                        }
                    }
                }
                return;
            }
            case 1: {
                DotsIndicator indicator = (DotsIndicator) this.target;
                int position = this.index;
                // Moves the pager to the clicked dot.
                if (indicator.getDotsClickable()) {
                    com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator.Pager pager = indicator.getPager();
                    // A null pager counts as zero items, so the click is ignored. With 3 items,
                    // positions 0 to 2 move the pager and 3 or more are ignored.
                    if (position < (pager != null ? pager.getCount() : 0)) {
                        com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator.Pager currentPager = indicator.getPager();
                        currentPager.setCurrentItem(position, true);
                    }
                }
                return;
            }
            default: {
                // Same steps as mode 1, for the spring-style indicator.
                SpringDotsIndicator indicator = (SpringDotsIndicator) this.target;
                int position = this.index;
                // Moves the pager to the clicked dot.
                if (indicator.getDotsClickable()) {
                    com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator.Pager pager = indicator.getPager();
                    if (position < (pager != null ? pager.getCount() : 0)) {
                        com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator.Pager currentPager = indicator.getPager();
                        currentPager.setCurrentItem(position, true);
                    }
                }
                return;
            }
        }
    }

    /**
     * The arguments are the target, then the index, then the mode, so swapping the two ints
     * selects the wrong branch.
     */
    public DotClickListener(Object obj, int i, int i2) {
        this.mode = i2;
        this.target = obj;
        this.index = i;
    }
}
