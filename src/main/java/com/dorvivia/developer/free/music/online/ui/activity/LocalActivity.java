/*
 * Shows on-device songs, artists and albums in three tabs, but only after storage permission is
 * granted. init asks PermissionHelper for the storage group. A denial closes the activity, and a
 * grant builds the pager and posts a grantedStoragePermission event on the default EventBus.
 * onActivityResult repeats the check when a result with request code 1000 comes back. The back and
 * search icons close the activity or open LocalSearchActivity.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.model.helper.PermissionHelper;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseDarkStatusBarActivity;
import com.dorvivia.developer.free.music.online.ui.fragment.LocalAlbumFragment;
import com.dorvivia.developer.free.music.online.ui.fragment.LocalArtistFragment;
import com.dorvivia.developer.free.music.online.ui.fragment.LocalSongFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.yanzhenjie.permission.runtime.Permission;

import org.greenrobot.eventbus.EventBus;

public class LocalActivity extends BaseDarkStatusBarActivity {

    @BindView(R.id.smart_tab)
    public SmartTabLayout mTabLayout;

    @BindView(R.id.vp_local)
    public ViewPager mVpLocal;
    @Override
    public int contentLayoutResId() {
        return R.layout.activity_local;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Nothing is built until one of the listener callbacks runs, so the pager stays without an
        // adapter while permission is pending.
        PermissionHelper.checkPermissions(this, new PermissionHelper.RequestListener() {
            @Override
            public void onDenied() {
                finish();
            }

            @Override
            public void onGranted() {
                initWhenPermissionGranted();
            }
        }, Permission.Group.STORAGE);
    }

    private void initViewPager() {
        // Tab order follows the add calls: songs, artists, albums.
        FragmentPagerItems pages = FragmentPagerItems.with(this)
            .add(R.string.songs, LocalSongFragment.class)
            .add(R.string.artists, LocalArtistFragment.class)
            .add(R.string.albums, LocalAlbumFragment.class)
            .create();

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
            getSupportFragmentManager(), pages);

        mVpLocal.setAdapter(adapter);

        // This must follow setAdapter, because the tab strip builds its tabs from the pager's
        // adapter.
        mTabLayout.setViewPager(mVpLocal);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The outcome depends only on whether storage permission is held now, not on resultCode.
        if (requestCode == 1000) {
            if (PermissionHelper.hasPermissions(this, Permission.Group.STORAGE)) {
                initWhenPermissionGranted();
            } else {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initWhenPermissionGranted() {
        initViewPager();
        // Posted after the pager is set up, with the event name grantedStoragePermission and a
        // null payload.
        EventBus.getDefault().post(new MsgBean("grantedStoragePermission", null));
    }

    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.iv_search)
    public void search() {
        startActivity(new Intent(this, LocalSearchActivity.class));
    }
}
