/*
 * Builds the favorites tab. On view creation it binds views through ButterKnife, fills the
 * phonogram with up to three recent videos and shows counts of local songs, top tracks and
 * channels. It also loads folders and playlists from DBHelper into two horizontal lists. It then
 * registers with the default EventBus, and each subscriber checks the MsgBean text and refreshes
 * only the part that message concerns, on the main thread. The option icons on list items open
 * bottom sheets that are created on first use, and onPause dismisses them. onDestroyView
 * unregisters from the bus before unbinding, so delivery stops before the bound view fields are
 * nulled.
 */
package com.dorvivia.developer.free.music.online.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.adapter.RecyclerFolderAdapter;
import com.dorvivia.developer.free.music.online.adapter.RecyclerPlaylistAdapter;
import com.dorvivia.developer.free.music.online.bean.FolderBean;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;
import com.dorvivia.developer.free.music.online.model.loader.SongLoader;
import com.dorvivia.developer.free.music.online.ui.activity.LocalActivity;
import com.dorvivia.developer.free.music.online.ui.activity.SortFolderActivity;
import com.dorvivia.developer.free.music.online.ui.activity.SortPlaylistActivity;
import com.dorvivia.developer.free.music.online.ui.activity.YoutubeFavoriteArtistActivity;
import com.dorvivia.developer.free.music.online.ui.activity.YoutubeRecentPlayActivity;
import com.dorvivia.developer.free.music.online.ui.activity.YoutubeTopTracksActivity;
import com.dorvivia.developer.free.music.online.util.UIUtils;
import com.dorvivia.developer.free.music.online.view.CustomDialog;
import com.dorvivia.developer.free.music.online.view.bottomsheet.BottomSheetOptionsFolder;
import com.dorvivia.developer.free.music.online.view.bottomsheet.BottomSheetOptionsPlaylist;
import com.dorvivia.developer.free.music.online.view.imageview.PhonogramLayout;
import com.dorvivia.developer.free.music.online.view.recyclerview.GridDividerItemDecoration;
import com.dorvivia.developer.util.DonUse_PrefHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFavoriteFragment extends Fragment {

    /**
     * Inflated layout returned from onCreateView; it is also the anchor the first-run prompt popup
     * is shown over.
     */
    public View mRootView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the
     * bound view fields below.
     */
    public Unbinder mUnbinder;
    @BindView(R.id.phonogram_layout)
    public PhonogramLayout mLayoutPhonogram;
    @BindView(R.id.tv_count_local_music)
    public TextView mTvCountLocalMusic;
    @BindView(R.id.tv_count_top_tracks)
    public TextView mTvCountTopTracks;
    @BindView(R.id.tv_count_channels)
    public TextView mTvCountChannels;
    @BindView(R.id.rv_folder)
    public RecyclerView mRvFolder;
    @BindView(R.id.rv_playlist)
    public RecyclerView mRvPlaylist;
    public RecyclerFolderAdapter mFolderAdapter;
    public RecyclerPlaylistAdapter mPlaylistAdapter;
    /**
     * Each sheet is built on its first use and reused for later items; dismissBottomSheetDialogs
     * touches only the sheets that exist.
     */
    public BottomSheetOptionsFolder mBottomSheetOptionsFolder;
    public BottomSheetOptionsPlaylist mBottomSheetOptionsPlaylist;




    /**
     * Maps each of the four entry layouts to its activity; an id outside the switch leaves the
     * intent null, so nothing starts.
     */
    @OnClick({R.id.layout_local_music, R.id.layout_recent_play, R.id.layout_top_tracks,
            R.id.layout_favorite_channels})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.layout_local_music:
                intent = new Intent(getActivity(), LocalActivity.class);
                break;
            case R.id.layout_recent_play:
                intent = new Intent(getActivity(), YoutubeRecentPlayActivity.class);
                break;
            case R.id.layout_top_tracks:
                intent = new Intent(getActivity(), YoutubeTopTracksActivity.class);
                break;
            case R.id.layout_favorite_channels:
                intent = new Intent(getActivity(), YoutubeFavoriteArtistActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @OnClick(R.id.iv_sort_folder)
    public void sortFolder() {
        startActivity(new Intent(getActivity(), SortFolderActivity.class));
    }

    @OnClick(R.id.iv_create_folder)
    public void createFolder() {
        CustomDialog.showChooseCreateFolderTypeDialog(getActivity());
    }

    @OnClick(R.id.iv_sort_playlist)
    public void sortPlaylist() {
        startActivity(new Intent(getActivity(), SortPlaylistActivity.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Not attached to the container here; the fragment framework adds the returned view
        // itself.
        mRootView = inflater.inflate(R.layout.fragment_main_favorite, container, false);
        // Binding must come before the calls below, because they all write into the bound view
        // fields.
        mUnbinder = ButterKnife.bind(this, mRootView);
        updateRecentPlayVideos();
        initFavoriteViews();
        initRecyclerFolder();
        initRecyclerPlaylist();
        // Registered last, after both adapters exist, because several subscribers call replaceData
        // on them.
        EventBus.getDefault().register(this);
        return mRootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    private void initFavoriteViews() {
        // Counts local music by loading the full song list and taking its size.
        int localMusicCount = SongLoader.getAllSongs(getActivity()).size();
        mTvCountLocalMusic.setText(String.valueOf(localMusicCount));
        int topTracksCount = DBHelper.queryVideoPlayedTimes(getActivity()).size();
        // Caps the shown count at 100, so 250 played videos show as 100; updateVideoPlayedTimes
        // applies the same cap.
        topTracksCount = Math.min(topTracksCount, 100);
        mTvCountTopTracks.setText(String.valueOf(topTracksCount));
        int channelsCount = DBHelper.queryChannels(getActivity()).size();
        mTvCountChannels.setText(String.valueOf(channelsCount));
    }

    private void updateRecentPlayVideos() {
        List<VideoBean> videos = DBHelper.queryRecentVideos(getActivity());
        // Takes at most the first three entries: 5 videos give indices 0 to 2, 2 videos give both,
        // and an empty list gives an empty sublist.
        mLayoutPhonogram.setVideoList(videos.subList(0, Math.min(3, videos.size())));
    }

    private void initRecyclerFolder() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                RecyclerView.HORIZONTAL, false);
        mRvFolder.setLayoutManager(layoutManager);
        // The adapter holds the folder list from DBHelper; later events swap that data with
        // replaceData instead of building a new adapter.
        mFolderAdapter = new RecyclerFolderAdapter(DBHelper.queryFolders(getActivity()));
        mRvFolder.setAdapter(mFolderAdapter);
        mFolderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_options:
                        // Reads the folder from the adapter's current data at the clicked
                        // position, so it matches whatever the last replaceData loaded.
                        FolderBean folder = mFolderAdapter.getData().get(position);
                        showFolderOptions(folder);
                        break;
                }
            }
        });
        // Both paddings are converted from dp to px (16dp for start and end, 12dp between items)
        // before being passed to the decoration.
        int startEndPadding = UIUtils.dp2px(getActivity(), 16);
        int spanPadding = UIUtils.dp2px(getActivity(), 12);
        GridDividerItemDecoration gridDividerItemDecoration = new GridDividerItemDecoration(
                1, RecyclerView.HORIZONTAL, startEndPadding, 0, spanPadding, 0, true);
        mRvFolder.addItemDecoration(gridDividerItemDecoration);
    }

    private void showFolderOptions(FolderBean folder) {
        // Returns early when the fragment has no activity or that activity is destroyed, since the
        // sheet is built from getActivity().
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        // The single sheet is retargeted with setFolder on each click rather than being rebuilt.
        if (mBottomSheetOptionsFolder == null) {
            mBottomSheetOptionsFolder = new BottomSheetOptionsFolder(getActivity());
        }
        mBottomSheetOptionsFolder.setFolder(folder);
        mBottomSheetOptionsFolder.showAsOverlay();
    }

    private void initRecyclerPlaylist() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                RecyclerView.HORIZONTAL, false);
        mRvPlaylist.setLayoutManager(layoutManager);
        mPlaylistAdapter = new RecyclerPlaylistAdapter(R.layout.recycler_item_playlist_favorite,
                DBHelper.queryPlaylists(getActivity()));
        mRvPlaylist.setAdapter(mPlaylistAdapter);
        DonUse_PrefHelper.setInt(getActivity(), "type", -1);
        mPlaylistAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_options:
                    PlaylistBean playlist = mPlaylistAdapter.getData().get(position);
                    showPlaylistOptions(playlist);
                    break;
            }
        });
        // Uses the same 16dp and 12dp paddings as the folder list, so both rows space alike.
        int startEndPadding = UIUtils.dp2px(getActivity(), 16);
        int spanPadding = UIUtils.dp2px(getActivity(), 12);
        GridDividerItemDecoration gridDividerItemDecoration = new GridDividerItemDecoration(
                1, RecyclerView.HORIZONTAL, startEndPadding, 0, spanPadding, 0, true);
        mRvPlaylist.addItemDecoration(gridDividerItemDecoration);
    }

    private void showPlaylistOptions(PlaylistBean playlist) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        // Same lazy creation as the folder sheet; setPlaylist points the one instance at the
        // clicked playlist.
        if (mBottomSheetOptionsPlaylist == null) {
            mBottomSheetOptionsPlaylist = new BottomSheetOptionsPlaylist(getActivity());
        }
        mBottomSheetOptionsPlaylist.setPlaylist(playlist);
        mBottomSheetOptionsPlaylist.showAsOverlay();
    }

    /**
     * Null checks cover a sheet that was never opened; called from onPause so no sheet stays shown
     * once the fragment pauses.
     */
    private void dismissBottomSheetDialogs() {
        if (mBottomSheetOptionsFolder != null) {
            mBottomSheetOptionsFolder.dismiss();
        }
        if (mBottomSheetOptionsPlaylist != null) {
            mBottomSheetOptionsPlaylist.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFavoriteMedia(MsgBean bean) {
        // Any of these four favorite-change messages reloads only the folder list; the counts and
        // playlists are left as they are.
        if (bean.msg.equals("updateFavoriteVideoInService") || bean.msg.equals(
                "updateFavoriteVideoInActivity")
                || bean.msg.equals("updateFavoriteSongInService")
                || bean.msg.equals("updateFavoriteSongInActivity")) {
            mFolderAdapter.replaceData(DBHelper.queryFolders(getActivity()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void grantedStoragePermission(MsgBean bean) {
        // Either message triggers a fresh SongLoader count; folders are not reloaded here.
        if (bean.msg.equals("grantedStoragePermission")
                || bean.msg.equals("updateSettingIgnore")) {
            int localMusicCount = SongLoader.getAllSongs(getActivity()).size();
            mTvCountLocalMusic.setText(String.valueOf(localMusicCount));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteSong(MsgBean bean) {
        // A deleted song file changes both the local count and the folder contents, so both are
        // reloaded.
        if (bean.msg.equals("deleteSongFile")) {
            int localMusicCount = SongLoader.getAllSongs(getActivity()).size();
            mTvCountLocalMusic.setText(String.valueOf(localMusicCount));
            mFolderAdapter.replaceData(DBHelper.queryFolders(getActivity()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFolder(MsgBean bean) {
        if (bean.msg.equals("updateFolder")) {
            mFolderAdapter.replaceData(DBHelper.queryFolders(getActivity()));
            // Jumps back to the first item after the reload.
            mRvFolder.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renameFolder(MsgBean msgBean){
        if(msgBean.msg.equals("renameFolder")){
            mFolderAdapter.replaceData(DBHelper.queryFolders(getActivity()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRecentPlayVideos(MsgBean bean) {
        if (bean.msg.equals("updateRecentPlayVideos")) {
            // Delegates to the no-argument overload, the same one onCreateView calls.
            updateRecentPlayVideos();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVideoPlayedTimes(MsgBean bean) {
        if (bean.msg.equals("updateVideoPlayedTimes")) {
            // The sender supplies the new count in obj. The cast unboxes an Integer and throws if
            // obj is null or another type, and the cap of 100 matches initFavoriteViews.
            int topTracksCount = (int) bean.obj;
            topTracksCount = Math.min(topTracksCount, 100);
            mTvCountTopTracks.setText(String.valueOf(topTracksCount));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateChannel(MsgBean bean) {
        if (bean.msg.equals("updateChannel")) {
            // The count arrives in obj, and unlike top tracks it is shown with no cap.
            int count = (int) bean.obj;
            mTvCountChannels.setText(String.valueOf(count));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlaylist(MsgBean bean) {
        if (bean.msg.equals("updatePlaylist")) {
            mPlaylistAdapter.replaceData(DBHelper.queryPlaylists(getActivity()));
            mRvPlaylist.scrollToPosition(0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (SPHelper.isFirstPromptLocalSong()) {
                showLocalSongPrompt();
                SPHelper.notFirstPromptLocalSong();
            }
        }
    }

    private void showLocalSongPrompt() {
        // Inflated with a null parent because the popup window hosts the view.
        View promptView = getLayoutInflater().inflate(R.layout.popup_prompt_loacal_song, null);
        // A focusable, full-size popup; the transparent background and disabled clipping let it
        // cover the window and extend past the screen edges.
        PopupWindow popupWindow = new PopupWindow(promptView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setClippingEnabled(false);
        popupWindow.showAtLocation(mRootView, Gravity.NO_GRAVITY, 0, 0);
        // A tap anywhere on the prompt dismisses it.
        promptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open option sheet whenever the fragment pauses.
        dismissBottomSheetDialogs();
    }


}
