/*
 * Data-binding class that turns an integer step into a visible on or off icon for each of three
 * steps and also shows a label. setStep and setLabel store their values in fields of the parent
 * type and set dirty bits 2 and 1, while invalidateAll sets bit 4 for everything. executeBindings
 * later takes and clears the bits. It recomputes all six visibilities when the step or everything
 * changed, and sets the label text when the label or everything changed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.mangolingo.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Shows an on or an off icon for each of three steps, depending on the current step, and a label.
 * */
public final class ToggleStateBinding extends ToggleStateBaseBinding {

    /**
     * Only the off and on LinearLayouts are mapped by id, to slots 8 and 9; slots 0 to 7 come from
     * binding tags.
     */
    public static final SparseIntArray
            viewIndexes = new SparseIntArray();

    /**
     * The constructor's invalidateAll replaces the initial -1 with 4.
     */
    public long
            dirtyFlags = -1L;

    static {
        viewIndexes.put(R.id.off, 8);
        viewIndexes.put(R.id.on, 9);
    }

    public ToggleStateBinding(DataBindingComponent c, View view) {
        this(c, view, ViewDataBinding.mapBindings(c, view, 10, null, viewIndexes));
    }

    private ToggleStateBinding(DataBindingComponent c, View view, Object[] views) {
        // The parent receives six ImageViews from slots 2 to 7 and the label TextView from slot 1.
        super(c, view, (ImageView) views[2], (ImageView) views[5], (ImageView) views[3],
                (ImageView) views[6], (ImageView) views[4], (ImageView) views[7], (TextView) views[1]);
        // These casts throw ClassCastException if the views with ids off and on are not
        // LinearLayouts.
        LinearLayout offLayout = (LinearLayout) views[8];
        LinearLayout onLayout = (LinearLayout) views[9];
        this.stepOneOff.setTag(null);
        this.stepOneOn.setTag(null);
        this.stepTwoOff.setTag(null);
        this.stepTwoOn.setTag(null);
        this.stepThreeOff.setTag(null);
        this.stepThreeOn.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        labelView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long d;
        synchronized(this) {
            d = dirtyFlags;
            dirtyFlags = 0L;
        }
        String label = this.label;
        int step = this.step;
        // Nonzero when the step changed (bit 2) or a full rebind is due (bit 4).
        long changed = d & 6L;
        int oneOffVisibility = View.VISIBLE;
        int twoOnVisibility;
        int twoOffVisibility;
        int threeOnVisibility;
        int threeOffVisibility;
        int oneOnVisibility;
        if (changed != 0L) {
            // A step counts as reached when step is at least its number. Example: step 2 gives
            // reachedOne and reachedTwo true and reachedThree false, so steps one and two show
            // their on icons and step three shows its off icon.
            boolean reachedTwo = step >= 2;
            boolean reachedThree = step >= 3;
            boolean reachedOne = step >= 1;
            if (changed != 0L) {
                d |= (reachedTwo)
                        ? 0x100L | 0x1000L
                        : 0x80L | 0x800L;
            }
            if ((d & 6L) != 0L) {
                d |= (reachedThree)
                        ? 0x40L | 0x4000L
                        : 0x20L | 0x2000L;
            }
            if ((d & 6L) != 0L) {
                d |= (reachedOne)
                        ? 0x10L | 0x400L
                        : 0x8L | 0x200L;
            }
            // INVISIBLE rather than GONE keeps each icon's space, so swapping on and off icons
            // does not move neighbouring views.
            twoOnVisibility = reachedTwo ? View.VISIBLE : View.INVISIBLE;
            twoOffVisibility = reachedTwo ? View.INVISIBLE : View.VISIBLE;
            threeOnVisibility = reachedThree ? View.VISIBLE : View.INVISIBLE;
            threeOffVisibility = reachedThree ? View.INVISIBLE : View.VISIBLE;
            oneOnVisibility = reachedOne ? View.VISIBLE : View.INVISIBLE;
            if (reachedOne) {
                oneOffVisibility = View.INVISIBLE;
            }
        } else {
            // These values are not applied, because the setVisibility block below needs the same
            // bits that lead to the other branch; they exist only because Java requires the locals
            // to be assigned on every path.
            twoOnVisibility = View.VISIBLE;
            twoOffVisibility = View.VISIBLE;
            threeOffVisibility = View.VISIBLE;
            threeOnVisibility = View.VISIBLE;
            oneOnVisibility = View.VISIBLE;
        }
        // Step 0 or a negative step leaves all on icons invisible and all off icons visible, while
        // a step of 3 or more shows all on icons.
        if ((d & 6L) != 0L) {
            this.stepOneOff.setVisibility(oneOffVisibility);
            this.stepOneOn.setVisibility(oneOnVisibility);
            this.stepTwoOff.setVisibility(twoOffVisibility);
            this.stepTwoOn.setVisibility(twoOnVisibility);
            this.stepThreeOff.setVisibility(threeOffVisibility);
            this.stepThreeOn.setVisibility(threeOnVisibility);
        }
        // Runs on bit 1 or bit 4, so a change of step alone does not set the label again.
        if ((d & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.labelView, label);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void setLabel(@Nullable String label) {
        this.label = label;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setStep(int step) {
        this.step = step;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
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
