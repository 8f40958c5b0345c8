package app.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.jalnelia.mangolingo.R;

/** View binding of an example player page: the next button and the speaking container the ready observer shows. */
public final class ExamplePlayerBinding implements ViewBinding {
  private final View rootView;
  public final View next;
  public final View speakingContainer;

  private ExamplePlayerBinding(View rootView) {
    this.rootView = rootView;
    this.next = rootView.findViewById(R.id.next);
    this.speakingContainer = rootView.findViewById(R.id.speaking_container);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ExamplePlayerBinding bind(View rootView) {
    return new ExamplePlayerBinding(rootView);
  }
}
