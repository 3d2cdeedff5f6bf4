/*
 * Notification for the video service, posted with id 1, showing video title, channel title and
 * favorite flag.
 */
package com.dorvivia.developer.free.music.online.service.notification;

import com.dorvivia.developer.free.music.online.bean.VideoInfoBean;
import com.dorvivia.developer.free.music.online.service.YoutubeService;

public class YoutubeNotification extends BaseMediaNotification<YoutubeService, VideoInfoBean> {

    @Override
    public int notificationId() {
        // A fixed id lets setInfo and the other setters replace the posted notification rather
        // than add another.
        return 1;
    }

    @Override
    public void updateInfo(VideoInfoBean info) {
        setInfo(info.videoTitle, info.videoChannelTitle, info.favorite);
    }
}
