/*
 * Stand-in for EasyImage 3.x (com.github.jkwiecien:EasyImage, pl.aprilapps.easyphotopicker), which
 * no registry here serves: which gallery intent the chooser offers beside the camera.
 */
package pl.aprilapps.easyphotopicker;

public enum ChooserType {
    CAMERA_AND_GALLERY,
    CAMERA_AND_DOCUMENTS
}
