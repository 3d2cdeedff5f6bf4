/*
 * Shows artists grouped under sticky headers, taken from a flat list of StickyHeadEntity entries.
 * Type 1 marks an artist row and type 2 a header. The constructor scans the list once to record
 * each header's title, its position in the data and its rank among headers, so callers can jump
 * from a title to its position. bindData fills each header with its title. It fills each artist
 * row with a thumbnail, a blurred background, a name and a click that opens the artist detail
 * screen.
 */
package com.dorvivia.developer.free.music.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.ChannelBean;
import com.dorvivia.developer.free.music.online.glide.BlurTransformation;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.ui.activity.ArtistDetailActivity;
import com.dorvivia.developer.free.music.online.util.UIUtils;
import com.oubowu.stickyitemdecoration.RecyclerViewAdapter;
import com.oubowu.stickyitemdecoration.RecyclerViewHolder;
import com.oubowu.stickyitemdecoration.StickyHeadEntity;
import com.dorvivia.developer.util.DonUse_PrefHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecyclerArtistStickyAdapter extends RecyclerViewAdapter<ChannelBean, StickyHeadEntity<ChannelBean>> {

    public Context mContext; // 上下文
    /**
     * Maps each header title to its index in the data list. It is filled only in the constructor,
     * from the initial list.
     */
    public Map<String, Integer> mHeadPosMap = new ArrayMap<>(); // 粘性头部在适配器的位置
    /**
     * Header titles in the order they appear in the data, so an index into this list is the
     * header's rank among headers.
     */
    public List<String> mStickyNameList = new ArrayList<>(); // 粘性头部的标题集合

    public RecyclerArtistStickyAdapter(Context context, @NonNull List<StickyHeadEntity<ChannelBean>> data) {
        super(data);
        mContext = context;
        initHeadPosition(data);
    }

    // 遍历数据，拿到对应数据粘性头部在原始数据集的位置，存起来
    private void initHeadPosition(List<StickyHeadEntity<ChannelBean>> data) {
        for (StickyHeadEntity<ChannelBean> e : data) {
            if (e.getItemType() != 1) {
                String stickyHeadName = e.getStickyHeadName();
                int adapterPos = data.indexOf(e);
                mHeadPosMap.put(stickyHeadName, adapterPos);
                mStickyNameList.add(stickyHeadName);
            }
        }
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, int adapterPosition, final ChannelBean item) {

        switch (holder.getItemViewType()) {
            case 2: // 粘性头部
                // Header rows take their title from the entity at adapterPosition rather than from
                // item.
                StickyHeadEntity entity = getData().get(adapterPosition);
                holder.setText(R.id.tv_sticky_header, entity.getStickyHeadName());
                break;
            case 1: // 普通item
                ImageView ivThumb = holder.getView(R.id.iv_thumb);
                GlideApp.with(mContext).load(item.thumbUrl)
                        .placeholder(R.drawable.ic_default_thumb_artist)
                        .priority(Priority.LOW)
                        .into(ivThumb);
                GlideApp.with(mContext).load(item.thumbUrl)
                        .transform(new BlurTransformation(mContext))
                        .placeholder(R.drawable.ic_default_thumb_artist_blur)
                        .priority(Priority.LOW)
                        .into(holder.getImageView(R.id.iv_blur));
                holder.setText(R.id.tv_name, item.title);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DonUse_PrefHelper.setInt(mContext, "type", 5);
                        Intent intent = new Intent(mContext, ArtistDetailActivity.class);
                        intent.putExtra("CHANNEL_BEAN", item);
                        mContext.startActivity(intent);
                    }
                });

                // Gives the last artist of each section a 30 dp bottom margin and every other
                // artist none. For rows header, A, B, header, C: A gets 0, B gets the margin
                // because a header follows, and C gets it because it ends the list. The explicit 0
                // clears a margin left over on a recycled holder.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                params.bottomMargin = (adapterPosition == getItemCount() - 1 || getItemViewType(adapterPosition + 1) != 1) ? UIUtils.dp2px
                        (mContext, 30.0F) : 0;
                break;
        }
    }

    /**
     * 根据粘性头部的文字内容，获取其对应在适配器内的位置
     */
    public int getHeadPositionInAdapter(String name) {
        // Returns -1 for a title that has no header, just as indexOf does.
        return mHeadPosMap.containsKey(name) ? mHeadPosMap.get(name) : -1;
    }

    /**
     * 根据粘性头部的文字内容，获取其对应在粘性头部集合内的位置
     */
    public int getHeadPositionInList(String name) {
        return mStickyNameList.indexOf(name);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        switch (viewType) {
            case 2:
                return R.layout.recycler_item_artist_sticky_header;
            case 1:
                return R.layout.recycler_item_artist_sticky;
            default:
                 return 0;
        }
    }

    public List<String> getStickyNameList() {
        return mStickyNameList;
    }
}
