package com.google.android.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows the fragments of one screen in its fragment container.
 */
public class SectionSession {

    private final FragmentManager fragmentManager;
    private final int containerId;

    public SectionSession(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * Replaces the container's content with the fragment; a null fragment leaves the screen as it is.
     */
    public void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // commit() runs the transaction later on the main thread. It throws if the host has
        // already saved its state.
        fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commit();
    }
}
