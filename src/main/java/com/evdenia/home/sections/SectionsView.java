/*
 * Receives the section list that SectionsPresenter loads or filters.
 */
package com.evdenia.home.sections;

import com.google.android.navigation.SectionItem;

import java.util.List;

public interface SectionsView {
       void showSections(List<SectionItem> sections);
}
