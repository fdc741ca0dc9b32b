package com.evdenia.sections.imggallery.details.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.google.android.navigation.ke;
import com.google.android.navigation.rb1;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseMenuFragment;
import com.evdenia.widget.floatingmenu.FloatingActionButton;

import uk.co.senab.photoview.PhotoView;

/**
 * One page of the gallery; it binds its views with findViewById and logs that it was shown when
 * the view is created.
 */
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

    private rb1 item;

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

    private void openEditor()
    {
        String localImagePath = AppContainer.getInstance().getImageLoader().q( activity, item.w() );
        AppContainer.getInstance().getNavigator().N( activity, getDisplayName(), localImagePath );
        AppContainer.getInstance().getAppUpdater().k( activity, null );
        this.B().finish();
    }

    private String getDisplayName()
    {
        if (item.u() != null && item.u().trim().length() > 0)
        {
            return item.u();
        }
        else
        {
            return AppContainer.getInstance().getNavigator().k( activity ).B();
        }
    }

    /**
     * Passing the item through the arguments bundle lets it come back when the fragment is
     * recreated.
     */
    public static GalleryItemFragment newInstance(rb1 mediaItem)
    {
        Bundle args = new Bundle();
        args.putParcelable( "BUNDLE_KEY_IMAGEGALLERY_SELECTED", mediaItem );

        GalleryItemFragment fragment = new GalleryItemFragment();
        fragment.S1( args );

        return fragment;
    }

    @Override
    public void I0(Bundle savedInstanceState)
    {
        super.I0( savedInstanceState );
        // If the key is missing, item stays null and view creation throws on the first item
        // access.
        if (G().containsKey( "BUNDLE_KEY_IMAGEGALLERY_SELECTED" ))
            item = G().getParcelable( "BUNDLE_KEY_IMAGEGALLERY_SELECTED" );
    }

    /**
     * Must run after rootView is inflated; an id missing from the layout leaves that field null.
     */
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
    public View M0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate( R.layout.fragment_gallery_item, container, false );
        // The cast fails if the host activity is not a BaseActivity.
        activity = ((BaseActivity) this.B());

        bindViews();
        // Logged on every view creation, so swiping back to a page the pager rebuilt logs it
        // again.
        AppContainer.getInstance().getAdManager().b( activity, "MediaFile->image displayed in gallery", "Id=" + item.y() + ", url=" + item.w() );

        Glide.v( activity ).s( AppContainer.getInstance().getImageLoader().q( activity, item.w() ) )
                .f0(R.drawable.progress_animation).j( ke.a_4).H0( photoView );

        // Editing is offered only for a known URL that does not end in "gif" and never in "KIDS"
        // mode; the check ignores case.
        if (item.w() != null && !item.w().toLowerCase().endsWith("gif") && !AppContainer.getInstance().getNavigator().z("KIDS"))
        {
            editButton.setVisibility( View.VISIBLE );
            editButton.setOnClickListener( new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    AppContainer.getInstance().getImageLoader().g( editButton, 5 );
                    AppContainer.getInstance().getAdManager().b( activity, "MediaFile->edit image", "Id=" + item.y() + ", url=" + item.w() );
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
                AppContainer.getInstance().getImageLoader().g( shareButton, 5 );
                AppContainer.getInstance().getAdManager().b( activity, "MediaFile->image shared", "Id=" + item.y() + ", url=" + item.w() );
                AppContainer.getInstance().getImageLoader().D( activity, item.w() );
            }
        } );

        likeButton.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AppContainer.getInstance().getImageLoader().g( likeButton, 2 );

                AppContainer.getInstance().getAdManager().b( activity, "MediaFile->image liked", "Id=" + item.y() + ", url=" + item.w() );
                toggleFavourite();
            }
        } );

        // The icon reflects the saved state even when the like button is then hidden.
        updateLikeIcon( item.z() );
        if(!AppContainer.getInstance().getNavigator().y(activity))
        {
            likeButton.setVisibility( View.INVISIBLE );
        }

        return rootView;
    }

    /**
     * Flips the like state, saves the item, then logs and shows a message for the new state; only
     * this page's copy of the item changes.
     */
    private void toggleFavourite()
    {
        if (item.z())
        {
            item.G(false);
        }
        else
        {
            item.G(true);
        }
        updateLikeIcon( item.z() );
        AppContainer.getInstance().getDataManager().v0( activity, item );

        String displayMessage = null;
        if (item.z())
        {
            AppContainer.getInstance().getAdManager().b( activity, "MediaFile->add in fav", "Id=" + item.y() + ", url=" + item.w() );
            displayMessage = "Added in your favourites.";
        }
        else
        {
            AppContainer.getInstance().getAdManager().b( activity, "MediaFile->remove from fav", "Id=" + item.y() + ", url=" + item.w() );
            displayMessage = "Removed from your favourites.";
        }
        activity.showToast( 16, displayMessage );
    }

    @Override
    public void Z0()
    {
        super.Z0();
    }
}
