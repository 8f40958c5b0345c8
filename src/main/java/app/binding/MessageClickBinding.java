/*
 * Data-binding base for the layout_certification_snakbar layout, with a message text and a
 * clickable text. inflate builds it through the library's default component.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.jalnelia.mangolingo.R;

public abstract class MessageClickBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView clickText;
    public final TextView messageText;

    static {
        DEFAULT_VALUE = 0;
    }

    public MessageClickBinding(Object _bindingComponent, View _root,
                               TextView clickText, TextView messageText) {
        super(_bindingComponent, _root, 0);
        this.clickText = clickText;
        this.messageText = messageText;
    }

    /**
     * Inflated with no parent and attachToRoot false, so the caller must add the returned root to
     * a container itself.
     */
    public static MessageClickBinding inflate(LayoutInflater inflater) {
        return (MessageClickBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_certification_snakbar, null,
                false, DataBindingUtil.getDefaultComponent());
    }
}
