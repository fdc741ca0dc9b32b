/*
 * Shows a single image with share, like and edit buttons for a MediaItem taken from the arguments
 * bundle, and uses the same layout as GalleryItemFragment. ButterKnife fills the annotated view
 * fields when onCreateView binds. setupButtons then loads the image with Glide and wires the
 * buttons. Edit opens the photo editor and finishes the host activity; like flips the item's liked
 * flag, saves it through the data manager and shows a toast. The item is read in onCreateView
 * rather than onCreate, so it is taken from the arguments again each time the view is built.
 */
package com.evdenia.sections.imggallery.details.gallery;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.navigation.MediaView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.navigation.MediaItem;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseMenuFragment;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Shows one image from the arguments bundle with share, like and edit buttons; the list callback
 * from MediaView is left empty because a single item needs no list.
 */
public class ImageDetailFragment extends BaseMenuFragment implements MediaView
{
    private final String tag = getClass().getSimpleName();

    @BindView(R.id.fabShareImage)
    FloatingActionButton fabShareImage;

    @BindView(R.id.fabLikeImage)
    FloatingActionButton fabLikeImage;

    @BindView(R.id.fabEditImage)
    FloatingActionButton fabEditImage;

    @BindView(R.id.photoView)
    PhotoView photoView;

    @BindView(R.id.ImageButton_playSound)
    FloatingActionButton ImageButton_playSound;

    @BindView(R.id.ImageButton_openWritingPad)
    FloatingActionButton ImageButton_openWritingPad;

    BaseActivity activity;

    private MediaItem item;

    /**
     * Sets the icon and the title together from the flag given; true gives the filled icon titled
     * "Un-Like", false the outline icon titled "Like".
     */
    private void updateLikeIcon(boolean isLikedAlready)
    {
        if (isLikedAlready)
        {
            fabLikeImage.setIcon( R.drawable.ic_action_favorite_liked );
            fabLikeImage.setTitle( "Un-Like" );
        }
        else
        {
            fabLikeImage.setIcon( R.drawable.ic_action_favorite );
            fabLikeImage.setTitle( "Like" );
        }
    }

    private void openEditor()
    {
        // The editor gets the path from the media helper rather than the raw item URL, the same
        // path that Glide loads below.
        String localImagePath = AppContainer.getInstance().getMediaHelper().buildImageUrl( activity, item.getFileName() );
        AppContainer.getInstance().getNavigator().openPhotoEditor( activity, getDisplayName(), localImagePath );
        AppContainer.getInstance().getAppUpdater().showInterstitialAd( activity, null );
        // The host activity is finished after the editor is started, which takes this screen off
        // the back stack, so leaving the editor does not return here.
        this.getActivity().finish();
    }

    /**
     * A blank title counts as missing: "   " trims to length 0, so the navigator's section title
     * is used; otherwise the title is returned untrimmed.
     */
    private String getDisplayName()
    {
        if (item.getTitle() != null && item.getTitle().trim().length() > 0)
        {
            return item.getTitle();
        }
        else
        {
            return AppContainer.getInstance().getNavigator().getSection( activity ).getTitle();
        }
    }

    /**
     * The caller builds the bundle, and it must hold the MediaItem under
     * "BUNDLE_KEY_IMAGEGALLERY_SELECTED", because onCreateView reads that key and setupButtons
     * uses the item without a null check.
     */
    public static Fragment newInstance(Bundle args)
    {
        Fragment fragment = new ImageDetailFragment();
        fragment.setArguments( args );
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate( R.layout.fragment_gallery_item, container, false );
        activity = ((BaseActivity) this.getActivity());
        // Binding has to come before setupButtons, because the ViewBinding class assigns every
        // annotated field here and throws if a view id is missing from the layout.
        ButterKnife.bind( this, rootView );

        item = getArguments().getParcelable( "BUNDLE_KEY_IMAGEGALLERY_SELECTED" );

        setupButtons();

        return rootView;
    }

    private void setupButtons()
    {
        Glide.with(activity).load( AppContainer.getInstance().getMediaHelper().buildImageUrl( activity, item.getFileName() ) )
                .placeholder(R.drawable.progress_animation).diskCacheStrategy( DiskCacheStrategy.ALL).into( photoView );
        // Edit shows only for a non-null file name that does not end in "gif" after lowercasing,
        // and only outside the "KIDS" wallpaper category. For example, "Cat.GIF" becomes "cat.gif"
        // and hides the button. INVISIBLE still reserves its space.
        if (item.getFileName() != null && !item.getFileName().toLowerCase().endsWith("gif") && !AppContainer.getInstance().getNavigator().isWallpaperCategory("KIDS"))
        {
            fabEditImage.setVisibility(View.VISIBLE);
            fabEditImage.setOnClickListener( new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The button and the value 5 go to disableClickTemporarily to hold off
                    // repeated taps; share passes 5 as well and like passes 2.
                    AppContainer.getInstance().getMediaHelper().disableClickTemporarily( fabEditImage, 5 );
                    AppContainer.getInstance().getAnalyticsLogger().logEvent( activity, "MediaFile->edit image", "Id=" + item.getId() + ", url=" + item.getFileName() );
                    openEditor();
                }
            } );

        }
        else
        {
            fabEditImage.setVisibility( View.INVISIBLE );
        }

        fabShareImage.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppContainer.getInstance().getMediaHelper().disableClickTemporarily( fabShareImage, 5 );
                AppContainer.getInstance().getAnalyticsLogger().logEvent( activity, "MediaFile->image shared", "Id=" + item.getId() + ", url=" + item.getFileName() );
                AppContainer.getInstance().getMediaHelper().shareRemoteImage( activity, item.getFileName() );
            }
        } );

        fabLikeImage.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppContainer.getInstance().getMediaHelper().disableClickTemporarily( fabLikeImage, 2 );
                AppContainer.getInstance().getAnalyticsLogger().logEvent( activity, "MediaFile->image liked", "Id=" + item.getId() + ", url=" + item.getFileName() );

                toggleFavourite();
            }
        } );

        // The icon reflects the stored flag even when the like button is then hidden because
        // isSectionLiked returns false.
        updateLikeIcon( item.isLiked() );
        if(!AppContainer.getInstance().getNavigator().isSectionLiked(activity))
        {
            fabLikeImage.setVisibility( View.INVISIBLE );
        }
    }

    /**
     * The flag is flipped before anything else, so the later isLiked check reads the new value.
     * For example, an unliked item becomes liked, is saved, logs "add in fav" and shows "Added in
     * your favourites.".
     */
    private void toggleFavourite()
    {
        if (item.isLiked())
        {
            item.setLiked(false);
        }
        else
        {
            item.setLiked(true);
        }
        updateLikeIcon( item.isLiked() );
        AppContainer.getInstance().getDataManager().updateMediaFile( activity, item );

        String displayMessage = null;
        if (item.isLiked())
        {
            AppContainer.getInstance().getAnalyticsLogger().logEvent( activity, "MediaFile->add in fav", "Id=" + item.getId() + ", url=" + item.getFileName() );
            displayMessage = "Added in your favourites.";
        }
        else
        {
            AppContainer.getInstance().getAnalyticsLogger().logEvent( activity, "MediaFile->remove from fav", "Id=" + item.getId() + ", url=" + item.getFileName() );
            displayMessage = "Removed from your favourites.";
        }
        activity.showToast( Gravity.CENTER_VERTICAL, displayMessage );
    }

    @Override
    public void showMedia(List<MediaItem> items)
    {

    }
}
