package com.google.android.navigation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;

public class ToolsApiManager extends BaseHelper  {

    private final String tag=ToolsApiManager.class.getSimpleName();

    private String authorizationToken;
    private static dv1 retrofit;
    private ApiService apiService;

    public ToolsApiManager(AppContainer appContainer) {
        super(appContainer);
    }

    private qp1 createAuthInterceptor(final Context context) {
        return new qp1() {
            @Override
            public xp1 a(qp1.a chain) {

                vp1 updatedRequest=chain.b();

                vp1.a newRequestBuilder=updatedRequest.h();
                newRequestBuilder.c("", "");
                newRequestBuilder.c("", "2.1.41");
                newRequestBuilder.c("",AppContainer.getInstance().getImageLoader().getUserAgent(context));
                newRequestBuilder.c("Authorization",getAuthorization(context));
                newRequestBuilder.e(updatedRequest.g(), updatedRequest.a());
                updatedRequest = newRequestBuilder.b();

                return chain.a(updatedRequest);
            }
        };
    }

    private String getAuthorization(Context context){
        if(authorizationToken==null){
            authorizationToken="";
        }
        return authorizationToken;
    }

    private zs1 createLoggingInterceptor() {
        zs1 logging = new zs1(new zs1.b() {
            @Override
            public void a(String message) {
                AppContainer.getInstance().getLogger().log(tag, message);
            }
        });

        logging.d(zs1.a.NONE);

        return logging;

    }

    public ApiService getApiService(Context context) {
        if(apiService==null){
            apiService = getRetrofit(context).b(ApiService.class);
        }
        return apiService;
    }

    public void getAppLinks(Context context, @NonNull final LaunchCallback callback){
        callback.onStart();
        if(!getAppContainer().getSettings().isOnline(context)){
            AppContainer.getInstance().getLogger().log(tag,"getAppLinksV4() : internet not available.");
            callback.onComplete(false,context.getString(R.string.offline));
            return;
        }

        getApiService(context)
            .getAppLinks("")
            .B(new ou1<AppLinksData>() {
                @Override
                public void b(mu1<AppLinksData> call, @NonNull cv1<AppLinksData> response) {

                    if(response.d()) {

                        if(response.a()!=null) {
                            AppLinksData updatedModel=response.a();

                            getAppContainer().getDataManager().saveAppLinksFirstPart(context,updatedModel.getFirstPart());
                            getAppContainer().getDataManager().saveAppLinksSecondPart(context,updatedModel.getSecondPart());
                            getAppContainer().getDataManager().saveAppLinksThirdPart(context,updatedModel.getThirdPart());

                            getAppContainer().getImageLoader().savePreference(context, "PREFKEY_REFRESHDATA_APPLINKS", "false");

                            AppContainer.getInstance().getLogger().log(tag,"getAppLinksV4() : successfully updated");
                            callback.onComplete(true);
                            return;
                        }

                        AppContainer.getInstance().getLogger().log(tag,"getAppLinksV4() : response body is null");

                    }else {
                        AppContainer.getInstance().getLogger().log(tag,"getAppLinksV4() : error response code="+response.b());
                    }

                    callback.onComplete(false,context.getString(R.string.something_went_wrong));

                }
                @Override
                public void a(mu1<AppLinksData> call, Throwable t) {

                    AppContainer.getInstance().getLogger().log(tag,"getAppLinksV4() : Error : "+t.toString());
                    callback.onComplete(false,context.getString(R.string.something_went_wrong));
                }
            });

    }
    public String getBaseUrl(Context context) {
        return "https://backend.example/api/";
    }

    public dv1 getRetrofit(Context context){
        if(retrofit==null){
            dv1.b retrofitBuilder = new dv1.b().b(getBaseUrl(context));
            retrofitBuilder.f(HttpClientFactory.create(createLoggingInterceptor(), createAuthInterceptor(context)));
            retrofitBuilder.a(iv1.f());
            retrofit=retrofitBuilder.d();
        }
        return retrofit;
    }

