/*
 * Shows the current time as 24-hour "HH:mm", the date as "yyyy/MM/dd" and the weekday in three
 * child text views, and keeps them current while the view is on screen. A broadcast receiver for
 * the time tick, time set, time zone and locale broadcasts is registered when the view is attached
 * or its parent becomes visible. It is unregistered on detach or when the parent is hidden, and
 * mIsRegister makes repeated calls harmless. Each broadcast queues updateTime on the view. The
 * text views are bound in onFinishInflate, so the view must be inflated from a layout before it is
 * attached.
 */
package com.dorvivia.developer.free.music.online.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvivia.developer.free.music.online.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SystemClockView extends LinearLayout {

    /**
     * True while mIntentReceiver is registered with the context. It stops a second registration,
     * and it stops unregistering a receiver that is not registered, which the platform rejects
     * with an exception.
     */
    public boolean mIsRegister;

    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.tv_date)
    public TextView mTvDate;
    @BindView(R.id.tv_weekday)
    public TextView mTvWeekday;

    public SystemClockView(Context context) {
        this(context, null);
    }

    public SystemClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void registerClock() {
        if (!mIsRegister) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(Intent.ACTION_LOCALE_CHANGED);
            getContext().registerReceiver(mIntentReceiver, filter);
            mIsRegister = true;
        }
        // This runs even when the receiver is already registered, so the view shows the right time
        // as soon as it becomes visible again instead of waiting for the next minute tick.
        updateTime();
    }

    private void unregisterClock() {
        if (mIsRegister) {
            getContext().unregisterReceiver(mIntentReceiver);
            mIsRegister = false;
        }
    }

    private void updateTime() {
        Calendar calendar = Calendar.getInstance();
        // A fresh formatter is built on each call with the default locale; for example 2:05 pm
        // shows as "14:05".
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.getTime());
        mTvTime.setText(time);
        String date = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(calendar.getTime());
        mTvDate.setText(date);
        // Gives the weekday name in the context's locale.
        String weekday = DateUtils.formatDateTime(getContext(), calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_WEEKDAY);
        mTvWeekday.setText(weekday);
    }

    public final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // post runs updateTime through the view's own message queue, so the text views are
            // touched there and not directly inside onReceive.
            post(new Runnable() {
                @Override
                public void run() {
                    updateTime();
                }
            });
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerClock();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterClock();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only visibility changes of the direct parent switch the receiver on or off; changes
        // reported for the view itself or for higher ancestors are ignored.
        if (changedView == getParent()) {
            if (visibility == View.VISIBLE) {
                registerClock();
            } else {
                unregisterClock();
            }
        }
    }
}
