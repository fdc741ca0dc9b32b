package com.google.android.navigation;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.InputStream;

/**
 * Loads data for an Android resource id by turning the id into an
 * {@code android.resource://} {@link Uri} and passing it on to a {@link Uri} loader.
 *
 * @param <Data> The type of data that can be obtained for a given local resource.
 */
public class ResourceLoader<Data> implements og<Integer, Data> {
  private final Resources resources;
  private final og<Uri, Data> loader;

  public ResourceLoader(Resources resources, og<Uri, Data> loader) {
    this.resources = resources;
    this.loader = loader;
  }

  @Override
  public boolean a(@NonNull Integer integer) {
    // Every resource id is accepted; invalid ids are caught when the uri is built.
    return true;
  }

  @Override
  public og.a<Data> b(@NonNull Integer integer, int width, int height,
                                         @NonNull com.bumptech.glide.load.i options) {
    Uri uri = getResourceUri(integer);
    return uri == null ? null : loader.b(uri, width, height, options);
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
  public static class c implements pg<Integer, InputStream> {
    private final Resources resources;

    public c(Resources resources) {
      this.resources = resources;
    }

    @Override
    public og<Integer, InputStream> c(sg multiFactory) {
      return new ResourceLoader<InputStream>(resources, multiFactory.d(Uri.class, InputStream.class));
    }

    @Override
    public void a() {
      // Do nothing.
    }
  }

  /**
   * Factory for loading {@link AssetFileDescriptor}s from local android resources.
   */
  public static final class a implements pg<Integer, AssetFileDescriptor> {
    private final Resources resources;

    public a(Resources resources) {
      this.resources = resources;
    }

    @Override
    public og<Integer, AssetFileDescriptor> c(sg multiFactory) {
      return new ResourceLoader<AssetFileDescriptor>(resources, multiFactory.d(Uri.class,
              AssetFileDescriptor.class));
    }

    @Override
    public void a() {
      // Do nothing.
    }
  }

  /**
   * Factory for loading {@link ParcelFileDescriptor}s from local android resources.
   */
  public static class b
      implements pg<Integer, ParcelFileDescriptor> {
    private final Resources resources;

    public b(Resources resources) {
      this.resources = resources;
    }

    @Override
    public og<Integer, ParcelFileDescriptor> c(sg multiFactory) {
      return new ResourceLoader<ParcelFileDescriptor>(resources, multiFactory.d(Uri.class,
          ParcelFileDescriptor.class));
    }

    @Override
    public void a() {
      // Do nothing.
    }
  }

  /**
   * Factory for loading {@link Uri}s from local android resources.
   */
  public static class d implements pg<Integer, Uri> {
    private final Resources resources;

    public d(Resources resources) {
      this.resources = resources;
    }

    @Override
    public og<Integer, Uri> c(sg multiFactory) {
      return new ResourceLoader<Uri>(resources, wg.<Uri>c());
    }

    @Override
    public void a() {
      // Do nothing.
    }
  }
}
