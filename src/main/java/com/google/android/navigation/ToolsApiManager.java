/*
 * Fetches the app's remote content over HTTP and saves it locally through the app container's data
 * manager and preference helper. All requests go through one Retrofit client held in a static
 * field. That client is built on first use with the base URL, a logging interceptor and an
 * interceptor that adds an Authorization header, and it posts callbacks to the main thread.
 * updateMetadata stores per-category timestamps and turns on a refresh flag preference for each
 * category whose timestamp grew. updateAppDataAsync runs it first and then starts each of the
 * three bulk fetches whose flag is on; each fetch turns its own flag off after storing its data.
 * Each request method calls onStart on its callback and then one onComplete with a success flag
 * and a message or payload.
 */
package com.google.android.navigation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The container passed to the constructor goes to the superclass; getAppContainer() used
 * throughout is inherited from it.
 */
public class ToolsApiManager extends BaseHelper  {

    /**
     * Tag passed to the app logger with every message from this class.
     */
    private final String tag=ToolsApiManager.class.getSimpleName();

    /**
     * Read by the auth interceptor on each request, so a new value applies to later requests; null
     * is replaced on first read.
     */
    private String authorizationToken;
    /**
     * Static, so every instance shares one client, and the context and base URL of the first
     * caller are the ones built into it.
     */
    private static Retrofit retrofit;
    /**
     * Per-instance cache of the service proxy created from the shared client.
     */
    private ApiService apiService;

    public ToolsApiManager(AppContainer appContainer) {
        super(appContainer);
    }

