/*
 * Reports whether an operation succeeded and the path it saved to.
 */
package com.evdenia.sections.photoeditor;

public interface ResultCallback {
    void onResult(boolean success, String savePath);
}
