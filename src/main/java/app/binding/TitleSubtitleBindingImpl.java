/*
 * Binds four texts (title, subtitle, caption and footer) to their views, hiding the title, caption
 * and footer views whenever their text is empty. Each setter stores its value, sets one dirty bit
 * and schedules a rebind, while invalidateAll sets bit 0x10 instead. executeBindings then copies
 * and clears the flags under the lock and rewrites only the views whose own bit, or 0x10, is set.
 * The subtitle view gets its text, but its visibility is never changed.
 */
package app.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.jalnelia.mangolingo.R;
import androidx.databinding.DataBindingComponent;

public final class TitleSubtitleBindingImpl extends TextQuadBinding {

    public long dirtyFlags = -1L;

    public TitleSubtitleBindingImpl(DataBindingComponent bindingComponent,
                                    View root) {
        // With no sViewsWithIds map, all five slots are filled from the views' own tags: slot 0 is
        // the root, and slots 1 to 4 are the text views.
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 5, null, null));
    }

    private TitleSubtitleBindingImpl(DataBindingComponent bindingComponent,
                                     View root, Object[] bindings) {
        // Slot 3 is the title, 2 the subtitle, 1 the caption and 4 the footer, so slot number does
        // not follow field order.
        super(bindingComponent, root,
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[4]);

        // Clears the tag of each bound view and of the root, then registers this binding on the
        // root under R.id.dataBinding.
        this.titleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.captionView.setTag(null);
        this.footerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Bits are 0x1 title, 0x2 footer, 0x4 caption, 0x8 subtitle, and 0x10 set by invalidateAll(). The
        // flags are copied and cleared under the lock, then applied.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence title = this.mTitle;
        CharSequence footer = this.mFooter;
        CharSequence caption = this.mCaption;
        boolean isEmptyCaption = false;
        CharSequence subtitle = this.mSubtitle;
        boolean isEmptyTitle = false;
        int titleVISIBLE = 0;
        int footerVISIBLE = 0;

        // This mask pairs the title bit 0x1 with 0x10. For example, after setTitle("") the flags
        // are 0x1, TextUtils.isEmpty returns true, and the title view is set to GONE; a null title
        // gives the same result.
        if ((dirtyFlags & 0x11L) != 0) {
            isEmptyTitle = TextUtils.isEmpty(title);
            if ((dirtyFlags & 0x11L) != 0) {
                if (isEmptyTitle) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            titleVISIBLE = (isEmptyTitle) ? View.GONE : View.VISIBLE;
        }
        // The footer reuses isEmptyCaption for its own emptiness test. The caption block below
        // overwrites that variable, but footerVISIBLE is already fixed by then.
        if ((dirtyFlags & 0x12L) != 0) {
            isEmptyCaption = TextUtils.isEmpty(footer);
            if ((dirtyFlags & 0x12L) != 0) {
                if (isEmptyCaption) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            footerVISIBLE = (isEmptyCaption) ? View.GONE : View.VISIBLE;
        }
        int captionVISIBLE = 0;
        if ((dirtyFlags & 0x14L) != 0) {
            isEmptyCaption = TextUtils.isEmpty(caption);
            if ((dirtyFlags & 0x14L) != 0) {
                if (isEmptyCaption) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            captionVISIBLE = (isEmptyCaption) ? View.GONE : View.VISIBLE;
        }

        // Only views whose bits are set are touched. For example, a setSubtitle call alone gives
        // flags 0x8, which matches only the 0x18 mask, so the title, caption and footer keep their
        // text and visibility.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);

            this.titleView.setVisibility(titleVISIBLE);
        }
        // The subtitle path writes only text, so an empty subtitle leaves the view at whatever
        // visibility it already had.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.captionView, caption);

            this.captionView.setVisibility(captionVISIBLE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.footerView, footer);
            this.footerView.setVisibility(footerVISIBLE);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until executeBindings clears the flags. The initial value of -1
            // also counts as pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x10 alone. Every mask in executeBindings() includes 0x10, so the
            // next pass rewrites all four views.
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final void setTitle(CharSequence Title) {
        // The title is stored before its bit is set, so the pass that clears 0x1 reads this value.
        // notifyChange then informs callbacks on this binding, and requestRebind schedules that
        // pass.
        this.mTitle = Title;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setSubtitle(CharSequence Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setCaption(CharSequence Caption) {
        this.mCaption = Caption;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setFooter(CharSequence Footer) {
        this.mFooter = Footer;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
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
