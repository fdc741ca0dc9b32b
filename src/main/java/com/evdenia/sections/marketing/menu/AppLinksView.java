package com.evdenia.sections.marketing.menu;

import com.google.android.navigation.AppLink;

import java.util.List;

/**
 * A simple interface to receive promotion app links from {@link AppLinksLoader}
 */
public interface AppLinksView {


  /**
   * Receives a fresh copy of a non-empty list each time the loader has data.
   */
  void showItems(List<AppLink> appLinks);
}
