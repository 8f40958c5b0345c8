package app.events2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import analytics.AnalyticsCallback;

import com.google.firebase.FirebaseApp;

import com.google.firebase.messaging.FcmBroadcastProcessor;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.kakao.adfit.ads.ba.BannerAdView;

import cursors.CursorReaders;

import com.google.android.datatransport.Encoding;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.AutoValue_EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * Shared callback whose behaviour is picked by {@code kind} and the three captured objects.
 */
public final class MultiCallback implements DatabaseHelper.Function, ListenerSet.Event, SuccessContinuation, com.kakao.adfit.a.l.f {
    /**
     * kind only matters in invoke, where 1 fires the enabled, decoder and counters callbacks in
     * that order and any other value fires onDisabled. apply, then and a ignore kind and cast the
     * three captured objects to fixed types, so a mismatched construction fails with
     * ClassCastException.
     */
    public final int kind;
    public final Object source;
    public final Object value;
    public final Object state;

    public MultiCallback(Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.source = obj;
        this.value = obj2;
        this.state = obj3;
    }

    @Override
    public final Object apply(Object obj) {
        DatabaseHelper databaseHelper = (DatabaseHelper) this.source;
        List<StoredEvent> list = (List) this.value;
        TransportContext target = (TransportContext) this.state;
        Cursor cursor = (Cursor) obj;
        Objects.requireNonNull(databaseHelper);
        // Rows must carry columns in this order: 0 id, 1 name, 2 time, 3 uptime, 4 encoding, 5
        // inline bytes, 6 nullable code, 7 inline flag. Each row appends one StoredEvent to the
        // captured list, an empty cursor adds nothing, and the result is always null.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            boolean inline = cursor.getInt(7) != 0;
            EventInternal.Builder builder = EventInternal.builder();
            builder.setName(cursor.getString(1));
            builder.setTimeMillis(cursor.getLong(2));
            builder.setUptimeMillis(cursor.getLong(3));
            if (inline) {
                String string = cursor.getString(4);
                ((AutoValue_EventInternal.Builder) builder).payload = new EncodedPayload(string == null ? DatabaseHelper.DEFAULT_ENCODING : new Encoding(string), cursor.getBlob(5));
            } else {
                // The payload is stored in separate rows of event_payloads
                String string2 = cursor.getString(4);
                // The chunks are queried ordered by sequence_num, so the reader sees them in
                // stored order.
                byte[] queryBytes = (byte[]) DatabaseHelper.withCursor(
                        databaseHelper.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)}, null, null, "sequence_num"), CursorReaders.PAYLOAD_READER);
                ((AutoValue_EventInternal.Builder) builder).payload = new EncodedPayload(string2 == null ? DatabaseHelper.DEFAULT_ENCODING : new Encoding(string2), queryBytes);
            }
            // Column 6 may be NULL, and then code stays unset on the builder.
            if (!cursor.isNull(6)) {
                Integer valueOf = Integer.valueOf(cursor.getInt(6));
                ((AutoValue_EventInternal.Builder) builder).code = valueOf;
            }
            list.add(new StoredEvent(id, target, builder.build()));
        }
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 1:
                AnalyticsCallback callback = (AnalyticsCallback) obj;
                callback.onEnabled();
                callback.onDecoderEnabled();
                callback.onCountersUpdated();
                return;
            default:
                ((AnalyticsCallback) obj).onDisabled();
                return;
        }
    }

    @Override
    public final Task then(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.source;
        String str = (String) this.value;
        com.google.firebase.messaging.Store.Token cachedToken = (com.google.firebase.messaging.Store.Token) this.state;
        String str2 = (String) obj;
        com.google.firebase.messaging.Store store = FirebaseMessaging.c(firebaseMessaging.d);
        String keyPrefix = firebaseMessaging.d();
        String appVersion = firebaseMessaging.j.a();
        // The token JSON is written while holding the store's lock. If building the JSON throws,
        // str3 stays null and the store is left unchanged.
        synchronized (store) {
            long currentTimeMillis = System.currentTimeMillis();
            String str3 = null;
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("token", str2);
                jSONObject.put("appVersion", appVersion);
                jSONObject.put("timestamp", currentTimeMillis);
                str3 = jSONObject.toString();
            } catch (JSONException e) {
                e.toString();
            }
            if (str3 != null) {
                SharedPreferences.Editor edit = store.a.edit();
                edit.putString(store.a(keyPrefix, str), str3);
                edit.commit();
            }
        }
        // The broadcast goes out only when no token was cached or the new one differs, and only
        // for the default app.
        if (cachedToken == null || !str2.equals(cachedToken.a)) {
            FirebaseApp app = firebaseMessaging.a;
            app.checkActive();
            if ("[DEFAULT]".equals(app.name)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    firebaseMessaging.a.checkActive();
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", str2);
                new FcmBroadcastProcessor(firebaseMessaging.d).process(intent);
            }
        }
        // This always resolves to the new token, whether or not it was broadcast.
        return Tasks.forResult(str2);
    }

    public final void a(String str) {
        BannerAdView.d((com.kakao.adfit.a.l) this.source, (BannerAdView) this.value, (com.kakao.adfit.b.a) this.state, str);
    }
}
