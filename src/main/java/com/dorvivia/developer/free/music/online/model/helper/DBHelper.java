/*
 * Persists the app's lists (folders, playlists, channels, interests, search history, recent and
 * most-played videos, playing queues and recommendation pools) as whole arrays in a SnappyDB
 * key-value store, one key per list. Every query opens the store, reads the array stored under a
 * key and closes it; every update overwrites that key with the full list. Every change is
 * read-modify-write: load the list, change it in memory, then write all of it back.
 * Recommendations move items through three pools per type: waiting, then latest, then already
 * recommended, with items from the already pool reused when the waiting pool runs short.
 */
package com.dorvivia.developer.free.music.online.model.helper;

import android.content.Context;

import com.dorvivia.developer.free.music.online.bean.ArtistBean;
import com.dorvivia.developer.free.music.online.bean.ChannelBean;
import com.dorvivia.developer.free.music.online.bean.FolderBean;
import com.dorvivia.developer.free.music.online.bean.GenresBean;
import com.dorvivia.developer.free.music.online.bean.LocalSongBean;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.model.loader.RecommendLoader;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Manages the local databases
 */
public class DBHelper {

    /**
     * Each constant is a SnappyDB key, not a SQL table; the whole list for that feature is stored
     * as one array value under it.
     */
    public static final String TABLE_FOLDER = "folder";
    public static final String TABLE_PLAYLIST = "playlist";
    public static final String TABLE_CHANNEL = "channel";
    public static final String TABLE_THEME_INTERESTS = "themeInterests";
    public static final String TABLE_GENRES_INTERESTS = "genresInterests";

    public static final String TABLE_SEARCH_HISTORY = "searchHistory";
    public static final String TABLE_RECENT_VIDEO = "recentVideo";
    public static final String TABLE_VIDEO_PLAYED_TIMES = "videoPlayedTimes";

    public static final String TABLE_LATEST_RECOMMEND_VIDEOS = "latestRecommendVideos";
    public static final String TABLE_WAITING_RECOMMEND_VIDEOS = "waitingRecommendVideos";
    public static final String TABLE_ALREADY_RECOMMEND_VIDEOS = "alreadyRecommendVideos";

    public static final String TABLE_LATEST_RECOMMEND_PLAYLISTS = "latestRecommendPlaylists";
    public static final String TABLE_WAITING_RECOMMEND_PLAYLISTS = "waitingRecommendPlaylists";
    public static final String TABLE_ALREADY_RECOMMEND_PLAYLISTS = "alreadyRecommendPlaylists";

    public static final String TABLE_LATEST_RECOMMEND_ARTISTS = "latestRecommendArtists";

    public static final String TABLE_MUSIC_LATEST_PLAYING_QUEUE = "musicLatestPlayingQueue";
    public static final String TABLE_VIDEO_LATEST_PLAYING_QUEUE = "videoLatestPlayingQueue";

    /**
     * Moves the keyword to the front without duplicating it, e.g. ["a","b","c"] plus "b" gives
     * ["b","a","c"], and a new "d" gives ["d","b","a","c"]; the history is never trimmed.
     */
    public static void addSearchHistory(Context context, String keyword) {
        List<String> searchHistory = querySearchHistory(context);
        // Removing first keeps at most one copy of the keyword; String equality is by content, so
        // only an exact match is removed.
        searchHistory.remove(keyword);
        searchHistory.add(0, keyword);
        updateSearchHistory(context, searchHistory);
    }

    /**
     * Writes an empty array rather than deleting the key, so later queries find the key and return
     * an empty list.
     */
    public static void deleteAllSearchHistory(Context context) {
        List<String> searchHistory = new ArrayList<>();
        updateSearchHistory(context, searchHistory);
    }

    public static boolean isSongInDefaultFolder(Context context, LocalSongBean song) {
        return isSongInFolder(context, FolderBean.getDefaultFolder(context, false), song);
    }

    /**
     * Checks the stored copy of the folder, found by equals(), not the songList of the passed
     * object, so an unsaved or stale FolderBean still gives the persisted answer; an unknown
     * folder gives false.
     */
    public static boolean isSongInFolder(Context context, FolderBean curFolder, LocalSongBean song) {
        List<FolderBean> folders = queryFolders(context);
        int index = folders.indexOf(curFolder);
        return index != -1 && folders.get(index).songList.contains(song);
    }

