/*
 * Binds video rows and plays from a tapped row. The adapter's videos go to YoutubeService with the
 * tapped video's index, the popup ad may show, and, when enabled, videos similar to the tapped one
 * are loaded. displayAd is passed to the base class and is not used here. Channel, duration and
 * favorite views are filled only when the layout has them.
 */
package com.dorvivia.developer.free.music.online.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.advertisement.PopupAd;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.model.loader.RecommendLoader;
import com.dorvivia.developer.free.music.online.service.YoutubeService;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Video rows; the layout is passed in, so channel, duration and favorite views may be absent.
 */
public class RecyclerVideoAdapter extends BaseRecyclerVideoNativeAdAdapter {

    /**
     * Read when a row is tapped, so enableLoadSimilarVideos also affects rows already bound. It is
     * false until enabled.
     */
    public boolean mLoadSimilarVideos;

    public RecyclerVideoAdapter(@LayoutRes int layoutResId, boolean displayAd) {
        this(layoutResId, new ArrayList<>(), displayAd);
    }

    public RecyclerVideoAdapter(@LayoutRes int layoutResId, @NonNull List<VideoBean> data, boolean displayAd) {
        super(layoutResId, data, displayAd);
    }

    @Override
    public void convertRealData(BaseViewHolder helper, VideoBean item) {
        GlideApp.with(mContext).load(item.thumbUrl).placeholder(R.drawable.ic_default_thumb_song)
                .priority(Priority.LOW)
                .into((ImageView) helper.getView(R.id.iv_thumb));
        helper.setText(R.id.tv_title, item.title);
        TextView tvChannel = helper.getView(R.id.tv_channel_title);
        if (tvChannel != null)
            tvChannel.setText(item.channelTitle);
        TextView tvDuration = helper.getView(R.id.tv_duration);
        if (tvDuration != null) {
            tvDuration.setText(item.duration);
            // CDN playlists come without durations
            tvDuration.setVisibility(TextUtils.isEmpty(item.duration) ? View.GONE : View.VISIBLE);
        }
        // The default-folder check runs on every bind, so updateFavoriteState only needs to rebind
        // the row.
        View ivFavorite = helper.getView(R.id.iv_favorite);
        if (ivFavorite != null)
            ivFavorite.setVisibility(DBHelper.isVideoInDefaultFolder(mContext, item) ? View.VISIBLE : View.GONE);
        // The context must be a BaseSlidingPlayerActivity, or the cast fails when the button is
        // tapped.
        helper.getView(R.id.iv_options).setOnClickListener(
                v -> ((BaseSlidingPlayerActivity) mContext).showVideoOptions(item, false));
        helper.itemView.setOnClickListener(v -> {
            // getData() leaves out ad rows, so the index is looked up there
            List<VideoBean> list = new ArrayList<>(getData());
            // indexOf finds the first equal video. The copy keeps the service's list apart from
            // later changes to the adapter.
            YoutubeService.showVideos(mContext, list, list.indexOf(item));
            PopupAd.showAdDialogIfNecessary(mContext);
            // Similar videos are requested by the tapped video's id, after playback has started
            // and the ad check has run.
            if (mLoadSimilarVideos)
                RecommendLoader.getInstance().loadSimilarVideos(item.id);
        });
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Re-binds the rows showing this video, so their favorite mark follows the default folder.
     */
    public void updateFavoriteState(VideoBean video) {
        // With one header and the video at index 2, adapter position 3 is rebound. A video not in
        // the list changes nothing.
        int index = mData.indexOf(video);
        if (index != -1)
            notifyItemChanged(getHeaderLayoutCount() + index);
    }

    /**
     * A played row also feeds videos similar to it into the daily recommendations.
     */
    public void enableLoadSimilarVideos(boolean enable) {
        mLoadSimilarVideos = enable;
    }
}
