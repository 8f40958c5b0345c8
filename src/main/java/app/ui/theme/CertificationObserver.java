/*
 * Reacts to a certification value in three steps: it logs a preview analytics event, shows a
 * loading dialog once the fragment is started, and exports the certification to a PDF. The
 * export's success and failure go to preview handlers bound to the fragment.
 */
package app.ui.theme;

import android.content.Context;

import com.jalnelia.mangolingo.data.entity.certification.Certification;
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment;

import analytics2.Analytics;
import androidx.core.os.BundleKt;
import app.support.LifecycleScopes;
import kotlin.Pair;
import app.util.CertificatePdfExporter;

public final class CertificationObserver implements androidx.lifecycle.Observer {
  public CertificationObserver(boolean issueEvent, MainThemeInfoFragment fragment) {
    this.issueEvent = issueEvent;
    this.fragment = fragment;
  }

  /**
   * Selects the event prefix: true logs with "issue" and false with "click", both suffixed by
   * certificate_preview and carrying the theme title.
   */
  public final boolean issueEvent;

  public final MainThemeInfoFragment fragment;

  @java.lang.Override
  public final void onChanged(Object value) {

      boolean issueEvent = this.issueEvent;
      MainThemeInfoFragment fragment = this.fragment;
      Certification certification =  (Certification) value;
      // A null certification skips both logging and export.
      if (certification != null) {
        if (issueEvent) {
          Analytics analytics = Analytics.instance;
          Pair[] pairs = new Pair[1];
          String mainThemeTitle = certification.getMainThemeTitle();
          pairs[0] = new Pair<>("theme_title", mainThemeTitle);
          analytics.logSuffixedEvent("issue", "certificate_preview", BundleKt.bundleOf(pairs));

        } else {
          Analytics analytics = Analytics.instance;
          Pair[] pairs = new Pair[1];
          String mainThemeTitle = certification.getMainThemeTitle();
          pairs[0] = new Pair<>("theme_title", mainThemeTitle);
          analytics.logSuffixedEvent("click", "certificate_preview", BundleKt.bundleOf(pairs));

        }

        // The dialog coroutine runs only while the fragment is at least started; the export below
        // starts at once regardless.
        LifecycleScopes.lifecycleScope(fragment).launchWhenStarted(new LoadingDialogCoroutine(fragment, null));
        // requireContext throws if the fragment is detached; the exporter receives the application
        // context rather than the fragment's.
        Context applicationContext = fragment.requireContext().getApplicationContext();
        CertificatePdfExporter certificatePdfExporter = new CertificatePdfExporter(applicationContext);
        certificatePdfExporter.onFailure = new PreviewFailureHandler(certification, fragment);
        certificatePdfExporter.onSuccess = new PreviewFileHandler(fragment, certification);
        certificatePdfExporter.certification = certification;
        // Handlers and certification are assigned as fields first, so generatePdf is the last
        // step.
        certificatePdfExporter.generatePdf();
      }
  }

}
