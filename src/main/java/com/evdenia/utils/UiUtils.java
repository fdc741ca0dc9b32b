/*
 * Static helpers for activities: HTML to styled text, copying text to the clipboard, fixed
 * gradient colors, and theme id to style resource. copyText passes its input through fromHtml, so
 * the copied text is plain, and appends the app name read from AppConfig through AppContainer's
 * navigator. getThemeStyleRes pairs with the ThemeIds keys.
 */
package com.evdenia.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.widget.Toast;

import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;

public class UiUtils {

    /**
     * Never returns null: null input gives an empty SpannedString, so callers can call toString.
     * API 24 and up use compact mode, which separates block elements with a single newline; older
     * versions use the one-argument method.
     */
    public static Spanned fromHtml(String html) {
        Spanned result = new SpannedString(""); //default empty
        if(html == null) {
            return result;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    /**
     * Example: "<b>Hi</b>" with app name "Foo" copies "Hi", a CRLF, then "To more Foo"; a null or
     * empty name copies just "Hi". A short toast confirms the copy.
     */
    public static void copyText(BaseActivity activity, String txtToCopy) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copiedText = UiUtils.fromHtml(txtToCopy).toString();
        String app_name = AppContainer.getInstance().getNavigator().getAppConfig(activity).getAppName();
        if(app_name!=null && app_name.length() > 0) {
            copiedText = copiedText + "\r\n" + "To more " + app_name;
        }
        // "label" is only the clip's user-visible description, not part of the pasted text.
        ClipData clip = ClipData.newPlainText("label", copiedText);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity, "Text copied! Ready to paste anywhere...", Toast.LENGTH_SHORT).show();
    }

    /**
     * The four colors are read from resources on each call and returned in this fixed order.
     */
    public static int[] getGradientColors(Context context) {
        return new int[]{
                context.getResources().getColor(R.color.gred_col_2),
                context.getResources().getColor(R.color.gred_col_3),
                context.getResources().getColor(R.color.gred_col_4),
                context.getResources().getColor(R.color.gred_col_6),
        };
    }

    /**
     * Each ThemeIds key picks the style with the same color and number, e.g. Purple2Key (8) gives
     * AppTheme_Purple_2.
     */
    public static int getThemeStyleRes(Long themeId) {
        if(themeId == ThemeIds.Blue1Key) {
            return R.style.AppTheme_Blue_1;
        } else if(themeId == ThemeIds.Blue2Key) {
            return R.style.AppTheme_Blue_2;
        } else if(themeId == ThemeIds.Blue3Key) {
            return R.style.AppTheme_Blue_3;
        } else if(themeId == ThemeIds.Blue4Key) {
            return R.style.AppTheme_Blue_4;
        } else if(themeId == ThemeIds.Blue5Key) {
            return R.style.AppTheme_Blue_5;
        } else if(themeId == ThemeIds.Blue6Key) {
            return R.style.AppTheme_Blue_6;
        } else if(themeId == ThemeIds.Purple1Key) {
            return R.style.AppTheme_Purple_1;
        } else if(themeId == ThemeIds.Purple2Key) {
            return R.style.AppTheme_Purple_2;
        } else if(themeId == ThemeIds.Purple3Key) {
            return R.style.AppTheme_Purple_3;
        } else if(themeId == ThemeIds.Red1Key) {
            return R.style.AppTheme_Red_1;
        } else if(themeId == ThemeIds.Red2Key) {
            return R.style.AppTheme_Red_2;
        } else if(themeId == ThemeIds.Red3Key) {
            return R.style.AppTheme_Red_3;
        } else if(themeId == ThemeIds.Orange1Key) {
            return R.style.AppTheme_Orange_1;
        } else if(themeId == ThemeIds.Orange2Key) {
            return R.style.AppTheme_Orange_2;
        } else if(themeId == ThemeIds.Orange3Key) {
            return R.style.AppTheme_Orange_3;
        } else if(themeId == ThemeIds.Orange4Key) {
            return R.style.AppTheme_Orange_4;
        } else if(themeId == ThemeIds.Orange5Key) {
            return R.style.AppTheme_Orange_5;
        } else if(themeId == ThemeIds.Orange6Key) {
            return R.style.AppTheme_Orange_6;
        } else if(themeId == ThemeIds.Green1Key) {
            return R.style.AppTheme_Green_1;
        } else if(themeId == ThemeIds.Green2Key) {
            return R.style.AppTheme_Green_2;
        } else if(themeId == ThemeIds.Green3Key) {
            return R.style.AppTheme_Green_3;
        } else if(themeId == ThemeIds.Green4Key) {
            return R.style.AppTheme_Green_4;
        } else if(themeId == ThemeIds.Green5Key) {
            return R.style.AppTheme_Green_5;
        } else if(themeId == ThemeIds.Green6Key) {
            return R.style.AppTheme_Green_6;
        } else if(themeId == ThemeIds.Chroma1Key) {
            return R.style.AppTheme_Chroma_1;
        } else if(themeId == ThemeIds.Chroma2Key) {
            return R.style.AppTheme_Chroma_2;
        } else if(themeId == ThemeIds.Chroma3Key) {
            return R.style.AppTheme_Chroma_3;
        } else if(themeId == ThemeIds.Chroma4Key) {
            return R.style.AppTheme_Chroma_4;
        } else if(themeId == ThemeIds.Chroma5Key) {
            return R.style.AppTheme_Chroma_5;
        } else if(themeId == ThemeIds.Chroma6Key) {
            return R.style.AppTheme_Chroma_6;
        }
        // No match, such as null or 31, yields -1, which callers must check before using the value
        // as a style.
        return -1;
    }
}