    /**
     * Returns an interceptor that copies each outgoing request, sets the Authorization header to
     * the current token, replacing any value already there, and keeps the original method and body
     * before passing the request down the chain.
     */
    private Interceptor createAuthInterceptor(final Context context) {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {

                Request updatedRequest=chain.request();

                Request.Builder newRequestBuilder=updatedRequest.newBuilder();
                newRequestBuilder.header("Authorization",getAuthorization(context));
                newRequestBuilder.method(updatedRequest.method(), updatedRequest.body());
                updatedRequest = newRequestBuilder.build();

                return chain.proceed(updatedRequest);
            }
        };
    }

    private String getAuthorization(Context context){
        // Keeps the header value handed to OkHttp non-null, since Request.Builder.header rejects
        // null values.
        if(authorizationToken==null){
            authorizationToken="";
        }
        return authorizationToken;
    }

    private HttpLoggingInterceptor createLoggingInterceptor() {
        // Routes OkHttp log lines to the app logger under this class's tag.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                AppContainer.getInstance().getLogger().log(tag, message);
            }
        });

        // At Level.NONE nothing reaches the logger; raise the level here to see request lines,
        // headers or bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        return logging;

    }

    public ApiService getApiService(Context context) {
        // Built once per instance; the context matters only when this call is also the one that
        // builds the shared Retrofit client.
        if(apiService==null){
            apiService = getRetrofit(context).create(ApiService.class);
        }
        return apiService;
    }

    /**
     * Downloads all, promoted and similar app links, saves them and clears the app-links refresh
     * flag; the callback gets onStart, then onComplete(true) or onComplete(false, message).
     */
    public void getAppLinks(Context context, @NonNull final LaunchCallback callback){
        callback.onStart();
        // Offline is reported synchronously on the caller's thread with the localized offline
        // message, and no request is made.
        if(!getAppContainer().getToolsApiManager().isOnline(context)){
            AppContainer.getInstance().getLogger().log(tag,"getAppLinksV4() : internet not available.");
            callback.onComplete(false,context.getString(R.string.offline));
            return;
        }

        // The response arrives later on the main thread because of the callback executor set in
        // getRetrofit.
        getApiService(context)
            .getAppLinks("")
            .enqueue(new Callback<AppLinksData>() {
                @Override
                public void onResponse(Call<AppLinksData> call, @NonNull Response<AppLinksData> response) {

                    if(response.isSuccessful()) {

                        if(response.body()!=null) {
                            AppLinksData updatedModel=response.body();

                            // All three lists are saved before the flag is cleared, so if a save
                            // throws, the refresh flag stays on for the next run.
                            getAppContainer().getDataManager().insertAllAppLinks(context,updatedModel.getAllAppLinks());
                            getAppContainer().getDataManager().insertPromotedAppLinks(context,updatedModel.getPromotedAppLinks());
                            getAppContainer().getDataManager().insertSimilarAppLinks(context,updatedModel.getSimilarAppLinks());

                            // Clearing this flag stops updateAppDataAsync from fetching app links
                            // again until updateMetadata sees a newer timestamp.
                            getAppContainer().getMediaHelper().savePreference(context, "PREFKEY_REFRESHDATA_APPLINKS", "false");

                            AppContainer.getInstance().getLogger().log(tag,"getAppLinksV4() : successfully updated");
                            callback.onComplete(true);
                            return;
                        }

                        AppContainer.getInstance().getLogger().log(tag,"getAppLinksV4() : response body is null");

                    }else {
                        AppContainer.getInstance().getLogger().log(tag,"getAppLinksV4() : error response code="+response.code());
                    }

                    // A non-2xx status and a 2xx response with no body both end here with one
                    // generic failure message.
                    callback.onComplete(false,context.getString(R.string.something_went_wrong));

                }
                @Override
                public void onFailure(Call<AppLinksData> call, Throwable t) {

                    // Called for network errors or a body that could not be converted; the refresh
                    // flag is left as it was.
                    AppContainer.getInstance().getLogger().log(tag,"getAppLinksV4() : Error : "+t.toString());
                    callback.onComplete(false,context.getString(R.string.something_went_wrong));
                }
            });

    }
    public String getBaseUrl(Context context) {
        // A non-blank base URL saved in preferences overrides the built-in default. A value of
        // only spaces trims to length 0 and falls back to the default, and a saved value is
        // returned untrimmed.
        String baseUrl = getAppContainer().getMediaHelper().getPref(context, "PREFKEY_BASE_URL");
        if (baseUrl != null && baseUrl.trim().length() > 0) {
            return baseUrl;
        }
        return "https://backend.example/api/";
    }

    public Retrofit getRetrofit(Context context){
        // The builder runs only when no client exists, so a base URL saved later does not change a
        // client already built.
        if(retrofit==null){
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(getBaseUrl(context));
            // The logging and auth interceptors go to the shared client factory; the auth
            // interceptor keeps the context given to this first call.
            retrofitBuilder.client(HttpClientFactory.create(createLoggingInterceptor(), createAuthInterceptor(context)));
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            // Posts every onResponse and onFailure to the main looper, so callbacks in this class
            // run on the UI thread.
            retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
            retrofit=retrofitBuilder.build();
        }
        return retrofit;
    }

    /**
     * Same request pattern as getAppLinks, for the consolidated content bundle.
     */
    public void updateConsolidateData(Context context ,@NonNull final LaunchCallback callback){
        callback.onStart();
        if(!getAppContainer().getToolsApiManager().isOnline(context)){
            AppContainer.getInstance().getLogger().log(tag,"updateConsolidateData() : internet not available.");
            callback.onComplete(false,context.getString(R.string.offline));
            return;
        }

        getApiService(context)
                .getConsolidateData("")
                .enqueue(new Callback<ConsolidateData>() {
                    @Override
                    public void onResponse(Call<ConsolidateData> call, @NonNull Response<ConsolidateData> response) {

                        if(response.isSuccessful()) {

                            if(response.body()!=null) {
                                ConsolidateData updatedModel = response.body();

                                // Eleven collections from the body are stored in turn, the app
                                // record among them; the consolidate flag is cleared only after
                                // the last insert returns.
                                getAppContainer().getDataManager().insertSections(context,updatedModel.getSections());
                                getAppContainer().getDataManager().insertWebUrls(context,updatedModel.getWebUrls());
                                getAppContainer().getDataManager().insertImageSpecialFilters(context,updatedModel.getImageSpecialFilters());
                                getAppContainer().getDataManager().insertMenus(context,updatedModel.getMenus());
                                getAppContainer().getDataManager().insertQuotes(context,updatedModel.getQuotes());
                                getAppContainer().getDataManager().insertSocialMediaLinks(context,updatedModel.getSocialMediaLinks());
                                getAppContainer().getDataManager().insertHtmlTemplatePages(context,updatedModel.getHtmlPages());
                                getAppContainer().getDataManager().insertMediaFiles(context,updatedModel.getMediaFiles());
                                getAppContainer().getDataManager().insertApp(context,updatedModel.getApp());
                                getAppContainer().getDataManager().insertStories(context,updatedModel.getStories());
                                getAppContainer().getDataManager().insertContacts(context,updatedModel.getContacts());

                                getAppContainer().getMediaHelper().savePreference(context, "PREFKEY_REFRESHDATA_CONSOLIDATE", "false");

                                AppContainer.getInstance().getLogger().log(tag,"updateConsolidateData() : successfully updated");
                                callback.onComplete(true);
                                return;
                            }

                            AppContainer.getInstance().getLogger().log(tag,"updateConsolidateData() : response body is null");

                        }else {
                            AppContainer.getInstance().getLogger().log(tag,"updateConsolidateData() : error response code="+response.code());
                        }

                        callback.onComplete(false,context.getString(R.string.something_went_wrong));

                    }
                    @Override
                    public void onFailure(Call<ConsolidateData> call, Throwable t) {

                        AppContainer.getInstance().getLogger().log(tag,"updateConsolidateData() : Error : "+t.toString());

                        callback.onComplete(false,context.getString(R.string.something_went_wrong));
                    }
                });

    }

    /**
     * Same request pattern as getAppLinks, for the photo editor resources.
     */
    public void getPhotoEditorResources(Context context ,@NonNull final LaunchCallback callback){
        callback.onStart();
        if(!getAppContainer().getToolsApiManager().isOnline(context)){
            AppContainer.getInstance().getLogger().log(tag,"getPhotoEditorResourcesV4() : internet not available.");
            callback.onComplete(false,context.getString(R.string.offline));
            return;
        }

        getApiService(context)
                .getPhotoEditorResources("")
                .enqueue(new Callback<PhotoEditorResourcesData>() {
                    @Override
                    public void onResponse(Call<PhotoEditorResourcesData> call, @NonNull Response<PhotoEditorResourcesData> response) {

                        if(response.isSuccessful()) {

                            if(response.body()!=null) {
                                PhotoEditorResourcesData updatedModel = response.body();

                                // Seven editor resource categories are stored, and then the
                                // photo-editor refresh flag is cleared.
                                getAppContainer().getDataManager().insertFrameBorderResEntities(context,updatedModel.getFrameBorders());
                                getAppContainer().getDataManager().insertOverlayResEntities(context,updatedModel.getOverlays());
                                getAppContainer().getDataManager().insertStickerResEntities(context,updatedModel.getStickers());
                                getAppContainer().getDataManager().insertImageFilterResEntities(context,updatedModel.getImageFilters());
                                getAppContainer().getDataManager().insertImageSpecialFilterResEntities(context,updatedModel.getImageSpecialFilters());
                                getAppContainer().getDataManager().insertBackgroundResEntities(context,updatedModel.getBackgrounds());
                                getAppContainer().getDataManager().insertCropmaskResEntities(context,updatedModel.getCropmasks());

                                getAppContainer().getMediaHelper().savePreference(context, "PREFKEY_REFRESHDATA_PHOTOEDITORRESOURCES", "false");

                                AppContainer.getInstance().getLogger().log(tag,"getPhotoEditorResourcesV4() : successfully updated");
                                callback.onComplete(true);
                                return;
                            }

                            AppContainer.getInstance().getLogger().log(tag,"getPhotoEditorResourcesV4() : response body is null");

                        }else {
                            AppContainer.getInstance().getLogger().log(tag,"getPhotoEditorResourcesV4() : error response code="+response.code());
                        }

                        callback.onComplete(false,context.getString(R.string.something_went_wrong));

                    }
                    @Override
                    public void onFailure(Call<PhotoEditorResourcesData> call, Throwable t) {

                        AppContainer.getInstance().getLogger().log(tag,"getPhotoEditorResourcesV4() : Error : "+t.toString());

                        callback.onComplete(false,context.getString(R.string.something_went_wrong));
                    }
                });

    }

    /**
     * Fetches one item from the given endpoint path and hands it to the callback. Unlike the bulk
     * fetches, it does no online check and saves nothing, so when offline it fails through
     * onFailure.
     */
    public void getStaticDataDetails(BaseActivity baseActivity, String endpointPath, StaticDataDetailsCallback callback){
        AppContainer.getInstance().getLogger().log(tag,"getStaticDataDetails() start with url: "+endpointPath);

        callback.onStart();

        // Goes through the container's ToolsApiManager, not this instance, so it uses that
        // instance's cached service; the activity serves as the context.
        Call<StaticDataItem> call = AppContainer.getInstance().getToolsApiManager().getApiService(baseActivity).getStaticDataDetails(endpointPath);
        call.enqueue(new Callback<StaticDataItem>() {
            @Override
            public void onFailure(Call<StaticDataItem> call, Throwable t) {
                AppContainer.getInstance().getLogger().log(tag, "getStaticDataDetails() onFailure() : " + t.getMessage());

                // Failure carries a null payload instead of a message, so callers must handle
                // null.
                callback.onComplete(false,null);

            }

            @Override
            public void onResponse(Call<StaticDataItem> call, Response<StaticDataItem> response) {

                if(response.isSuccessful()) {
                    // A 2xx response with no body falls through to the same null-payload failure.
                    if(response.body()!=null) {
                        StaticDataItem updatedContent=response.body();
                        AppContainer.getInstance().getLogger().log(tag,"getStaticDataDetails() successfy updated");
                        callback.onComplete(true,updatedContent);
                        return;
                    }

                    AppContainer.getInstance().getLogger().log(tag,"getStaticDataDetails() : response body is null");

                }else {
                    AppContainer.getInstance().getLogger().log(tag,"getStaticDataDetails(), api error code:"+response.code());
                }

                callback.onComplete(false, null);
            }

        });
    }

    /**
     * List counterpart of getStaticDataDetails with the same flow: no online check, the payload on
     * success and null on any failure.
     */
    public void getStaticDataList(BaseActivity baseActivity, String endpointPath, StaticDataListCallback callback){
        AppContainer.getInstance().getLogger().log(tag,"getStaticDataList() url="+endpointPath);

        callback.onStart();

        Call<StaticDataList> call = AppContainer.getInstance().getToolsApiManager().getApiService(baseActivity).getStaticDataList(endpointPath);
        call.enqueue(new Callback<StaticDataList>() {
            @Override
            public void onFailure(Call<StaticDataList> call, Throwable t) {
                AppContainer.getInstance().getLogger().log(tag, "getStaticDataList() onFailure() : " + t.getMessage());
                callback.onComplete(false,null);
            }

            @Override
            public void onResponse(Call<StaticDataList> call, Response<StaticDataList> response) {

                if(response.isSuccessful()) {
                    if(response.body()!=null) {
                        StaticDataList updatedModelList=response.body();
                        AppContainer.getInstance().getLogger().log(tag,"getStaticDataList() successfully updated");
                        callback.onComplete(true,updatedModelList);
                        return;
                    }

                    AppContainer.getInstance().getLogger().log(tag,"getStaticDataList() : response body is null");

                }else {
                    AppContainer.getInstance().getLogger().log(tag,"getStaticDataList(), api error code:"+response.code());
                }

                callback.onComplete(false, null);

            }//End of onResponse

        });
    }

    /**
     * Logs the result on every call.
     */
    public boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Online means an active network exists and is connected or still connecting, so a network
        // that is only connecting counts as online; no active network gives null and therefore
        // false.
        boolean online = !(netInfo == null || !netInfo.isConnectedOrConnecting());
        AppContainer.getInstance().getLogger().log(tag,"Is user online : " + online);
        return online;
    }

    public void updateAppDataAsync(final Context context){
        AppContainer.getInstance().getLogger().log(tag,"method call updateAppDataAsync()");
        // Metadata must finish first, because the three flags below are read inside its
        // onComplete, after updateMetadata has written them.
        AppContainer.getInstance().getToolsApiManager().updateMetadata(context, new LaunchCallback() {
            @Override
            public void onComplete(boolean isSuccess, String... response) {
                AppContainer.getInstance().getLogger().log(tag,"metadata update asyncronously finished with isSuccess="+isSuccess);
                // If the metadata request fails, no fetch starts, even when a flag is still on
                // from an earlier run.
                if(isSuccess) {
                    boolean isConsolidateApiUpdateNeeded = AppContainer.getInstance().getMediaHelper().getBoolean(context, "PREFKEY_REFRESHDATA_CONSOLIDATE");
                    AppContainer.getInstance().getLogger().log(tag,"isConsolidateApiUpdateNeeded="+isConsolidateApiUpdateNeeded);

                    boolean isAppLinksUpdateNeeded = AppContainer.getInstance().getMediaHelper().getBoolean(context, "PREFKEY_REFRESHDATA_APPLINKS");
                    AppContainer.getInstance().getLogger().log(tag,"isAppLinksUpdateNeeded="+isAppLinksUpdateNeeded);

                    boolean isPhotoEditorResourcesUpdateNeeded = AppContainer.getInstance().getMediaHelper().getBoolean(context, "PREFKEY_REFRESHDATA_PHOTOEDITORRESOURCES");
                    AppContainer.getInstance().getLogger().log(tag,"isPhotoEditorResourcesUpdateNeeded="+isPhotoEditorResourcesUpdateNeeded);

                    // Each needed fetch starts on its own without waiting for the others, so up to
                    // three requests run at once; their results are only logged.
                    if(isConsolidateApiUpdateNeeded) {
                        AppContainer.getInstance().getToolsApiManager().updateConsolidateData(context, new LaunchCallback() {
                            @Override
                            public void onComplete(boolean isSuccess, String... response) {
                                AppContainer.getInstance().getLogger().log(tag, "getConsolidateDataV4 update finished with isSuccess=" + isSuccess);
                            }
                            @Override
                            public void onStart() {
                                AppContainer.getInstance().getLogger().log(tag, "getConsolidateDataV4 update started");
                            }
                        });
                    }
                    if(isAppLinksUpdateNeeded) {
                        AppContainer.getInstance().getToolsApiManager().getAppLinks(context, new LaunchCallback() {
                            @Override
                            public void onComplete(boolean isSuccess, String... response) {
                                AppContainer.getInstance().getLogger().log(tag, "getAppLinksV4 update finished with isSuccess=" + isSuccess);
                            }
                            @Override
                            public void onStart() {
                                AppContainer.getInstance().getLogger().log(tag, "getAppLinksV4 update started");
                            }
                        });
                    }
                    if(isPhotoEditorResourcesUpdateNeeded) {
                        AppContainer.getInstance().getToolsApiManager().getPhotoEditorResources(context, new LaunchCallback() {
                            @Override
                            public void onComplete(boolean isSuccess, String... response) {
                                AppContainer.getInstance().getLogger().log(tag, "getPhotoEditorResourcesV4 update finished with isSuccess=" + isSuccess);
                            }
                            @Override
                            public void onStart() {
                                AppContainer.getInstance().getLogger().log(tag, "getPhotoEditorResourcesV4 update started");
                            }
                        });
                    }
                }

            }
            @Override
            public void onStart() {
                AppContainer.getInstance().getLogger().log(tag,"metadata update asyncronously started");
            }
        });

    }

    public void updateMetadata(final Context context, @NonNull final LaunchCallback callback) {
        // Stores version info and per-category timestamps from the server and raises refresh
        // flags; it never turns a flag off.
        callback.onStart();

        if(!getAppContainer().getToolsApiManager().isOnline(context)) {
            AppContainer.getInstance().getLogger().log(tag,"updateMetadata(), internet not available");
            callback.onComplete(false,context.getString(R.string.offline));
            return;
        }

        getApiService(context)
                .getMetadata("")
                .enqueue(new Callback<AppMetadata>() {
                    @Override
                    public void onResponse(Call<AppMetadata> call, Response<AppMetadata> response) {

                        if(response.isSuccessful()) {
                            AppMetadata updatedMetadata = response.body();
                            // A 2xx response with no body is treated as a failure below.
                            if(updatedMetadata!=null) {

                                //VERSION NAME UPDATE
                                getAppContainer().getMediaHelper().savePreference(context,"PREFKEY_APP_VERSION_NAME",updatedMetadata.getVersionName());
                                //VERSION CODE UPDATE
                                getAppContainer().getMediaHelper().savePreference(context,"PREFKEY_APP_VERSION_CODE",updatedMetadata.getVersionCode());

                                //CONSOLIDATE TIMESTAMP UPDATE CHECK
                                Long currentTimestamp = getAppContainer().getMediaHelper().getLong(context,"PREFKEY_TIMESTAMP_CONSOLIDATE");
                                Long newTimestamp = updatedMetadata.getConsolidateTimestamp();
                                // The server timestamp is saved before the comparison, which uses
                                // the old value read just above; the next run compares against
                                // this saved value.
                                getAppContainer().getMediaHelper().savePreference(context,"PREFKEY_TIMESTAMP_CONSOLIDATE",String.valueOf(newTimestamp));
                                // Example: stored 1000 and server 1200 saves 1200 and sets the
                                // flag to true, while server 1000 saves 1000 and leaves the flag
                                // as it was. Since only a successful fetch clears the flag, a
                                // failed fetch is retried on the next run even though the
                                // timestamp has already advanced.
                                if(newTimestamp!=null && newTimestamp>currentTimestamp) {
                                    getAppContainer().getMediaHelper().savePreference(context,"PREFKEY_REFRESHDATA_CONSOLIDATE","true");
                                }

                                //APPLINKS TIMESTAMP UPDATE CHECK
                                currentTimestamp = getAppContainer().getMediaHelper().getLong(context,"PREFKEY_TIMESTAMP_APPLINKS");
                                newTimestamp = updatedMetadata.getAppLinksTimestamp();
                                getAppContainer().getMediaHelper().savePreference(context,"PREFKEY_TIMESTAMP_APPLINKS",String.valueOf(newTimestamp));
                                if(newTimestamp!=null && newTimestamp>currentTimestamp) {
                                    getAppContainer().getMediaHelper().savePreference(context,"PREFKEY_REFRESHDATA_APPLINKS","true");
                                }

                                //PHOTOEDITORRESOURCES TIMESTAMP UPDATE CHECK
                                currentTimestamp = getAppContainer().getMediaHelper().getLong(context,"PREFKEY_TIMESTAMP_PHOTOEDITORRESOURCES");
                                newTimestamp = updatedMetadata.getPhotoEditorResourcesTimestamp();
                                getAppContainer().getMediaHelper().savePreference(context,"PREFKEY_TIMESTAMP_PHOTOEDITORRESOURCES",String.valueOf(newTimestamp));
                                if(newTimestamp!=null && newTimestamp>currentTimestamp) {
                                    getAppContainer().getMediaHelper().savePreference(context,"PREFKEY_REFRESHDATA_PHOTOEDITORRESOURCES","true");
                                }

                                // Success carries no message; the caller reads the flags
                                // afterwards.
                                callback.onComplete(true);
                                return;
                            }

                            AppContainer.getInstance().getLogger().log(tag,"updateMetadata(), body content is null");

                        }else {
                            AppContainer.getInstance().getLogger().log(tag,"updateMetadata(), api error code:"+response.code());
                        }

                        callback.onComplete(false,context.getString(R.string.something_went_wrong));

                    }
                    @Override
                    public void onFailure(Call<AppMetadata> call, Throwable t) {

                        AppContainer.getInstance().getLogger().log(tag,"updateMetadata() Error : "+t.toString());

                        callback.onComplete(false,context.getString(R.string.something_went_wrong));
                    }
                });

    }

    /**
     * Downloads one story's content, writes it into the locally stored story if one exists and
     * returns the content string through onComplete; no online check is made.
     */
    public void updateStoryContent(final BaseActivity activity, final String storyId, @NonNull final LaunchCallback callback){

        AppContainer.getInstance().getLogger().log(tag,"updateStoryContent() start with story id="+storyId);

        callback.onStart();

        // The story id is passed to the service as a string.
        Call<StoryContentData> call = AppContainer.getInstance().getToolsApiManager().getApiService(activity).getStoryContent("",""+storyId);
        call.enqueue(new Callback<StoryContentData>() {
            @Override
            public void onResponse(Call<StoryContentData> call, Response<StoryContentData> response) {
                if (response.isSuccessful()) {

                    if(response.body()!=null) {
                        String updatedStoryContent = response.body().getContent();
                        // A story missing locally is not created, and the call still reports
                        // success with the downloaded content.
                        Story story = AppContainer.getInstance().getDataManager().getStoryById(activity,storyId);
                        if (story != null) {
                        story.setContent(updatedStoryContent);
                        AppContainer.getInstance().getDataManager().updateStory(activity,story);
                        }
                        callback.onComplete(true, updatedStoryContent);
                        return;
                    }
                    AppContainer.getInstance().getLogger().log(tag, "updateStoryContent() : response body is null");

                } else {

                    AppContainer.getInstance().getLogger().log(tag, "updateStoryContent(), api error code:" + response.code());

                }

                // A non-2xx status and a missing body both report the localized generic error.
                callback.onComplete(false, activity.getString(R.string.something_went_wrong));

            }

            @Override
            public void onFailure(Call<StoryContentData> call, Throwable t) {

                AppContainer.getInstance().getLogger().log(tag, "updateStoryContent() onFailure() : " + t.getMessage());
                // Unlike the other failures in this method, the message is built from the
                // throwable instead of a string resource.
                callback.onComplete(false, "Error : " + t.toString());

            }
        });
    }

}
