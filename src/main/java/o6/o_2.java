/*
 * Two callbacks on a TransportContext with an int attempt; a also takes a boolean.
 */
package o6;

import com.google.android.datatransport.runtime.TransportContext;

public interface o_2 {
    void a(TransportContext state, int attempt, boolean force);

    void b(TransportContext state, int attempt);
}