    public static boolean isVideoInDefaultFolder(Context context, VideoBean video) {
        return isVideoInFolder(context, FolderBean.getDefaultFolder(context, true), video);
    }

    public static boolean isVideoInFolder(Context context, FolderBean curFolder, VideoBean video) {
        List<FolderBean> folders = queryFolders(context);
        int index = folders.indexOf(curFolder);
        return index != -1 && folders.get(index).videoList.contains(video);
    }

    public static List<PlaylistBean> queryAlreadyRecommendPlaylists(Context context) {
        return queryDatas(context, TABLE_ALREADY_RECOMMEND_PLAYLISTS, PlaylistBean.class);
    }

    public static List<VideoBean> queryAlreadyRecommendVideos(Context context) {
        return queryDatas(context, TABLE_ALREADY_RECOMMEND_VIDEOS, VideoBean.class);
    }

    public static List<ChannelBean> queryChannels(Context context) {
        return queryDatas(context, TABLE_CHANNEL, ChannelBean.class);
    }

    /**
     * Opens the store, reads the typed array under tableName, and closes the store in finally. A
     * missing key or a SnappydbException yields an empty, mutable list, so callers can add to or
     * remove from the result without null checks.
     */
    public static <T> List<T> queryDatas(Context context, String tableName, Class<T> clazz) {
        List<T> datas = new ArrayList<>();
        DB db = null;
        try {
            db = DBFactory.open(context);
            // Without this check, reading a key that was never written would throw and only be
            // logged; the check makes "never saved" return an empty list.
            if (db.exists(tableName)) {
                datas.addAll(Arrays.asList(db.getObjectArray(tableName, clazz)));
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return datas;
    }

    /**
     * Returns the stored folder whose equals() matches a new FolderBean(name, isVideo); if none
     * matches, it returns that new object, which is not saved by this call.
     */
    public static FolderBean queryFolder(Context context, String name, boolean isVideo) {
        FolderBean queryFolder = new FolderBean(name, isVideo);
        List<FolderBean> folders = queryFolders(context);
        int index = folders.indexOf(queryFolder);
        if (index != -1) {
            queryFolder = folders.get(index);
        }
        return queryFolder;
    }

    public static List<FolderBean> queryFolders(Context context) {
        return queryDatas(context, TABLE_FOLDER, FolderBean.class);
    }

    public static List<GenresBean> queryGenresInterests(Context context) {
        return queryDatas(context, TABLE_GENRES_INTERESTS, GenresBean.class);
    }

    public static List<ChannelBean> queryLatestRecommendArtists(Context context) {
        return queryDatas(context, TABLE_LATEST_RECOMMEND_ARTISTS, ChannelBean.class);
    }

    public static List<PlaylistBean> queryLatestRecommendPlaylists(Context context) {
        return queryDatas(context, TABLE_LATEST_RECOMMEND_PLAYLISTS, PlaylistBean.class);
    }

    public static List<VideoBean> queryLatestRecommendVideos(Context context) {
        return queryDatas(context, TABLE_LATEST_RECOMMEND_VIDEOS, VideoBean.class);
    }

    public static List<LocalSongBean> queryMusicLatestPlayingQueue(Context context) {
        return queryDatas(context, TABLE_MUSIC_LATEST_PLAYING_QUEUE, LocalSongBean.class);
    }

    public static List<PlaylistBean> queryPlaylists(Context context) {
        return queryDatas(context, TABLE_PLAYLIST, PlaylistBean.class);
    }

    public static List<VideoBean> queryRecentVideos(Context context) {
        return queryDatas(context, TABLE_RECENT_VIDEO, VideoBean.class);
    }

    /**
     * Same open, read and close pattern as queryDatas, but reads with getArray for plain Strings;
     * a missing key or a failure gives an empty list.
     */
    public static List<String> querySearchHistory(Context context) {
        List<String> searchHistory = new ArrayList<>();
        DB db = null;
        try {
            db = DBFactory.open(context);
            if (db.exists(TABLE_SEARCH_HISTORY)) {
                // Must match the typed String[] written by updateSearchHistory.
                String[] curSearchHistory = db.getArray(TABLE_SEARCH_HISTORY, String.class);
                searchHistory.addAll(Arrays.asList(curSearchHistory));
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return searchHistory;
    }

    public static List<GenresBean> queryThemeInterests(Context context) {
        return queryDatas(context, TABLE_THEME_INTERESTS, GenresBean.class);
    }

    public static List<VideoBean> queryVideoLatestPlayingQueue(Context context) {
        return queryDatas(context, TABLE_VIDEO_LATEST_PLAYING_QUEUE, VideoBean.class);
    }

    public static List<VideoBean> queryVideoPlayedTimes(Context context) {
        return queryDatas(context, TABLE_VIDEO_PLAYED_TIMES, VideoBean.class);
    }

    public static List<PlaylistBean> queryWaitingRecommendPlaylists(Context context) {
        return queryDatas(context, TABLE_WAITING_RECOMMEND_PLAYLISTS, PlaylistBean.class);
    }

    public static List<VideoBean> queryWaitingRecommendVideos(Context context) {
        return queryDatas(context, TABLE_WAITING_RECOMMEND_VIDEOS, VideoBean.class);
    }

    /**
     * Picks up to 8 artists from the hot list, or from the full artist list when the hot list is
     * empty, leaving out those shown last time, and saves the pick as the new latest batch.
     */
    public static List<ChannelBean> recommendNewArtists(Context context) {
        List<ChannelBean> latestRecommendArtists = queryLatestRecommendArtists(context);
        ArtistBean artist = YoutubeDataHelper.getArtist(context);
        List<ChannelBean> recommendedArchives;
        recommendedArchives = artist.hots;
        if (recommendedArchives.isEmpty()) {
            recommendedArchives = artist.artists;
        }
        // Drops last round's artists so each refresh shows new ones where possible; e.g. 10 hot
        // artists with 5 shown last time leaves 5 to choose from.
        recommendedArchives.removeAll(latestRecommendArtists);

        // When every candidate was shown last time, the previous batch is reused, so the result is
        // empty only if both lists are empty.
        if (recommendedArchives.isEmpty()) {
            recommendedArchives.addAll(latestRecommendArtists);
        }
        Collections.shuffle(recommendedArchives);
        // Copies the sublist so the stored list does not depend on the shuffled candidate list;
        // with 5 candidates only 5 are returned.
        List<ChannelBean> latestOnes = new ArrayList<>(recommendedArchives.subList(0,
                Math.min(recommendedArchives.size(), 8)));
        updateLatestRecommendArtists(context, latestOnes);
        return latestOnes;
    }

    /**
     * Builds a batch of up to 6 playlists: first from the front of the waiting pool, then topped
     * up with random picks from the already pool. The previous batch then joins the already pool,
     * and all three pools are written back.
     */
    public static List<PlaylistBean> recommendNewPlaylists(Context context) {
        List<PlaylistBean> recommendedArchives = new ArrayList<>();
        List<PlaylistBean> waitingRecommendPlaylists = queryWaitingRecommendPlaylists(context);
        List<PlaylistBean> alreadyRecommendPlaylists = queryAlreadyRecommendPlaylists(context);

        // Takes the first 6 of the waiting pool; addNewPlaylistsToWaiting shuffles that pool, so
        // the front is already random.
        recommendedArchives.addAll(waitingRecommendPlaylists.subList(0, Math.min(waitingRecommendPlaylists.size(), 6)));
        // removeAll drops every entry equal to a chosen playlist, so duplicates in the waiting
        // pool leave with it.
        waitingRecommendPlaylists.removeAll(recommendedArchives);

        if (recommendedArchives.size() < 6) {
            Collections.shuffle(alreadyRecommendPlaylists);
            // Tops up from the already pool, e.g. 4 waiting and 10 already gives 4 plus 2 random;
            // the 2 leave the pool, which then holds 8 plus the previous batch.
            recommendedArchives.addAll(alreadyRecommendPlaylists.subList(0, Math.min(alreadyRecommendPlaylists.size(), 6 - recommendedArchives.size())));
            alreadyRecommendPlaylists.removeAll(recommendedArchives);
        }
        alreadyRecommendPlaylists.addAll(queryLatestRecommendPlaylists(context)); // The previous batch moves to the already-recommended pool

        // The latest key is overwritten only after the previous batch was read and appended to the
        // already pool, so that order must be kept.
        updateLatestRecommendPlaylists(context, recommendedArchives);
        updateWaitingRecommendPlaylists(context, waitingRecommendPlaylists);
        updateAlreadyRecommendPlaylists(context, alreadyRecommendPlaylists);
        return recommendedArchives;
    }

    /**
     * Same flow as recommendNewPlaylists with a batch of 20: e.g. 25 waiting videos gives the
     * first 20, leaves 5 waiting and takes nothing from the already pool.
     */
    public static List<VideoBean> recommendNewVideos(Context context) {
        List<VideoBean> recommendedArchives = new ArrayList<>();
        List<VideoBean> waitingRecommendVideos = queryWaitingRecommendVideos(context);
        List<VideoBean> alreadyRecommendVideos = queryAlreadyRecommendVideos(context);

        recommendedArchives.addAll(waitingRecommendVideos.subList(0, Math.min(waitingRecommendVideos.size(), 20)));
        waitingRecommendVideos.removeAll(recommendedArchives);
        if (recommendedArchives.size() < 20) {
            Collections.shuffle(alreadyRecommendVideos);
            recommendedArchives.addAll(alreadyRecommendVideos.subList(0, Math.min(alreadyRecommendVideos.size(), 20 - recommendedArchives.size())));
            alreadyRecommendVideos.removeAll(recommendedArchives);
        }
        alreadyRecommendVideos.addAll(queryLatestRecommendVideos(context)); // The previous batch moves to the already-recommended pool

        // Writes the three pools one after another; each write opens and closes the store on its
        // own.
        updateLatestRecommendVideos(context, recommendedArchives);
        updateWaitingRecommendVideos(context, waitingRecommendVideos);
        updateAlreadyRecommendVideos(context, alreadyRecommendVideos);
        return recommendedArchives;
    }

    /**
     * Removes from the caller's list any playlist already in the latest, waiting or already pool,
     * then adds the rest to the waiting pool. The caller's list is changed in place.
     */
    public static void addNewPlaylistsToWaiting(Context context, List<PlaylistBean> newPlaylists) {
        List<PlaylistBean> latestRecommendPlaylists = queryLatestRecommendPlaylists(context);
        List<PlaylistBean> waitingRecommendPlaylists = queryWaitingRecommendPlaylists(context);
        List<PlaylistBean> alreadyRecommendPlaylists = queryAlreadyRecommendPlaylists(context);

        newPlaylists.removeAll(latestRecommendPlaylists);
        newPlaylists.removeAll(waitingRecommendPlaylists);
        newPlaylists.removeAll(alreadyRecommendPlaylists);

        // The second shuffle below mixes new and old entries together, so position in the waiting
        // pool does not follow arrival order, and recommendNewPlaylists takes a random set from
        // its front.
        Collections.shuffle(newPlaylists);
        waitingRecommendPlaylists.addAll(0, newPlaylists);
        Collections.shuffle(waitingRecommendPlaylists);

        updateWaitingRecommendPlaylists(context, waitingRecommendPlaylists);
    }

    /**
     * Video version of addNewPlaylistsToWaiting: the caller's list is filtered in place against
     * all three pools, and the rest are shuffled into the waiting pool.
     */
    public static void addNewVideosToWaiting(Context context, List<VideoBean> newVideos) {
        List<VideoBean> latestRecommendVideos = queryLatestRecommendVideos(context);
        List<VideoBean> waitingRecommendVideos = queryWaitingRecommendVideos(context);
        List<VideoBean> alreadyRecommendVideos = queryAlreadyRecommendVideos(context);

        if (null != newVideos) {
            // Latest-batch duplicates are filtered whenever the latest batch is non-empty, so items
            // from the current batch cannot re-enter the waiting queue.
            if (null != latestRecommendVideos && latestRecommendVideos.size() > 0) {
                newVideos.removeAll(latestRecommendVideos);
            }
            if (null != waitingRecommendVideos) {
                newVideos.removeAll(waitingRecommendVideos);
            }
            if (null != alreadyRecommendVideos) {
                newVideos.removeAll(alreadyRecommendVideos);
            }
        }

        // When newVideos is null nothing is added, and the waiting pool is written back unchanged.
        if (null != newVideos) {
            Collections.shuffle(newVideos);
            if (null != waitingRecommendVideos) {
                waitingRecommendVideos.addAll(0, newVideos);
                Collections.shuffle(waitingRecommendVideos);
            }
        }

        if (null != waitingRecommendVideos) {
            updateWaitingRecommendVideos(context, waitingRecommendVideos);
        }
    }

    /**
     * Keeps a most-recent-first list of up to 100 videos, moving a replayed video to the front
     * instead of adding a second copy.
     */
    public static void recordNewRecentVideos(Context context, VideoBean video) {
        List<VideoBean> recentVideo = queryRecentVideos(context);
        int index = recentVideo.indexOf(video);
        // Returning here also skips the store write, since the order would not change.
        if (index == 0) {// Already the most recent one
            return;
        }
        // Keeps the stored instance when the video is already listed, so fields saved on it are
        // preserved; only a new video uses the passed object.
        VideoBean curVideo = index != -1 ? recentVideo.remove(index) : video;
        recentVideo.add(0, curVideo);
        if (recentVideo.size() > 100) {// Retain only the latest 100 videos
            // E.g. 100 stored plus one new gives 101, and the oldest entry is dropped; the view is
            // written through toArray.
            recentVideo = recentVideo.subList(0, 100);
        }
        updateRecentVideos(context, recentVideo);
    }

    /**
     * Counts plays per video and keeps the list sorted by count, highest first. It returns the
     * number of distinct videos tracked, not the new play count.
     */
    public static int recordNewVideoPlayedTimes(Context context, VideoBean video) {
        List<VideoBean> playedTimes = queryVideoPlayedTimes(context);
        int index = playedTimes.indexOf(video);
        if (index != -1) {
            // Increments the stored copy found by equals(), not the passed object.
            playedTimes.get(index).playedTimes++;
        } else {
            // Sets the count on the caller's VideoBean before storing it, so the caller sees
            // playedTimes as 1.
            video.playedTimes = 1;
            playedTimes.add(video);
        }
        // Collections.sort is stable, so videos with equal counts keep their order; e.g. counts
        // [5,3,3] with the last video played again become [5,4,3].
        Collections.sort(playedTimes, new Comparator<VideoBean>() {
            @Override
            public int compare(VideoBean lhs, VideoBean rhs) {
                return Long.compare(rhs.playedTimes, lhs.playedTimes);
            }
        });
        updateVideoPlayedTimes(context, playedTimes);
        return playedTimes.size();
    }

    /**
     * List.remove(Object) removes only the first equal song in each folder; all folders are
     * written back even when none held the song.
     */
    public static void removeSongFromAllFolders(Context context, LocalSongBean song) {
        List<FolderBean> folders = queryFolders(context);
        for (FolderBean folder : folders) {
            List<LocalSongBean> songList = folder.songList;
            songList.remove(song);
        }
        updateFolders(context, folders);
    }

    /**
     * Renames the stored copy found by equals() and writes only when the folder exists; an unknown
     * folder is a silent no-op.
     */
    public static void renameFolder(Context context, FolderBean curFolder, String name) {
        List<FolderBean> folders = queryFolders(context);
        int index = folders.indexOf(curFolder);
        if (index != -1) {
            folders.get(index).name = name;
            updateFolders(context, folders);
        }
    }

    public static boolean toggleSongInDefaultFolder(Context context, LocalSongBean song) {
        return toggleSongInFolder(context, FolderBean.getDefaultFolder(context, false), song);
    }

    /**
     * Returns true only when the song was added (at the front); removing it, or an unknown folder,
     * returns false, and an unknown folder causes no write.
     */
    public static boolean toggleSongInFolder(Context context, FolderBean curFolder, LocalSongBean song) {
        List<FolderBean> folders = queryFolders(context);
        int index = folders.indexOf(curFolder);
        boolean res = false;
        if (index != -1) {
            FolderBean folder = folders.get(index);
            List<LocalSongBean> songList = folder.songList;
            if (songList.contains(song)) {
                songList.remove(song);
            } else {
                res = true;
                songList.add(0, song);
            }
            updateFolders(context, folders);
        }
        return res;
    }

    public static boolean toggleVideoInDefaultFolder(Context context, VideoBean video) {
        return toggleVideoInFolder(context, FolderBean.getDefaultFolder(context, true), video);
    }

    /**
     * Video version of toggleSongInFolder with the same return rule; adding also starts a
     * similar-videos load before the folders are saved.
     */
    public static boolean toggleVideoInFolder(Context context, FolderBean curFolder, VideoBean video) {
        List<FolderBean> folders = queryFolders(context);
        int index = folders.indexOf(curFolder);
        boolean res = false;
        if (index != -1) {
            FolderBean folder = folders.get(index);
            List<VideoBean> videoList = folder.videoList;
            if (videoList.contains(video)) {
                videoList.remove(video);
            } else {
                res = true;
                videoList.add(0, video);
                // Load videos similar to the newly added one for recommendations
                RecommendLoader.getInstance().loadSimilarVideos(video.id);
            }
            updateFolders(context, folders);
        }
        return res;
    }

    public static void updateAlreadyRecommendPlaylists(Context context, List<PlaylistBean> alreadyRecommendPlaylists) {
        updateDatas(context, TABLE_ALREADY_RECOMMEND_PLAYLISTS, alreadyRecommendPlaylists);
    }

    public static void updateAlreadyRecommendVideos(Context context, List<VideoBean> alreadyRecommendVideos) {
        updateDatas(context, TABLE_ALREADY_RECOMMEND_VIDEOS, alreadyRecommendVideos);
    }

    public static void updateChannels(Context context, List<ChannelBean> channel) {
        updateDatas(context, TABLE_CHANNEL, channel);
    }

    /**
     * Stores the list as an Object[] under tableName, replacing any earlier value whole. An empty
     * list stores an empty array, and a SnappydbException is only logged, so a failed write is
     * silent.
     */
    public static <T> void updateDatas(Context context, String tableName, List<T> datas) {
        DB db = null;
        try {
            db = DBFactory.open(context);
            db.put(tableName, datas.toArray());
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    public static void updateFolders(Context context, List<FolderBean> folders) {
        updateDatas(context, TABLE_FOLDER, folders);
    }

    public static void updateGenresInterests(Context context, List<GenresBean> genresInterests) {
        updateDatas(context, TABLE_GENRES_INTERESTS, genresInterests);
    }

    public static void updateLatestRecommendArtists(Context context, List<ChannelBean> latestRecommendArtists) {
        updateDatas(context, TABLE_LATEST_RECOMMEND_ARTISTS, latestRecommendArtists);
    }

    public static void updateLatestRecommendPlaylists(Context context, List<PlaylistBean> latestRecommendPlaylists) {
        updateDatas(context, TABLE_LATEST_RECOMMEND_PLAYLISTS, latestRecommendPlaylists);
    }

    public static void updateLatestRecommendVideos(Context context, List<VideoBean> latestRecommendVideos) {
        updateDatas(context, TABLE_LATEST_RECOMMEND_VIDEOS, latestRecommendVideos);
    }

    public static void updateMusicLatestPlayingQueue(Context context, List<LocalSongBean> musicLatestPlayingQueue) {
        updateDatas(context, TABLE_MUSIC_LATEST_PLAYING_QUEUE, musicLatestPlayingQueue);
    }

    public static void updatePlaylists(Context context, List<PlaylistBean> playlist) {
        updateDatas(context, TABLE_PLAYLIST, playlist);
    }

    public static void updateRecentVideos(Context context, List<VideoBean> recentVideo) {
        updateDatas(context, TABLE_RECENT_VIDEO, recentVideo);
    }

    /**
     * Writes a typed String[] so querySearchHistory can read it back with getArray(...,
     * String.class).
     */
    public static void updateSearchHistory(Context context, List<String> searchHistory) {
        DB db = null;
        try {
            db = DBFactory.open(context);
            db.put(TABLE_SEARCH_HISTORY, searchHistory.toArray(new String[0]));
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    public static void updateThemeInterests(Context context, List<GenresBean> themeInterests) {
        updateDatas(context, TABLE_THEME_INTERESTS, themeInterests);
    }

    public static void updateVideoLatestPlayingQueue(Context context, List<VideoBean> videoLatestPlayingQueue) {
        updateDatas(context, TABLE_VIDEO_LATEST_PLAYING_QUEUE, videoLatestPlayingQueue);
    }

    public static void updateVideoPlayedTimes(Context context, List<VideoBean> videoPlayedTimes) {
        updateDatas(context, TABLE_VIDEO_PLAYED_TIMES, videoPlayedTimes);
    }

    public static void updateWaitingRecommendPlaylists(Context context, List<PlaylistBean> waitingRecommendPlaylists) {
        updateDatas(context, TABLE_WAITING_RECOMMEND_PLAYLISTS, waitingRecommendPlaylists);
    }

    public static void updateWaitingRecommendVideos(Context context, List<VideoBean> waitingRecommendVideos) {
        updateDatas(context, TABLE_WAITING_RECOMMEND_VIDEOS, waitingRecommendVideos);
    }
}
