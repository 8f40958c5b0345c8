/*
 * Data-binding class for a card item layout that shows or hides one text view depending on a
 * nullable Boolean. setVisible stores the value, sets dirty bit 1 and asks for a rebind, while
 * invalidateAll sets bit 2. executeBindings, run later by the data-binding framework, takes and
 * clears the flags and applies the visibility only when bit 1 or 2 was set. The dirty flags are
 * shared between the setters and executeBindings and are always read and written under the
 * instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.mangolingo.R;

public final class BriefCardItemBinding extends BaseItemBinding {
    /**
     * Maps layout ids to slots in the array that mapBindings returns; slots 0 and 1 are not listed
     * here and are filled from the views' binding tags.
     */
    public static final SparseIntArray
            viewIndexes = new SparseIntArray();
    @NonNull
    public final FrameLayout
            rootLayout;
    /**
     * Bit 1 means visible changed and bit 2 means everything must be rebound; the constructor's
     * invalidateAll replaces the initial -1 with 2.
     */
    public long
            dirtyFlags = -1L;
    @Nullable
    public Boolean
            visible;

    static {
        viewIndexes.put(R.id.container, 2);
        viewIndexes.put(R.id.bookmark_button, 3);
        viewIndexes.put(R.id.title, 4);
        viewIndexes.put(R.id.speed_match_icon, 5);
        viewIndexes.put(R.id.content, 6);
        viewIndexes.put(R.id.pronounce, 7);
        viewIndexes.put(R.id.lockIcon, 8);
    }

    public BriefCardItemBinding(DataBindingComponent c, View view) {
        // mapBindings walks the inflated tree once and returns 9 slots, one per index the private
        // constructor reads.
        this(c, view, ViewDataBinding.mapBindings(c, view, 9, null, viewIndexes));
    }

    private BriefCardItemBinding(DataBindingComponent c, View view, Object[] views) {
        super(
                c,
                view,
                (ImageButton) views[3],
                (ConstraintLayout) views[2],
                (TextView) views[6],
                (ImageView) views[8],
                (TextView) views[7],
                (ImageView) views[5],
                (TextView) views[4],
                (TextView) views[1]);
        rootLayout = (FrameLayout) views[0];
        // Clears the binding tags that mapBindings used, freeing the views' plain tag after
        // mapping.
        rootLayout.setTag(null);
        wordText.setTag(null);
        // Registers this binding on the root view so DataBindingUtil.getBinding can return it
        // later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long d;
        synchronized(this) {
            // Takes and clears the flags together under the lock, so a setter that runs in the
            // meantime marks a new change instead of being lost.
            d = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        long changed = d & 3L;
        int visibility = View.VISIBLE;
        if (changed != 0L) {
            // safeUnbox turns a null Boolean into false, so a null visible hides the view.
            boolean shown = ViewDataBinding.safeUnbox(this.visible);
            if (changed != 0L) {
                d |= shown ? 8L : 4L;
            }
            if (!shown) {
                // GONE also removes the view from layout. Example: setVisible(false) sets bit 1,
                // changed is 1, shown is false, and wordText becomes GONE.
                visibility = View.GONE;
            }
        }
        if ((d & 3L) != 0L) {
            wordText.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True after any setter call or invalidateAll, until executeBindings clears the flags.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public final void setVisible(@Nullable Boolean visible) {
        this.visible = visible;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        // notifyChange informs this binding's observers; requestRebind schedules executeBindings
        // instead of running it now, so several setter calls are applied together.
        notifyChange();
        requestRebind();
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
