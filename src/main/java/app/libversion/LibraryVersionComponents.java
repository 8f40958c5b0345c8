/*
 * Builds Firebase components of type LibraryInfo, either from a version known now or from one
 * resolved later from a Context.
 */
package app.libversion;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.ComponentFactory;

public final class LibraryVersionComponents {

    public static Component<?> libraryComponent(String libraryName, String version) {
        // Built eagerly, so null arguments throw here, and every create returns this same
        // instance.
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        Component.Builder builder = Component.builder(LibraryInfo.class);
        builder.type = 1;
        builder.factory = container -> libraryVersion;
        return builder.build();
    }

    /**
     * Turns a value, here the Context, into the version string.
     */
    public interface ContextNameResolver<T> {
        String resolveName(T value);
    }

    /**
     * Creates a new library versioning component. The version will be registered as a component of
     * type {@code LibraryInfo}.
     */
    public static Component<?> contextLibraryComponent(
            final String libraryName, final ContextNameResolver<Context> versionProvider) {
        Component.Builder builder = Component.builder(LibraryInfo.class);
        builder.type = 1;
        // Declares Context so that LibraryVersionComponent.create can fetch it from the container.
        builder.add(new Dependency(Context.class, 1, 0));
        builder.factory =
                new LibraryVersionComponent(
                        libraryName,
                        versionProvider);
        return builder.build();
    }
}
