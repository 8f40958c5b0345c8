/*
 * Holds two LinearLayouts given by the caller and reports the first as the root. The constructor
 * only stores both references.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearPairBinding2 implements ViewBinding {

    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public LinearPairBinding2(LinearLayout firstLayout,
            LinearLayout secondLayout) {
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    @Override
    public final View getRoot() {
        return firstLayout;
    }
}
