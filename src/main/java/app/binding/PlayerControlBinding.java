package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.jalnelia.mangolingo.R;

public abstract class PlayerControlBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ImageButton bookmarkButton;

    public final ImageButton hintButton;

    public final TextView hintText;

    public final TextView retakeLabel;

    public final ToggleButton speedToggle;

    /**
     * setHint in PlayerControlBindingImpl writes this and then sets dirty bit 0x1. The next executeBindings()
     * pass reads it.
     */
    public CharSequence mHint;

    static {
        DEFAULT_VALUE = 0;
    }

    public PlayerControlBinding(Object _bindingComponent, View _root,
                                ImageButton bookmarkButton, ImageButton hintButton, TextView hintText,
                                TextView retakeLabel, ToggleButton speedToggle) {
        super(_bindingComponent, _root, 0);
        this.bookmarkButton = bookmarkButton;
        this.hintButton = hintButton;
        this.hintText = hintText;
        this.retakeLabel = retakeLabel;
        this.speedToggle = speedToggle;
    }

    /**
     * Implementations store the hint for hintText and mark it for the next executeBindings() pass.
     */
    public abstract void setHint(CharSequence hint);

    public static PlayerControlBinding inflate(LayoutInflater inflater) {
        return (PlayerControlBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_problem_base, null,
                false, DataBindingUtil.getDefaultComponent());
    }
}
