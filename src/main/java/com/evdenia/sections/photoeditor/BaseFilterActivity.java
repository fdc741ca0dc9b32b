/*
 * Applies the filter chosen in a picker to the picture and passes each result to applyBitmap.
 * Masks, frames and overlays first download their asset images through Glide and then blend them
 * with the source. Blurs instead run a Glide transformation on the source itself. The source comes
 * from getFilterSourceBitmap on first use and is cached in sourceBitmap, so every later filter
 * starts from that same original instead of building on the previous result. appliedFilterName
 * holds the last chosen asset so the same choice is refused twice. When ACTIVITY_TAG starts with
 * CutOutActivity, transparent margins are cropped off before blending.
 */
package com.evdenia.sections.photoeditor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.navigation.BlurType;
import com.google.android.navigation.FilterListener;
import com.google.android.navigation.FrameBorder;
import com.google.android.navigation.FrameBorderListener;
import com.google.android.navigation.MaskFilterListener;
import com.google.android.navigation.OverlayListener;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;

/**
 * Applies masks, frame borders, blurs and overlays to the bitmap from getFilterSourceBitmap and
 * hands results to applyBitmap.
 */
public abstract class BaseFilterActivity extends PhotoEditorBaseActivity implements MaskFilterListener, FilterListener, FrameBorderListener, OverlayListener {
    /**
     * Static and not final, so one value decides the cut-out branches for every instance; it
     * starts as "BaseFilterActivity", which does not match the CutOutActivity prefix.
     */
    public static String ACTIVITY_TAG = BaseFilterActivity.class.getSimpleName();
    /**
     * The original picture, filled by the first filter callback that finds it null. Filtered
     * results are never stored here, which is what lets the none entries restore the original.
     */
    public Bitmap sourceBitmap = null;
    /**
     * Set true whenever a result reaches applyBitmap; nothing in this class sets it back to false.
     */
    public boolean filterApplied = false;
    /**
     * Asset name of the last mask, frame or overlay picked, or empty. Blurs never set it, and only
     * the none entries clear it.
     */
    public String appliedFilterName = "";

    /**
     * Called with no argument by the mask, frame and plain overlay paths, and with true by the
     * blur path and the cut-out overlay path.
     */
    public abstract Bitmap getFilterSourceBitmap(boolean... dontCrop);

    /**
     * Receives every filter result and, for the none entries, the cached original; mostly called
     * later from Glide's callbacks, after the selecting method has returned.
     */
    public abstract void applyBitmap(Bitmap bitmap);

    @Override
    public void onMaskSelected(String maskFileName) {
        // Picking none shows the cached original and clears the name; if no filter has cached a
        // source yet, the screen is left unchanged.
        if (maskFileName.endsWith("ic_none.webp")) {
            if (sourceBitmap != null) {
                applyBitmap(sourceBitmap);
                appliedFilterName = "";
            }
            return;
        }
        // The name is recorded before the loads below and cleared again when the mask cannot be
        // applied, so only an applied mask blocks choosing it again.
        if (appliedFilterName.equals(maskFileName)) {
            AppContainer.getInstance().getPreferences().showMessage(BaseFilterActivity.this, "This Mask already applied");
            return;
        }
        appliedFilterName = maskFileName;
        final String maskImgUrl = AppContainer.getInstance().getMediaHelper().buildImageUrl(this, maskFileName);
        if (getFilterSourceBitmap() == null) {
            AppContainer.getInstance().getLogger().log(ACTIVITY_TAG, "getFilterSourceBitmap() returns null");
            appliedFilterName = "";
            return;
        }
        // A blank name is logged and no download starts.
        if (maskFileName.trim().length() == 0) {
            AppContainer.getInstance().getLogger().log(ACTIVITY_TAG, "maskImgUrl is null");
            return;
        }
        // The download is asynchronous, so the log line at the end of this method runs before the
        // mask is blended.
        Glide.with(this).asBitmap().load(maskImgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Filled at result time, from whatever getFilterSourceBitmap returns when
                        // the first load finishes.
                        if (sourceBitmap == null) {
                            sourceBitmap = getFilterSourceBitmap();
                        }
                        if (sourceBitmap != null) {
                            Bitmap newMaskedBitmap;
                            // The cropped copy is not cached, so every mask on a cut-out screen
                            // crops sourceBitmap again.
                            if (ACTIVITY_TAG.startsWith("CutOutActivity")) {
                                Bitmap edgeCutSourceBitmap = TransparentCropper.getInstance().cropTransparent(sourceBitmap);
                                newMaskedBitmap = ImageBlender.applyMask(BaseFilterActivity.this, edgeCutSourceBitmap, resource);
                            } else {
                                newMaskedBitmap = ImageBlender.applyMask(BaseFilterActivity.this, sourceBitmap, resource);
                            }
                            applyBitmap(newMaskedBitmap);
                            filterApplied = true;
                        } else {
                            // Clearing the name lets the user retry the same mask after this
                            // failure.
                            appliedFilterName = "";
                            showToast(Gravity.CENTER, getString(R.string.something_went_wrong));
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed download likewise clears the name, so the mask can be picked
                        // again.
                        appliedFilterName = "";
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });

        AppContainer.getInstance().getLogger().log(ACTIVITY_TAG, "Mask Filter Selected: " + maskFileName);

    }

