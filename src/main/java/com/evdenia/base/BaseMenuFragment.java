/*
 * Turns on the fragment's options menu at creation and keeps the host activity cast to
 * BaseActivity, so any other host fails with a ClassCastException.
 */
package com.evdenia.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class BaseMenuFragment extends Fragment {
    private BaseActivity activity;
    private final String logTag = getClass().getSimpleName();
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        activity = (BaseActivity) getActivity();
    }
}
