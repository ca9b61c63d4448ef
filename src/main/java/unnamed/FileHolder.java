/*
 * A BaseFileHolder specialized to a java.io.File, which is passed straight to the base
 * constructor.
 */
package unnamed;

import java.io.File;

public class FileHolder extends BaseFileHolder<File> {
    public FileHolder(File file) {
        super(file);
    }
}
