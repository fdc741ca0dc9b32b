/*
 * Shows the app's user messages on a given activity: an AlertDialog with up to two buttons, a
 * short Toast, and an AlertDialog list of options that reports the tapped choice.
 */
package com.google.android.navigation;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.evdenia.AppContainer;
import com.evdenia.base.BaseActivity;

/**
 * Shows the app's alert, option and toast messages.
 */
public class Preferences extends BaseHelper {

    public Preferences(AppContainer appContainer) {
        super(appContainer);
    }

    /**
     * Shows a message with up to two buttons; a null button text leaves that button out, and the
     * matching action (if any) runs when it is tapped.
     */
    public void showDialog(BaseActivity activity, String message, boolean cancelable, String positiveText,
                           String negativeText, final Runnable onPositive, final Runnable onNegative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable);
        // Each button dismisses the dialog before running its action. With both texts null no
        // button is shown, so a non-cancelable dialog then has no button to close it.
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, (dialog, which) -> {
                dialog.dismiss();
                if (onPositive != null) {
                    onPositive.run();
                }
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (dialog, which) -> {
                dialog.dismiss();
                if (onNegative != null) {
                    onNegative.run();
                }
            });
        }
        // show() builds the dialog and displays it at once; the call returns without waiting for a
        // tap.
        builder.show();
    }

    public void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public void showOptionsDialog(Activity activity, String title, final String[] options,
                                  final OptionSelectListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(options, (dialog, which) -> {
                    dialog.dismiss();
                    // which is the tapped row's index, so options[which] is its text; the listener
                    // is called without a null check and must be set.
                    listener.onOptionSelected(which, options[which]);
                })
                .show();
    }
}
