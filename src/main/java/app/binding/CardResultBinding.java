/*
 * Binds the result card layout. The constructor asks mapBindings to gather the root and the views
 * named in sViewsWithIds into one array, passes most of them to the pack frame base class,
 * registers itself on the root view and schedules a first pass. With nothing bound, the dirty flag
 * only records whether a pass is pending, guarded by the binding's own lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalnelia.mangolingo.R;
import androidx.databinding.DataBindingComponent;

/**
 * Result card binding with no bound variables; its only dirty bit is the 1 set by invalidateAll(), and executeBindings()
 * just clears it.
 */
public final class CardResultBinding extends app.binding.CardNormalPackFrameBinding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 stays free for the root, which
   * mapBindings places there itself.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.base, 1);
    sViewsWithIds.put(R.id.see_result_container, 2);
    sViewsWithIds.put(R.id.see_result, 3);
    sViewsWithIds.put(R.id.see_result_arrow, 4);
    sViewsWithIds.put(R.id.card_status_background, 5);
    sViewsWithIds.put(R.id.illust, 6);
    sViewsWithIds.put(R.id.label, 7);
    sViewsWithIds.put(R.id.title, 8);
    sViewsWithIds.put(R.id.blur, 9);
    sViewsWithIds.put(R.id.sub_title, 10);
    sViewsWithIds.put(R.id.content, 11);
    sViewsWithIds.put(R.id.medal, 12);
    sViewsWithIds.put(R.id.pressed_background, 13);
  }

  public final FrameLayout root;

  public long dirtyFlags = -1L;

  public CardResultBinding(DataBindingComponent bindingComponent, View root) {
    // 14 is the array size: the root at slot 0 plus the thirteen id slots.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private CardResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[1], (View) bindings[9], (AppCompatImageView) bindings[5], (TextView) bindings[11], (ImageView) bindings[6], (TextView) bindings[7], (View) bindings[13], (TextView) bindings[3], (ImageView) bindings[4], (LinearLayout) bindings[2], (TextView) bindings[10], (TextView) bindings[8]);
    // The field shadows the constructor's root parameter and takes slot 0 as a FrameLayout; its
    // tag, which marked it for mapBindings, is cleared next.
    this.root = (FrameLayout) bindings[0];
    this.root.setTag(null);
    // Lets DataBindingUtil.getBinding find this binding from the root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reads under the same lock that invalidateAll and executeBindings write under, so it sees
    // their latest value.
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
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so a pass only clears the flags and hasPendingBindings() then returns false.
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
