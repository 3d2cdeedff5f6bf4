/*
 * Base video list adapter that mixes native ad rows into its data. Ad rows are placeholder
 * VideoBeans flagged isAd, and every data-changing override strips the old placeholders and
 * reinserts up to three at fixed positions. The ads themselves load once the adapter is attached
 * to a RecyclerView and are destroyed on detach. convert hides ad rows until ads exist and hands
 * real rows to convertRealData, while getData returns only the real items when ads are enabled.
 */
package com.dorvivia.developer.free.music.online.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.advertisement.AdConfig;
import com.dorvivia.developer.free.music.online.advertisement.NativeAdSdk;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.view.NativeAdTemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.obdatra.app.lib.ads.OnNativeAdCallBack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class BaseRecyclerVideoNativeAdAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    /**
     * View types that the multi-type delegate picks from each bean's isAd flag.
     */
    public static final int DATA = 100;
    public static final int AD = 200;

    public final boolean mDisplayAd;
    /**
     * Guards mAdList, which the ad SDK callback fills while attach and detach create and clear it.
     */
    public final Object mAdLock = new Object();
    public List<UnifiedNativeAd> mAdList;


    public BaseRecyclerVideoNativeAdAdapter(@LayoutRes int layoutResId,
                                            @NonNull List<VideoBean> data,
                                            boolean displayAd) {
        // No layout is given here; each view type gets its layout from the delegate registered
        // below.
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<VideoBean>() {
            @Override
            public int getItemType(VideoBean videoBean) {
                return videoBean.isAd ? AD : DATA;
            }
        });

        getMultiTypeDelegate()
                .registerItemType(DATA, layoutResId)
                .registerItemType(AD, R.layout.recycler_item_native_ad);

        mDisplayAd = displayAd;
        checkToInsertAds();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        loadAds();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        destroyAds();
    }

    @Override
    public void convert(BaseViewHolder helper, VideoBean item) {
        if (item.isAd) {
            NativeAdTemplateView templateView = helper.getView(R.id.native_ad_template_view);
            if (mAdList == null || mAdList.isEmpty()) {
                templateView.setVisibility(View.GONE);
                // With no ads loaded, the placeholder row collapses to zero height so no gap
                // shows.
                helper.itemView.getLayoutParams().height = 0;
            } else {
                // Placeholders share the loaded ads by index, so with two ads loaded, indexes 0, 1
                // and 2 show ad 0, ad 1 and ad 0.
                templateView.setNativeAd(mAdList.get(item.adIndex % mAdList.size()));
                templateView.setVisibility(View.VISIBLE);
                helper.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        } else {
            convertRealData(helper, item);
        }
    }

    public abstract void convertRealData(BaseViewHolder helper, VideoBean item);

    private void loadAds() {
        synchronized (mAdLock) {
            // The list is created before the request, so a second attach does not load again until
            // detach clears it.
            if (mAdList == null && mDisplayAd) {
                mAdList = new ArrayList<>();
                NativeAdSdk.loadNativeAd(AdConfig.MUSIC_NATIVE_IN_LIST, 3, new OnNativeAdCallBack() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                        super.onUnifiedNativeAdLoaded(nativeAd);
                        synchronized (mAdLock) { //异步刷新数据
                            // A null list means the adapter was detached while the request was
                            // pending, so a late ad is not added.
                            if (mAdList != null) {
                                mAdList.add(nativeAd);
                                // Rows are refreshed only once three ads have arrived; adding the
                                // header count turns a data index into an adapter position.
                                if (mAdList.size() >= 3) {
                                    for (int i = 0; i < mData.size(); ++i) {
                                        if (mData.get(i).isAd) {
                                            notifyItemChanged(getHeaderLayoutCount() + i);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    private void destroyAds() {
        synchronized (mAdLock) {
            if (mAdList != null) {
                for (UnifiedNativeAd ad : mAdList) {
                    ad.destroy();
                }
                // Clearing the list lets a later attach start a fresh load.
                mAdList = null;
            }
        }
    }

    /**
     * Adds a placeholder only when the list has more than position items and that slot is not
     * already an ad, so short lists get fewer ads.
     */
    private void checkToInsertAd(int position, int index) {
        if (mData != null && mDisplayAd && mData.size() > position) {
            if (!mData.get(position).isAd) {
                mData.add(position, new VideoBean(true, index));
            }
        }
    }

    private void checkToInsertAds() {
        if (mData != null && mDisplayAd) {
            for (Iterator<VideoBean> it = mData.iterator(); it.hasNext(); ) {
                if (it.next().isAd) {
                    it.remove();
                }
            }
            // Inserting from the highest position down keeps each target counted in real items.
            // With 30 real videos, the ads end up at 4, 15 and 26, after 4, 14 and 24 videos; with
            // 10 videos, only the ad at 4 is added.
            checkToInsertAd(24, 2);
            checkToInsertAd(14, 1);
            checkToInsertAd(4, 0);
            // Redraws every row, because the removals and inserts above change mData directly
            // without item-level notifications.
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    @Override
    public void setNewData(@Nullable List<VideoBean> data) {
        super.setNewData(data);
        checkToInsertAds();
    }

    @Override
    public void replaceData(@NonNull Collection<? extends VideoBean> newData) {
        super.replaceData(newData);
        checkToInsertAds();
    }

    @Override
    public void addData(@NonNull Collection<? extends VideoBean> newData) {
        super.addData(newData);
        checkToInsertAds();
    }

    @Override
    public void addData(@NonNull VideoBean data) {
        super.addData(data);
        checkToInsertAds();
    }

    @Override
    public void addData(int position, @NonNull Collection<? extends VideoBean> newData) {
        super.addData(position, newData);
        checkToInsertAds();
    }

    @Override
    public void addData(int position, @NonNull VideoBean data) {
        super.addData(position, data);
        checkToInsertAds();
    }

    @NonNull
    @Override
    public List<VideoBean> getData() {
        // Builds a new list, so edits to the returned list do not reach the adapter when ads are
        // enabled.
        if (mDisplayAd && mData != null) {
            List<VideoBean> list = new ArrayList<>();
            for (VideoBean item : mData) {
                if (!item.isAd) {
                    list.add(item);
                }
            }
            return list;
        } else {
            return super.getData();
        }
    }
}
