/*
 * Pages through a section's images in a HackyViewPager. A MediaPresenter loads the list and a
 * GalleryPagerAdapter turns each item into a GalleryItemFragment page. onCreateView reads the
 * start position and the favourites flag from the arguments, creates the presenter with this
 * fragment as its MediaView, and builds the pager. It then either fetches the images or reuses a
 * list kept from an earlier view. showMedia hands the list to the adapter and jumps to
 * currentPosition, which the page listener updates as the user swipes; the same listener counts
 * page selections to decide when to call showInterstitialAd.
 */
package com.evdenia.sections.imggallery.details.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.navigation.MediaView;
import com.google.android.navigation.MediaPresenter;
import com.google.android.navigation.MediaItem;
import com.google.android.navigation.LaunchCallback;
import androidx.viewpager.widget.ViewPager;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseMenuFragment;
import com.evdenia.utils.HackyViewPager;

import java.util.List;

public class ImageGalleryFragment extends BaseMenuFragment implements MediaView
{
    private final String tag = getClass().getSimpleName();

    @BindView(R.id.HackyViewPager_pager)
    HackyViewPager HackyViewPager_pager;

    BaseActivity activity;
    MediaPresenter loader;
    List<MediaItem> items;

    int currentPosition;
    private boolean isFavSection;


    public static Fragment newInstance(Bundle args)
    {
        Fragment fragment = new ImageGalleryFragment();
        fragment.setArguments( args );
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
    }

    GalleryPagerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate( R.layout.fragment_gallery, container, false );
        activity = ((BaseActivity) this.getActivity());
        ButterKnife.bind( this, rootView );

        Bundle args = getArguments();
        currentPosition = args.getInt( "BUNDLE_KEY_IMAGEGALLERY_SELECTED_POSITION", 0 );
        isFavSection = args.getBoolean( "BUNDLE_KEY_IS_FAV_SECTION", false );

        loader = new MediaPresenter( activity, this, isFavSection );

        setupPager();

        // items stays null until showMedia accepts a list, and the field outlives the view, so a
        // rebuilt view reuses that list instead of fetching again.
        if (items == null)
        {
            loadImages( false );
        }
        else
        {
            showMedia( items );
        }

        return rootView;
    }

    private void setupPager()
    {
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        adapter = new GalleryPagerAdapter( activity, getChildFragmentManager() );
        HackyViewPager_pager.setAdapter( adapter );

        HackyViewPager_pager.addOnPageChangeListener( new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrollStateChanged(int state)
            {
                if (state == ViewPager.SCROLL_STATE_IDLE)
                {
                    // once scrolling settles, after more than 20 page changes reset the count and call the updater
                    if(pageChangeCount>20)
                    {
                        pageChangeCount = 0;

                        AppContainer.getInstance().getAppUpdater().showInterstitialAd( activity, null );
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                // counts page changes
                pageChangeCount++;

                currentPosition = position;
            }
        } );
    }

    int pageChangeCount = 0;

    @Override
    public void showMedia(List<MediaItem> list)
    {
        // A null or empty list is ignored, leaving the pager with whatever it already shows.
        if (list != null && list.size() > 0)
        {
            this.items = list;
            adapter.setItems( this.items );
            HackyViewPager_pager.setCurrentItem( currentPosition );
        }
    }

    /**
     * force goes straight to the presenter's fetch; onCreateView passes false.
     */
    public void loadImages(boolean force)
    {
        loader.fetch( force, new LaunchCallback()
        {
            @Override
            public void onComplete(boolean success, String... messages)
            {
                // Loading goes ahead once the fetch calls back, whatever its outcome; onStart
                // does nothing.
                loader.load();
            }

            @Override
            public void onStart()
            {
            }
        } );
    }

    private Menu optionsMenu = null;
}
