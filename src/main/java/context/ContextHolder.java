/*
 * Holds one Context reference, set at construction and never changed.
 */
package context;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
