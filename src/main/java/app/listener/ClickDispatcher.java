/*
 * Adapts a Kotlin one-argument function into an Android click listener, and picks the per-click
 * guards by an integer kind that is fixed at construction. Every kind passes the clicked view to
 * the same callback. Kinds differ only in which null checks run first, and the default branch also
 * logs an analytics event afterwards. The object has no mutable state, so one instance can be
 * attached to several views.
 */
package app.listener;

import android.view.View;

import analytics2.Analytics;

import com.jalnelia.mangolingo.fragments.lesson.result.CertificationNotifyFragment;

import com.jalnelia.mangolingo.fragments.ad.WatchAdMessageFragment;

public final class ClickDispatcher  implements View.OnClickListener {
   /**
    * Selects the switch branch in onClick; values 0 to 15 have their own cases, and any other
    * value, negative ones included, falls to the default branch.
    */
   public final int kind;
   /**
    * Receives the clicked view as its only argument, and its return value is discarded.
    */
   public final kotlin.jvm.functions.Function1 callback;
   public ClickDispatcher(kotlin.jvm.functions.Function1 callback, int kind) {
      this.kind = kind;
      this.callback = callback;
   }

   /**
    * Runs the guards for kind and then invokes the callback once with the view; nothing is caught,
    * so an exception from a guard or from the callback reaches the caller.
    */
   @Override
    public final void onClick(View view) {
      // some cases read static state of the class the callback belongs to before running it
      switch (kind) {
         case 0: {
            kotlin.jvm.functions.Function1 callback = this.callback;
            // Throws before the callback runs if the callback is null, so the view is never handed
            // to a missing function; kinds 1 and 3 to 13 use the same guard.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
            callback.invoke(view);
            break;
         }
         case 1: {
            kotlin.jvm.functions.Function1 callback = this.callback;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
            callback.invoke(view);
            break;
         }
         // Has no null guard, so a null callback here fails only at the invoke call itself, with a
         // NullPointerException; kind 14 behaves the same way.
         case 2:
            this.callback.invoke(view);
            break;
         case 3: {
            kotlin.jvm.functions.Function1 callback = this.callback;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
            callback.invoke(view);
            break;
         }
         case 4: {
            kotlin.jvm.functions.Function1 callback = this.callback;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
            callback.invoke(view);
            break;
         }
            
         case 5: {
            kotlin.jvm.functions.Function1 callback = this.callback;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
            callback.invoke(view);
            break;
         }

         case 6: {
            kotlin.jvm.functions.Function1 callback = this.callback;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
            callback.invoke(view);
            break;
         }

         case 7: {
            kotlin.jvm.functions.Function1 callback = this.callback;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
            callback.invoke(view);
            break;
         }

         case 8: {
            kotlin.jvm.functions.Function1 callback = this.callback;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
            callback.invoke(view);
            break;
         }

         case 9: {
            kotlin.jvm.functions.Function1 callback = this.callback;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
            callback.invoke(view);
            break;
         }

         case 10: {
            kotlin.jvm.functions.Function1 callback = this.callback;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
            callback.invoke(view);
            break;
         }
         
         case 11: {
            kotlin.jvm.functions.Function1 callback = this.callback;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
            callback.invoke(view);
            break;
         }

         case 12: {
            kotlin.jvm.functions.Function1 callback = this.callback;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
            callback.invoke(view);
            break;
         }
            
         case 13: {
            kotlin.jvm.functions.Function1 callback = this.callback;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$tmp0");
            callback.invoke(view);
            break;
         }

         case 14:
            this.callback.invoke(view);
            break;

         // Also requires a non-null view, so a null view throws before the callback is invoked.
         case 15: {
            kotlin.jvm.functions.Function1 callback = this.callback;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$onCanceled");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
            callback.invoke(view);
            break;
         }
         default: {
            kotlin.jvm.functions.Function1 callback = this.callback;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$onCanceled");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
            callback.invoke(view);
            // Runs only after the callback returns normally; for example, kind 16 or -1 invokes
            // the callback and then logs one event with answer set to false.
            Analytics.INSTANCE.logSuffixedEvent("get", "require_real_name_popup", androidx.core.os.BundleKt.bundleOf(new kotlin.Pair[]{new kotlin.Pair<>("answer", Boolean.FALSE)}));
         }
      }
   }
}
