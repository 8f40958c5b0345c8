/*
 * Gives a theme page's fragment typed handles on its views. bind casts an already inflated root to
 * CoordinatorLayout, and the private constructor looks each child up once by id and keeps it in a
 * final field. There is no inflate method here, so the layout must be inflated before bind is
 * called. getRoot hands the same root back.
 */
package com.jalnelia.mangolingo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalnelia.mangolingo.R;

/**
 * View binding of R.layout.fragment_main_theme_info: a theme's page (header, detail, sub-theme
 * list, certificate button and preview note). The scroll view is read as scrollView and
 * layoutMainThemeInfo, the back-to-top button as goToTop, goToTopButton and floatingButton.
 */
public final class FragmentMainThemeInfoBinding implements ViewBinding {
  /**
   * Kept private, so callers reach the root only through getRoot, typed as CoordinatorLayout.
   */
  private final CoordinatorLayout rootView;
  public final AppBarLayout appBarLayout;
  public final FrameLayout headerContent;
  public final View tintedView;
  public final FrameLayout animationContainer;
  public final TextView titleText;
  public final Toolbar toolbar;
  public final NestedScrollView scrollView;
  public final NestedScrollView layoutMainThemeInfo;
  public final LinearLayout contentContainer;
  public final RecyclerView rvSubThemeList;
  public final LinearLayout bottomButton;
  public final LinearLayout previewContainer;
  public final TextView previewMessage;
  public final TextView previewButton;
  public final LinearLayout buttonActionMainTheme;
  public final ImageView buttonActionMainThemeIcon;
  public final TextView buttonActionMainThemeText;
  public final View updatedItemBadge;
  public final FloatingActionButton goToTop;
  public final FloatingActionButton goToTopButton;
  public final FloatingActionButton floatingButton;

  /**
   * Each lookup searches the whole tree under the root, runs once, and is never refreshed.
   * findViewById returns null for an id absent from the layout, so that field stays null. A view
   * of another type throws ClassCastException at its assignment.
   */
  private FragmentMainThemeInfoBinding(CoordinatorLayout rootView) {
    this.rootView = rootView;
    appBarLayout = rootView.findViewById(R.id.main_theme_info_app_bar);
    headerContent = rootView.findViewById(R.id.main_theme_info_header);
    tintedView = rootView.findViewById(R.id.main_theme_info_tinted);
    animationContainer = rootView.findViewById(R.id.main_theme_info_animation);
    titleText = rootView.findViewById(R.id.main_theme_info_title);
    toolbar = rootView.findViewById(R.id.main_theme_info_toolbar);
    // One lookup fills both fields with the same scroll view. A change made through one name, such
    // as a new scroll listener, replaces what was set through the other.
    scrollView = layoutMainThemeInfo = rootView.findViewById(R.id.main_theme_info_scroll);
    contentContainer = rootView.findViewById(R.id.main_theme_info_content);
    rvSubThemeList = rootView.findViewById(R.id.main_theme_info_sub_themes);
    bottomButton = rootView.findViewById(R.id.main_theme_info_bottom);
    previewContainer = rootView.findViewById(R.id.main_theme_info_preview);
    previewMessage = rootView.findViewById(R.id.main_theme_info_preview_message);
    previewButton = rootView.findViewById(R.id.main_theme_info_preview_button);
    buttonActionMainTheme = rootView.findViewById(R.id.main_theme_info_action);
    buttonActionMainThemeIcon = rootView.findViewById(R.id.main_theme_info_action_icon);
    buttonActionMainThemeText = rootView.findViewById(R.id.main_theme_info_action_text);
    updatedItemBadge = rootView.findViewById(R.id.main_theme_info_badge);
    // The chained assignment runs right to left: one lookup, after which all three fields hold
    // that single button.
    goToTop = goToTopButton = floatingButton = rootView.findViewById(R.id.main_theme_info_go_to_top);
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * A root that is not a CoordinatorLayout throws ClassCastException here. A null root passes the
   * cast and then fails with NullPointerException at the constructor's first lookup.
   */
  public static FragmentMainThemeInfoBinding bind(View rootView) {
    return new FragmentMainThemeInfoBinding((CoordinatorLayout) rootView);
  }
}
