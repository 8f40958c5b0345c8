/*
 * Reacts to androidx Observer updates for one of two fragments, chosen by the constructor that
 * built it. Kind 0 turns a selected ThemePatternInfo into a Bundle and launches
 * RecentPatternLaunchBlock in the AlvoTroFragment's lifecycle scope. Any other kind searches a
 * posted list for the MainTheme whose id equals targetId and restyles the MainThemeInfoFragment
 * header. The fragment field is stored as a plain Fragment and cast back in onChanged, so each
 * kind must be paired with its matching fragment type.
 */
package app.alvotro;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import androidx.core.os.BundleKt;
import app.support.LifecycleScopes;
import app.util.UtilKt;

import com.jalnelia.mangolingo.data.entity.theme.main.MainTheme;
import com.jalnelia.mangolingo.data.entity.theme.sub.ThemePatternInfo;
import com.jalnelia.mangolingo.fragments.profile.alvotro.AlvoTroFragment;
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.Pair;

public final class FragmentChangeObserver implements Observer {
    public final Fragment fragment;
    public final int targetId;
    // 0: recent pattern selected in AlvoTroFragment, 1: theme list in MainThemeInfoFragment
    public final int kind;

    /**
     * The argument order, with the int first, picks this overload, which fixes kind to 0.
     */
    public  FragmentChangeObserver(int targetId, AlvoTroFragment fragment) {
        this.kind = 0;
        this.fragment = fragment;
        this.targetId = targetId;
    }

    public  FragmentChangeObserver(MainThemeInfoFragment fragment, int targetId) {
        this.kind = 1;
        this.fragment = fragment;
        this.targetId = targetId;
    }

    @Override
    public final void onChanged(final Object o) {
        Object empty = null;
        switch (this.kind) {
            case 0:
            {
                final int targetId = this.targetId;
                final AlvoTroFragment fragment = (AlvoTroFragment) this.fragment;
                final ThemePatternInfo themePatternInfo = (ThemePatternInfo) o;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // For targetId 7 the bundle holds pattern_info, revisit_lesson_id=7 and
                // key_recent_patterns=true; a null o fails at getPatternInfo.
                final Bundle bundle = BundleKt.bundleOf(new Pair[] { new Pair("pattern_info", themePatternInfo.getPatternInfo()), new Pair("revisit_lesson_id", targetId), new Pair("key_recent_patterns", true) });
                // The handoff runs as a coroutine in the fragment's lifecycle scope rather than
                // inline.
                LifecycleScopes.launch(LifecycleScopes.lifecycleScope(fragment), new RecentPatternLaunchBlock(fragment, bundle, null));
                return;
            }
            default:
            {
                final MainThemeInfoFragment mainThemeInfoFragment = (MainThemeInfoFragment)this.fragment;
                final int n = this.targetId;
                final Iterable iterable = (List)o;
                Intrinsics.checkNotNullParameter(mainThemeInfoFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(iterable, "it");
                // A linear scan keeps the first theme with a matching id, so later duplicates are
                // ignored; an empty list leaves empty null.
                for (final Object next : iterable) {
                    if (((MainTheme)next).getId() == n) {
                        empty = next;
                        break;
                    }
                }
                final MainTheme mainTheme = (MainTheme)empty;
                // With no match, the title and tint are left unchanged.
                if (mainTheme != null) {
                    final int themeColor = mainThemeInfoFragment.getThemeColor();
                    mainThemeInfoFragment.getBinding().titleText.setText(mainTheme.getTitle());
                    // The background is tinted with the theme colour after applyAlpha with 5.
                    mainThemeInfoFragment.getBinding().tintedView.setBackgroundTintList(UtilKt.colorStateList(UtilKt.applyAlpha(themeColor, 5)));
                }
            }
        }
    }
}
