/*
 * Shows a picture as a 3 x 3 grid of shuffled tiles that the user swaps two at a time until each
 * tile is back in place. onCreateView builds nine ImageView cells in row-major order and asks
 * Glide for the picture. When it arrives, startPuzzle cuts it into tiles and shuffles the order
 * list that maps cells to tiles. Taps go through onCellTapped, which selects one cell, swaps on
 * the second tap, redraws through showTiles and checks isSolved.
 */
package com.google.android.navigation;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Image puzzle: the section's image (or the picked item's) cut into a 3 x 3 grid of shuffled tiles;
 * tapping two tiles swaps them until the picture is whole again.
 */
public class ImagePuzzleFragment extends BaseToolbarFragment {
    private static final int SIZE = 3;
    private final List<Bitmap> tiles = new ArrayList<>();
    // order.get(cell) is the tile shown in that cell; solved when every cell shows its own tile
    private final List<Integer> order = new ArrayList<>();
    private final List<ImageView> cells = new ArrayList<>();
    /**
     * -1 means no cell is selected; otherwise it holds the index of the first tapped cell.
     */
    private int selectedCell = -1;

    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new ImagePuzzleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image_puzzle, container, false);
        LinearLayout board = rootView.findViewById(R.id.puzzleBoard);
        for (int row = 0; row < SIZE; row++) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            board.addView(rowLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int column = 0; column < SIZE; column++) {
                // Cells are numbered row by row: row 1, column 2 gets index 3 + 2 = 5, the same
                // index startPuzzle gives the tile cut from that spot.
                final int cell = cells.size();
                ImageView imageView = new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                imageView.setPadding(1, 1, 1, 1);
                imageView.setContentDescription(getString(R.string.puzzle_tile, cell + 1));
                imageView.setOnClickListener(v -> onCellTapped(cell));
                rowLayout.addView(imageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                cells.add(imageView);
            }
        }

        BaseActivity host = (BaseActivity) getActivity();
        String imageUrl = AppContainer.getInstance().getMediaHelper().buildImageUrl(host, imageName(this, host));
        // The bitmap is requested at a target size of 1024 x 1024; tiles are cut only once it is
        // ready.
        Glide.with(this).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>(1024, 1024) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                startPuzzle(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                host.showToast(Gravity.CENTER, getString(R.string.something_went_wrong));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Emptying tiles makes onCellTapped ignore taps once Glide has released the
                // bitmap.
                tiles.clear();
            }
        });
        return rootView;
    }

    private void startPuzzle(Bitmap image) {
        tiles.clear();
        order.clear();
        // Integer division drops any remainder: a 1000-pixel-wide image gives 333-pixel tiles, and
        // its last pixel column is never shown.
        int tileWidth = image.getWidth() / SIZE;
        int tileHeight = image.getHeight() / SIZE;
        for (int i = 0; i < SIZE * SIZE; i++) {
            // Tile i is cut at column i % 3 and row i / 3; for i = 5 with 333-pixel tiles that is
            // x = 2 * 333 = 666 and y = one tile height.
            tiles.add(Bitmap.createBitmap(image, (i % SIZE) * tileWidth, (i / SIZE) * tileHeight, tileWidth, tileHeight));
            order.add(i);
        }
        // Shuffles again as long as the order is still the solved one, so the puzzle never starts
        // already solved.
        while (isSolved()) {
            Collections.shuffle(order);
        }
        showTiles();
    }

    private void onCellTapped(int cell) {
        // No tiles yet (image still loading, failed or cleared): taps do nothing.
        if (tiles.isEmpty()) {
            return;
        }
        if (selectedCell == -1) {
            selectedCell = cell;
            cells.get(cell).setAlpha(0.5f);
            return;
        }
        // The second tap swaps the two cells' tiles; tapping the selected cell again swaps it with
        // itself, which just deselects it.
        Collections.swap(order, selectedCell, cell);
        cells.get(selectedCell).setAlpha(1f);
        selectedCell = -1;
        showTiles();
        if (isSolved()) {
            ((BaseActivity) getActivity()).showToast(Gravity.CENTER, getString(R.string.puzzle_solved));
        }
    }

    private void showTiles() {
        for (int cell = 0; cell < cells.size(); cell++) {
            cells.get(cell).setImageBitmap(tiles.get(order.get(cell)));
        }
    }

    private boolean isSolved() {
        for (int cell = 0; cell < order.size(); cell++) {
            if (order.get(cell) != cell) {
                return false;
            }
        }
        return true;
    }

    /**
     * The image of the item picked in the section's list, or the section's own image.
     */
    static String imageName(Fragment fragment, BaseActivity host) {
        // With no arguments or no parcelled item under that key, the navigator's background name
        // is used.
        MediaItem item = fragment.getArguments() == null ? null : fragment.getArguments().getParcelable("BUNDLE_KEY_IMAGEGALLERY_SELECTED");
        return item != null ? item.getFileName() : AppContainer.getInstance().getNavigator().getBackgroundName(host);
    }

    @Override
    public String getTitle() {
        return AppContainer.getInstance().getNavigator().getSection(getActivity()).getTitle();
    }
}
