package app.analytics;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/**
 * Accepts the file names that fully match a {@link Pattern}.
 */
public final class PatternFilenameFilter implements FilenameFilter {

    public final Pattern pattern;

    public PatternFilenameFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public boolean accept(File dir, String name) {
        // matches() requires the whole name to match, not just a part of it. The directory is
        // ignored.
        return pattern.matcher(name).matches();
    }

}
