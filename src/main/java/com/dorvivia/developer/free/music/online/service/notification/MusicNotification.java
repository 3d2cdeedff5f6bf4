/*
 * Notification for the music service, posted with id 2, showing song title, artist and favorite
 * flag.
 */
package com.dorvivia.developer.free.music.online.service.notification;

import com.dorvivia.developer.free.music.online.bean.MusicInfoBean;
import com.dorvivia.developer.free.music.online.service.MusicService;

public class MusicNotification extends BaseMediaNotification<MusicService, MusicInfoBean> {

    @Override
    public int notificationId() {
        // Differs from YoutubeNotification's id, so the two players keep separate notifications.
        return 2;
    }

    @Override
    public void updateInfo(MusicInfoBean info) {
        setInfo(info.title, info.artist, info.favorite);
    }
}
