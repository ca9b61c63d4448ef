package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * File filter that excludes files whose names start with the specified {@code prefix}.
 */
final class PrefixExclusionFilter implements FileFilter {
    final String prefix;

    PrefixExclusionFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File pathname) {
        // Matches case-sensitively on the file name only, ignoring the directory.
        return !pathname.getName().startsWith(prefix);
    }
}
