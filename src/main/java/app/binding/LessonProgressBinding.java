/*
 * Binds the lesson progress layout, rooted at a Toolbar, to the ProgressIntroBinding fields. The
 * constructor maps the views into an eight-slot array, wraps the practice board ViewStub in a
 * ViewStubProxy and links the proxy back to this binding before the first pass is scheduled. Each
 * pass clears this binding's flag and, once the stub has been inflated, runs the practice board
 * binding's pending work too.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.jalnelia.mangolingo.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;

/**
 * Lesson progress binding with no bound variables: invalidateAll() sets bit 1, and executeBindings() clears it before
 * turning to the practice board's binding.
 */
public final class LessonProgressBinding extends app.binding.ProgressIntroBinding {
  /**
   * Slot numbers match the constructor's casts: 1 becomes progressBar, 3 fragmentContainer, 5
   * titleText, 6 skipButton and 7 the stub.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lesson_progress, 1);
    sViewsWithIds.put(R.id.show_intro_progress, 2);
    sViewsWithIds.put(R.id.pattern_intro_progress, 3);
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(R.id.title_without_background, 5);
    sViewsWithIds.put(R.id.skip, 6);
    sViewsWithIds.put(R.id.practice_board, 7);
  }

  public long dirtyFlags = -1L;

  public LessonProgressBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private LessonProgressBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (ProgressBar) bindings[1], (FragmentContainerView) bindings[3], new ViewStubProxy((ViewStub) bindings[7]), (Button) bindings[6], (TextView) bindings[5]);
    ((Toolbar) bindings[0]).setTag(null);
    // Links the proxy to this binding, so the binding created when the stub inflates is tied to
    // this one and reachable from executeBindings.
    this.practiceBoardStub.setContainingBinding(this);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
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
      this.dirtyFlags = 0L;
    }
    // getBinding stays null until the stub has been inflated, so earlier passes skip the child.
    ViewDataBinding practiceBoardStubBindings = practiceBoardStub.getBinding();
    if (practiceBoardStubBindings != null) {
      ViewDataBinding.executeBindingsOn(practiceBoardStubBindings);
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