    @Override
    public void onFrameBorderSelected(FrameBorder frameBorder) {
        // Same none handling as masks, keyed on the frame file name.
        if (frameBorder.getFrameFileName().endsWith("ic_none.webp")) {
            if (sourceBitmap != null) {
                applyBitmap(sourceBitmap);
                appliedFilterName = "";
            }
            return;
        }
        if (appliedFilterName.equals(frameBorder.getFrameFileName())) {
            AppContainer.getInstance().getPreferences().showMessage(BaseFilterActivity.this, "This Frame Border already applied");
            return;
        }
        appliedFilterName = frameBorder.getFrameFileName();
        // A frame needs two assets: the border image is blended in as a mask, then the frame image
        // is drawn over that result.
        final String frameImgUrl = AppContainer.getInstance().getMediaHelper().buildImageUrl(this, frameBorder.getFrameFileName());
        final String borderImgUrl = AppContainer.getInstance().getMediaHelper().buildImageUrl(this, frameBorder.getBorderFileName());
        if (getFilterSourceBitmap() == null) {
            AppContainer.getInstance().getLogger().log(ACTIVITY_TAG, "getFilterSourceBitmap() returns null");
            return;
        }
        if (frameBorder.getFrameFileName() == null) {
            AppContainer.getInstance().getLogger().log(ACTIVITY_TAG, "frameBorder is null");
            return;
        }

        // The loads are chained: the frame is requested only inside the border's callback, so
        // drawFrame always receives the already masked picture.
        Glide.with(this).asBitmap().load(borderImgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                        if (sourceBitmap == null) {
                            sourceBitmap = getFilterSourceBitmap();
                        }
                        if (sourceBitmap != null) {
                            if (ACTIVITY_TAG.startsWith("CutOutActivity")) {
                                // crop the transparent edges first, then merge with the border
                                Bitmap edgeCutSourceBitmap = TransparentCropper.getInstance().cropTransparent(sourceBitmap);
                                // Declared final so the nested callback can read it.
                                final Bitmap bordered = ImageBlender.applyMask(BaseFilterActivity.this, edgeCutSourceBitmap, resource);
                                Glide.with(BaseFilterActivity.this).asBitmap().load(frameImgUrl)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap overlay, Transition<? super Bitmap> transition) {
                                                // Draws the frame image over the masked picture; the
                                                // result replaces what is shown, but sourceBitmap
                                                // keeps the original.
                                                Bitmap frame = ImageBlender.drawFrame(bordered, overlay);
                                                applyBitmap(frame);
                                                filterApplied = true;
                                            }

                                            @Override
                                            public void onLoadCleared(Drawable placeholder) {
                                            }
                                        });

                            } else {
                                // Same chain without cropping; bordered is effectively final, so
                                // the inner callback can use it.
                                Bitmap bordered = ImageBlender.applyMask(BaseFilterActivity.this, sourceBitmap, resource);
                                Glide.with(BaseFilterActivity.this).asBitmap().load(frameImgUrl)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap overlay, Transition<? super Bitmap> transition) {
                                                Bitmap frame = ImageBlender.drawFrame(bordered, overlay);
                                                applyBitmap(frame);
                                                filterApplied = true;
                                            }

