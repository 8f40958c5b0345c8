/*
 * Binds three text values into the word detail views. Each setter stores its value, sets its dirty
 * bit and requests a rebind. executeBindings takes and clears the flags under the lock and writes
 * only the texts whose masks match, so setter calls made before the rebind runs are applied
 * together. The constructor maps nine slots and then calls invalidateAll.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.mangolingo.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dirty bits: 0x1 headword, 0x2 meaning, 0x4 phonetic, 0x8 full refresh. 0x10 and 0x20 record
 * which meaning branch executeBindings() took.
 */
public final class MeanListBindingImpl extends MeanListBinding {
    /**
     * Slots 4 to 8 are views found by these IDs; slots 0 to 3 hold the root and the headword,
     * phonetic and meaning texts.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bookmark, 4);
        sViewsWithIds.put(R.id.label, 5);
        sViewsWithIds.put(R.id.speak, 6);
        sViewsWithIds.put(R.id.mean_list, 7);
        sViewsWithIds.put(R.id.progress, 8);
    }
    public long dirtyFlags = -1L;

    public MeanListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 9, null, sViewsWithIds
        ));
    }
    private MeanListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent, root,
                ((ImageView) bindings[4]),
                ((ConstraintLayout) bindings[0]),
                ((RecyclerView) bindings[7]),
                ((ProgressBar) bindings[8]),
                ((TextView) bindings[2]),
                ((ImageButton) bindings[6]),
                ((TextView) bindings[3]),
                ((TextView) bindings[1])
        );
        TextView label = ((TextView) bindings[5]);

        // Resets the tags of slots 0 to 3, the views with no entry in sViewsWithIds.
        this.rootLayout.setTag(null);
        this.phoneticText.setTag(null);
        this.meaningText.setTag(null);
        this.headwordText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x8 is part of every mask executeBindings() checks, so the next pass writes all three texts.
            dirtyFlags = 0x8L;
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
    public final void setHeadword(CharSequence headword) {
        this.headword = headword;
        synchronized(this) {
            // Adds only bit 0x1, so a pass with no other bits set rewrites just the headword.
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setMeaning(CharSequence meaning) {
        this.meaning = meaning;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setPhonetic(CharSequence phonetic) {
        this.phonetic = phonetic;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter that runs during this
            // pass sets a fresh bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence headword = this.headword;
        boolean meaningIsEmpty2 = false;
        CharSequence meaning = this.meaning;
        CharSequence phonetic = this.phonetic;

        // 0xa is meaning 0x2 plus full refresh 0x8. Example: after setMeaning("") alone the flags
        // are 0x2, so the meaning is tested, found empty and shown as the no_result string, while
        // the phonetic (0xc) and headword (0x9) texts are left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            meaningIsEmpty2 = TextUtils.isEmpty(meaning);

            if ((dirtyFlags & 0xaL) != 0) {
                // These bits go into the local copy only, so they never reach the field or
                // hasPendingBindings.
                dirtyFlags |= meaningIsEmpty2 ? 0x20L : 0x10L;
            }
        }
        CharSequence meaningIfNull = null;
        // Phonetic text is shown wrapped in square brackets
        String hiddenViewInvisible = (dirtyFlags & 0xcL) != 0 ? Intrinsics.stringPlus("[" + phonetic, "]") : null;
        if ((dirtyFlags & 0xaL) != 0) {
            // TextUtils.isEmpty is true for null as well as for a zero-length value, so both show
            // the no_result string.
            meaningIfNull = meaningIsEmpty2 ? meaningText.getResources().getString(R.string.no_result) : meaning;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.phoneticText, hiddenViewInvisible);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.meaningText, meaningIfNull);
        }
        // 0x9 is headword 0x1 plus 0x8. A null headword is passed to setText as it is.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.headwordText, headword);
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
