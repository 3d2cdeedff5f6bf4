/*
 * Binds playlist beans to list rows through the BaseQuickAdapter base. convert loads each row's
 * thumbnail with Glide and fills the optional title and count views. It also wires three taps: the
 * options icon goes to the base adapter's child-click handling, and the play-all icon asks for
 * overlay permission, then plays the whole playlist and may show a popup ad. A tap on the row
 * itself opens the playlist screen with the bean as an extra. Subclasses can change the thumbnail
 * source by overriding getThumb.
 */
package com.dorvivia.developer.free.music.online.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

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

public class ArtistDetailAdapter extends BaseQuickAdapter<PlaylistBean, BaseViewHolder> {
    /**
     * Preference key that is set to -1 just before a row tap opens the playlist screen.
     */
    public static final String TYPE = "type";

    public ArtistDetailAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, new ArrayList<>());
    }

    public ArtistDetailAdapter(@LayoutRes int layoutResId, @NonNull List<PlaylistBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PlaylistBean item) {
        // When getThumb returns a drawable resource id instead of a URL, that id is also used as
        // the placeholder; any other value keeps the default playlist placeholder.
        Object thumbObj = getThumb(helper, item);
        int placeholderRes = R.drawable.ic_default_thumb_playlist;
        if (thumbObj instanceof Integer) {
            placeholderRes = (int) thumbObj;
        }

        GlideApp.with(mContext)
                .load(thumbObj)
                .placeholder(placeholderRes)
                .into((ImageView) helper.getView(R.id.iv_thumb));

        TextView nameView = helper.getView(R.id.tv_name);
        if (nameView != null) //保证可替用性
            nameView.setText(item.title);

        // The count is shown in parentheses, so an itemCount of 12 reads (12).
        TextView countView = helper.getView(R.id.tv_count);
        if (countView != null) //保证可替用性
            countView.setText("(" + item.itemCount + ")");

        // This only registers the id with the base adapter; the tap reaches whatever child-click
        // listener the owner has set on this adapter.
        View optionsBtn = helper.getView(R.id.iv_options);
        if (optionsBtn != null) //保证可替用性
            helper.addOnClickListener(R.id.iv_options);

        ImageView playAllBtn = helper.getView(R.id.iv_play_all);
        if (playAllBtn != null) //保证可替用性
            playAllBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionHelper.requestOverlayPermission(mContext, new PermissionHelper.SimpleRequestListener() {
                        @Override
                        public void onGranted() {
                            super.onGranted();
                            // Only onGranted is overridden, so playback and the ad check happen
                            // only after the permission is granted.
                            PlaylistLoader.getInstance().playAll(item);
                            PopupAd.showAdDialogIfNecessary(mContext);
                        }
                    });
                }
            });

        helper.itemView.setOnClickListener(v -> {
            DonUse_PrefHelper.setInt(mContext,TYPE,-1);
            Intent intent = new Intent(mContext, YoutubePlaylistActivity.class);
            intent.putExtra("PLAYLIST_BEAN",item);
            mContext.startActivity(intent);
        });
    }

    public Object getThumb(BaseViewHolder helper, PlaylistBean item) {
        return item.thumbUrl;
    }

    /**
     * Empties the backing list in place and redraws every row.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
