/*
 * Stand-in for EasyImage 3.x (com.github.jkwiecien:EasyImage, pl.aprilapps.easyphotopicker), which
 * no registry here serves: where a picked file came from.
 */
package pl.aprilapps.easyphotopicker;

/**
 * EasyImage also has CAMERA_VIDEO, which this stub leaves out.
 */
public enum MediaSource {
    GALLERY,
    DOCUMENTS,
    CAMERA_IMAGE,
    CHOOSER
}
