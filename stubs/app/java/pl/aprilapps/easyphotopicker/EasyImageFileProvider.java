/*
 * Stand-in for EasyImage 3.x (com.github.jkwiecien:EasyImage, pl.aprilapps.easyphotopicker), which
 * no registry here serves: its own FileProvider class, so the manifest can declare it beside the
 * app's FileProvider (authority ${applicationId}.easyphotopicker.fileprovider, paths
 * @xml/easyimage_filepaths) for the camera's output file.
 */
package pl.aprilapps.easyphotopicker;

import androidx.core.content.FileProvider;

public class EasyImageFileProvider extends FileProvider {
}
