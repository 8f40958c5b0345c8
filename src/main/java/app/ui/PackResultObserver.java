/*
 * LiveData observer for a FragmentHostMarker, with two modes chosen at construction. Kind 0
 * receives pack info, copies it into the fragment's arguments when they exist, stores it on the
 * fragment and reapplies it. Every other kind receives a LearningResult and, when it is non-null,
 * starts CheckUpResultShowJob in the fragment's lifecycle scope.
 */
package app.ui;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import com.jalnelia.mangolingo.data.entity.LearningResult;
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo;
import app.support.LifecycleScopes;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class PackResultObserver implements Observer {
    public final int kind;
    public final FragmentHostMarker fragment;

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            default: {
                FragmentHostMarker fragmentHostMarker = this.fragment;
                LearningResult learningResult = (LearningResult)object;
                KProperty<Object>[] kPropertyArray = FragmentHostMarker.delegatedProperties;
                Intrinsics.checkNotNullParameter((Object)fragmentHostMarker, "this$0");
                // A null result is ignored, so no job starts.
                if (learningResult != null) {
                    // Mask 3 in launch$default leaves the context and start arguments at their
                    // defaults.
                    kotlinx.coroutines.BuildersKt.launch$default(LifecycleScopes.lifecycleScope(fragmentHostMarker), null, null, new CheckUpResultShowJob(fragmentHostMarker, learningResult, null), 3, null);
                }
                return;
            }
            case 0: {
                FragmentHostMarker fragmentHostMarker = this.fragment;
                ObveRioInfo obveRioInfo = (ObveRioInfo)object;
                KProperty<Object>[] kPropertyArray = FragmentHostMarker.delegatedProperties;
                Intrinsics.checkNotNullParameter((Object)fragmentHostMarker, "this$0");
                Bundle bundle = fragmentHostMarker.getArguments();
                // With no arguments Bundle the info is not persisted, but it is still stored and
                // applied below.
                if (bundle != null) {
                    ObveRioInfo.Companion obveRioInfoCompanion = ObveRioInfo.Companion;
                    Intrinsics.checkNotNullExpressionValue((Object)obveRioInfo, "it");
                    obveRioInfoCompanion.putInBundle(bundle, obveRioInfo);
                }
                // Assigned before applyPackInfo so that call reads the new info.
                fragmentHostMarker.obveRioInfo = obveRioInfo;
                fragmentHostMarker.applyPackInfo();
            }
        }
    }

    public PackResultObserver(FragmentHostMarker fragmentHostMarker, int kind) {
        this.kind = kind;
        this.fragment = fragmentHostMarker;
    }
}
