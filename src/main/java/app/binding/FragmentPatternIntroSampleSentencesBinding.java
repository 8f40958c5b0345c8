/*
 * Inflates the pattern intro sample-sentences layout and checks, in a fixed order, that eight
 * views exist before building the binding. Six of them are kept as fields along with the
 * FrameLayout root. The tooltip container and the sentences guide must be present but are kept in
 * no field. The two-argument inflate never attaches the view; the three-argument form adds it to
 * the parent afterwards when asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnelia.mangolingo.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentPatternIntroSampleSentencesBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView badgeAd;
    public final Button goPracticeButton;
    public final ConstraintLayout cardBackground;
    public final Button doneButton;
    public final Button nextButton;
    public final RecyclerView samplesContainer;

    public FragmentPatternIntroSampleSentencesBinding(FrameLayout rootView, ImageView badgeAd,
                                Button goPracticeButton,
                                ConstraintLayout cardBackground, Button doneButton,
                                Button nextButton,
                                RecyclerView samplesContainer) {
        this.rootView = rootView;
        this.badgeAd = badgeAd;
        this.goPracticeButton = goPracticeButton;
        this.cardBackground = cardBackground;
        this.doneButton = doneButton;
        this.nextButton = nextButton;
        this.samplesContainer = samplesContainer;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentPatternIntroSampleSentencesBinding inflate(LayoutInflater inflater, ViewGroup container) {

        // attachToRoot is false, so the parent only supplies layout parameters and the view is
        // returned unattached.
        View root = inflater.inflate(R.layout.fragment_pattern_intro_sample_sentences, container, false);
        // Holds the ID of the view being looked up, so when a lookup fails the exception names
        // that view.
        int id;
        missingId:
        {
            // findChildViewById searches only below root. Each lookup runs only after the previous
            // one succeeded, so the first missing view in this order is the one reported.
            ImageView badgeAd = (ImageView) ViewBindings.findChildViewById(root, R.id.badge_ad);
            if (badgeAd != null) {
                id = R.id.button_go_practice;
                Button goPracticeButton = (Button) ViewBindings.findChildViewById(root, R.id.button_go_practice);
                if (goPracticeButton != null) {
                    id = R.id.card_background;
                    ConstraintLayout cardBackground = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.card_background);
                    if (cardBackground != null) {
                        id = R.id.done;
                        Button doneButton = (Button) ViewBindings.findChildViewById(root, R.id.done);
                        if (doneButton != null) {
                            id = R.id.next;
                            Button nextButton = (Button) ViewBindings.findChildViewById(root, R.id.next);
                            if (nextButton != null) {
                                id = R.id.pattern_tooltip_bar;
                                FragmentContainerView patternTooltipBar = (FragmentContainerView) ViewBindings.findChildViewById(root, R.id.pattern_tooltip_bar);
                                if (patternTooltipBar != null) {
                                    id = R.id.samples_container;
                                    RecyclerView samplesContainer = (RecyclerView) ViewBindings.findChildViewById(root, R.id.samples_container);
                                    if (samplesContainer != null) {
                                        id = R.id.sentences_guide;
                                        TextView sentencesGuide = (TextView) ViewBindings.findChildViewById(root, R.id.sentences_guide);
                                        if (sentencesGuide != null) {
                                            return new FragmentPatternIntroSampleSentencesBinding((FrameLayout) root, badgeAd, goPracticeButton, cardBackground, doneButton, nextButton, samplesContainer);
                                        }
                                        // Reached when every view but the sentences guide was
                                        // found.
                                        break missingId;
                                    }
                                }
                            } else {
                                // Example: if next is absent, id is R.id.next here, control falls
                                // out to the break below, and the message names next.
                                id = R.id.next;
                            }
                        }
                    }
                } else {
                    id = R.id.button_go_practice;
                }
            } else {
                // The badge lookup comes first, so its ID is set only here, on failure.
                id = R.id.badge_ad;
            }
            // Every other failure path reaches this break with id already set to the view that was
            // not found.
            break missingId;
        }
        String missingId = root.getResources().getResourceName(id);
        // A layout missing any of the eight views fails here, at inflate time, with a
        // NullPointerException carrying the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * When attachToRoot is true, parent must be non-null, since the root is added with addView
     * after the binding is complete.
     */
    public static FragmentPatternIntroSampleSentencesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        FragmentPatternIntroSampleSentencesBinding binding = inflate(inflater, parent);
        if (attachToRoot) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
