package com.dorvivia.developer.free.music.online.model.holder;

import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.global.MyApp;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The online play queue and its current index. The queue and index are saved on each change and
 * read back on first use, so the last run's queue is still there after a restart.
 */
public class VideoDataHolder {
    private static final Random RANDOM = new Random();
    private static List<VideoBean> sVideoList;
    /**
     * -1 means there is no current item.
     */
    private static int sCurrentIndex = -1;

    /**
     * The index after (delta 1) or before (delta -1) index under the saved play mode: the list
     * loops, a single loop stays, shuffle picks another random index. An empty list gives -1.
     */
    static int stepIndex(int index, int size, int delta) {
        if (size == 0) {
            return -1;
        }
        switch (SPHelper.getPlayMode()) {
            case SPHelper.PLAY_MODE_SINGLE_LOOP:
                // Keeps the index but clamps it into the list, so -1 becomes 0.
                return Math.max(0, Math.min(index, size - 1));
            case SPHelper.PLAY_MODE_SHUFFLE:
                if (size == 1) {
                    return 0;
                }
                // Draws from size-1 values and moves those at or above the index up by one, so the
                // current index never repeats. For size 4 and index 2 the results are 0, 1 or 3.
                int next = RANDOM.nextInt(size - 1);
                return next >= index ? next + 1 : next;
            default:
                // Double modulo wraps negatives: index 0, delta -1, size 5 gives 4; index -1 with
                // delta 1 gives 0.
                return ((index + delta) % size + size) % size;
        }
    }

    // The live queue, read back on first use.
    private static List<VideoBean> queue() {
        if (sVideoList == null) {
            sVideoList = DBHelper.queryVideoLatestPlayingQueue(MyApp.getContext());
            // Clamps the saved index to the restored queue: empty gives -1, and a too-large index
            // gives the last item.
            sCurrentIndex = Math.min(SPHelper.getLatestPlayingVideoIndex(), sVideoList.size() - 1);
        }
        return sVideoList;
    }

    // A copy: the queue changes only through setVideoList.
    public static synchronized List<VideoBean> getVideoList() {
        return new ArrayList<>(queue());
    }

    public static synchronized void setVideoList(List<VideoBean> videoList, int index) {
        // Set before saving, so queue() does not read the old queue back over it.
        sVideoList = videoList;
        DBHelper.updateVideoLatestPlayingQueue(MyApp.getContext(), videoList);
        setCurrentIndex(index);
    }

    public static synchronized int getCurrentIndex() {
        queue();
        return sCurrentIndex;
    }

    /**
     * Null when the queue is empty or the index is outside it.
     */
    public static synchronized VideoBean getCurrentVideo() {
        List<VideoBean> list = queue();
        return sCurrentIndex >= 0 && sCurrentIndex < list.size() ? list.get(sCurrentIndex) : null;
    }

    public static synchronized void nextIndex() {
        // getCurrentIndex is evaluated first and loads the queue, so sVideoList is not null when
        // its size is read.
        setCurrentIndex(stepIndex(getCurrentIndex(), sVideoList.size(), 1));
    }

    public static synchronized void previousIndex() {
        setCurrentIndex(stepIndex(getCurrentIndex(), sVideoList.size(), -1));
    }

    public static synchronized void clear() {
        setVideoList(new ArrayList<>(), -1);
    }

    private static void setCurrentIndex(int index) {
        sCurrentIndex = index;
        SPHelper.setLatestPlayingVideoIndex(index);
    }
}