    public void updateConsolidateData2(Context context ,@NonNull final LaunchCallback callback){
        callback.onStart();
        if(!getAppContainer().getSettings().isOnline(context)){
            AppContainer.getInstance().getLogger().log(tag,"updateConsolidateData() : internet not available.");
            callback.onComplete(false,context.getString(R.string.offline));
            return;
        }

        getApiService(context)
                .getConsolidateData("")
                .B(new ou1<ConsolidateData>() {
                    @Override
                    public void b(mu1<ConsolidateData> call, @NonNull cv1<ConsolidateData> response) {

                        if(response.d()) {

                            if(response.a()!=null) {
                                ConsolidateData updatedModel = response.a();

                                getAppContainer().getDataManager().saveConsolidateThirdPart(context,updatedModel.getThirdPart());
                                getAppContainer().getDataManager().saveConsolidateFourthPart(context,updatedModel.getFourthPart());
                                getAppContainer().getDataManager().saveConsolidateNinthPart(context,updatedModel.getNinthPart());
                                getAppContainer().getDataManager().saveConsolidateEleventhPart(context,updatedModel.getEleventhPart());
                                getAppContainer().getDataManager().saveConsolidateSecondPart(context,updatedModel.getSecondPart());
                                getAppContainer().getDataManager().saveConsolidateTenthPart(context,updatedModel.getTenthPart());
                                getAppContainer().getDataManager().saveConsolidateSeventhPart(context,updatedModel.getSeventhPart());
                                getAppContainer().getDataManager().saveConsolidateFifthPart(context,updatedModel.getFifthPart());
                                getAppContainer().getDataManager().saveConsolidateEighthPart(context,updatedModel.getEighthPart());
                                getAppContainer().getDataManager().saveConsolidateSixthPart(context,updatedModel.getSixthPart());
                                getAppContainer().getDataManager().saveConsolidateFirstPart(context,updatedModel.getFirstPart());

                                getAppContainer().getImageLoader().savePreference(context, "PREFKEY_REFRESHDATA_CONSOLIDATE", "false");

                                AppContainer.getInstance().getLogger().log(tag,"updateConsolidateData() : successfully updated");
                                callback.onComplete(true);
                                return;
                            }

                            AppContainer.getInstance().getLogger().log(tag,"updateConsolidateData() : response body is null");

                        }else {
                            AppContainer.getInstance().getLogger().log(tag,"updateConsolidateData() : error response code="+response.b());
                        }

                        callback.onComplete(false,context.getString(R.string.something_went_wrong));

                    }
                    @Override
                    public void a(mu1<ConsolidateData> call, Throwable t) {

                        AppContainer.getInstance().getLogger().log(tag,"updateConsolidateData() : Error : "+t.toString());

                        callback.onComplete(false,context.getString(R.string.something_went_wrong));
                    }
                });

    }

