/*
 * Data binding for one training game row. Each setter stores its value, sets a dirty bit and
 * requests a rebind. executeBindings then copies and clears the bits under the lock and writes
 * only the views those bits guard. The constructor maps the views into a six-slot array, clears
 * their binding tags and calls invalidateAll, so the first pass writes both the title and the lock
 * visibility.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalnelia.mangolingo.R;

import app.model.LessonPart;

/**
 * Data binding for one training game row: part gives the title, locked shows the lock. Dirty bits:
 * 0x1 part, 0x2 locked, 0x4 full rebind.
 */
public final class ItemTrainingGameBinding extends ViewDataBinding {
    /**
     * Maps view ids that have no binding tag to their slots in the array that mapBindings fills. A
     * new untagged view needs an entry here and a larger array size in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 and 2 (title and lock) are found by their binding tags; slot 0 is the root.
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.play_count_text, 4);
        sViewsWithIds.put(R.id.max_score_text, 5);
    }
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView lockIcon;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView playCountText;
    @NonNull
    public final TextView maxScoreText;
    @Nullable
    public LessonPart mPart;
    @Nullable
    public Boolean mLocked;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll narrows it to 0x4 before
     * any pass runs.
     */
    public long dirtyFlags = -1L;

    public ItemTrainingGameBinding(DataBindingComponent bindingComponent, View root) {
        // Size 6: the root, the two tagged views and the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 6, null, sViewsWithIds
        ));
    }
    private ItemTrainingGameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.lockIcon = (ImageView) bindings[2];
        this.icon = (ImageView) bindings[3];
        this.playCountText = (TextView) bindings[4];
        this.maxScoreText = (TextView) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.lockIcon.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @NonNull
    public static ItemTrainingGameBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemTrainingGameBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.item_training_game, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public LessonPart getPart() {
        return mPart;
    }

    public void setPart(@Nullable LessonPart part) {
        // The field is written before the bit is set. notifyChange then tells observers before
        // requestRebind schedules the pass that reads the field.
        this.mPart = part;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Nullable
    public Boolean getLocked() {
        return mLocked;
    }

    public void setLocked(@Nullable Boolean locked) {
        this.mLocked = locked;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so any pending 0x1 or 0x2 is replaced by 0x4. Both
            // masks in executeBindings still cover 0x4.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs after this point sets
            // its bit on a fresh zero and is handled in the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LessonPart part = this.mPart;
        // A null part shows no title; null locked counts as unlocked and hides the lock.
        String title = part != null ? part.getTitle() : null;
        int lockVisibility = ViewDataBinding.safeUnbox(this.mLocked) ? View.VISIBLE : View.GONE;
        // Example: after setLocked alone the flags are 0x2, and 0x2 & 0x5 is 0, so the title stays
        // as it was and only the lock is updated. After invalidateAll, 0x4 passes both masks.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.lockIcon.setVisibility(lockVisibility);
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
