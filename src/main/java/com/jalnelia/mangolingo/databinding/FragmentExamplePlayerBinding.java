/*
 * Wraps the example player layout as a data binding with no variables, so the framework still
 * handles the rebind and pending state but executeBindings never writes into views. The
 * constructor has mapBindings walk the inflated tree once, filling an array of 16 slots: slot 0
 * for the root and slots 1 to 15 for the ids listed in sViewsWithIds. The fields are then read out
 * of that array by slot number, and the two ViewStubs are wrapped in ViewStubProxy objects. The
 * dirty flags are guarded by synchronized blocks because requestRebind can run executeBindings
 * later, separate from the call that invalidated.
 */
package com.jalnelia.mangolingo.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.jalnelia.mangolingo.R;

/**
 * Binding of fragment_example_player (ExamplePlayerFragment, the example clip page of the pattern
 * intro): the texts, the player frame, the help toggle, drill, bookmark and the two buttons, and
 * the drill and bookmark tooltips as view stubs. It has no variables.
 */
public final class FragmentExamplePlayerBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array. The slot numbers must match the indices
     * the private constructor reads, and the array size passed to mapBindings must exceed the
     * largest slot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pattern, 1);
        sViewsWithIds.put(R.id.pattern_translated, 2);
        sViewsWithIds.put(R.id.label, 3);
        sViewsWithIds.put(R.id.clip, 4);
        sViewsWithIds.put(R.id.question_toggle, 5);
        sViewsWithIds.put(R.id.player_frame, 6);
        sViewsWithIds.put(R.id.drill_message, 7);
        sViewsWithIds.put(R.id.caption, 8);
        sViewsWithIds.put(R.id.caption_translated, 9);
        sViewsWithIds.put(R.id.drill_thumb, 10);
        sViewsWithIds.put(R.id.bookmark, 11);
        sViewsWithIds.put(R.id.button_go_practice, 12);
        sViewsWithIds.put(R.id.button_next, 13);
        sViewsWithIds.put(R.id.tooltip_drill, 14);
        sViewsWithIds.put(R.id.tooltip_bookmark, 15);
    }
    @NonNull public final TextView pattern;
    @NonNull public final TextView patternTranslated;
    @NonNull public final TextView label;
    @NonNull public final TextView clip;
    @NonNull public final CompoundButton questionToggle;
    @NonNull public final FrameLayout playerFrame;
    @NonNull public final TextView drillMessage;
    @NonNull public final TextView caption;
    @NonNull public final TextView captionTranslated;
    @NonNull public final CompoundButton drillThumb;
    @NonNull public final ImageView bookmark;
    @NonNull public final Button buttonGoPractice;
    @NonNull public final Button buttonNext;
    @NonNull public final ViewStubProxy tooltipDrill;
    @NonNull public final ViewStubProxy tooltipBookmark;
    /**
     * Starts with all bits set and is reset to 1 by invalidateAll in the constructor, so a fresh
     * binding always reports pending bindings until executeBindings runs.
     */
    public long dirtyFlags = -1L;

    public FragmentExamplePlayerBinding(DataBindingComponent bindingComponent, View root) {
        // The count 16 is the array size: slot 0 for the root plus the 15 mapped ids. With a null
        // map of included layouts, no include tags are resolved.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private FragmentExamplePlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is the number of observable local fields, zero here, which fits
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.pattern = (TextView) bindings[1];
        this.patternTranslated = (TextView) bindings[2];
        this.label = (TextView) bindings[3];
        this.clip = (TextView) bindings[4];
        this.questionToggle = (CompoundButton) bindings[5];
        this.playerFrame = (FrameLayout) bindings[6];
        this.drillMessage = (TextView) bindings[7];
        this.caption = (TextView) bindings[8];
        this.captionTranslated = (TextView) bindings[9];
        this.drillThumb = (CompoundButton) bindings[10];
        this.bookmark = (ImageView) bindings[11];
        this.buttonGoPractice = (Button) bindings[12];
        this.buttonNext = (Button) bindings[13];
        // A ViewStub has no inflated content yet; the proxy holds the stub and gives access to the
        // inflated view once the stub is inflated.
        this.tooltipDrill = new ViewStubProxy((ViewStub) bindings[14]);
        this.tooltipBookmark = new ViewStubProxy((ViewStub) bindings[15]);
        ((View) bindings[0]).setTag(null);
        // Ties each proxy to this binding so a binding of the inflated stub layout can be created
        // with this binding's component.
        this.tooltipDrill.setContainingBinding(this);
        this.tooltipBookmark.setContainingBinding(this);
        // Storing this binding under R.id.dataBinding lets DataBindingUtil.getBinding return it
        // from the root view.
        root.setTag(R.id.dataBinding, this);
        // Called last, after every field and tag is set, so a rebind triggered by it sees a fully
        // built binding.
        invalidateAll();
    }

    /** Inflated without a parent; the pager sizes the page. */
    @NonNull
    public static FragmentExamplePlayerBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_example_player, null, false);
        // getDefaultComponent returns whatever component was set globally with DataBindingUtil,
        // which is null when none was set.
        return new FragmentExamplePlayerBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit stands for everything, since there are no variables whose changes need
            // separate bits.
            dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it now, so flags stay
        // nonzero until then and hasPendingBindings reports true.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock as the writes so a check made off the UI thread sees the
            // latest flags.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole binding step because no view takes a bound value.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables declared, every id is rejected, so the caller learns nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }
}
