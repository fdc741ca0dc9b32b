/*
 * Shows a list of promoted app links over a themed background image. onCreateView reads the list
 * type from the arguments, creates an AppLinksLoader with this fragment as its AppLinksView,
 * builds the RecyclerView and adapter, and starts the load. The loader hands the links back
 * through showItems. Row taps go from the adapter's listener to the loader, and the toolbar title
 * is the list type's label.
 */
package com.evdenia.sections.marketing.menu;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.navigation.AppLink;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;

import java.util.List;

/**
 * A fragment that lists promoted app links.
 */
public class AppLinksFragment extends BaseToolbarFragment implements AppLinksView {


    private final String TAG = getClass().getSimpleName();
    View rootView;

    public static AppLinksFragment newInstance(Bundle onCreateArguments) {
        AppLinksFragment fragment = new AppLinksFragment();
        // Arguments are attached here and read back in onCreateView under the key "AppPromotionPageType".
        fragment.setArguments(onCreateArguments);
        return fragment;
    }

    BaseActivity activity;

    @BindView(R.id.recyclerView)
    SuperRecyclerView recyclerView;

    private AppListType promotionType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    private AppLinksLoader loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_app_list, container, false);
        activity = (BaseActivity) getActivity();
        ButterKnife.bind(this, rootView);

        // A label such as "Similar Mobile Apps" maps to SIMILAR and any other string maps to ALL;
        // without the argument promotionType stays null, which matches none of the loader's
        // branches.
        String typeName = getArguments().getString("AppPromotionPageType");
        if (typeName != null) {
            promotionType = AppListType.fromLabel(typeName);
        }

        // The loader needs the adapter to exist before load delivers items through showItems, so
        // setupRecyclerView runs between creating and loading it.
        loader = new AppLinksLoader(activity, AppContainer.getInstance(), this, promotionType);
        setupRecyclerView();

        loader.load(false);

        // The navigator supplies the background image name and the media helper turns it into a
        // URL; the custom target sets the loaded drawable as the root view's background rather
        // than placing it in an ImageView.
        String imageUrl = AppContainer.getInstance().getMediaHelper().buildImageUrl(activity, AppContainer.getInstance().getNavigator().getBackgroundName(activity));
        Glide.with(this)
                .load(imageUrl)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // setBackground exists only from API 16, so older devices keep the
                        // layout's own background.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            rootView.setBackground(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });

        return rootView;
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created here because it needs the activity that onCreateView has just
        // read.
        adapter = new AppLinksAdapter(activity, AppContainer.getInstance());

        adapter.setClickListener(new AppLinksAdapter.ClickListener() {
            @Override
            public void onItemClick(View v, final AppLink appLink) {
                // Blocks taps on the row before the loader logs and opens the link.
                AppContainer.getInstance().getMediaHelper().disableClickTemporarily(v, 5);
                loader.onLinkClicked(appLink);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    AppLinksAdapter adapter;


    @Override
    public void showItems(List<AppLink> items) {
        adapter.setItems(items);
    }

    @Override
    public String getTitle() {
        // The toolbar title is the list type's label, for example "Popular Mobile Apps" for
        // PROMOTED.
        return promotionType.getLabel();
    }

}
