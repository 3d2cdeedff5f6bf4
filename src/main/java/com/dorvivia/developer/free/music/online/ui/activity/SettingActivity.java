/*
 * Shows the ignore-short-songs switch with its stored state and saves every flip to SPHelper. It
 * then posts "updateSettingIgnore" on EventBus so subscribers can reload. The back icon closes the
 * screen through the overridden finish.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseDarkStatusBarActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: whether local songs shorter than SongLoader.IGNORE_DURATION_MS are left out.
 */
public class SettingActivity extends BaseDarkStatusBarActivity {

    @BindView(R.id.switch_ignore)
    public SwitchCompat mSwitchIgnore;

    @Override
    public int contentLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Set from storage on each open, so the switch always matches the saved value.
        mSwitchIgnore.setChecked(SPHelper.isSettingIgnoreSongsLessThan());
    }

    /**
     * Called after the switch has flipped; the local song counts reload on "updateSettingIgnore".
     */
    @OnClick(R.id.switch_ignore)
    public void toggleIgnore() {
        // The stored value is taken from the switch itself, so the two stay in step even after
        // several quick flips.
        SPHelper.setSettingIgnoreSongsLessThan(mSwitchIgnore.isChecked());
        EventBus.getDefault().post(new MsgBean("updateSettingIgnore", null));
    }

    /**
     * The override only calls super; it lets iv_back be bound to finish.
     */
    @OnClick(R.id.iv_back)
    @Override
    public void finish() {
        super.finish();
    }
}
