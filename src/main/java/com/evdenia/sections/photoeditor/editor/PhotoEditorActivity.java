/*
 * Opens one picture in the editor view, either from the intent URL or from an image the user
 * picks, and lets the options menu apply masks, frames, blurs, overlays and filters drawn from the
 * data manager's resource lists. Each menu branch builds a list of display names alongside the
 * objects they stand for, then passes both to choose, whose dialog reports the picked index to the
 * matching handler in the base class. A new picture goes through loadImage, which clears the base
 * class's filter state before showing it, while applyBitmap only swaps the shown bitmap.
 */
package com.evdenia.sections.photoeditor.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.MenuItem;

import com.google.android.navigation.BlurType;
import com.google.android.navigation.FrameBorder;
import com.google.android.navigation.ImageSet;
import com.google.android.navigation.OptionSelectListener;
import com.google.android.navigation.ResImage;
import com.google.android.navigation.FrameBorderRes;
import com.google.android.navigation.OverlayRes;
import com.google.android.navigation.CropmaskRes;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.sections.photoeditor.BaseFilterActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ja.burhanrashid52.photoeditor.PhotoEditor;

/**
 * Photo editor: opens the image at BUNDLE_KEY_URL (or asks for a camera, gallery or collage image
 * when it is "CAPTURE_IMAGE"), applies masks, frames, blurs, overlays and filters from the editor
 * resources, and saves or shares the result.
 */
