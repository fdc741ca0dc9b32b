/*
 * Assigns each annotated view field of an ImageDetailFragment from the inflated layout, and clears
 * those fields again on unbind. The constructor looks up all six views by id with
 * findRequiredViewAsType. That call throws when a view is absent or of another type, and names the
 * field in its message.
 */
package com.evdenia.sections.imggallery.details.gallery;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.getbase.floatingactionbutton.FloatingActionButton;

import uk.co.senab.photoview.PhotoView;

public class ImageDetailFragment_ViewBinding implements Unbinder
{
    private ImageDetailFragment target;

    public ImageDetailFragment_ViewBinding(ImageDetailFragment target, View source)
    {
        this.target = target;

        target.fabShareImage = Utils.findRequiredViewAsType( source, R.id.fabShareImage, "field 'fabShareImage'", FloatingActionButton.class );
        target.fabLikeImage = Utils.findRequiredViewAsType( source, R.id.fabLikeImage, "field 'fabLikeImage'", FloatingActionButton.class );
        target.fabEditImage = Utils.findRequiredViewAsType( source, R.id.fabEditImage, "field 'fabEditImage'", FloatingActionButton.class );
        target.photoView = Utils.findRequiredViewAsType( source, R.id.photoView, "field 'photoView'", PhotoView.class );
        target.ImageButton_playSound = Utils.findRequiredViewAsType( source, R.id.ImageButton_playSound, "field 'ImageButton_playSound'", FloatingActionButton.class );
        target.ImageButton_openWritingPad = Utils.findRequiredViewAsType( source, R.id.ImageButton_openWritingPad, "field 'ImageButton_openWritingPad'", FloatingActionButton.class );
    }

    @Override
    public void unbind()
    {
        ImageDetailFragment target = this.target;
        // A second unbind finds target already null and throws, so the fields are cleared at most
        // once for each binding.
        if (target == null) throw new IllegalStateException( "Bindings already cleared." );
        // The binder drops its own reference before nulling the fields, which marks this binding
        // as used up for the check above.
        this.target = null;

        target.fabShareImage = null;
        target.fabLikeImage = null;
        target.fabEditImage = null;
        target.photoView = null;
        target.ImageButton_playSound = null;
        target.ImageButton_openWritingPad = null;
    }
}
