/*
 * Runs a single sleep countdown started by onStartCommand; a new start cancels and replaces the
 * running timer. Every 100 ms it posts the remaining milliseconds over EventBus, and on finish it
 * stops itself and posts messages to quit video, quit music and mark the timer finished. Binding
 * is not supported.
 */
package com.dorvivia.developer.free.music.online.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.dorvivia.developer.free.music.online.bean.MsgBean;

import org.greenrobot.eventbus.EventBus;

public class SleepTimerService extends Service {

    public CountDownTimer mTimer;

    private synchronized void releaseTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private synchronized void startTimer(Intent intent) {
        releaseTimer();
        // Defaults to 30 minutes when the extra is missing; 30 gives 30 * 60 * 1000 = 1,800,000
        // ms, computed as int before widening to long.
        int minute = intent.getIntExtra("COUNT_DOWN_MINUTE", 30);
        long millisInFuture = minute * 60 * 1000;
        mTimer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onFinish() {
                // stopSelf triggers onDestroy, which releases this timer; the three messages below
                // are still posted in order.
                stopSelf();
                EventBus.getDefault().post(new MsgBean("quitVideo", null));
                EventBus.getDefault().post(new MsgBean("quitMusic", null));
                EventBus.getDefault().post(new MsgBean("sleepTimerFinish", null));
            }

            @Override
            public void onTick(long millisUntilFinished) {
                EventBus.getDefault().post(new MsgBean("sleepTimerTick", millisUntilFinished));
            }
        }.start();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseTimer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system restarts the service
        if (intent != null) {
            startTimer(intent);
        } else {
            stopSelf();
        }
        // Service's default return here is START_STICKY, so after a kill the service is restarted
        // with a null intent and stops itself.
        return super.onStartCommand(intent, flags, startId);
    }
}
