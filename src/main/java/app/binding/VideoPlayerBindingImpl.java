/*
 * Drives the control group's visibility from the hidden value. setHidden stores the value, sets
 * bit 0x1 and requests a rebind. executeBindings takes and clears the flags under the lock, and
 * when 0x1 or the full-refresh bit 0x2 is set it makes the group GONE for true and VISIBLE for
 * false or null. The constructor maps twelve slots and calls invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.view.IFramePlayerView;

public final class VideoPlayerBindingImpl extends VideoPlayerBinding {
    /**
     * Slots 2 to 11 are found by these IDs. Slot 0 is the root and slot 1 the control group;
     * neither has an entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.player, 2);
        sViewsWithIds.put(R.id.timeline_text, 3);
        sViewsWithIds.put(R.id.touch_holder, 4);
        sViewsWithIds.put(R.id.video_progress, 5);
        sViewsWithIds.put(R.id.video_seekbar, 6);
        sViewsWithIds.put(R.id.bookmark, 7);
        sViewsWithIds.put(R.id.caption_fragment, 8);
        sViewsWithIds.put(R.id.playback_fragment, 9);
        sViewsWithIds.put(R.id.loading_placeholder, 10);
        sViewsWithIds.put(R.id.loading_progress, 11);
    }
    /**
     * -1 sets every bit, so the binding counts as dirty until executeBindings() first clears it.
     */
    public long dirtyFlags = -1L;

    public VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the slot count: the root, the control group and the ten IDs above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 12, null, sViewsWithIds
        ));
    }
    private VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent, root,
                ((ImageButton) bindings[7]),
                ((Group) bindings[1]),
                ((View) bindings[10]),
                ((IFramePlayerView) bindings[2]),
                ((TextView) bindings[3]),
                ((View) bindings[4]),
                ((ProgressBar) bindings[5]),
                ((SeekBar) bindings[6])
        );
        // The caption, loading and playback views are cast but kept in no field.
        FragmentContainerView captionFragment = ((FragmentContainerView) bindings[8]);
        LottieAnimationView loadingProgress = ((LottieAnimationView) bindings[11]);
        FragmentContainerView playbackFragment = ((FragmentContainerView) bindings[9]);
        // Clears the tags of the two views with no ID entry, slots 1 and 0.
        this.controlGroup.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit. Either it or the hidden bit 0x1 passes the 0x3 mask in
            // executeBindings().
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is still waiting to be applied by executeBindings().
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void setHidden(Boolean hidden) {
        this.hidden = hidden;
        synchronized(this) {
            // Only 0x1 is added, and it alone passes the 0x3 mask, so one setHidden call is enough
            // to update the group on the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing the field under the lock lets a setHidden call made during this pass mark
            // the next one.
            this.dirtyFlags = 0;
        }
        Boolean hidden = this.hidden;
        int hiddenViewVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into false. Example: after the constructor's invalidateAll the
            // flags are 0x2 and hidden is null, so the group becomes VISIBLE. setHidden(true) then
            // sets 0x1, and the next pass makes it GONE.
            boolean hidden2 = ViewDataBinding.safeUnbox(hidden);
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x4 and 0x8 record which branch was taken. executeBindings() does not read them afterwards.
                dirtyFlags |= hidden2 ? 0x8L : 0x4L;
            }
            hiddenViewVisibility = hidden2 ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Setting a Group's visibility applies it to every view the group references in the
            // ConstraintLayout.
            this.controlGroup.setVisibility(hiddenViewVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through their setters; the app has no BR ids to set them by.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
