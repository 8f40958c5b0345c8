package app.listener;

import android.view.View;

import analytics2.Analytics;

import patternintro.PatternIntroStartFragment;
import app.lesson.patternintro.PatternUsageTipFragment;
import com.jalnelia.mangolingo.fragments.lesson.result.CertificationNotifyFragment;
import screen.CompanionScreen;

import com.jalnelia.mangolingo.fragments.ad.CardyAdCardFragment;
import com.jalnelia.mangolingo.fragments.ad.WatchAdMessageFragment;
import com.jalnelia.mangolingo.fragments.profile.level.LevelStatusFragment;

/**
 * One listener class serves many click handlers; kind is fixed at construction, picks the branch,
 * and every branch passes the clicked view to callback.
 */
public final class ClickDispatcher  implements View.OnClickListener {
   public final int kind;
   public final yp.l_2 callback;
   /**
    * Kind is not range-checked, so any value without its own case takes the default branch.
    */
   public ClickDispatcher(yp.l_2 callback, int kind) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
    public final void onClick(View view) {
      // some cases read static state of the class the callback belongs to before running it
      switch (kind) {
         case 0: {
            yp.l_2 callback = this.callback;
            fq.i_2<Object>[] properties = CardyAdCardFragment.bindingProperties;
            zp.l_2.e(callback, "$tmp0");
            callback.invoke(view);
            break;
         }
         case 1: {
            yp.l_2 callback = this.callback;
            fq.i_2<Object>[] properties = WatchAdMessageFragment.delegatedProperties;
            zp.l_2.e(callback, "$tmp0");
            callback.invoke(view);
            break;
         }
         // Kinds 2 and 14 invoke the callback directly, without the extra calls the other branches
         // make first.
         case 2:
            this.callback.invoke(view);
            break;
         case 3: {
            yp.l_2 callback = this.callback;
            zp.l_2.e(callback, "$tmp0");
            callback.invoke(view);
            break;
         }
         case 4: {
            yp.l_2 callback = this.callback;
            PatternIntroStartFragment.Companion companion = PatternIntroStartFragment.COMPANION;
            zp.l_2.e(callback, "$tmp0");
            callback.invoke(view);
            break;
         }
            
         case 5: {
            yp.l_2 callback = this.callback;
            PatternUsageTipFragment.Companion companion = PatternUsageTipFragment.Companion;
            zp.l_2.e(callback, "$tmp0");
            callback.invoke(view);
            break;
         }

         // Kinds 6, 7 and 8 run identical code.
         case 6: {
            yp.l_2 callback = this.callback;
            fq.i_2<Object>[] properties = CertificationNotifyFragment.bindingProperties;
            zp.l_2.e(callback, "$tmp0");
            callback.invoke(view);
            break;
         }

         case 7: {
            yp.l_2 callback = this.callback;
            fq.i_2<Object>[] properties = CertificationNotifyFragment.bindingProperties;
            zp.l_2.e(callback, "$tmp0");
            callback.invoke(view);
            break;
         }

         case 8: {
            yp.l_2 callback = this.callback;
            fq.i_2<Object>[] properties = CertificationNotifyFragment.bindingProperties;
            zp.l_2.e(callback, "$tmp0");
            callback.invoke(view);
            break;
         }

         case 9: {
            yp.l_2 callback = this.callback;
            zp.l_2.e(callback, "$tmp0");
            callback.invoke(view);
            break;
         }

         case 10: {
            yp.l_2 callback = this.callback;
            zp.l_2.e(callback, "$tmp0");
            callback.invoke(view);
            break;
         }
         
         case 11: {
            yp.l_2 callback = this.callback;
            CompanionScreen.Companion companion = CompanionScreen.Companion;
            zp.l_2.e(callback, "$tmp0");
            callback.invoke(view);
            break;
         }

         case 12: {
            yp.l_2 callback = this.callback;
            zp.l_2.e(callback, "$tmp0");
            callback.invoke(view);
            break;
         }
            
         case 13: {
            yp.l_2 callback = this.callback;
            fq.i_2<Object>[] properties = LevelStatusFragment.bindingProperties;
            zp.l_2.e(callback, "$tmp0");
            callback.invoke(view);
            break;
         }

         case 14:
            this.callback.invoke(view);
            break;

         // Kind 15 and the default branch make the same calls before invoking; only the default
         // also logs.
         case 15: {
            yp.l_2 callback = this.callback;
            zp.l_2.e(callback, "$onCanceled");
            zp.l_2.d(view, "it");
            callback.invoke(view);
            break;
         }
         // Negative kinds and kinds above 15 land here. The event is logged after the callback
         // returns, so it is skipped if the callback throws, and answer is always false.
         default: {
            yp.l_2 callback = this.callback;
            zp.l_2.e(callback, "$onCanceled");
            zp.l_2.d(view, "it");
            callback.invoke(view);
            Analytics.instance.logSuffixedEvent("get", "require_real_name_popup", f.a_2.i(new np.i_2[]{new np.i_2<>("answer", Boolean.FALSE)}));
         }
      }
   }
}
