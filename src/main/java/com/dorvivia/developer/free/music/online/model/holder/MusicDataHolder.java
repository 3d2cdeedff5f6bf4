/*
 * Holds the local song queue and its current index in static fields, loaded on first use from
 * DBHelper and SPHelper. Every public method is synchronized on the class, so the lazy load and
 * all writes run one at a time. Each index change goes through setCurrentIndex, which saves it.
 * Stepping reuses VideoDataHolder.stepIndex, so the saved play mode applies to songs too.
 */
package com.dorvivia.developer.free.music.online.model.holder;

import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.global.MyApp;
import com.dorvivia.developer.free.music.online.model.helper.DBHelper;
import com.dorvivia.developer.free.music.online.model.helper.SPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The local play queue and its current index, saved and read back like VideoDataHolder's.
 */
public class MusicDataHolder {
    private static List<LocalSongBean> sSongList;
    private static int sCurrentIndex = -1;

    // The live queue, read back on first use.
    private static List<LocalSongBean> queue() {
        if (sSongList == null) {
            sSongList = DBHelper.queryMusicLatestPlayingQueue(MyApp.getContext());
            // Clamps a saved index that no longer fits: saved 5 with 3 songs gives 2, and an empty
            // queue gives -1.
            sCurrentIndex = Math.min(SPHelper.getLatestPlayingMusicIndex(), sSongList.size() - 1);
        }
        return sSongList;
    }

    // A copy: the queue changes only through setSongList.
    public static synchronized List<LocalSongBean> getSongList() {
        return new ArrayList<>(queue());
    }

    public static synchronized void setSongList(List<LocalSongBean> songList, int index) {
        sSongList = songList;
        DBHelper.updateMusicLatestPlayingQueue(MyApp.getContext(), songList);
        // The index is not checked against the new list; getCurrentSong returns null when it falls
        // outside.
        setCurrentIndex(index);
    }

    public static synchronized int getCurrentIndex() {
        queue();
        return sCurrentIndex;
    }

    public static synchronized LocalSongBean getCurrentSong() {
        List<LocalSongBean> list = queue();
        // Null when the queue is empty or the index is -1 or past the end.
        return sCurrentIndex >= 0 && sCurrentIndex < list.size() ? list.get(sCurrentIndex) : null;
    }

    public static synchronized void nextIndex() {
        // getCurrentIndex runs first, as arguments are evaluated left to right, so queue() has
        // loaded sSongList before its size is read. In list-loop mode, index 2 in 3 songs gives 0.
        setCurrentIndex(VideoDataHolder.stepIndex(getCurrentIndex(), sSongList.size(), 1));
    }

    public static synchronized void previousIndex() {
        setCurrentIndex(VideoDataHolder.stepIndex(getCurrentIndex(), sSongList.size(), -1));
    }

    public static synchronized void clear() {
        // Saves the empty queue and index -1, so the next start also begins with no song.
        setSongList(new ArrayList<>(), -1);
    }

    private static void setCurrentIndex(int index) {
        sCurrentIndex = index;
        SPHelper.setLatestPlayingMusicIndex(index);
    }
}