    public void getPhotoEditorResources(Context context ,@NonNull final LaunchCallback callback){
        callback.onStart();
        if(!getAppContainer().getSettings().isOnline(context)){
            AppContainer.getInstance().getLogger().log(tag,"getPhotoEditorResourcesV4() : internet not available.");
            callback.onComplete(false,context.getString(R.string.offline));
            return;
        }

        getApiService(context)
                .getPhotoEditorResources("")
                .B(new ou1<PhotoEditorResourcesData>() {
                    @Override
                    public void b(mu1<PhotoEditorResourcesData> call, @NonNull cv1<PhotoEditorResourcesData> response) {

                        if(response.d()) {

                            if(response.a()!=null) {
                                PhotoEditorResourcesData updatedModel = response.a();

                                getAppContainer().getDataManager().savePhotoEditorFirstPart(context,updatedModel.getFirstPart());
                                getAppContainer().getDataManager().savePhotoEditorSixthPart(context,updatedModel.getSixthPart());
                                getAppContainer().getDataManager().savePhotoEditorSeventhPart(context,updatedModel.getSeventhPart());
                                getAppContainer().getDataManager().savePhotoEditorSecondPart(context,updatedModel.getSecondPart());
                                getAppContainer().getDataManager().savePhotoEditorThirdPart(context,updatedModel.getThirdPart());
                                getAppContainer().getDataManager().savePhotoEditorFourthPart(context,updatedModel.getFourthPart());
                                getAppContainer().getDataManager().savePhotoEditorFifthPart(context,updatedModel.getFifthPart());

                                getAppContainer().getImageLoader().savePreference(context, "PREFKEY_REFRESHDATA_PHOTOEDITORRESOURCES", "false");

                                AppContainer.getInstance().getLogger().log(tag,"getPhotoEditorResourcesV4() : successfully updated");
                                callback.onComplete(true);
                                return;
                            }

                            AppContainer.getInstance().getLogger().log(tag,"getPhotoEditorResourcesV4() : response body is null");

                        }else {
                            AppContainer.getInstance().getLogger().log(tag,"getPhotoEditorResourcesV4() : error response code="+response.b());
                        }

                        callback.onComplete(false,context.getString(R.string.something_went_wrong));

                    }
                    @Override
                    public void a(mu1<PhotoEditorResourcesData> call, Throwable t) {

                        AppContainer.getInstance().getLogger().log(tag,"getPhotoEditorResourcesV4() : Error : "+t.toString());

                        callback.onComplete(false,context.getString(R.string.something_went_wrong));
                    }
                });

    }

    public void getStaticDataDetails2(BaseActivity baseActivity, String endpointPath, StaticDataDetailsCallback callback){
        AppContainer.getInstance().getLogger().log(tag,"getStaticDataDetails() start with url: "+endpointPath);

        callback.onStart();

        mu1<StaticDataDetails> call = AppContainer.getInstance().getSettings().getApiService(baseActivity).getStaticDataDetails(endpointPath);
        call.B(new ou1<StaticDataDetails>() {
            @Override
            public void a(mu1 <StaticDataDetails> call, Throwable t) {
                AppContainer.getInstance().getLogger().log(tag, "getStaticDataDetails() onFailure() : " + t.getMessage());

                callback.onComplete(false,null);

            }

            @Override
            public void b(mu1<StaticDataDetails> call, cv1<StaticDataDetails> response) {

                if(response.d()) {
                    if(response.a()!=null) {
                        StaticDataDetails updatedContent=response.a();
                        AppContainer.getInstance().getLogger().log(tag,"getStaticDataDetails() successfy updated");
                        callback.onComplete(true,updatedContent);
                        return;
                    }

                    AppContainer.getInstance().getLogger().log(tag,"getStaticDataDetails() : response body is null");

                }else {
                    AppContainer.getInstance().getLogger().log(tag,"getStaticDataDetails(), api error code:"+response.b());
                }

                callback.onComplete(false, null);
            }

        });
    }

    public void getStaticDataList2(BaseActivity baseActivity, String endpointPath, StaticDataListCallback callback){
        AppContainer.getInstance().getLogger().log(tag,"getStaticDataList() url="+endpointPath);

        callback.onStart();

        mu1<StaticDataList> call = AppContainer.getInstance().getSettings().getApiService(baseActivity).getStaticDataList(endpointPath);
        call.B(new ou1<StaticDataList>() {
            @Override
            public void a(mu1 <StaticDataList> call, Throwable t) {
                AppContainer.getInstance().getLogger().log(tag, "getStaticDataList() onFailure() : " + t.getMessage());
                callback.onComplete(false,null);
            }

            @Override
            public void b(mu1<StaticDataList> call, cv1<StaticDataList> response) {

                if(response.d()) {
                    if(response.a()!=null) {
                        StaticDataList updatedModelList=response.a();
                        AppContainer.getInstance().getLogger().log(tag,"getStaticDataList() successfully updated");
                        callback.onComplete(true,updatedModelList);
                        return;
                    }

                    AppContainer.getInstance().getLogger().log(tag,"getStaticDataList() : response body is null");

                }else {
                    AppContainer.getInstance().getLogger().log(tag,"getStaticDataList(), api error code:"+response.b());
                }

                callback.onComplete(false, null);

            }//End of onResponse

        });
    }

