/*
 * Observer with two modes chosen by switching_field. Mode 0 takes a list and launches
 * ShowListCoroutine once the fragment is started. Any other value takes a certification and writes
 * its issuance date into the main button text. Exceptions thrown during handling, such as a date
 * that fails to parse, are rethrown unchanged through rethrow.
 */
package app.ui.theme;

import com.jalnelia.mangolingo.R;
import com.jalnelia.mangolingo.data.entity.certification.Certification;
import com.jalnelia.mangolingo.fragments.theme.detail.MainThemeInfoFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.support.LifecycleScopes;
import app.util.UtilKt;

public final class MainThemeInfoObserver implements androidx.lifecycle.Observer {
  public MainThemeInfoObserver(MainThemeInfoFragment fragment, int switching_field) {
    this.switching_field = switching_field;
    this.fragment = fragment;
  }

  public final int switching_field;

  public final MainThemeInfoFragment fragment;

  @java.lang.Override
  public final void onChanged(Object value) {
    try {
      switch (switching_field) {
        case 0:
          {
            MainThemeInfoFragment fragment = this.fragment;
            final List list = (List) value;
            LifecycleScopes.lifecycleScope(fragment).launchWhenStarted(new ShowListCoroutine(fragment, list, null));
            break;
          }
        default:
          {
            MainThemeInfoFragment fragment = this.fragment;
            final Certification certification =  (Certification) value;
            // Stays null when the certification or its date string is missing, and the button text
            // is then left unchanged.
            Long longOrNull = null;
            if (certification != null) {
              String str = certification.getIssuanceDate();
              if (str != null) {
                Date parse = UtilKt.utcServerDateFormat.parse(str);
                if (parse != null) {
                  longOrNull = parse.getTime();
                }
              }
            }
            if (longOrNull == null) {
              break;
            }
            // The Long is formatted as epoch milliseconds: month without padding, two-digit day,
            // four-digit year, with Locale.US fixed so the output does not follow the device
            // locale.
            String format = new SimpleDateFormat("M. dd. yyyy", Locale.US).format(longOrNull);
            fragment.getBinding().buttonActionMainThemeText.setText(fragment.getResources().getString(R.string.issued_certificate, new Object[]{format}));
            break;
          }
      }
    } catch (Throwable th) {
      // Returning RuntimeException lets this be written as a throw, so the catch block visibly
      // ends while the original exception type is kept.
      throw rethrow(th);
    }
  }

  // Rethrows checked exceptions (such as ParseException) without declaring them
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
