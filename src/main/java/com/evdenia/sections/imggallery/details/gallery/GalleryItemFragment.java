/*
 * Shows one gallery image in a zoomable PhotoView with share, like and edit buttons, for a single
 * MediaItem passed in through the arguments bundle. newInstance stores the item and onCreate reads
 * it back. onCreateView then inflates the layout, looks up the views by id, loads the image with
 * Glide and wires each button. Edit opens the photo editor and finishes the host activity; like
 * flips the item's liked flag, saves it through the data manager and refreshes the icon. Every
 * shared service is reached through the AppContainer singleton.
 */
package com.evdenia.sections.imggallery.details.gallery;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.navigation.MediaItem;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseMenuFragment;
import com.getbase.floatingactionbutton.FloatingActionButton;

import uk.co.senab.photoview.PhotoView;

public class GalleryItemFragment extends BaseMenuFragment
{
    private final String tag = getClass().getSimpleName();

    FloatingActionButton shareButton;

    FloatingActionButton playSoundButton;

    FloatingActionButton openWritingPadButton;

    FloatingActionButton likeButton;

    FloatingActionButton editButton;

    PhotoView photoView;

    LinearLayout speechLayout;

    BaseActivity activity;

    private MediaItem item;

    /**
     * Sets the icon and the title together from the flag passed in, so callers pass the item's
     * state after any change; true gives the filled icon titled "Un-Like", false the outline icon
     * titled "Like".
     */
    private void updateLikeIcon(boolean isLikedAlready)
    {
        if (isLikedAlready)
        {
            likeButton.setIcon( R.drawable.ic_action_favorite_liked );
            likeButton.setTitle( "Un-Like" );
        }
        else
        {
            likeButton.setIcon( R.drawable.ic_action_favorite );
            likeButton.setTitle( "Like" );
        }
    }

    /**
     * The editor gets the same URL that the media helper builds for the Glide load, plus the name
     * from getDisplayName. The interstitial is requested next and the host activity is finished
     * last, so leaving the editor does not come back to this screen.
     */
    private void openEditor()
    {
        String localImagePath = AppContainer.getInstance().getMediaHelper().buildImageUrl( activity, item.getFileName() );
        AppContainer.getInstance().getNavigator().openPhotoEditor( activity, getDisplayName(), localImagePath );
        AppContainer.getInstance().getAppUpdater().showInterstitialAd( activity, null );
        this.getActivity().finish();
    }

    /**
     * A title of only spaces counts as missing: "   " trims to length 0, so the navigator's
     * section title is used instead; a title with content is returned untrimmed.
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
     * The item goes in under the key that onCreate checks; onCreateView uses item without a null
     * check, so the fragment has to be created through this factory.
     */
    public static GalleryItemFragment newInstance(MediaItem mediaItem)
    {
        Bundle args = new Bundle();
        args.putParcelable( "BUNDLE_KEY_IMAGEGALLERY_SELECTED", mediaItem );

        GalleryItemFragment fragment = new GalleryItemFragment();
        fragment.setArguments( args );

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        if (getArguments().containsKey( "BUNDLE_KEY_IMAGEGALLERY_SELECTED" ))
            item = getArguments().getParcelable( "BUNDLE_KEY_IMAGEGALLERY_SELECTED" );
    }

    private void bindViews()
    {
        shareButton = rootView.findViewById( R.id.fabShareImage );
        likeButton = rootView.findViewById( R.id.fabLikeImage );
        editButton = rootView.findViewById( R.id.fabEditImage );

        photoView = rootView.findViewById( R.id.photoView );

        speechLayout = rootView.findViewById( R.id.LinearLayout_speech );
        playSoundButton = rootView.findViewById( R.id.ImageButton_playSound );
        openWritingPadButton = rootView.findViewById( R.id.ImageButton_openWritingPad );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate( R.layout.fragment_gallery_item, container, false );
        activity = ((BaseActivity) this.getActivity());

        bindViews();
        AppContainer.getInstance().getAnalyticsLogger().logEvent( activity, "MediaFile->image displayed in gallery", "Id=" + item.getId() + ", url=" + item.getFileName() );

        // The placeholder animation shows until the image arrives, and DiskCacheStrategy.ALL keeps
        // both the fetched data and the decoded result on disk, so paging back to this image does
        // not download it again.
        Glide.with( activity ).load( AppContainer.getInstance().getMediaHelper().buildImageUrl( activity, item.getFileName() ) )
                .placeholder(R.drawable.progress_animation).diskCacheStrategy( DiskCacheStrategy.ALL).into( photoView );

        // Edit is offered only for a non-null file name that does not end in "gif" once
        // lowercased, and only outside the "KIDS" wallpaper category. For example, "Sunset.GIF"
        // becomes "sunset.gif" and hides the button. INVISIBLE still reserves the button's space
        // in the layout.
        if (item.getFileName() != null && !item.getFileName().toLowerCase().endsWith("gif") && !AppContainer.getInstance().getNavigator().isWallpaperCategory("KIDS"))
        {
            editButton.setVisibility( View.VISIBLE );
            editButton.setOnClickListener( new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    AppContainer.getInstance().getMediaHelper().disableClickTemporarily( editButton, 5 );
                    AppContainer.getInstance().getAnalyticsLogger().logEvent( activity, "MediaFile->edit image", "Id=" + item.getId() + ", url=" + item.getFileName() );
                    openEditor();
                }
            } );
        }
        else
        {
            editButton.setVisibility( View.INVISIBLE );
        }


        shareButton.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppContainer.getInstance().getMediaHelper().disableClickTemporarily( shareButton, 5 );
                AppContainer.getInstance().getAnalyticsLogger().logEvent( activity, "MediaFile->image shared", "Id=" + item.getId() + ", url=" + item.getFileName() );
                AppContainer.getInstance().getMediaHelper().shareRemoteImage( activity, item.getFileName() );
            }
        } );

        likeButton.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppContainer.getInstance().getMediaHelper().disableClickTemporarily( likeButton, 2 );

                AppContainer.getInstance().getAnalyticsLogger().logEvent( activity, "MediaFile->image liked", "Id=" + item.getId() + ", url=" + item.getFileName() );
                toggleFavourite();
            }
        } );

        // The icon is set from the stored flag before the visibility check, so it is correct even
        // when the button is then hidden because isSectionLiked returns false.
        updateLikeIcon( item.isLiked() );
        if(!AppContainer.getInstance().getNavigator().isSectionLiked(activity))
        {
            likeButton.setVisibility( View.INVISIBLE );
        }

        return rootView;
    }

    /**
     * The flag is flipped first, then the icon and the stored item are updated, so the isLiked
     * check below reads the new value. For example, a liked item becomes unliked, logs "remove
     * from fav" and shows "Removed from your favourites.".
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
    public void onPause()
    {
        super.onPause();
    }
}
