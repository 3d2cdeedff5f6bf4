/*
 * Bottom sheet for one saved playlist, offering play all and delete. setPlaylist stores the bean
 * and fills the thumbnail, name and song count. A click reaches onClick, which either opens a
 * delete confirmation that rewrites the stored playlists through DBHelper and posts
 * "updatePlaylist", or asks for overlay permission before PlaylistLoader plays the whole list and
 * an ad may be shown. The sheet dismisses right after starting either flow, so the real work runs
 * later in the dialog or permission callbacks, which read mPlaylistBean when they fire.
 */
package com.dorvivia.developer.free.music.online.view.bottomsheet;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.advertisement.PopupAd;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.glide.GlideApp;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.model.helper.PermissionHelper;
import com.dorvivia.developer.free.music.online.model.loader.PlaylistLoader;
import com.dorvivia.developer.free.music.online.view.CustomDialog;
import com.dorvivia.developer.free.music.online.view.imageview.RoundImageView;
import com.obdatra.app.lib.listener.OnTouchScaleListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BottomSheetOptionsPlaylist extends BaseBottomSheet {

    @BindView(R.id.iv_thumb)
    public RoundImageView mIvThumb;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_count)
    public TextView mTvCount;
    @BindView(R.id.tv_cancel)
    public TextView mTvCancel;

    /**
     * Playlist the actions apply to; while it is null, any action just closes the sheet.
     */
    public PlaylistBean mPlaylistBean;

    public BottomSheetOptionsPlaylist(@NonNull Context context) {
        super(context);
        setContentView(R.layout.bottom_sheet_options_playlist);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Gives the cancel button a touch scale effect.
     */
    private void initViews() {
        mTvCancel.setOnTouchListener(new OnTouchScaleListener());
    }

    private void showPlaylistData() {
        if (mPlaylistBean == null) {
            return;
        }
        // The placeholder covers the time before loading finishes and playlists without a
        // thumbnail.
        GlideApp.with(getContext())
                .load(mPlaylistBean.thumbUrl)
                .placeholder(R.drawable.ic_default_thumb_playlist)
                .into(mIvThumb);
        mTvName.setText(mPlaylistBean.title);
        // itemCount is held as text and parsed for the plural count string; for example "12" is
        // passed as 12 to song_count, and text that is not a whole number makes parseInt throw.
        int count = Integer.parseInt(mPlaylistBean.itemCount);
        mTvCount.setText(getContext().getString(R.string.song_count, count));
    }

    @Override
    @OnClick(R.id.tv_cancel)
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Cancel is handled by dismiss; only these two ids reach here.
     */
    @OnClick({R.id.tv_play_all, R.id.tv_delete})
    public void onClick(View view) {
        if (mPlaylistBean == null) {
            dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_delete:// delete
                CustomDialog.showConfirmDeletePlaylistDialog(getContext(), false,
                        new CustomDialog.SimpleDialogActionListener() {
                            @Override
                            public void onPositive() {
                                super.onPositive();
                                // The whole list is read, the playlist removed by List.remove,
                                // which matches with equals, and the result written back.
                                List<PlaylistBean> playlists = DBHelper.queryPlaylists(getContext());
                                playlists.remove(mPlaylistBean);
                                DBHelper.updatePlaylists(getContext(), playlists);
                                Toast.makeText(getContext(), R.string.delete_successfully, Toast.LENGTH_SHORT).show();
                                // The payload is null because listeners only need the signal to
                                // reload.
                                EventBus.getDefault().post(new MsgBean("updatePlaylist", null));
                            }
                        });
                break;
            case R.id.tv_play_all:// play all
                // Playback starts only inside onGranted, so nothing plays if overlay permission is
                // refused.
                PermissionHelper.requestOverlayPermission(getContext(), new PermissionHelper.SimpleRequestListener() {
                    @Override
                    public void onGranted() {
                        super.onGranted();
                        PlaylistLoader.getInstance().playAll(mPlaylistBean);
                        PopupAd.showAdDialogIfNecessary(getContext());
                    }
                });
                break;

            default:
                break;
        }
        // Runs before either callback fires, since both only start a dialog or a permission
        // request.
        dismiss();
    }

    public void setPlaylist(PlaylistBean bean) {
        mPlaylistBean = bean;
        showPlaylistData();
    }
}
