// Stand-in for Play Core's OnFailureListener (com.google.android.play.core.tasks), not the real SDK.
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