                                            @Override
                                            public void onLoadCleared(Drawable placeholder) {
                                            }
                                        });

                            }
                        } else {
                            showToast(Gravity.CENTER, getString(R.string.something_went_wrong));
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });


        AppContainer.getInstance().getLogger().log(ACTIVITY_TAG, "FrameBorder Filter Selected: " + frameBorder);

    }

    @Override
    public void onFilterSelected(BlurType blurType) {
        // Blurs have no repeat check and never record a name, so choosing the same blur again
        // reruns it; NONE restores the original like the other none entries.
        if (blurType == BlurType.NONE) {
            if (sourceBitmap != null) {
                applyBitmap(sourceBitmap);
                appliedFilterName = "";
            }
            return;
        }
        if (sourceBitmap == null && getFilterSourceBitmap(true) != null) {
            // The copy gives a mutable ARGB_8888 bitmap; with no picture shown yet nothing is cached
            // and the null check below skips the blur.
            sourceBitmap = getFilterSourceBitmap(true).copy(Bitmap.Config.ARGB_8888, true);
        }
        if (sourceBitmap != null) {
            // Glide loads the in-memory bitmap and applies the transformation returned by
            // BlurType.getTransformation. Each blur therefore starts from sourceBitmap, and
            // switching blur types never adds one blur to another.
            Glide.with(this).asBitmap().load(sourceBitmap).apply(RequestOptions.bitmapTransform(BlurType.getTransformation(blurType)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    applyBitmap(resource);
                    filterApplied = true;
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }
    }

    @Override
    public void onOverlaySelected(Pair<String, String> overlayFileName) {
        // Only the pair's first element is read, both as the asset name and as the repeat-check
        // key.
        if (overlayFileName.first.endsWith("ic_none.webp")) {
            if (sourceBitmap != null) {
                applyBitmap(sourceBitmap);
                appliedFilterName = "";
            }
            return;
        }
        if (appliedFilterName.equals(overlayFileName.first)) {
            AppContainer.getInstance().getPreferences().showMessage(BaseFilterActivity.this, "This Overlay already applied");
            return;
        }
        appliedFilterName = overlayFileName.first;
        if (getFilterSourceBitmap() == null) {
            AppContainer.getInstance().getLogger().log(ACTIVITY_TAG, "mPhotoEditorView.getSource() is null");
            return;
        }
        if (overlayFileName.first == null || overlayFileName.first.trim().length() == 0) {
            AppContainer.getInstance().getLogger().log(ACTIVITY_TAG, "overlayFileName is null");
            return;
        }

        final String overlayImgUrl = AppContainer.getInstance().getMediaHelper().buildImageUrl(this, overlayFileName.first);
        Glide.with(this).asBitmap().load(overlayImgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (sourceBitmap == null) {
                    // Cut-out screens request the source with true and cache a mutable ARGB_8888
                    // copy; other screens cache the bitmap as returned.
                    sourceBitmap = (ACTIVITY_TAG.startsWith("CutOutActivity")) ?
                            getFilterSourceBitmap(true).copy(Bitmap.Config.ARGB_8888, true) :
                            getFilterSourceBitmap();
                }
                if (sourceBitmap != null) {
                    //need to crop EdgeCut when using CUTOUT Activity
                    Bitmap source = (ACTIVITY_TAG.startsWith("CutOutActivity"))
                            ? TransparentCropper.getInstance().cropTransparent(sourceBitmap) : sourceBitmap;
                    // On cut-out screens the overlay is combined with the cropped source;
                    // otherwise it is combined with the full cached original.
                    Bitmap newOverlaidBitmap = ImageBlender.applyOverlay(source, resource);
                    applyBitmap(newOverlaidBitmap);
                    filterApplied = true;
                } else {
                    showToast(Gravity.CENTER, getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
