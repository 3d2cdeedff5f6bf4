/*
 * Binds playlist tiles and routes their taps. A row tap first stores mType under the pref key
 * "type", then opens YoutubePlaylistActivity with the playlist as an extra. The play-all button
 * asks for the overlay permission and plays the whole playlist once it is granted. The options
 * button is reported through the base adapter's item-child click listener, so the caller decides
 * what it does.
 */
package com.dorvivia.developer.free.music.online.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.advertisement.PopupAd;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.model.helper.PermissionHelper;
import com.dorvivia.developer.free.music.online.model.loader.PlaylistLoader;
import com.dorvivia.developer.free.music.online.ui.activity.YoutubePlaylistActivity;
import com.dorvivia.developer.util.DonUse_PrefHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Playlist tiles; the layout is passed in, so count, options and play-all views may be absent.
 */
public class RecyclerPlaylistAdapter extends BaseQuickAdapter<PlaylistBean, BaseViewHolder> {

    /**
     * Pref "type" stored before YoutubePlaylistActivity opens; it picks the loader there:
     * -1 Data API playlist, 1 CDN charts, 2 CDN geners, 3 CDN moods, 4 CDN top_tracks
     * (5 is stored for the artist screen, which resets it to -1).
     */
    public final int mType;

    /**
     * Starts with an empty list and type -1, the Data API playlist case.
     */
    public RecyclerPlaylistAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, new ArrayList<>());
    }

    public RecyclerPlaylistAdapter(@LayoutRes int layoutResId, @NonNull List<PlaylistBean> data) {
        this(layoutResId, data, -1);
    }

    public RecyclerPlaylistAdapter(@LayoutRes int layoutResId, @NonNull List<PlaylistBean> data, int type) {
        super(layoutResId, data);
        mType = type;
    }

    @Override
    public void convert(BaseViewHolder helper, PlaylistBean item) {
        GlideApp.with(mContext).load(item.thumbUrl).placeholder(R.drawable.ic_default_thumb_playlist)
                .priority(Priority.LOW)
                .into((ImageView) helper.getView(R.id.iv_thumb));
        helper.setText(R.id.tv_name, item.title);
        TextView tvCount = helper.getView(R.id.tv_count);
        // An item count of "12" shows as "(12)". An empty or null count blanks the view, so a
        // recycled tile shows no stale count.
        if (tvCount != null)
            tvCount.setText(TextUtils.isEmpty(item.itemCount) ? "" : "(" + item.itemCount + ")");
        // The child click is registered only for layouts that have an options button.
        if (helper.getView(R.id.iv_options) != null)
            helper.addOnClickListener(R.id.iv_options);
        View playAllBtn = helper.getView(R.id.iv_play_all);
        // Playback starts only inside onGranted, so a denied permission plays nothing.
        if (playAllBtn != null)
            playAllBtn.setOnClickListener(v -> PermissionHelper.requestOverlayPermission(mContext,
                    new PermissionHelper.SimpleRequestListener() {
                        @Override
                        public void onGranted() {
                            super.onGranted();
                            PlaylistLoader.getInstance().playAll(item);
                            PopupAd.showAdDialogIfNecessary(mContext);
                        }
                    }));
        helper.itemView.setOnClickListener(v -> {
            // The pref is written before startActivity because the opened screen reads "type" to
            // choose its loader; the subclasses differ only in this value.
            DonUse_PrefHelper.setInt(mContext, "type", mType);
            Intent intent = new Intent(mContext, YoutubePlaylistActivity.class);
            intent.putExtra("PLAYLIST_BEAN", item);
            mContext.startActivity(intent);
        });
    }

    /**
     * Empties the tiles and redraws the whole list.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
