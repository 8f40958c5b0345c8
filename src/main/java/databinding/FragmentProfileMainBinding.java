/*
 * Binds fragment_profile_main, the profile tab's page, and fails fast: bind looks up each required
 * child in a fixed order and throws with the resource name of the first one not found. After a
 * successful bind every field is set and none is null. inflate always goes through bind, so a
 * layout lacking any listed id fails at inflation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jalnelia.mangolingo.R;

/** View binding for fragment_profile_main, the profile tab's main page. */
public final class FragmentProfileMainBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final ImageView setting;
    @NonNull
    public final ImageView profileIcon;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final TextView nickname;
    /**
     * Typed as a plain View, as is toolbarBackground, so the layout may use any view class for
     * these ids.
     */
    @NonNull
    public final View headerContent;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final View toolbarBackground;
    @NonNull
    public final TextView recentPattern;
    @NonNull
    public final TextView reviewNote;
    @NonNull
    public final TextView bookmarks;
    @NonNull
    public final TextView badgeCount;
    @NonNull
    public final TextView countBadge;
    @NonNull
    public final TextView textCount;
    @NonNull
    public final TextView faq;
    @NonNull
    public final TextView feedback;
    @NonNull
    public final TextView voc;

    /**
     * Private, so instances come only from bind, after every view was found.
     */
    private FragmentProfileMainBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageView setting,
            @NonNull ImageView profileIcon,
            @NonNull AppBarLayout appBar,
            @NonNull TextView nickname,
            @NonNull View headerContent,
            @NonNull TextView toolbarTitle,
            @NonNull View toolbarBackground,
            @NonNull TextView recentPattern,
            @NonNull TextView reviewNote,
            @NonNull TextView bookmarks,
            @NonNull TextView badgeCount,
            @NonNull TextView countBadge,
            @NonNull TextView textCount,
            @NonNull TextView faq,
            @NonNull TextView feedback,
            @NonNull TextView voc) {
        this.rootView = rootView;
        this.setting = setting;
        this.profileIcon = profileIcon;
        this.appBar = appBar;
        this.nickname = nickname;
        this.headerContent = headerContent;
        this.toolbarTitle = toolbarTitle;
        this.toolbarBackground = toolbarBackground;
        this.recentPattern = recentPattern;
        this.reviewNote = reviewNote;
        this.bookmarks = bookmarks;
        this.badgeCount = badgeCount;
        this.countBadge = countBadge;
        this.textCount = textCount;
        this.faq = faq;
        this.feedback = feedback;
        this.voc = voc;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; when attachToParent is true it is added afterwards, and parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.fragment_profile_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Shares bind's checks, so inflating a layout that lacks any listed id throws here.
        return bind(root);
    }

    @NonNull
    public static FragmentProfileMainBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // Labeled block: any failed lookup breaks out past the constructor call to the throw
        // below, and only a full run returns a binding.
        missingId: {
            id = R.id.setting;
            // findChildViewById searches the root's children and their descendants, so the root
            // view itself never counts as a match.
            ImageView setting = ViewBindings.findChildViewById(rootView, id);
            if (setting == null) break missingId;
            // Lookups run in declaration order, so when several views are missing only the first
            // is reported.
            id = R.id.profile_icon;
            ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
            if (profileIcon == null) break missingId;
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) break missingId;
            id = R.id.nickname;
            TextView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) break missingId;
            id = R.id.header_content;
            View headerContent = ViewBindings.findChildViewById(rootView, id);
            if (headerContent == null) break missingId;
            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) break missingId;
            id = R.id.toolbar_background;
            View toolbarBackground = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBackground == null) break missingId;
            id = R.id.recent_pattern;
            TextView recentPattern = ViewBindings.findChildViewById(rootView, id);
            if (recentPattern == null) break missingId;
            id = R.id.review_note;
            TextView reviewNote = ViewBindings.findChildViewById(rootView, id);
            if (reviewNote == null) break missingId;
            id = R.id.bookmarks;
            TextView bookmarks = ViewBindings.findChildViewById(rootView, id);
            if (bookmarks == null) break missingId;
            id = R.id.badge_count;
            TextView badgeCount = ViewBindings.findChildViewById(rootView, id);
            if (badgeCount == null) break missingId;
            id = R.id.count_badge;
            TextView countBadge = ViewBindings.findChildViewById(rootView, id);
            if (countBadge == null) break missingId;
            id = R.id.text_count;
            TextView textCount = ViewBindings.findChildViewById(rootView, id);
            if (textCount == null) break missingId;
            id = R.id.faq;
            TextView faq = ViewBindings.findChildViewById(rootView, id);
            if (faq == null) break missingId;
            id = R.id.feedback;
            TextView feedback = ViewBindings.findChildViewById(rootView, id);
            if (feedback == null) break missingId;
            id = R.id.voc;
            TextView voc = ViewBindings.findChildViewById(rootView, id);
            if (voc == null) break missingId;
            // Reached only when all sixteen lookups succeeded; the root is cast to
            // CoordinatorLayout, which throws ClassCastException if the layout's root is another
            // type.
            return new FragmentProfileMainBinding((CoordinatorLayout) rootView, setting, profileIcon, appBar, nickname, headerContent, toolbarTitle, toolbarBackground, recentPattern, reviewNote, bookmarks, badgeCount, countBadge, textCount, faq, feedback, voc);
        }
        // getResourceName gives the package:type/entry form; if faq is absent after the first
        // thirteen lookups pass, id is R.id.faq and the message ends with the app's package
        // followed by :id/faq.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException with this message, so a missing view reaches callers as
        // an NPE naming the id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
