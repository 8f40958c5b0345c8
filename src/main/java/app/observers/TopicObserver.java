/*
 * Observes DraleDorActivity data in two modes chosen by type. Type 0 logs a topic start analytics
 * event with the topic and sub-topic names, and any other type passes a Result to a
 * DraleDorObserverContinuation on the lifecycle scope, which runs once the activity is started.
 */
package app.observers;

import androidx.lifecycle.LifecycleOwnerKt;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalnelia.mangolingo.activities.DraleDorActivity;
import com.jalnelia.mangolingo.data.entity.topic.SubTopicInfo;
import com.jalnelia.mangolingo.fragments.home.card.ObveRioType;
import com.jalnelia.mangolingo.viewmodels.main.homecard.ObveRioInfo;

import java.util.Objects;

import androidx.core.os.BundleKt;
import analytics2.Analytics;
import kotlin.Pair;
import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

public final class TopicObserver implements androidx.lifecycle.Observer {
    public final int type;
    public final DraleDorActivity activity;

    @Override
    public final void onChanged(Object o) {
        int kind = type;
        // Never assigned, so it only serves as the null fallback in the pack-info check.
        ObveRioType homeCardType = null;
        switch (kind) {
            case 0: {
                Activity activity = this.activity;
                SubTopicInfo info = (SubTopicInfo) o;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null SubTopicInfo logs nothing.
                if (info != null) {
                    Pair[] params = new Pair[2];
                    String topicName = info.getTopicName();
                    params[0] = new Pair<>("topic", topicName);
                    String subTopicName = info.getSubTopicName();
                    params[1] = new Pair<>("sub_topic", subTopicName);
                    // The bundle carries the two names under "topic" and "sub_topic" and is the
                    // payload for the event below.
                    Bundle bundle = BundleKt.bundleOf(params);
                    ObveRioInfo.Companion companion = ObveRioInfo.Companion;
                    Intent intent = activity.getIntent();
                    Intrinsics.checkNotNullExpressionValue(intent, "intent");
                    Objects.requireNonNull(companion);
                    // Reads the optional "home_card_pack_info" parcelable from the intent that
                    // started the activity; it is null if the intent did not carry it.
                    ObveRioInfo packInfo = (ObveRioInfo) intent.getParcelableExtra("home_card_pack_info");
                    // Whether or not the pack info has a type, the same start event for topic is
                    // logged with the same bundle.
                    if ((packInfo != null ? packInfo.getType() : homeCardType) != null) {
                        Analytics.INSTANCE.logSuffixedEvent("start", "topic", bundle);
                    } else {
                        Analytics.INSTANCE.logSuffixedEvent("start", "topic", bundle);
                    }
                }
                return;
            }
            default: {
                DraleDorActivity activity = this.activity;
                Result result = (Result) o;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The Result is passed on unchecked, whether it holds a success or a failure; it
                // is handled inside the continuation once the activity is started.
                LifecycleOwnerKt.getLifecycleScope(activity).launchWhenStarted(new DraleDorObserverContinuation(result, activity));
                return;
            }
        }
    }

    public TopicObserver(DraleDorActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
