package com.google.android.navigation;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Backend calls, relative to ToolsApiManager.getBaseUrl. The first argument of the keyed calls is
 * sent as the "key" query parameter. The static data calls take the full url built from the
 * section's api config.
 */
public interface ApiService {

    @GET("metadata")
    Call<AppMetadata> getMetadata(@Query("key") String key);

    @GET("consolidate")
    Call<ConsolidateData> getConsolidateData(@Query("key") String key);

    @GET("applinks")
    Call<AppLinksData> getAppLinks(@Query("key") String key);

    @GET("photoeditorresources")
    Call<PhotoEditorResourcesData> getPhotoEditorResources(@Query("key") String key);

    @GET("story")
    Call<StoryContentData> getStoryContent(@Query("key") String key, @Query("id") String storyId);

    @GET
    Call<StaticDataItem> getStaticDataDetails(@Url String url);

    @GET
    Call<StaticDataList> getStaticDataList(@Url String url);
}
