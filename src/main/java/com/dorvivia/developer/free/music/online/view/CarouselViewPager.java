/*
 * Builds an auto-advancing carousel of playlist images plus one trailing special page, with a row
 * of indicator dots that follows the current page. init fills mViewList, then sets the adapter and
 * page listener, then creates one dot per view, in that order, because each later step reads the
 * list. A Handler message advances one page after five seconds. The page listener restarts that
 * delay whenever scrolling goes idle and cancels it while the user drags, so the carousel's own
 * scroll-to-idle transitions keep the loop running. setRecommendedVideo later fills the special
 * page, which is always the last view.
 */
package com.dorvivia.developer.free.music.online.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Priority;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.ViewPagerCarouselAdapter;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.glide.BlurTransformation;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.service.YoutubeService;
import com.dorvivia.developer.free.music.online.ui.activity.YoutubePlaylistActivity;
import com.dorvivia.developer.free.music.online.util.UIUtils;
import com.dorvivia.developer.free.music.online.view.imageview.RoundImageView;
import com.dorvivia.developer.util.DonUse_PrefHelper;

import java.util.ArrayList;
import java.util.List;

public class CarouselViewPager extends ViewPager {
    public Context mContext;
    public int mPointSelectedSrcId;
    public int mPointUnselectedSrcId;
    public List<View> mViewList = new ArrayList<>();
    public List<ImageView> mPointList = new ArrayList<>();

    public final int MSG_UPDATE = 0; // update carousel
    public final long MSG_DELAY = 5000; // update the carousel every five seconds

    /**
     * Each delivered update first drops any other pending update and then scrolls one page. It
     * does not reschedule itself; the next delay comes from the IDLE state in the page listener.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (hasMessages(MSG_UPDATE)) {
                removeMessages(MSG_UPDATE);
            }

            if (msg.what == MSG_UPDATE) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
        }
    };

    public CarouselViewPager(Context context) {
        this(context, null);
    }

    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViewPagerCarousel() {
        setAdapter(new ViewPagerCarouselAdapter(mViewList));
        // Starts on a large multiple of the page count, so position % size maps it to page 0; with
        // 4 views the start is 20000.
        setCurrentItem(mViewList.size() * 5000);
        setPageMargin(UIUtils.dp2px(getContext(), 7F));

        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        start();
                        break;
                    // Dragging cancels the pending advance so the page does not move under the
                    // user's finger.
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        stop();
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Maps the adapter position back to a view index: 20006 with 4 views is page 2.
                // The size is never 0 after init because the special page is always added.
                final int realPosition = position % mViewList.size();

                for (int i = 0; i < mPointList.size(); i++) {
                    final int resId = i == realPosition ? mPointSelectedSrcId : mPointUnselectedSrcId;
                    mPointList.get(i).setImageResource(resId);
                }
            }
        });
    }

    private void initViewPagerIndicator(LinearLayout container, @LayoutRes int resId) {
        for (int i = 0; i < mViewList.size(); i++) {
            // The dot is inflated without a parent, so its LinearLayout params exist only after
            // addView creates them; that is why the margins are set after adding it.
            ImageView point = (ImageView) inflate(getContext(), resId, null);
            point.setImageResource(i == 0 ? mPointSelectedSrcId : mPointUnselectedSrcId);
            mPointList.add(point);
            container.addView(point);

            final int margin = UIUtils.dp2px(getContext(), 2.5F);
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) point.getLayoutParams();
            layoutParams.setMarginStart(margin);
            layoutParams.setMarginEnd(margin);
        }
    }

    private void loadCarouselData(List<PlaylistBean> playlistBeanList, @DrawableRes int[] resIdArr) {
        // Playlists and drawables are paired by index and only as many as the shorter of the two
        // are used: 4 playlists and 3 drawables give 3 image pages plus the special page.
        for (int i=0; i<Math.min(playlistBeanList.size(), resIdArr.length); i++) {
            final PlaylistBean playlistBean = playlistBeanList.get(i);
            final int resId = resIdArr[i];

            final RoundImageView roundImageView = new RoundImageView(getContext());
            roundImageView.setRectRadius(UIUtils.dp2px(getContext(), 5F));
            // The same drawable serves as both placeholder and image and is loaded at IMMEDIATE
            // priority.
            GlideApp.
                    with(getContext()).
                    load(resId).
                    centerCrop().
                    placeholder(resId).
                    priority(Priority.IMMEDIATE).
                    into(roundImageView);

            roundImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DonUse_PrefHelper.setInt(mContext, "type", -1);
                    Intent intent = new Intent(getContext(), YoutubePlaylistActivity.class);
                    intent.putExtra("PLAYLIST_BEAN", playlistBean);
                    getContext().startActivity(intent);
                }
            });

            mViewList.add(roundImageView);
        }

        // add special item
        final View carouselSpecial = inflate(getContext(), R.layout.layout_carousel_special, null);
        // Until setRecommendedVideo replaces this listener, a tap only shows the loading message.
        carouselSpecial.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), R.string.loading_song, Toast.LENGTH_SHORT).show();
            }
        });

        mViewList.add(carouselSpecial);
    }

    public void init(@NonNull Context context, @NonNull List<PlaylistBean> playlistBeanList, @DrawableRes int[] resIdArr,
                     LinearLayout carouselContainer, @LayoutRes int pointResId,
                     int pointSelectedSrcId, int pointUnselectedSrcId) {
        // mContext is read only by the playlist click handler; everything else uses getContext().
        mContext = context;
        mPointSelectedSrcId = pointSelectedSrcId;
        mPointUnselectedSrcId = pointUnselectedSrcId;
        loadCarouselData(playlistBeanList, resIdArr);
        initViewPagerCarousel();
        initViewPagerIndicator(carouselContainer, pointResId);
    }

    public void setRecommendedVideo(VideoBean videoBean) {
        // Relies on the special page being last in mViewList, so init must have run first; on an
        // empty list this get throws.
        final View carouselSpecial = mViewList.get(mViewList.size() - 1); // get special item

        final TextView title = carouselSpecial.findViewById(R.id.tv_title);
        final ImageView thumbnail = carouselSpecial.findViewById(R.id.iv_thumb);
        final ImageView blur = carouselSpecial.findViewById(R.id.iv_blur);

        title.setText(videoBean.title);
        // The thumbnail and a blurred copy of it are loaded from the same URL into two separate
        // image views.
        GlideApp.
                with(getContext()).
                load(videoBean.thumbUrl).
                priority(Priority.HIGH).
                into(thumbnail);
        GlideApp.
                with(getContext()).
                load(videoBean.thumbUrl).
                transform(new BlurTransformation(getContext())).
                priority(Priority.HIGH).
                into(blur);

        // Opens a one-item list holding only this video, starting at index 0.
        carouselSpecial.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final ArrayList<VideoBean> videoBeanList = new ArrayList<>();
                videoBeanList.add(videoBean);
                YoutubeService.showVideos(getContext(), videoBeanList, 0);
            }
        });
    }

    public void start() {
        // Calling start repeatedly can queue several messages, but the first one handled removes
        // the rest.
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE, MSG_DELAY);
    }

    public void stop() {
        // Removes every pending advance, so no page change follows until start runs again.
        mHandler.removeMessages(MSG_UPDATE);
    }

}
