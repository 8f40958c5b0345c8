package app.popup;

import android.view.View;
import android.widget.PopupWindow;

import app.popup2.PatternIntroScorePopup;
import tortenor.TorteNorWindow;

public final class PopupClickListener implements View.OnClickListener {
    public final int kind;
    public final PopupWindow target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // kind decides which class target is cast to, so a kind that does not match the popup
        // throws ClassCastException on click. Unknown kinds are treated as TorteNorWindow.
        switch (kind) {
            case 0:
                ScorePopup scorePopup = (ScorePopup) target;
                scorePopup.callback.onContinue();
                return;
            case 1:
                SkipSpeakPopup skipSpeakPopup = (SkipSpeakPopup) target;
                skipSpeakPopup.dismiss();
                return;
            case 2:
                PatternIntroScorePopup patternIntroScorePopup = (PatternIntroScorePopup) target;
                patternIntroScorePopup.popupButtonCallback.next();
                return;
            default:
                TorteNorWindow torteNorWindow = (TorteNorWindow) target;
                torteNorWindow.dismiss();
                return;
        }
    }

    public PopupClickListener(PopupWindow popupWindow, int i) {
        this.kind = i;
        this.target = popupWindow;
    }
}