    public boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        boolean online = !(netInfo == null || !netInfo.isConnectedOrConnecting());
        AppContainer.getInstance().getLogger().log(tag,"Is user online : " + online);
        return online;
    }

    public void updateAppDataAsync2(final Context context){
        AppContainer.getInstance().getLogger().log(tag,"method call updateAppDataAsync()");
        AppContainer.getInstance().getSettings().updateMetadata2(context, new LaunchCallback() {
            @Override
            public void onComplete(boolean isSuccess, String... response) {
                AppContainer.getInstance().getLogger().log(tag,"metadata update asyncronously finished with isSuccess="+isSuccess);
                if(isSuccess) {
                    boolean isConsolidateApiUpdateNeeded = AppContainer.getInstance().getImageLoader().getBooleanPreference(context, "PREFKEY_REFRESHDATA_CONSOLIDATE");
                    AppContainer.getInstance().getLogger().log(tag,"isConsolidateApiUpdateNeeded="+isConsolidateApiUpdateNeeded);

                    boolean isAppLinksUpdateNeeded = AppContainer.getInstance().getImageLoader().getBooleanPreference(context, "PREFKEY_REFRESHDATA_APPLINKS");
                    AppContainer.getInstance().getLogger().log(tag,"isAppLinksUpdateNeeded="+isAppLinksUpdateNeeded);

                    boolean isPhotoEditorResourcesUpdateNeeded = AppContainer.getInstance().getImageLoader().getBooleanPreference(context, "PREFKEY_REFRESHDATA_PHOTOEDITORRESOURCES");
                    AppContainer.getInstance().getLogger().log(tag,"isPhotoEditorResourcesUpdateNeeded="+isPhotoEditorResourcesUpdateNeeded);

                    if(isConsolidateApiUpdateNeeded) {
                        AppContainer.getInstance().getSettings().updateConsolidateData2(context, new LaunchCallback() {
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
                        AppContainer.getInstance().getSettings().getAppLinks(context, new LaunchCallback() {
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
                        AppContainer.getInstance().getSettings().getPhotoEditorResources(context, new LaunchCallback() {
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

    public void updateMetadata2(final Context context, @NonNull final LaunchCallback callback) {
        callback.onStart();

        if(!getAppContainer().getSettings().isOnline(context)) {
            AppContainer.getInstance().getLogger().log(tag,"updateMetadata(), internet not available");
            callback.onComplete(false,context.getString(R.string.offline));
            return;
        }

        getApiService(context)
                .getMetadata("")
                .B(new ou1<AppMetadata>() {
                    @Override
                    public void b(mu1<AppMetadata> call, cv1<AppMetadata> response) {

                        if(response.d()) {
                            AppMetadata updatedMetadata = response.a();
                            if(updatedMetadata!=null) {

                                //VERSION NAME UPDATE
                                getAppContainer().getImageLoader().savePreference(context,"PREFKEY_APP_VERSION_NAME",updatedMetadata.getVersionName());
                                //VERSION CODE UPDATE
                                getAppContainer().getImageLoader().savePreference(context,"PREFKEY_APP_VERSION_CODE",updatedMetadata.getVersionCode());

                                //CONSOLIDATE TIMESTAMP UPDATE CHECK
                                Long currentTimestamp = getAppContainer().getImageLoader().getLongPreference(context,"PREFKEY_TIMESTAMP_CONSOLIDATE");
                                Long newTimestamp = updatedMetadata.getConsolidateTimestamp();
                                getAppContainer().getImageLoader().savePreference(context,"PREFKEY_TIMESTAMP_CONSOLIDATE",String.valueOf(newTimestamp));
                                if(newTimestamp>currentTimestamp) {
                                    getAppContainer().getImageLoader().savePreference(context,"PREFKEY_REFRESHDATA_CONSOLIDATE","true");
                                }

                                //APPLINKS TIMESTAMP UPDATE CHECK
                                currentTimestamp = getAppContainer().getImageLoader().getLongPreference(context,"PREFKEY_TIMESTAMP_APPLINKS");
                                newTimestamp = updatedMetadata.getAppLinksTimestamp();
                                getAppContainer().getImageLoader().savePreference(context,"PREFKEY_TIMESTAMP_APPLINKS",String.valueOf(newTimestamp));
                                if(newTimestamp>currentTimestamp) {
                                    getAppContainer().getImageLoader().savePreference(context,"PREFKEY_REFRESHDATA_APPLINKS","true");
                                }

                                //PHOTOEDITORRESOURCES TIMESTAMP UPDATE CHECK
                                currentTimestamp = getAppContainer().getImageLoader().getLongPreference(context,"PREFKEY_TIMESTAMP_PHOTOEDITORRESOURCES");
                                newTimestamp = updatedMetadata.getPhotoEditorResourcesTimestamp();
                                getAppContainer().getImageLoader().savePreference(context,"PREFKEY_TIMESTAMP_PHOTOEDITORRESOURCES",String.valueOf(newTimestamp));
                                if(newTimestamp>currentTimestamp) {
                                    getAppContainer().getImageLoader().savePreference(context,"PREFKEY_REFRESHDATA_PHOTOEDITORRESOURCES","true");
                                }

                                callback.onComplete(true);
                                return;
                            }

                            AppContainer.getInstance().getLogger().log(tag,"updateMetadata(), body content is null");

                        }else {
                            AppContainer.getInstance().getLogger().log(tag,"updateMetadata(), api error code:"+response.b());
                        }

                        callback.onComplete(false,context.getString(R.string.something_went_wrong));

                    }
                    @Override
                    public void a(mu1<AppMetadata> call, Throwable t) {

                        AppContainer.getInstance().getLogger().log(tag,"updateMetadata() Error : "+t.toString());

                        callback.onComplete(false,context.getString(R.string.something_went_wrong));
                    }
                });

    }

    public void updateStoryContent2(final BaseActivity activity, final String storyId, @NonNull final LaunchCallback callback){

        AppContainer.getInstance().getLogger().log(tag,"updateStoryContent() start with story id="+storyId);

        callback.onStart();

        mu1<StoryContentData> call = AppContainer.getInstance().getSettings().getApiService(activity).getStoryContent("",""+storyId);
        call.B(new ou1 <StoryContentData>() {
            @Override
            public void b(mu1 <StoryContentData> call, cv1<StoryContentData> response) {
                if (response.d()) {

                    if(response.a()!=null) {
                        String updatedStoryContent = response.a().getContent();
                        Story story = AppContainer.getInstance().getDataManager().getStory(activity,storyId);
                        story.setContent(updatedStoryContent);
                        AppContainer.getInstance().getDataManager().updateStory(activity,story);
                        callback.onComplete(true, updatedStoryContent);
                        return;
                    }
                    AppContainer.getInstance().getLogger().log(tag, "updateStoryContent() : response body is null");

                } else {

                    AppContainer.getInstance().getLogger().log(tag, "updateStoryContent(), api error code:" + response.b());

                }

                callback.onComplete(false, activity.getString(R.string.something_went_wrong));

            }

            @Override
            public void a(mu1 <StoryContentData> call, Throwable t) {

                AppContainer.getInstance().getLogger().log(tag, "updateStoryContent() onFailure() : " + t.getMessage());
                callback.onComplete(false, "Error : " + t.toString());

            }
        });
    }

}
