/*
 * Describes a named folder of either online videos or local songs, chosen by isOnline, and plays
 * its contents through the matching service. Folders are equal when both name and isOnline match.
 * The default folder is the one named by the localized default_folder string.
 */
package com.dorvivia.developer.free.music.online.bean;

import android.content.Context;
import android.widget.Toast;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.advertisement.PopupAd;
import com.dorvivia.developer.free.music.online.service.MusicService;
import com.dorvivia.developer.free.music.online.service.YoutubeService;

import java.util.ArrayList;
import java.util.List;

public class FolderBean {
    public String name;
    public boolean isOnline;
    public List<VideoBean> videoList = new ArrayList<>();
    public List<LocalSongBean> songList = new ArrayList<>();

    public FolderBean() {

    }

    public FolderBean(String name, boolean isOnline) {
        this.name = name;
        this.isOnline = isOnline;
    }

    public static FolderBean getDefaultFolder(Context context, boolean isOnline) {
        return new FolderBean(context.getString(R.string.default_folder), isOnline);
    }

    public static boolean isDefaultFolder(Context context, FolderBean folderBean) {
        // Matches on the name text only, so any folder whose name equals the localized
        // default_folder string counts as the default, whatever its contents.
        return folderBean.equals(getDefaultFolder(context, folderBean.isOnline));
    }

    public static void playAll(Context context, FolderBean folderBean) {
        if (folderBean.isOnline) {
            if (!folderBean.videoList.isEmpty()) {
                // The list is copied, so later changes to the folder do not alter the queue handed
                // over; playback starts at index 0.
                YoutubeService.showVideos(context, new ArrayList<>(folderBean.videoList), 0);
                PopupAd.showAdDialogIfNecessary(context);
                return;
            }
        } else {
            if (!folderBean.songList.isEmpty()) {
                MusicService.showSongs(context, new ArrayList<>(folderBean.songList), 0);
                PopupAd.showAdDialogIfNecessary(context);
                return;
            }
        }
        // Reached only when the list for the folder's kind is empty; the other list is never
        // consulted.
        Toast.makeText(context, R.string.nothing_to_play, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FolderBean) {
            FolderBean folderBean = (FolderBean) obj;
            return folderBean.name != null && name != null && name.equals(folderBean.name) && isOnline == folderBean.isOnline;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Adding 1 for online folders keeps the hash consistent with equals, which also compares
        // isOnline.
        return name.hashCode() + (isOnline ? 1 : 0);
    }
}
