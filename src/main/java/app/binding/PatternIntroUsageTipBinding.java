/*
 * Binds the usage-tip layout by inflating it and checking that every required child exists before
 * handing out typed references. inflate walks twelve ids in a fixed order and keeps the id in
 * progress in a local, so a failure names the first missing view. It builds the binding only when
 * all twelve are found. Eight views are kept as fields, while the scroll view, tooltip bar,
 * translate icon, usage-tip container and usage-tip icon are only checked for presence.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;

import com.jalnelia.mangolingo.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PatternIntroUsageTipBinding implements ViewBinding {
    /**
     * The inflated top view; inflate casts it to FrameLayout.
     */
    @NonNull public final FrameLayout
            root;
    @NonNull public final ConstraintLayout
            cardBackground;
    @NonNull public final Button
            next;
    @NonNull public final View
            translateDivider;
    /**
     * A ConstraintLayout Group, whose visibility setting applies to every view it references.
     */
    @NonNull public final Group
            translateGroup;
    @NonNull public final TextView
            usageTip;
    @NonNull public final TextView
            usageTipTitle;
    @NonNull public final TextView
            usageTipTranslated;

    /**
     * Stores the references as given; inflate passes views it found under one inflated root.
     */
    public PatternIntroUsageTipBinding(
            @NonNull FrameLayout root,
            @NonNull ConstraintLayout cardBackground,
            @NonNull Button next,
            @NonNull View translateDivider,
            @NonNull Group translateGroup,
            @NonNull TextView usageTip,
            @NonNull TextView usageTipTitle,
            @NonNull TextView usageTipTranslated) {
        this.root = root;
        this.cardBackground = cardBackground;
        this.next = next;
        this.translateDivider = translateDivider;
        this.translateGroup = translateGroup;
        this.usageTip = usageTip;
        this.usageTipTitle = usageTipTitle;
        this.usageTipTranslated = usageTipTranslated;
    }

    @NonNull
    public static PatternIntroUsageTipBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater creates no layout parameters for the root, so the
        // container it is later added to supplies defaults.
        View rootView = inflater.inflate(
                R.layout.fragment_pattern_intro_usage_tip, null, false);
        // id tracks the lookup in progress; each success moves it to the next id, so after a
        // failure it still names the missing view.
        int id = R.id.card_background;
        ConstraintLayout cardBackground = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.card_background);
        if (cardBackground != null) {
            id = R.id.card_scroll;
            // cardScroll is looked up only to require its presence; it is not passed to the
            // constructor.
            ScrollView cardScroll = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.card_scroll);
            if (cardScroll != null) {
                id = R.id.next;
                Button next = (Button) ViewBindings.findChildViewById(rootView, R.id.next);
                if (next != null) {
                    id = R.id.pattern_tooltip_bar;
                    // patternTooltipBar is likewise required but not stored.
                    FragmentContainerView patternTooltipBar = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.pattern_tooltip_bar);
                    if (patternTooltipBar != null) {
                        id = R.id.translate_divider;
                        View translateDivider = ViewBindings.findChildViewById(rootView, R.id.translate_divider);
                        if (translateDivider != null) {
                            id = R.id.translate_group;
                            Group translateGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.translate_group);
                            if (translateGroup != null) {
                                id = R.id.translate_icon;
                                // translateIcon, usageTipContainer and usageTipIcon are also
                                // required but not kept.
                                ImageView translateIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.translate_icon);
                                if (translateIcon != null) {
                                    id = R.id.usage_tip;
                                    TextView usageTip = (TextView) ViewBindings.findChildViewById(rootView, R.id.usage_tip);
                                    if (usageTip != null) {
                                        id = R.id.usage_tip_container;
                                        ConstraintLayout usageTipContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.usage_tip_container);
                                        if (usageTipContainer != null) {
                                            id = R.id.usage_tip_icon;
                                            ImageView usageTipIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.usage_tip_icon);
                                            if (usageTipIcon != null) {
                                                id = R.id.usage_tip_title;
                                                TextView usageTipTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.usage_tip_title);
                                                if (usageTipTitle != null) {
                                                    id = R.id.usage_tip_translated;
                                                    TextView usageTipTranslated = (TextView) ViewBindings.findChildViewById(rootView, R.id.usage_tip_translated);
                                                    if (usageTipTranslated != null) {
                                                        // Reached only when all twelve lookups succeeded;
                                                        // the FrameLayout cast throws ClassCastException if
                                                        // the layout's root has another class.
                                                        return new PatternIntroUsageTipBinding((FrameLayout) rootView,
                                                                cardBackground, next,
                                                                translateDivider, translateGroup,
                                                                usageTip, usageTipTitle, usageTipTranslated);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if usage_tip_icon is absent, the chain stops after the usage_tip_container
        // check, id is R.id.usage_tip_icon, and getResourceName yields the
        // package:id/usage_tip_icon form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing with an exception rather than returning null means a returned binding has every
        // field non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
