package com.google.android.navigation;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UnitModelLoader;

import java.io.InputStream;

/**
 * Loads data for an Android resource id by turning the id into an
 * {@code android.resource://} {@link Uri} and passing it on to a {@link Uri} loader.
 *
 * @param <Data> The type of data that can be obtained for a given local resource.
 */
public class ResourceLoader<Data> implements ModelLoader<Integer, Data> {
  private final Resources resources;
  private final ModelLoader<Uri, Data> loader;

  public ResourceLoader(Resources resources, ModelLoader<Uri, Data> loader) {
    this.resources = resources;
    this.loader = loader;
  }

  @Override
  public boolean handles(@NonNull Integer integer) {
    // Every resource id is accepted; invalid ids are caught when the uri is built.
    return true;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull Integer integer, int width, int height,
                                         @NonNull Options options) {
    Uri uri = getResourceUri(integer);
    return uri == null ? null : loader.buildLoadData(uri, width, height, options);
  }

  private Uri getResourceUri(Integer resourceId) {
    Uri uri = null;
    try {
      uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
          resources.getResourcePackageName(resourceId)
          + '/' + resources.getResourceTypeName(resourceId)
          + '/' + resources.getResourceEntryName(resourceId));
    } catch (Resources.NotFoundException e) {
      if (Log.isLoggable("ResourceLoader", Log.WARN)) {
        Log.w("ResourceLoader", "Received invalid resource id: " + resourceId , e);
      }
    }

    return uri;
  }

  /**
   * Factory for loading {@link InputStream}s from Local android resources.
   */
  public static class StreamFactory implements ModelLoaderFactory<Integer, InputStream> {
    private final Resources resources;

    public StreamFactory(Resources resources) {
      this.resources = resources;
    }

    @Override
    public ModelLoader<Integer, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return new ResourceLoader<InputStream>(resources, multiFactory.build(Uri.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * Factory for loading {@link AssetFileDescriptor}s from local android resources.
   */
  public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Integer, AssetFileDescriptor> {
    private final Resources resources;

    public AssetFileDescriptorFactory(Resources resources) {
      this.resources = resources;
    }

    @Override
    public ModelLoader<Integer, AssetFileDescriptor> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return new ResourceLoader<AssetFileDescriptor>(resources, multiFactory.build(Uri.class,
              AssetFileDescriptor.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * Factory for loading {@link ParcelFileDescriptor}s from local android resources.
   */
  public static class FileDescriptorFactory
      implements ModelLoaderFactory<Integer, ParcelFileDescriptor> {
    private final Resources resources;

    public FileDescriptorFactory(Resources resources) {
      this.resources = resources;
    }

    @Override
    public ModelLoader<Integer, ParcelFileDescriptor> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return new ResourceLoader<ParcelFileDescriptor>(resources, multiFactory.build(Uri.class,
          ParcelFileDescriptor.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * Factory for loading {@link Uri}s from local android resources.
   */
  public static class UriFactory implements ModelLoaderFactory<Integer, Uri> {
    private final Resources resources;

    public UriFactory(Resources resources) {
      this.resources = resources;
    }

    @Override
    public ModelLoader<Integer, Uri> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return new ResourceLoader<Uri>(resources, UnitModelLoader.<Uri>getInstance());
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
