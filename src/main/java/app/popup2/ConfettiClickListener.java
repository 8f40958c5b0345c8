package app.popup2;

import android.view.View;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Starts one party on each confetti view per click.
 */
public final class ConfettiClickListener implements View.OnClickListener {

    public final KonfettiView leftKonfettiView;
    public final ws.b_2 partyLeft;
    public final KonfettiView rightKonfettiView;
    public final ws.b_2 partyRight;

    @Override
    public final void onClick(View view) {
        KonfettiView leftView = this.leftKonfettiView;
        ws.b_2 leftParty = this.partyLeft;
        KonfettiView rightView = this.rightKonfettiView;
        ws.b_2 rightParty = this.partyRight;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(leftParty, "$partyLeft");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rightParty, "$partyRight");
        // The left view is optional. Without it, only the right party plays.
        if (leftView != null) {
            leftView.a(leftParty);
        }
        rightView.a(rightParty);
    }

    public ConfettiClickListener(KonfettiView leftKonfettiView, ws.b_2 partyLeft, KonfettiView rightKonfettiView, ws.b_2 partyRight) {
        this.leftKonfettiView = leftKonfettiView;
        this.partyLeft = partyLeft;
        this.rightKonfettiView = rightKonfettiView;
        this.partyRight = partyRight;
    }
}
