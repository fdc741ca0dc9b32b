/*
 * Base RecyclerView adapter that mixes caller-supplied model rows with native ad rows in one list.
 * setItems copies the models and chooses an ad count from the placement and adInterval.
 * createAdIndexes and placeAds then insert Integer markers into the same list. getItemViewType
 * separates the two kinds by type, so a model that is itself an Integer would be treated as an ad.
 * Subclasses only create and bind model rows; this class inflates, styles and loads the ad rows.
 */
package com.evdenia.base;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdenia.angelwallpaperhdimagesfre.R;
import com.evdenia.widget.nativeadsview.AdViewStyle;
import com.evdenia.widget.nativeadsview.TemplateView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class BaseNativeAddRecyclerViewAdapter<T, V extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * SMALL and MEDIUM spread ads through the list, while the ONE_ variants show a single ad at
     * the top or bottom. Names containing MEDIUM select the medium ad layout; the rest use the
     * small one.
     */
    public enum AdPlacement {
        SMALL,
        MEDIUM,
        ONE_MEDIUM_AD_AT_BOTTOM,
        ONE_SMALL_AD_AT_BOTTOM,
        ONE_MEDIUM_AD_AT_TOP,
        ONE_SMALL_AD_AT_TOP
    }


    private final String TAG = getClass().getSimpleName();
    /**
     * Holds models and Integer ad markers in display order; a marker's value is its ad number,
     * starting at 0.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Holds ad numbers 0 to n-1 for the current list; it is cleared and refilled on each setItems.
     */
    private List<Integer> adIndexes = new ArrayList<>();
    public BaseActivity host;
    private boolean addAdsAutomatically;
    /**
     * The number of model rows before each ad in spread placements. A change only takes effect on
     * the next setItems, and a value of 0 there makes the division throw ArithmeticException.
     */
    public int adInterval = 10;
    private AdPlacement adPlacement;
    /**
     * A random offset for each adapter, added to every ad number at bind time, so the same slot in
     * two adapter instances passes different numbers to loadNativeAd.
     */
    private int adSeed;

    public BaseNativeAddRecyclerViewAdapter(BaseActivity host,
                                            boolean addAdsAutomatically,
                                            AdPlacement adPlacement) {
        this.host = host;
        this.adPlacement = adPlacement;
        this.addAdsAutomatically = addAdsAutomatically;
        adSeed = UUID.randomUUID().hashCode();
    }

    private void placeAds() {

        if (adIndexes.size() <= 0) return;

        if (adIndexes.size() == 1 &&
                (adPlacement == AdPlacement.ONE_MEDIUM_AD_AT_TOP || adPlacement == AdPlacement.ONE_SMALL_AD_AT_TOP)) {

            // With a top placement the single ad becomes row 0, and every model shifts down by
            // one.
            items.add(0, adIndexes.get(0));
            notifyItemInserted(0);

        } else if (adIndexes.size() == 1) {

            int pos = items.size();
            items.add(items.size(), adIndexes.get(0));
            notifyItemInserted(pos);

        } else {
            // every ad follows a block of adInterval items
            for (Integer index : adIndexes) {
                // The added index term counts the ads already inserted ahead of this one. With
                // adInterval 10, ad 0 lands at 10, ad 1 at 21 and ad 2 at 32. A position past the
                // end appends instead, but notifyItemInserted still gets the computed position.
                int pos = ((index + 1) * adInterval) + index;
                if (pos <= items.size()) {
                    items.add(pos, index);
                } else {
                    items.add(items.size(), index);
                }
                notifyItemInserted(pos);
            }
        }
    }

    /**
     * Relies on setItems having already cleared adIndexes, then places the ads right away.
     */
    private void createAdIndexes(int adCount) {
        for (int i = 0; i < adCount; i++) {
            adIndexes.add(new Integer(i));
        }
        placeAds();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public abstract V createItemViewHolder(ViewGroup parent, int viewType,
                                           LayoutInflater inflater);

    public abstract void bindItemView(V holder, T model, int position);


    public void setAdInterval(int interval) {
        adInterval = interval;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    // ad rows are stored as Integer entries and use view type 1
    @Override
    public int getItemViewType(int position) {
        return (getItem(position) instanceof Integer) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) == 1) {
            NativeAdTemplateViewHolder vh = (NativeAdTemplateViewHolder) viewHolder;
            // Marker plus seed, e.g. ad 2 with seed 1000 gives 1002, so a row that is bound again
            // requests the same number. The int addition wraps on overflow.
            int nativeAdsHash = (Integer) getItem(position) + adSeed;
            com.evdenia.AppContainer.getInstance().getLogger().log(TAG, "nativeAdsHash:" + nativeAdsHash);
            com.google.android.navigation.AdsHelper.Native.loadNativeAd(vh.template, nativeAdsHash);
        } else {
            // Rows of view type 0 hold models of type T and holders from createItemViewHolder, so
            // these unchecked casts match as long as subclasses keep to that.
            bindItemView((V) viewHolder, (T) getItem(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder result;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 1) {
            View row;
            // Converts 20dp to pixels for this screen; at density 2.0 this gives 40 px. It is used
            // as the gap between a lone top or bottom ad and the models.
            int padding =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, host.getResources().getDisplayMetrics());
            if (adPlacement == BaseNativeAddRecyclerViewAdapter.AdPlacement.ONE_MEDIUM_AD_AT_BOTTOM ||
                    adPlacement == BaseNativeAddRecyclerViewAdapter.AdPlacement.ONE_MEDIUM_AD_AT_TOP ||
                    adPlacement == BaseNativeAddRecyclerViewAdapter.AdPlacement.MEDIUM
            ) {
                row = inflater.inflate(R.layout.ad_unified_medium, parent, false);

                // A top ad gets the gap below it and a bottom ad above it; plain MEDIUM and SMALL
                // ads get no padding.
                if (adPlacement == BaseNativeAddRecyclerViewAdapter.AdPlacement.ONE_MEDIUM_AD_AT_TOP) {
                    row.setPadding(0, 0, 0, padding);
                } else if (adPlacement == BaseNativeAddRecyclerViewAdapter.AdPlacement.ONE_MEDIUM_AD_AT_BOTTOM) {
                    row.setPadding(0, padding, 0, 0);
                }
            } else {
                row = inflater.inflate(R.layout.ad_unified_small, parent, false);
                if (adPlacement == BaseNativeAddRecyclerViewAdapter.AdPlacement.ONE_SMALL_AD_AT_TOP) {
                    row.setPadding(0, 0, 0, padding);
                } else if (adPlacement == BaseNativeAddRecyclerViewAdapter.AdPlacement.ONE_SMALL_AD_AT_BOTTOM) {
                    row.setPadding(0, padding, 0, 0);
                }
            }

            result = new NativeAdTemplateViewHolder(row);
        } else {
            result = createItemViewHolder(parent, viewType, inflater);
        }
        return result;
    }

    public static class NativeAdTemplateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_template)
        TemplateView template;

        public NativeAdTemplateViewHolder(View row) {
            super(row);
            // The template field is bound first, so that the default style built below, with no
            // builder options set, can be applied to it.
            ButterKnife.bind(this, row);

            AdViewStyle adViewStyle = new AdViewStyle.Builder()
                    .build();
            template.setStyles(adViewStyle);
        }
    }

    /**
     * A null list is ignored. Otherwise, items and ads are rebuilt from scratch; an empty list (a
     * search with no match) clears the rows and gets no ad.
     */
    public void setItems(List<T> newItems) {

        if (newItems == null) {
            return;
        }

        items.clear();
        adIndexes.clear();
        items.addAll(newItems);

        // An empty list or automatic ads turned off leave only the models. For spread placements,
        // 25 items at interval 10 give 25/10 = 2 ads, at rows 10 and 21.
        if (this.addAdsAutomatically && newItems.size() > 0) {
            int adCount = 1;
            if (adPlacement == BaseNativeAddRecyclerViewAdapter.AdPlacement.ONE_MEDIUM_AD_AT_BOTTOM ||
                    adPlacement == BaseNativeAddRecyclerViewAdapter.AdPlacement.ONE_SMALL_AD_AT_BOTTOM ||
                    adPlacement == BaseNativeAddRecyclerViewAdapter.AdPlacement.ONE_MEDIUM_AD_AT_TOP ||
                    adPlacement == BaseNativeAddRecyclerViewAdapter.AdPlacement.ONE_SMALL_AD_AT_TOP ) {
                adCount = 1;
            } else {
                adCount = newItems.size() / adInterval;
                if (adCount == 0) {
                    adCount = 1;
                }
            }
            createAdIndexes(adCount);
        }

        // The per-row insert notifications from placeAds come before this full refresh, which
        // redraws every row anyway.
        notifyDataSetChanged();
    }
}
