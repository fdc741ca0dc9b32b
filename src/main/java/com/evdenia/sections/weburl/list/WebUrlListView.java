package com.evdenia.sections.weburl.list;

import com.google.android.navigation.df1;
import com.google.android.navigation.vc1;

import java.util.List;

/**
 * A view contract that accepts a null list, since search passes through whatever T returns.
 */
public interface WebUrlListView extends df1 {

    void showWebUrls(List<vc1> rowList);
}
