/*
 * Data-binding base for the word detail screen. It holds eight views (the headword, meaning and
 * phonetic texts, the speak button, bookmark, list, progress bar and root layout) and the three
 * text values last set. MeanListBindingImpl implements the setters and writes the values into the
 * text views when it rebinds. inflate creates the binding through the library with the default
 * component.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.jalnelia.mangolingo.R;
import android.view.ViewGroup;

public abstract class MeanListBinding extends ViewDataBinding {
    /**
     * Set to 0 once in the static block below.
     */
    public static final int DEFAULT_VALUE;
    public final ImageView bookmarkIcon;
    public final ConstraintLayout rootLayout;
    public final RecyclerView meanList;
    public final ProgressBar progress;
    public final TextView phoneticText;
    public final ImageButton speakButton;
    public final TextView meaningText;
    public final TextView headwordText;
    /**
     * Last values passed to the setters, possibly null. The implementation reads them in executeBindings().
     */
    public CharSequence headword;
    public CharSequence meaning;
    public CharSequence phonetic;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Takes the views in the order the implementation reads them from its mapped array, where
     * rootLayout is slot 0.
     */
    public MeanListBinding(Object _bindingComponent, View _root,
                           ImageView bookmarkIcon, ConstraintLayout rootLayout,
                           RecyclerView meanList, ProgressBar progress, TextView phoneticText,
                           ImageButton speakButton, TextView meaningText, TextView headwordText) {
        // 0 observed fields: the values arrive only through the setters, not through observable
        // objects.
        super(_bindingComponent, _root, 0);
        this.bookmarkIcon = bookmarkIcon;
        this.rootLayout = rootLayout;
        this.meanList = meanList;
        this.progress = progress;
        this.phoneticText = phoneticText;
        this.speakButton = speakButton;
        this.meaningText = meaningText;
        this.headwordText = headwordText;
    }

    /**
     * In the implementation, each setter marks only its own dirty bit. The views change when executeBindings()
     * runs.
     */
    public abstract void setHeadword(CharSequence headword);

    public abstract void setMeaning(CharSequence meaning);

    public abstract void setPhonetic(CharSequence phonetic);

    /**
     * The cast needs the library to produce a MeanListBinding for fragment_word_detail. With
     * attachToRoot true, the inflated view is added to root.
     */
    public static MeanListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (MeanListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_word_detail, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
