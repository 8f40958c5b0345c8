/*
 * Concrete binding for the debug settings layout, with no bound expressions: it only locates views
 * and keeps the dirty-flag bookkeeping that ViewDataBinding requires. The public constructor has
 * mapBindings fill an eight-slot array, with the root in slot 0 and the views listed in
 * sViewsWithIds in slots 1 to 7. The private constructor casts those slots into the base class
 * fields. Because nothing is bound, executeBindings only clears the flag that invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jalnelia.mangolingo.R;
import androidx.databinding.DataBindingComponent;

public final class DebugSettingsBindingImpl extends DebugSettingsBinding {

    /**
     * Maps each view id to its slot in the bindings array. For example,
     * R.id.toggle_debug_subscribe_plan_config_main_product lands in slot 5, which becomes
     * firstToggle.
     */
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reset_carousel, 1);
        sViewsWithIds.put(R.id.notify_conditional_push, 2);
        sViewsWithIds.put(R.id.debug_subscribe_plan_config_container, 3);
        sViewsWithIds.put(R.id.tv_debug_subscribe_plan_config_main_product, 4);
        sViewsWithIds.put(R.id.toggle_debug_subscribe_plan_config_main_product, 5);
        sViewsWithIds.put(R.id.tv_debug_subscribe_plan_config_show_introduction, 6);
        sViewsWithIds.put(R.id.toggle_debug_subscribe_plan_config_show_introduction, 7);
    }

    public DebugSettingsBindingImpl(DataBindingComponent bindingComponent,
                                    View root) {
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 8, null, sViewsWithIds));
    }

    private DebugSettingsBindingImpl(DataBindingComponent bindingComponent,
                                     View root, Object[] bindings) {
        // Slot order differs from field order here: slot 2 (notify_conditional_push) becomes
        // firstButton, and slot 1 (reset_carousel) becomes secondButton.
        super(bindingComponent, root,
                (LinearLayout) bindings[0],
                (Button) bindings[2],
                (Button) bindings[1],
                (ToggleButton) bindings[5],
                (ToggleButton) bindings[7]);
        // Slots 3, 4 and 6 are only cast here, not stored. The casts still throw
        // ClassCastException if those views in the layout have other types.
        LinearLayout planConfigContainer = (LinearLayout) bindings[3];
        TextView mainProductLabel = (TextView) bindings[4];
        TextView showIntroductionLabel = (TextView) bindings[6];

        // Clears the root's tag now that mapBindings has placed the view in slot 0.
        this.containerLayout.setTag(null);

        // Registers this binding on the root view under R.id.dataBinding so the library can find
        // the binding from the view. invalidateAll then marks a first pass as pending.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until executeBindings clears the single bit that invalidateAll
            // sets.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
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
