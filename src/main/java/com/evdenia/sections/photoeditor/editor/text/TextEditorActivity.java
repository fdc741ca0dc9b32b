/*
 * Builds a text card: white, centered, shadowed text over a background image. The background comes
 * first from the navigator's default, then from the background resource list or a picked file. The
 * intent's quote is added once at start, and each tap on the add button adds the trimmed field
 * contents as another text item.
 */
package com.evdenia.sections.photoeditor.editor.text;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.EditText;

import com.google.android.navigation.BackgroundRes;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.sections.photoeditor.PhotoEditorBaseActivity;

import java.io.File;
import java.util.List;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;

/**
 * Text card editor: the quote (BUNDLE_KEY_QUOTE) or the user's own text on a background image,
 * saved or shared as a picture. The text field below adds the user's own text; with
 * BUNDLE_KEY_CREATE_OWN_QUOTE and no quote it starts there.
 */
public class TextEditorActivity extends PhotoEditorBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupEditorScreen(R.layout.activity_text_editor, R.menu.optionmenu_text_editor);
        // Every text item uses the navigator's app typeface as its default font.
        mPhotoEditor = new PhotoEditor.Builder(this, mPhotoEditorView)
                .setDefaultTextTypeface(AppContainer.getInstance().getNavigator().getAppTypeface(this))
                .build();

        // The default background is the navigator's background name turned into a URL; picked
        // files and menu choices replace it later through loadBackground.
        loadBackground(AppContainer.getInstance().getMediaHelper().buildImageUrl(this,
                AppContainer.getInstance().getNavigator().getBackgroundName(this)));
        final EditText input = findViewById(R.id.textEditorInput);
        findViewById(R.id.textEditorAddButton).setOnClickListener(v -> {
            // Input is trimmed and blank text is ignored. For example, "  hi " adds "hi", and the
            // field is cleared only after a successful add.
            String text = input.getText().toString().trim();
            if (text.length() > 0) {
                addText(text);
                input.setText("");
            }
        });
        String quote = getIntent().getStringExtra("BUNDLE_KEY_QUOTE");
        // A quote of only spaces counts as none. A real quote is added untrimmed, because the trim
        // serves only this check.
        if (quote != null && quote.trim().length() > 0) {
            addText(quote);
        } else if (getIntent().getBooleanExtra("BUNDLE_KEY_CREATE_OWN_QUOTE", false)) {
            // This only gives the field focus; no text is added until the user taps add.
            input.requestFocus();
        }
    }

    private void loadBackground(Object model) {
        // Only the source image is replaced here; nothing in this method removes text items
        // already added.
        loadBitmap(model, resource -> mPhotoEditorView.getSource().setImageBitmap(resource));
    }

    private void addText(String text) {
        TextStyleBuilder style = new TextStyleBuilder();
        style.withTextColor(Color.WHITE);
        style.withTextSize(28f);
        style.withGravity(Gravity.CENTER);
        // A black shadow with radius 4, offset 2 right and 2 down, laid under the white text.
        style.withTextShadow(4f, 2f, 2f, Color.BLACK);
        mPhotoEditor.addText(text, style);
    }

    @Override
    public void onImagePicked(File imageFile) {
        loadBackground(imageFile);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_item_background) {
            final List<BackgroundRes> backgrounds = AppContainer.getInstance().getDataManager().getBackgroundResEntities(this);
            if (backgrounds.isEmpty()) {
                showToast(Gravity.CENTER, getString(R.string.editor_nothing_to_choose));
            } else {
                // names follows the order of backgrounds. The dialog callback hands the chosen
                // name, not the entity, to buildImageUrl.
                String[] names = new String[backgrounds.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = backgrounds.get(i).getName();
                }
                AppContainer.getInstance().getPreferences().showOptionsDialog(this, getString(R.string.editor_background), names,
                        (index, option) -> loadBackground(AppContainer.getInstance().getMediaHelper().buildImageUrl(this, option)));
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public String getScreenName() {
        return "TextEditorActivity";
    }
}
