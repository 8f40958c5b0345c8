/*
 * Click listener that starts a confetti party on each of two KonfettiViews, with each view paired
 * with its own party, every time the view it is set on is clicked.
 */
package app.popup2;

import android.view.View;

import nl.dionsegijn.konfetti.xml.KonfettiView;

public final class ConfettiClickListener implements View.OnClickListener {

    public final KonfettiView leftKonfettiView;
    public final nl.dionsegijn.konfetti.core.Party partyLeft;
    public final KonfettiView rightKonfettiView;
    public final nl.dionsegijn.konfetti.core.Party partyRight;

    @Override
    public final void onClick(View view) {
        KonfettiView leftView = this.leftKonfettiView;
        nl.dionsegijn.konfetti.core.Party leftParty = this.partyLeft;
        KonfettiView rightView = this.rightKonfettiView;
        nl.dionsegijn.konfetti.core.Party rightParty = this.partyRight;
        // Only the parties are null-checked here; the views are handled separately below.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(leftParty, "$partyLeft");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rightParty, "$partyRight");
        // The left view is optional: with leftKonfettiView null, a click starts only the right
        // party, while the right view is used without a check.
        if (leftView != null) {
            leftView.start(leftParty);
        }
        rightView.start(rightParty);
    }

    public ConfettiClickListener(KonfettiView leftKonfettiView, nl.dionsegijn.konfetti.core.Party partyLeft, KonfettiView rightKonfettiView, nl.dionsegijn.konfetti.core.Party partyRight) {
        this.leftKonfettiView = leftKonfettiView;
        this.partyLeft = partyLeft;
        this.rightKonfettiView = rightKonfettiView;
        this.partyRight = partyRight;
    }
}
