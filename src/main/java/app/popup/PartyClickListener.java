/*
 * On each click, fires the left Party on the left KonfettiView when that view exists, then always
 * fires the right Party on the right view.
 */
package app.popup;

import android.view.View;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import nl.dionsegijn.konfetti.core.Party;

public final class PartyClickListener implements View.OnClickListener {
    public final KonfettiView leftView;
    public final Party partyLeft;
    public final KonfettiView rightView;
    public final Party partyRight;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        KonfettiView konfettiView = leftView;
        Party konfettiParty = partyLeft;
        KonfettiView konfettiView2 = rightView;
        Party konfettiParty2 = partyRight;
        // A null left view only skips the left burst; the right burst still runs.
        if (konfettiView != null) {
            konfettiView.start(konfettiParty);
        }
        // There is no null check on this side, so a null right view throws NullPointerException on
        // click.
        konfettiView2.start(konfettiParty2);
    }

    public PartyClickListener(KonfettiView konfettiView, Party konfettiParty, KonfettiView konfettiView2, Party konfettiParty2) {
        this.leftView = konfettiView;
        this.partyLeft = konfettiParty;
        this.rightView = konfettiView2;
        this.partyRight = konfettiParty2;
    }
}
