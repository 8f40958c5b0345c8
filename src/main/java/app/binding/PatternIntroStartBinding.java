/*
 * Inflates the pattern intro start layout and binds nine of its views under a FrameLayout root.
 * Those views are a card, two parallel sets of text, toggle and translated-text views, a next
 * button and a group. inflate() looks up seventeen child ids in a fixed order inside a labeled
 * block. The first missing id exits the block and is reported by resource name in a
 * NullPointerException. The scroll view, guidelines and fragment containers must be present for
 * inflate() to succeed, even though they are not stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;
import com.jalnelia.mangolingo.R;
import androidx.viewbinding.ViewBinding;

public final class PatternIntroStartBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout cardBackground;

    @NonNull
    public final TextView dialog1;

    /**
     * Set from the constructor's dialog1Control argument.
     */
    @NonNull
    public final ToggleButton dialog1ControlButton;

    @NonNull
    public final TextView dialog1Translated;

    @NonNull
    public final TextView dialog2;

    @NonNull
    public final ToggleButton dialog2ControlButton;

    @NonNull
    public final TextView dialog2Translated;

    @NonNull
    public final Button next;

    /**
     * A ConstraintLayout Group applies visibility and elevation changes to all of its referenced
     * views at once.
     */
    @NonNull
    public final Group translateGroup;

    /**
     * Arguments are positional, and the two dialog sets share types, so swapping the dialog1 and
     * dialog2 arguments compiles but binds the wrong views.
     */
    public PatternIntroStartBinding(
        @NonNull FrameLayout rootView,
        @NonNull ConstraintLayout cardBackground,
        @NonNull TextView dialog1,
        @NonNull ToggleButton dialog1Control,
        @NonNull TextView dialog1Translated,
        @NonNull TextView dialog2,
        @NonNull ToggleButton dialog2Control,
        @NonNull TextView dialog2Translated,
        @NonNull Button next,
        @NonNull Group translateGroup
    ) {
        this.rootView = rootView;
        this.cardBackground = cardBackground;
        this.dialog1 = dialog1;
        this.dialog1ControlButton = dialog1Control;
        this.dialog1Translated = dialog1Translated;
        this.dialog2 = dialog2;
        this.dialog2ControlButton = dialog2Control;
        this.dialog2Translated = dialog2Translated;
        this.next = next;
        this.translateGroup = translateGroup;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PatternIntroStartBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are dropped; the caller attaches the
        // returned root itself.
        View root = inflater.inflate(R.layout.fragment_pattern_intro_start,null,false);
        int id;
        // id always holds the id of the lookup in progress, so a break leaves it naming the view
        // that failed.
        missingId: {
        id = R.id.card_background;
        ConstraintLayout cardBackground = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
        if (cardBackground==null) break missingId;

        id = R.id.dialog1;
        TextView dialog1 = (TextView) ViewBindings.findChildViewById(root, id);
        if (dialog1==null) break missingId;

        id = R.id.dialog1_control_button;
        ToggleButton dialog1ControlButton = (ToggleButton) ViewBindings.findChildViewById(root, id);
        if (dialog1ControlButton==null) break missingId;

        id = R.id.dialog_1_text_player;
        FragmentContainerView dialog1TextPlayer = (FragmentContainerView) ViewBindings.findChildViewById(root, id);
        if (dialog1TextPlayer==null) break missingId;

        id = R.id.dialog1_translated;
        TextView dialog1Translated = (TextView) ViewBindings.findChildViewById(root, id);
        if (dialog1Translated==null) break missingId;

        id = R.id.dialog2;
        TextView dialog2 = (TextView) ViewBindings.findChildViewById(root, id);
        if (dialog2==null) break missingId;

        id = R.id.dialog2_control_button;
        ToggleButton dialog2ControlButton = (ToggleButton) ViewBindings.findChildViewById(root, id);
        if (dialog2ControlButton==null) break missingId;

        id = R.id.dialog_2_text_player;
        FragmentContainerView dialog2TextPlayer = (FragmentContainerView) ViewBindings.findChildViewById(root, id);
        if (dialog2TextPlayer==null) break missingId;

        id = R.id.dialog2_translated;
        TextView dialog2Translated = (TextView) ViewBindings.findChildViewById(root, id);
        if (dialog2Translated==null) break missingId;

        id = R.id.dialog_container;
        ConstraintLayout dialogContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
        if (dialogContainer==null) break missingId;

        id = R.id.dialog_guide;
        TextView dialogGuide = (TextView) ViewBindings.findChildViewById(root, id);
        if (dialogGuide==null) break missingId;

        id = R.id.dialog_scroll;
        ScrollView dialogScroll = (ScrollView) ViewBindings.findChildViewById(root, id);
        if (dialogScroll==null) break missingId;

        // Guidelines use the same cast-and-check pattern, so a view of another class under this id
        // throws ClassCastException instead of the missing-view error.
        id = R.id.guide_dialog_1;
        Guideline guideDialog1 = (Guideline) ViewBindings.findChildViewById(root, id);
        if (guideDialog1==null) break missingId;

        id = R.id.guide_dialog_2;
        Guideline guideDialog2 = (Guideline) ViewBindings.findChildViewById(root, id);
        if (guideDialog2==null) break missingId;

        id = R.id.next;
        Button next = (Button) ViewBindings.findChildViewById(root, id);
        if (next==null) break missingId;

        id = R.id.pattern_tooltip_bar;
        FragmentContainerView patternTooltipBar = (FragmentContainerView) ViewBindings.findChildViewById(root, id);
        if (patternTooltipBar==null) break missingId;

        id = R.id.translate_group;
        Group translateGroup = (Group) ViewBindings.findChildViewById(root, id);
        if (translateGroup==null) break missingId;

        // Only the stored subset is passed on, and the cast requires the layout's root to be a
        // FrameLayout.
        return new PatternIntroStartBinding((FrameLayout) root, cardBackground, dialog1,
                dialog1ControlButton, dialog1Translated, dialog2, dialog2ControlButton,
                dialog2Translated, next, translateGroup);
        }
        // For example, if next is absent, all fourteen earlier lookups succeed and the message
        // ends with the full resource name of R.id.next.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
