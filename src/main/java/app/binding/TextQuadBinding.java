/*
 * Abstract data binding for the word_mean_item layout, holding four text views and the last value
 * given to each of their setters. A concrete subclass implements the four setters to store a value
 * and mark it dirty, then writes the stored values into the views during its binding pass. inflate
 * has the data binding library create that subclass for the layout and casts the result to this
 * type.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.jalnelia.mangolingo.R;
import android.view.ViewGroup;

public abstract class TextQuadBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final TextView captionView;

    public final TextView footerView;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * Holds the latest value passed to the matching setter. TitleSubtitleBindingImpl reads these
     * on each executeBindings() pass.
     */
    public CharSequence mTitle;

    public CharSequence mSubtitle;

    public CharSequence mCaption;

    public CharSequence mFooter;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextQuadBinding(Object _bindingComponent, View _root,
                           TextView titleView, TextView subtitleView, TextView captionView,
                           TextView footerView) {
        // Zero observed local fields: the texts change only through the setters, never through
        // observable objects.
        super(_bindingComponent, _root, 0);
        this.captionView = captionView;
        this.footerView = footerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Each setter is abstract, so what a rebind does, such as hiding a view when its text is
     * empty, is decided by the subclass.
     */
    public abstract void setTitle(CharSequence title);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setCaption(CharSequence caption);

    public abstract void setFooter(CharSequence footer);

    public static TextQuadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (TextQuadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.word_mean_item, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
