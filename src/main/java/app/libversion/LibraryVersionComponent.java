/*
 * Factory that looks up a version from the Context when the component is created, then pairs it
 * with the fixed name.
 */
package app.libversion;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.RestrictedComponentContainer;

/** Component that returns a LibraryVersion object describing a library. */
public final class LibraryVersionComponent implements ComponentFactory {

    public final String libraryName;
    public final LibraryVersionComponents.ContextNameResolver versionProvider;

    public LibraryVersionComponent(String libraryName, LibraryVersionComponents.ContextNameResolver versionProvider) {
        this.libraryName = libraryName;
        this.versionProvider = versionProvider;
    }

    @Override
    public Object create(ComponentContainer container) {
        // Relies on the Context dependency that contextLibraryComponent declares; a null from the
        // resolver makes LibraryVersion throw Null version.
        final String version = versionProvider.resolveName((Context) ((RestrictedComponentContainer) container).get(Context.class));
        return new LibraryVersion(libraryName, version);
    }
}
