/*
 * Stand-in for EasyImage 3.x (com.github.jkwiecien:EasyImage, pl.aprilapps.easyphotopicker), which
 * no registry here serves: a picked or captured image, as a local file.
 */
package pl.aprilapps.easyphotopicker;

import java.io.File;

/**
 * Unlike EasyImage's MediaFile, this stub holds only the file, with no content uri.
 */
public class MediaFile {
    private final File file;

    public MediaFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
