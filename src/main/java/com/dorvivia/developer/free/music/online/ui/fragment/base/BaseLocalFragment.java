package com.dorvivia.developer.free.music.online.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.bean.MsgBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A tab of the local library: inflates layoutResId(), binds its views, runs init() and hands each
 * deleted song file to receiveDeleteSongEvent.
 */
public abstract class BaseLocalFragment extends Fragment {

    public Unbinder mUnbinder;

    public abstract int layoutResId();

    public abstract void init();

    public abstract void receiveDeleteSongEvent(LocalSongBean localSong);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the view to container.
        View view = inflater.inflate(layoutResId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        init();
        // Registered after init, so events never reach a tab whose adapter is not built yet.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbinding, so no event reaches the tab once its views are nulled.
        EventBus.getDefault().unregister(this);
        mUnbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteSongFile(MsgBean msgBean) {
        // Every MsgBean arrives here; msg must be non-null, and for "deleteSongFile" obj must be a
        // LocalSongBean or the cast throws.
        if (msgBean.msg.equals("deleteSongFile")) {
            receiveDeleteSongEvent((LocalSongBean) msgBean.obj);
        }
    }
}
