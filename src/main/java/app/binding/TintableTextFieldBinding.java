/*
 * Applies text, color and backgroundTint to a label and an icon on the data-binding schedule. Each
 * setter stores its value, sets one dirty bit (text 1, color 2, backgroundTint 4) and requests a
 * rebind. invalidateAll sets bit 8, which stands for all three values. executeBindings takes and
 * clears the bits under the lock and updates only the properties whose own bit, or bit 8, is set.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.mangolingo.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 *  Binds a text, its color and a background tint to an icon and a label.
 * */
public final class TintableTextFieldBinding extends TintableTextBinding {

    /**
     * The initial -1 is replaced by 8 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public TintableTextFieldBinding(DataBindingComponent c,
                                    View view) {
        // With no id map, all three slots come from binding tags: 0 the root ConstraintLayout, 1
        // the icon, 2 the label.
        this(c, view, ViewDataBinding.mapBindings(c, view, 3, null, null));
    }

    private TintableTextFieldBinding(DataBindingComponent c, View view, Object[] views) {
        super(c,
                view,
                (ImageView) views[1],
                (TextView) views[2]);
        // Clears the binding tags after mapping, freeing the views' plain tag.
        icon.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        label.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long d;
        CharSequence v;
        int i;
        int i2;
        synchronized(this) {
            d = dirtyFlags;
            dirtyFlags = 0L;
        }
        v = text;
        i = color;
        i2 = backgroundTint;
        // Masks: 9 is text or all, 0xc is backgroundTint or all, and 0xa below is color or all.
        // Example: after setColor alone d is 2, so only the color block runs and the label text is
        // not set again.
        boolean textChanged = (d & 9L) != 0L;
        boolean tintChanged = (d & 0xcL) != 0L;
        if ((d & 0xaL) != 0L) {
            // Background tint lists need API 21 (LOLLIPOP); on older devices only the label's text
            // colour changes.
            if (ViewDataBinding.getBuildSdkInt() >= Build.VERSION_CODES.LOLLIPOP) {
                // color tints the icon's background and colours the label text, while
                // backgroundTint goes to the label's background.
                icon.setBackgroundTintList(ColorStateList.valueOf(i));
            }
            label.setTextColor(i);
        }
        if (tintChanged && ViewDataBinding.getBuildSdkInt() >= Build.VERSION_CODES.LOLLIPOP) {
            label.setBackgroundTintList(ColorStateList.valueOf(i2));
        }
        if (textChanged) {
            TextViewBindingAdapter.setText(label, v);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 8 alone covers all three properties through the masks in executeBindings.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void setColor(int i) {
        this.color = i;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setBackgroundTint(int i) {
        this.backgroundTint = i;
        synchronized(this) {
            dirtyFlags |= 4L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setText(@Nullable CharSequence text) {
        this.text = text;
        synchronized(this) {
            dirtyFlags |= 1L;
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
