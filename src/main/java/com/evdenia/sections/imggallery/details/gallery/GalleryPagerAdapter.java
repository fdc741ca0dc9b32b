/*
 * Supplies the gallery ViewPager with one GalleryItemFragment per MediaItem, from a list that
 * setItems replaces in full. As a FragmentStatePagerAdapter it may destroy page fragments that are
 * off screen and keep only their saved state.
 */
package com.evdenia.sections.imggallery.details.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.navigation.MediaItem;
import com.evdenia.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GalleryPagerAdapter extends FragmentStatePagerAdapter {
    private final String tag = GalleryPagerAdapter.class.getSimpleName();

    List<MediaItem> items = new ArrayList<>();

    public GalleryPagerAdapter(BaseActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return (items != null) ? items.size() : 0;
    }

    BaseActivity activity;

    @Override
    public Fragment getItem(int position) {
        MediaItem item = items.get(position);
        return GalleryItemFragment.newInstance( item );
    }


    /**
     * Copies the entries into the adapter's own list instead of keeping the caller's reference,
     * then tells the pager that the count changed.
     */
    public void setItems(List<MediaItem> items) {
        this.items.clear();
        this.items.addAll( items );
        notifyDataSetChanged(); // notify change
    }
}
