/*
 * LiveData observer tied to a CardCheckUpTestFragment. Depending on the kind fixed at
 * construction, it either stores new pack info on the fragment or forwards a successful result to
 * CheckUpTestInfoHandler.
 */
package app.ui;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import app.util.ResultUtilKt;

/**
 * Kind 0 receives ObveRioInfo. Every other kind receives a result wrapper whose success value
 * goes to CheckUpTestInfoHandler.
 */
public final class PackInfoObserver implements Observer {
    public final int kind;
    public final CardCheckUpTestFragment fragment;

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            default: {
                CardCheckUpTestFragment fragment = this.fragment;
                kotlin.Result result = (kotlin.Result) object;
                Intrinsics.checkNotNullExpressionValue(result, "it");
                // ResultUtilKt.onSuccess decides whether the handler runs; a null emission fails
                // the check above first.
                ResultUtilKt.onSuccess(result, (kotlin.jvm.functions.Function1) new CheckUpTestInfoHandler(fragment));
                return;
            }
            case 0: {
                CardCheckUpTestFragment fragment = this.fragment;
                ObveRioInfo obveRioInfo = (ObveRioInfo)object;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Bundle bundle = fragment.getArguments();
                // Without arguments the info is kept only in memory, but the field is still set
                // and applyPackInfo still runs.
                if (bundle != null) {
                    Intrinsics.checkNotNullExpressionValue(obveRioInfo, "it");
                    ObveRioInfo.Companion.putInBundle(bundle, obveRioInfo);
                }
                // Assigned before applyPackInfo so that call sees the new info.
                fragment.obveRioInfo = obveRioInfo;
                fragment.applyPackInfo();
            }
        }
    }

    public PackInfoObserver(CardCheckUpTestFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
