/*
 * Landing screen that lists the presenter's menu entries as full-width buttons in a vertical
 * container. onCreateView binds the container, builds a MenuButtonsPresenter with this fragment as
 * its view, shows a native ad, starts loading and fetches a background image. The presenter
 * answers through onMenuItemsLoaded. Each entry's icon is fetched with Glide, and its button is
 * added when the icon arrives or fails. A click hands the entry back to the presenter.
 */
package com.evdenia.home.landing.verticalbuttons;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.google.android.navigation.HomeItem;
import com.google.android.navigation.MenuButtonsPresenter;
import com.google.android.navigation.MenuButtonsView;
import com.google.android.navigation.NativeAdLoader;
import com.bumptech.glide.request.transition.Transition;
import com.evdenia.AppContainer;
import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.base.BaseActivity;
import com.evdenia.base.BaseToolbarFragment;
import com.evdenia.widget.nativeadsview.TemplateView;

import java.util.List;

public class MenuButtonsFragment extends BaseToolbarFragment implements MenuButtonsView {
    /**
     * Set in onCreateView; it is the context for the presenter, the image URLs and the favourites
     * toast.
     */
    BaseActivity activity;
    private final String logTag = getClass().getSimpleName();
    @BindView(R.id.btnParentView)
    LinearLayout btnParentView;
    private MenuButtonsPresenter menuPresenter;

    private void addMenuButton(HomeItem homeItem, Drawable drawable) {
        // Inflated without a parent, so the XML layout params are dropped and set here instead.
        // The margins are 20 pixels on each side.
        Button button = (Button) getLayoutInflater().inflate(R.layout.menu_button, null);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutparams.setMargins(20, 20, 20, 20);
        button.setLayoutParams(layoutparams);
        button.setText(homeItem.getTitle());
        // The tag carries the item so the shared click handler can read it back from the clicked
        // view.
        button.setTag(homeItem);
        if(drawable!=null){
            // The icon is drawn at its intrinsic size, which also gives it its bounds.
            button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HomeItem item = (HomeItem) v.getTag();
                AppContainer.getInstance().getLogger().debug(logTag,"menu clicked ::"+item.getTitle());
                menuPresenter.onMenuClicked(v, item);
            }
        });
        // Buttons with icons are added when their image load finishes, so the on-screen order can
        // differ from the list order.
        btnParentView.addView(button);
    }

    // Creates the fragment with the given arguments
    public static MenuButtonsFragment newInstance(Bundle extras) {
        MenuButtonsFragment menuButtonsFragment = new MenuButtonsFragment();
        // Arguments go through setArguments so a recreated fragment gets them back.
        menuButtonsFragment.setArguments(extras);
        return menuButtonsFragment;
    }

    private void loadNativeAd() {
        // Reads rootView, so it only works after onCreateView has inflated it.
        TemplateView templateView = rootView.findViewById(R.id.my_template);
        NativeAdLoader.Companion.showNativeAd(templateView, 10011);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflated before super so the base class's KIDS check can find items in this menu.
        inflater.inflate(R.menu.toolbar_menu_with_search_fav, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // action_search must exist in the inflated menu; it is hidden each time the menu is
        // prepared.
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The favourites item is consumed here with a toast; all other items go to the base class.
        if (R.id.action_myfavorites == id) {
            Toast.makeText(activity, "show my favourites page", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getTitle() {
        // Shown on the action bar and used as the analytics screen name by the base class.
        return "Angel Wallpapers: HD Images, Free Pics download";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_menu_buttons, container, false);
        activity = (BaseActivity) getActivity();
        // Binding must come before load, since adding buttons writes to btnParentView.
        ButterKnife.bind(this, rootView);
        menuPresenter = new MenuButtonsPresenter(activity, AppContainer.getInstance(), this);
        loadNativeAd();
        menuPresenter.load(false);
        // The navigator gives the background name and the media helper turns it into a URL.
        // Glide.with(this) ties the load to the fragment's lifecycle.
        String imageName=AppContainer.getInstance().getNavigator().getFallbackBackground(activity);
        String imageUrl=AppContainer.getInstance().getMediaHelper().buildImageUrl(activity, imageName);
        Glide.with(this)
                .load(imageUrl)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) { }
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // setBackground needs API 16, so older devices keep their current
                        // background. A cleared load also leaves the background unchanged.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                            rootView.setBackground(resource);
                    }
                });
        return rootView;
    }

    @Override
    public void onMenuItemsLoaded(List<HomeItem> menuList) {
        // A null or empty list adds no buttons. Entries without an icon name get their button at
        // once, with no load.
        if (menuList != null && menuList.size() > 0) {
            for (final HomeItem homeItem : menuList) {
                if(homeItem.getIconName()!=null){
                    Glide.with(this)
                            .asDrawable()
                            .load(AppContainer.getInstance().getMediaHelper().buildImageUrl(activity,homeItem.getIconName()))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new CustomTarget<Drawable>() {
                                @Override
                                public void onLoadCleared(Drawable placeholder) { }
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    addMenuButton(homeItem,resource);
                                }
                                // A menu whose icon cannot be loaded still gets its button.
                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    addMenuButton(homeItem,null);
                                }
                            });
                }else{
                    addMenuButton(homeItem,null);
                }
            }
        }
    }
}
