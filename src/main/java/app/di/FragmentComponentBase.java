package app.di;

import entrypoint.EntryPoints;
import generated.ComponentMarker;

/**
 * Fragment-level base. Like the other bases, it carries ComponentMarker and declares no members
 * itself.
 */
public abstract class FragmentComponentBase implements FragmentComponentInjector, EntryPoints.ContextEntryPoint,
        dagger.hilt.android.internal.managers.c_2.a_2, ComponentMarker {

}
