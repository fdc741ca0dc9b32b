/*
 * Names the three kinds of app list, each with the label shown as its title. fromLabel maps a
 * label back to its kind, ignoring case; null or an unmatched label such as "Top Apps" gives ALL.
 */
package com.evdenia.sections.marketing.menu;

public enum AppListType {

    ALL("More Mobile Apps"),
    PROMOTED("Popular Mobile Apps"),
    SIMILAR("Similar Mobile Apps");

    private String label;

    private AppListType(String label) { this.label = label; }

    public String getLabel() {
        return label;
    }

    public static AppListType fromLabel(String label) {
        if (label == null) {
            return ALL;
        }else if(label.equalsIgnoreCase(ALL.getLabel())) {
            return ALL;
        } else if(label.equalsIgnoreCase(PROMOTED.getLabel())) {
            return PROMOTED;
        } else if(label.equalsIgnoreCase(SIMILAR.getLabel())) {
            return SIMILAR;
        }
        return ALL;
    }

}
