package com.evdenia.sections.imggallery.details.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.v;

import com.google.android.navigation.rb1;
import com.evdenia.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes one GalleryItemFragment for each item in the list.
 */
public class GalleryPagerAdapter extends v {
    private final String tag = GalleryPagerAdapter.class.getSimpleName();

    /**
     * The list is only cleared and refilled in place, so it never becomes null here.
     */
    List<rb1> items = new ArrayList<>();

    public GalleryPagerAdapter(BaseActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int c() {
        return (items != null) ? items.size() : 0;
    }

    BaseActivity activity;

    @Override
    public Fragment n(int position) {
        rb1 item = items.get(position);
        return GalleryItemFragment.newInstance( item );
    }


    /**
     * Copies the entries, so later changes to the caller's list do not affect the pager until the
     * next call.
     */
    public void setItems(List<rb1> items) {
        this.items.clear();
        this.items.addAll( items );
        // Must follow the copy so the pager reads the new count.
        h(); // notify change
    }
}
