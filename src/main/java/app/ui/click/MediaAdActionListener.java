/*
 * Forwards each click to one of two static MediaAdView methods, passing the ad view and clicked
 * view; mode 0 calls i, any other mode calls m.
 */
package app.ui.click;

import android.view.View;

import com.kakao.adfit.ads.media.MediaAdView;

public final class MediaAdActionListener implements View.OnClickListener {
  public final MediaAdView adView;
  public final int mode;

  public MediaAdActionListener(MediaAdView adView, int mode) {
    this.mode = mode;
    this.adView = adView;
  }

  @Override
  public final void onClick(View view) {
    switch (mode) {
      case 0:
        MediaAdView.i(adView, view);
        break;
      default:
        MediaAdView.m(adView, view);
        break;
    }
  }
}