public class PhotoEditorActivity extends BaseFilterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupEditorScreen(R.layout.activity_photo_editor, R.menu.optionmenu_photo_editor);
        // The editor wraps mPhotoEditorView, so it is built only after setupEditorScreen has run.
        mPhotoEditor = new PhotoEditor.Builder(this, mPhotoEditorView).build();

        String url = getIntent().getStringExtra("BUNDLE_KEY_URL");
        // The constant comes first, so a missing extra (null) does not throw and is passed to
        // loadImage like any other value.
        if ("CAPTURE_IMAGE".equals(url)) {
            // ask for a source: camera, gallery or a new collage
            checkPermissionsThenPick(5, url);
        } else {
            loadImage(url);
        }
    }

    private void loadImage(Object model) {
        // The state is cleared inside the callback, so the previous picture and its filter state
        // stay in place until the new bitmap arrives.
        loadBitmap(model, resource -> {
            // a new picture: earlier filters no longer apply
            sourceBitmap = null;
            appliedFilterName = "";
            filterApplied = false;
            applyBitmap(resource);
        });
    }

    @Override
    public void onImagePicked(File imageFile) {
        // A picked file goes through the same reset as the intent URL, so filter state from the
        // previous picture is dropped.
        loadImage(imageFile);
    }

    @Override
    public Bitmap getFilterSourceBitmap(boolean... dontCrop) {
        // Only a BitmapDrawable can be read back; anything else, including no drawable at all,
        // yields null, which callers have to handle.
        Drawable drawable = mPhotoEditorView.getSource().getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Only the first argument counts: no argument or false sends the bitmap through
        // cropTransparentBitmap, while true returns the view's own bitmap object as it is.
        return (dontCrop.length > 0 && dontCrop[0]) ? bitmap : cropTransparentBitmap(bitmap);
    }

    @Override
    public void applyBitmap(Bitmap bitmap) {
        // Unlike loadImage, this leaves sourceBitmap and the filter fields untouched.
        mPhotoEditorView.getSource().setImageBitmap(bitmap);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_item_masks) {
            final List<String> masks = new ArrayList<>();
            // Only names are collected, and the mask handler receives the chosen name string
            // rather than an entity or index.
            for (CropmaskRes mask : AppContainer.getInstance().getDataManager().getCropmaskResEntities(this)) {
                masks.add(mask.getName());
            }
            choose(R.string.editor_masks, masks, (index, option) -> onMaskSelected(option));
        } else if (id == R.id.menu_item_frames) {
            final List<FrameBorder> frameBorders = new ArrayList<>();
            final List<String> names = new ArrayList<>();
            // Sets that toFrameBorder rejects are skipped in both lists together, so a dialog
            // index points at the matching FrameBorder. For example, if the second of three sets
            // has no frame image, names holds two entries and index 1 is the third set.
            for (FrameBorderRes set : AppContainer.getInstance().getDataManager().getSet2ImageResEntities(this)) {
                FrameBorder frameBorder = toFrameBorder(set);
                if (frameBorder != null) {
                    frameBorders.add(frameBorder);
                    names.add(frameBorder.getFrameFileName());
                }
            }
            choose(R.string.editor_frames, names, (index, option) -> onFrameBorderSelected(frameBorders.get(index)));
        } else if (id == R.id.menu_item_blur) {
            final List<String> blurs = new ArrayList<>();
            for (BlurType blurType : BlurType.values()) {
                blurs.add(blurType.name());
            }
            // values() returns the constants in declaration order on every call, so the dialog
            // index picks the constant whose name was listed at that position.
            choose(R.string.editor_blur, blurs, (index, option) -> onFilterSelected(BlurType.values()[index]));
        } else if (id == R.id.menu_item_overlays) {
            final List<OverlayRes> overlays = AppContainer.getInstance().getDataManager().getOverlayResEntities(this);
            final List<String> names = new ArrayList<>();
            for (OverlayRes overlay : overlays) {
                names.add(overlay.getName());
            }
            // names was filled in the same order as overlays, so the index picks the matching
            // overlay, whose name and id are passed on as a pair.
            choose(R.string.editor_overlays, names,
                    (index, option) -> onOverlaySelected(new Pair<>(overlays.get(index).getName(), overlays.get(index).getId())));
        } else if (id == R.id.menu_item_filters) {
            // image filters and special filters are tint images laid over the picture
            final List<ImageSet> sets = new ArrayList<>();
            final List<String> names = new ArrayList<>();
            // The result is copied into a new list so that addAll does not change the list the
            // data manager returned. Image filters come first, followed by special filters.
            List<ImageSet> all = new ArrayList<>(AppContainer.getInstance().getDataManager().getSet3ImageResEntities(this));
            all.addAll(AppContainer.getInstance().getDataManager().getImageSpecialFilterResEntities(this));
            for (ImageSet set : all) {
                // Sets with a null or empty image list are left out of both lists. The first
                // image's name becomes the label, so a set whose images are [a, b] is shown as a.
                if (set.getImages() != null && !set.getImages().isEmpty()) {
                    sets.add(set);
                    names.add(set.getImages().get(0).getName());
                }
            }
            // Filters go through the same handler as overlays, as a pair of the shown image name
            // and the set's id.
            choose(R.string.editor_filters, names,
                    (index, option) -> onOverlaySelected(new Pair<>(option, sets.get(index).getId())));
        } else {
            // Unhandled items fall through to the base class; handled ones return true below to
            // mark the event consumed.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * A frame border set holds a frame image and a border image; the one whose name contains
     * "border" is the border (used as a mask), the other the frame drawn on top. The "none" set may
     * hold the frame only.
     */
    private FrameBorder toFrameBorder(FrameBorderRes set) {
        String frame = null;
        String border = null;
        if (set.getImages() != null) {
            for (ResImage image : set.getImages()) {
                // The match ignores case, so "Gold_BORDER" counts as the border. When several
                // images match, the last one seen wins, and the same holds for the frame.
                if (image.getName().toLowerCase().contains("border")) {
                    border = image.getName();
                } else {
                    frame = image.getName();
                }
            }
        }
        // A set with no non-border image gives null, so a border on its own is never offered.
        return frame == null ? null : new FrameBorder(frame, border);
    }

    private void choose(int titleRes, List<String> options, OptionSelectListener listener) {
        // An empty list shows a toast instead of an empty dialog, and the listener is never
        // called.
        if (options.isEmpty()) {
            showToast(Gravity.CENTER, getString(R.string.editor_nothing_to_choose));
            return;
        }
        AppContainer.getInstance().getPreferences().showOptionsDialog(this, getString(titleRes),
                options.toArray(new String[0]), listener);
    }

    @Override
    public String getScreenName() {
        return "PhotoEditorActivity";
    }
}
