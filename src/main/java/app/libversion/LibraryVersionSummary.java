/*
 * Builds a user agent from the library versions given at construction, plus any held in the shared
 * holder set at call time. Pairs are written as name/version and joined by single spaces.
 */
package app.libversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** Builds a user agent string from the registered library versions. */
public final class LibraryVersionSummary implements UserAgentSource {

    public final String summary;
    public final VersionSetHolder holder;

    public LibraryVersionSummary(Set<LibraryInfo> libraryVersions, VersionSetHolder holder) {
        this.summary = formatVersions(libraryVersions);
        this.holder = holder;
    }

    /**
     * Follows iteration order, so {a/1, b/2} gives a/1 b/2, and an empty set gives an empty
     * string.
     */
    public static String formatVersions(Set<LibraryInfo> libraryVersions) {
        final StringBuilder sb = new StringBuilder();
        final Iterator<LibraryInfo> iterator = libraryVersions.iterator();
        while (iterator.hasNext()) {
            final LibraryInfo libraryInfo = iterator.next();
            sb.append(libraryInfo.getLibraryName()).append('/').append(libraryInfo.getVersion());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String getUserAgent() {
        final Set<LibraryInfo> others;
        synchronized ((Set) holder.versions) {
            others = Collections.unmodifiableSet((Set) holder.versions);
        }

        if (others.isEmpty()) {
            return summary;
        }

        final Set<LibraryInfo> current;
        // Copied under the set's own lock so that writers who also lock it cannot change it
        // mid-iteration; with summary x/1 and held {y/2}, the result is x/1 y/2.
        synchronized ((Set) holder.versions) {
            current = new LinkedHashSet<LibraryInfo>((Set) holder.versions);
        }
        return summary + ' ' + formatVersions(current);
    }
}
