package com.evdenia.widget.localgallery;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseToolbarActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * The user's creations: a grid of the images saved under ROOT_PATH, newest first; tapping one
 * shows it full size.
 */
public class LocalGalleryGridActivity extends BaseToolbarActivity {
    private static final int COLUMNS = 3;
    private final List<File> images = new ArrayList<>();
    private RecyclerView recyclerView;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbarScreen(R.layout.activity_local_gallery, getString(R.string.local_gallery_title), 0);
        recyclerView = findViewById(R.id.localGalleryRecyclerView);
        emptyView = findViewById(R.id.localGalleryEmptyTextView);

        recyclerView.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        recyclerView.setAdapter(new ImageAdapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadImages();
    }

    private void loadImages() {
        images.clear();
        File[] files = new File(getIntent().getStringExtra("ROOT_PATH")).listFiles(
                file -> file.isFile() && file.getName().toLowerCase().matches(".*\\.(png|jpe?g|webp|gif)$"));
        if (files != null) {
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            images.addAll(Arrays.asList(files));
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        emptyView.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the image full screen, zoomable; back closes it.
     */
    private void openImage(File file) {
        PhotoView photoView = new PhotoView(this);
        photoView.setContentDescription(file.getName());
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(photoView);
        Glide.with(this).load(file).into(photoView);
        dialog.show();
    }

    private class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {

        @NonNull
        @Override
        public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = (ImageView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.local_gallery_item, parent, false);
            // square cells
            imageView.getLayoutParams().height = parent.getWidth() / COLUMNS;
            return new ImageHolder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
            final File file = images.get(position);
            Glide.with(LocalGalleryGridActivity.this).load(file).centerCrop().into(holder.imageView);
            holder.imageView.setContentDescription(file.getName());
            holder.imageView.setOnClickListener(v -> openImage(file));
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        class ImageHolder extends RecyclerView.ViewHolder {
            final ImageView imageView;

            ImageHolder(ImageView imageView) {
                super(imageView);
                this.imageView = imageView;
            }
        }
    }

    @Override
    public String getScreenName() {
        return "LocalGalleryGridActivity";
    }
}
