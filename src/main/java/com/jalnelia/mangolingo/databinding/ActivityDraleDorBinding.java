/*
 * Inflates R.layout.activity_drale_dor with no parent and holds its root, the toolbar container, a
 * nested ToolbarBinding looked up inside that container, and the fragment container. The only way
 * in is inflate, which hands the inflated root to the private constructor, where every lookup runs
 * once.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of R.layout.activity_drale_dor: the progress toolbar over the topic session's screens. */
public final class ActivityDraleDorBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final FrameLayout toolbarContainer;
  public final ToolbarBinding toolbar;
  public final FragmentContainerView fragmentContainer;

  /** The included toolbar: back, the sub-topic's name and the session's progress. */
  public static final class ToolbarBinding {
    public final Toolbar toolbar;
    public final TextView head;
    public final ProgressBar progressBar;

    /**
     * Searches only the subtree of the view passed in, so the toolbar, head and progress ids must
     * sit under that container.
     */
    ToolbarBinding(View root) {
      toolbar = root.findViewById(R.id.drale_dor_toolbar);
      head = root.findViewById(R.id.drale_dor_head);
      progressBar = root.findViewById(R.id.drale_dor_progress);
    }
  }

  private ActivityDraleDorBinding(LinearLayout rootView) {
    this.rootView = rootView;
    toolbarContainer = rootView.findViewById(R.id.drale_dor_toolbar_container);
    // Must follow the toolbarContainer assignment, because the nested binding searches that
    // container; built earlier it would be handed null.
    toolbar = new ToolbarBinding(toolbarContainer);
    fragmentContainer = rootView.findViewById(R.id.drale_dor_fragment_container);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDraleDorBinding inflate(LayoutInflater inflater) {
    return new ActivityDraleDorBinding((LinearLayout) inflater.inflate(R.layout.activity_drale_dor, null, false));
  }
}
