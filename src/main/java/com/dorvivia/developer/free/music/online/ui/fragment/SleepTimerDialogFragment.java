/*
 * Shows a dialog where the user picks a minute count on a seek bar and starts or stops
 * SleepTimerService with it. While the service reports progress over EventBus, the dialog also
 * shows a countdown. The chosen minute count is saved through SPHelper on every move and read back
 * each time the dialog is built. Callers must open it with show(FragmentManager), which registers
 * the fragment for MsgBean events. onDismiss undoes both that registration and the ButterKnife
 * binding made in onCreateDialog.
 */
package com.dorvivia.developer.free.music.online.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.MsgBean;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;
import com.dorvivia.developer.free.music.online.service.SleepTimerService;
import com.dorvivia.developer.free.music.online.util.TimeFormat;
import com.dorvivia.developer.free.music.online.view.CustomDialog;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.obdatra.app.lib.listener.OnTouchScaleListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SleepTimerDialogFragment extends DialogFragment {
    @BindView(R.id.tv_selected_time)
    public TextView mTvSelectedTime;
    @BindView(R.id.sb_time)
    public IndicatorSeekBar mSbTime;
    @BindView(R.id.tv_set)
    public TextView mTvSet;
    @BindView(R.id.layout_count_down)
    public ViewGroup mLayoutCountDown;
    @BindView(R.id.tv_cancel_timer)
    public TextView mTvCancel;
    @BindView(R.id.tv_count_down_time)
    public TextView mTvCountDownTime;

    public Unbinder unbinder;

    private void initSeekBar() {
        // The label and the stored minute follow the bar on every move, so both match the progress
        // that setSleepTimer later sends.
        mSbTime.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                int progress = seekParams.progress;
                mTvSelectedTime.setText(String.valueOf(progress));
                SPHelper.setSleepTimerMinute(progress);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        // Restores the minute last chosen, as saved by onSeeking.
        mSbTime.setProgress(SPHelper.getSleepTimerMinute());
    }

    private void initViews() {
        // One listener instance is shared by both buttons.
        OnTouchScaleListener touchScaleListener = new OnTouchScaleListener();
        mTvSet.setOnTouchListener(touchScaleListener);
        mTvCancel.setOnTouchListener(touchScaleListener);

        // setFlags replaces all of the paint's flags with the underline flag alone, rather than
        // adding it to the existing ones.
        mTvCancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick(R.id.tv_cancel_timer)
    public void cancelSleepTimer() {
        // Stops the service whether or not a timer is running, and the toast is shown in either
        // case.
        getActivity().stopService(new Intent(getActivity(), SleepTimerService.class));
        Toast.makeText(getActivity(), R.string.cancel_sleep_timer, Toast.LENGTH_SHORT).show();
        dismiss();
    }

    /**
     * Runs however the dialog goes: dismiss from the buttons, back or a tap outside.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // unbind clears the bound fields and may run only once per bind; a second call throws
        // IllegalStateException.
        unbinder.unbind();
        // Pairs with the registration made in show(FragmentManager).
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because CustomDialog takes it as its content view.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sleep_timer, null);

        Dialog dialog = new CustomDialog(getActivity())
                .customView(v, false)
                .build();
        // Binding must follow inflation and come before initViews and initSeekBar, which use the
        // bound fields. The returned Unbinder is kept for onDismiss.
        unbinder = ButterKnife.bind(this, v);

        initViews();
        initSeekBar();

        // Clears the window background so that only what the inflated layout draws is visible.
        dialog.getWindow().setBackgroundDrawable(null);

        return dialog;
    }

    @OnClick(R.id.tv_set)
    public void setSleepTimer() {
        // The bar's progress is the minute count: for example, 30 is sent under COUNT_DOWN_MINUTE
        // and is also formatted into the set_sleep_timer message.
        int timer = mSbTime.getProgress();
        Intent intent = new Intent(getActivity(), SleepTimerService.class);
        intent.putExtra("COUNT_DOWN_MINUTE", timer);
        getActivity().startService(intent);
        Toast.makeText(getActivity(), getString(R.string.set_sleep_timer, timer), Toast.LENGTH_SHORT).show();

        dismiss();
    }

    /**
     * Use this instead of the two-argument show so the fragment gets registered on the EventBus;
     * onDismiss unregisters it.
     */
    public void show(FragmentManager manager) {
        show(manager, "sleep timer");
        // EventBus throws if the same object is registered again while still registered, so this
        // must run only once between dismissals.
        EventBus.getDefault().register(this);
    }

    /**
     * Both handlers receive every MsgBean posted and act only on their own msg value. With the
     * default thread mode they run on the posting thread, which must be the main thread for these
     * view and toast calls.
     */
    @Subscribe
    public void sleepTimerFinish(MsgBean msgBean) {
        if (msgBean.msg.equals("sleepTimerFinish")) {
            mLayoutCountDown.setVisibility(View.GONE);
            Toast.makeText(getActivity(), R.string.expire_sleep_timer, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void sleepTimerTick(MsgBean msgBean) {
        if (msgBean.msg.equals("sleepTimerTick")) {
            // obj must be a Long for this message, or the cast throws; each tick makes the
            // countdown visible again.
            long remain = (Long) msgBean.obj;
            mLayoutCountDown.setVisibility(View.VISIBLE);
            mTvCountDownTime.setText(TimeFormat.durationFormat(remain));
        }
    }
}
