/*
 * Concrete binding for the learning-record layout. It maps ids to slots with mapBindings, passes
 * the four value views to its parent and registers itself on the root. The layout has no
 * expressions to apply, so executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.mangolingo.R;

public final class LearningRecordFragmentBinding extends LearningRecordBinding {
    /**
     * Filled in the static block further down; static initialisation finishes before any
     * constructor runs, so the map is complete when mapBindings reads it.
     */
    public static final SparseIntArray
            idToViewIndex;
    /**
     * Bit 1, set by invalidateAll, is the only flag used; the initial -1 is replaced during
     * construction.
     */
    public long dirtyFlags = -1L;

    public LearningRecordFragmentBinding(DataBindingComponent c,
                                         View view) {
        // 16 slots: indexes 1 to 15 come from the id map, and slot 0, the root ConstraintLayout,
        // comes from its binding tag.
        this(c, view, ViewDataBinding.mapBindings(c, view, 16, null, idToViewIndex));
    }

    private LearningRecordFragmentBinding(DataBindingComponent c, View view, Object[] views) {
        // Slots 14, 2, 6 and 10 match clips_value, elapsed_time_value, exercises_value and
        // words_value in the id map.
        super(c,
                view,
                (TextView) views[14],
                (AppCompatTextView) views[2],
                (TextView) views[6],
                (TextView) views[10]);
        // Each cast throws ClassCastException if the inflated layout holds another view type at
        // that id.
        LinearLayout btClips = (LinearLayout) views[12];
        LinearLayout btExercises = (LinearLayout) views[4];
        LinearLayout btWords = (LinearLayout) views[8];
        TextView clipsTitle = (TextView) views[15];
        TextView exercisesTitle = (TextView) views[7];
        ImageView icClips = (ImageView) views[13];
        ImageView icExercises = (ImageView) views[5];
        ImageView icWords = (ImageView) views[9];
        TextView learningRecord = (TextView) views[1];
        TextView titleElapsed = (TextView) views[3];
        TextView wordsTitle = (TextView) views[11];
        ((ConstraintLayout) views[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag makes hasPendingBindings return false until the next
            // invalidateAll.
            dirtyFlags = 0L;
        }
    }

    static {
        idToViewIndex = new SparseIntArray();
        idToViewIndex.put(R.id.bt_clips, 12);
        idToViewIndex.put(R.id.bt_exercises, 4);
        idToViewIndex.put(R.id.bt_words, 8);
        idToViewIndex.put(R.id.clips_title, 15);
        idToViewIndex.put(R.id.clips_value, 14);
        idToViewIndex.put(R.id.elapsed_time_value, 2);
        idToViewIndex.put(R.id.exercises_title, 7);
        idToViewIndex.put(R.id.ic_clips, 13);
        idToViewIndex.put(R.id.ic_exercises, 5);
        idToViewIndex.put(R.id.ic_words, 9);
        idToViewIndex.put(R.id.exercises_value, 6);
        idToViewIndex.put(R.id.learning_record, 1);
        idToViewIndex.put(R.id.title_elapsed, 3);
        idToViewIndex.put(R.id.words_title, 11);
        idToViewIndex.put(R.id.words_value, 10);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through their setters; the app has no BR ids to set them by.
        return false;
    }

    /**
     * No observable fields are tracked, so a field change never requests a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
