/*
 * Inflates the pattern intro text player layout with no parent and checks that eight child views
 * exist. It stores the card background, example sentence, next button and translated sentence
 * under a FrameLayout root. The labeled-block lookup stops at the first missing id and throws a
 * NullPointerException naming it by full resource name. getRoot() returns the stored FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;
import com.jalnelia.mangolingo.R;
import androidx.viewbinding.ViewBinding;

public final class PatternIntroTextPlayerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout cardBackground;

    @NonNull
    public final TextView exampleSentence;

    @NonNull
    public final Button next;

    /**
     * Filled from the view with id translated_example_sentence.
     */
    @NonNull
    public final TextView translatedSentence;

    public PatternIntroTextPlayerBinding(
        @NonNull FrameLayout rootView,
        @NonNull ConstraintLayout cardBackground,
        @NonNull TextView exampleSentence,
        @NonNull Button next,
        @NonNull TextView translatedSentence
    ) {
        this.rootView = rootView;
        this.cardBackground = cardBackground;
        this.exampleSentence = exampleSentence;
        this.next = next;
        this.translatedSentence = translatedSentence;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PatternIntroTextPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout_ attributes are dropped and attaching is left
        // to the caller.
        View root = inflater.inflate(R.layout.fragment_pattern_intro_text_player,null,false);
        int id;
        // Lookup order decides which id is reported: if both text_player and next are absent, next
        // is checked first and is the one named.
        missingId: {
        id = R.id.card_background;
        ConstraintLayout cardBackground = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
        if (cardBackground==null) break missingId;

        id = R.id.example_sentence;
        TextView exampleSentence = (TextView) ViewBindings.findChildViewById(root, id);
        if (exampleSentence==null) break missingId;

        id = R.id.next;
        Button next = (Button) ViewBindings.findChildViewById(root, id);
        if (next==null) break missingId;

        id = R.id.pattern_tooltip_bar;
        FragmentContainerView patternTooltipBar = (FragmentContainerView) ViewBindings.findChildViewById(root, id);
        if (patternTooltipBar==null) break missingId;

        id = R.id.sentence_scroll;
        ScrollView sentenceScroll = (ScrollView) ViewBindings.findChildViewById(root, id);
        if (sentenceScroll==null) break missingId;

        id = R.id.text_player;
        FragmentContainerView textPlayer = (FragmentContainerView) ViewBindings.findChildViewById(root, id);
        if (textPlayer==null) break missingId;

        id = R.id.text_player_guide;
        TextView textPlayerGuide = (TextView) ViewBindings.findChildViewById(root, id);
        if (textPlayerGuide==null) break missingId;

        id = R.id.translated_example_sentence;
        TextView translatedExampleSentence = (TextView) ViewBindings.findChildViewById(root, id);
        if (translatedExampleSentence==null) break missingId;

        // The casts above and the FrameLayout cast here throw ClassCastException if a view has
        // another type, separate from the missing-view path.
        return new PatternIntroTextPlayerBinding((FrameLayout) root, cardBackground, exampleSentence,
                next, translatedExampleSentence);
        }
        // Reached only by a break, so id holds the first lookup that returned null.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
