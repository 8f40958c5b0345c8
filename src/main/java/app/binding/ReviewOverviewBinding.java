/*
 * Abstract data-binding base for a layout whose only exposed part is an included toolbar, held as
 * a HeaderToolbarBinding, with no observed fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ReviewOverviewBinding extends ViewDataBinding {

    public ReviewOverviewBinding(Object obj, View view, HeaderToolbarBinding header) {
        super(obj, view, VIEW_ID_MAP);
        this.toolbar = header;
    }

    public static final int VIEW_ID_MAP = 0;

    public final HeaderToolbarBinding toolbar;

}
