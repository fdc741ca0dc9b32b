package com.evdenia.sections.contacts;

import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.view.Gravity;

import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.google.android.navigation.OptionSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Phone actions shared by the contact list and detail presenters: finds the numbers in a contact
 * text and hands one of them to the dialer or the SMS app.
 */
public class ContactActions {

    private static final int MIN_DIGITS = 5;

    private ContactActions() {
    }

    /**
     * Every phone number found in the text, in order, without repeats; spaces, dots, dashes and
     * brackets are dropped, e.g. "Call +1 (555) 123-4567" gives "+15551234567". As in Linkify, a
     * match needs at least 5 digits, so times and short counts are skipped.
     */
    public static ArrayList<String> extractNumbers(String text) {
        ArrayList<String> numbers = new ArrayList<>();
        if (text == null) {
            return numbers;
        }
        Matcher matcher = Patterns.PHONE.matcher(text);
        while (matcher.find()) {
            String number = matcher.group().replaceAll("[^0-9+]", "");
            if (number.replace("+", "").length() >= MIN_DIGITS && !numbers.contains(number)) {
                numbers.add(number);
            }
        }
        return numbers;
    }

    /**
     * Opens the dialer with the number; with several numbers the user picks one first.
     */
    public static void dial(final BaseActivity activity, List<String> numbers) {
        pickNumber(activity, numbers, activity.getString(R.string.contact_choose_number_to_call), new NumberAction() {
            @Override
            public void run(String number) {
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
            }
        });
    }

    /**
     * Opens the SMS app addressed to the number; with several numbers the user picks one first.
     */
    public static void sendSms(final BaseActivity activity, List<String> numbers) {
        pickNumber(activity, numbers, activity.getString(R.string.contact_choose_number_to_sms), new NumberAction() {
            @Override
            public void run(String number) {
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number)));
            }
        });
    }

    private static void pickNumber(BaseActivity activity, List<String> numbers, String title, final NumberAction action) {
        if (numbers == null || numbers.isEmpty()) {
            activity.showToast(Gravity.CENTER_VERTICAL, activity.getString(R.string.contact_no_phone_number));
        } else if (numbers.size() == 1) {
            action.run(numbers.get(0));
        } else {
            AppContainer.getInstance().getPreferences().showOptionsDialog(activity, title,
                    numbers.toArray(new String[0]), new OptionSelectListener() {
                        @Override
                        public void onOptionSelected(int index, String option) {
                            action.run(option);
                        }
                    });
        }
    }

    private interface NumberAction {
        void run(String number);
    }
}
