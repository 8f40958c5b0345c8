/*
 * Data binding for a word card whose only bound expression is wordText's visibility, driven by the
 * inherited visible variable. setVisible sets dirty bit 0x1, and invalidateAll resets the flags to
 * 0x2. executeBindings takes and clears the flags under the lock, then sets wordText to VISIBLE or
 * GONE when either bit is set. Views come from a 9-slot mapBindings array and reach
 * BaseLayoutBinding by position.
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

public final class WordItemBinding extends BaseLayoutBinding  {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Bit 0x1 marks visible changed and 0x2 a full rebind; 0x4 and 0x8 record which visibility
     * branch executeBindings() took.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final FrameLayout rootLayout;

    static {
        VIEW_IDS.put(R.id.container, 2);
        VIEW_IDS.put(R.id.bookmark_button, 3);
        VIEW_IDS.put(R.id.title, 4);
        VIEW_IDS.put(R.id.speed_match_icon, 5);
        VIEW_IDS.put(R.id.content, 6);
        VIEW_IDS.put(R.id.pronounce, 7);
        VIEW_IDS.put(R.id.updated_item_badge, 8);
    }

    public WordItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 and 1 have no VIEW_IDS entry, so mapBindings fills them from the views' binding
        // tags, which the constructor then clears.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private WordItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional against BaseLayoutBinding's constructor, so any change to slot
        // numbers in VIEW_IDS must be made here too.
        super(bindingComponent, root, (ImageButton) bindings[3], (ConstraintLayout) bindings[2],
            (TextView) bindings[6], (TextView) bindings[7], (ImageView) bindings[5],
            (TextView) bindings[4], (View) bindings[8], (TextView) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.wordText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 2 falls inside the 0x3 mask, so the next executeBindings() reapplies wordText visibility.
            dirtyFlags = 2 ;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a setVisible call during this
            // pass sets a fresh bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean visible = this.visible;
        int wordTextVISIBILITYVisibleGONE = 0;

        // For example, after setVisible(true) the flags are 0x1, so 0x1 & 0x3 is non-zero, bit 0x8
        // is added and visibility becomes 0. With flags 0, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null visible into false, so an unset variable hides wordText.
            boolean visibleUnboxed = ViewDataBinding.safeUnbox(visible);
            if(visibleUnboxed) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }

                // read visible ? View.VISIBLE : View.GONE
            wordTextVISIBILITYVisibleGONE = ((visibleUnboxed) ? (0) : (8));
        }
        // The same mask is checked again, so setVisibility runs only when a relevant bit was set;
        // other passes leave wordText as it was.
        if ((dirtyFlags & 0x3L) != 0) {
            this.wordText.setVisibility(wordTextVISIBILITYVisibleGONE);
        }
    }

    @Override
    public final void setVisible(@Nullable Boolean visible) {
        this.visible = visible;
        // Marks visible dirty, so the next executeBindings() reapplies wordText visibility.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // notifyChange() alerts property-change listeners registered on this binding before the
        // rebind is scheduled.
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
