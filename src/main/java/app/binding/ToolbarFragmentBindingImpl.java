/*
 * Binds the review part overview layout. mapBindings gathers the ConstraintLayout root and the
 * eleven views listed in sViewsWithIds into a twelve-slot array, and the constructor hands six of
 * them to the base class. It then registers itself on the root view and schedules a first pass,
 * which only clears the flag since nothing is bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.jalnelia.mangolingo.R;
import androidx.databinding.DataBindingComponent;

/**
 * Review overview binding with no bound variables, so invalidateAll() sets only bit 2 and executeBindings() just clears it.
 */
public final class ToolbarFragmentBindingImpl extends app.binding.ToolbarFragmentBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.review_part_overview, 3);
    sViewsWithIds.put(R.id.lesson_completed_icon, 4);
    sViewsWithIds.put(R.id.fragment_native_ad_card, 5);
    sViewsWithIds.put(R.id.learning_time, 6);
    sViewsWithIds.put(R.id.score, 7);
    sViewsWithIds.put(R.id.patterns, 8);
    sViewsWithIds.put(R.id.exercise, 9);
    sViewsWithIds.put(R.id.bt_main, 10);
    sViewsWithIds.put(R.id.bt_sub, 11);
  }

  public long dirtyFlags = -1L;

  public ToolbarFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 12 is the array size: the root at slot 0 plus slots 1 through 11.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private ToolbarFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 10 and 11 (bt_main, bt_sub) become actionButton and subButton; 5 is the ad card
    // container, 3 the overview text, 2 the title and 1 the toolbar.
    super(bindingComponent, root, (Button) bindings[10], (TextView) bindings[11], (FragmentContainerView) bindings[5], (TextView) bindings[3], (TextView) bindings[2], (Toolbar) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Registering on the root lets DataBindingUtil.getBinding return this binding for that view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reads under the same lock that invalidateAll and executeBindings use.
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0L;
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
