package unnamed;

import java.io.File;
import java.util.List;

/**
 * send returns one boolean outcome for the whole list, not one per file.
 */
public interface FileSink {

    /**
     * Sends list of files
     *
     * @param files Files to send
     */
    boolean send(List<File> files);

}
