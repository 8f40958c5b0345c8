package app.di;

import generated.ComponentMarker;
import retained.RetainedScope;

/**
 * Retained-scope base. ActivityRetainedComponentImpl extends it and supplies the builder and
 * lifecycle accessors.
 */
public abstract class ActivityRetainedComponentBase implements RetainedScope,
        dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3,
        ComponentMarker {

}
