package com.google.android.navigation;

/**
 * Choice made in an options dialog.
 */
public interface OptionSelectListener {

    /**
     * index is the tapped row in the options array; option is that row's text.
     */
    void onOptionSelected(int index, String option);
}
