/*
 * Plain mutable holder for one video's player values, including a YoutubePlayerView state, with
 * public fields and no logic; callers read and write them directly.
 */
package com.dorvivia.developer.free.music.online.bean;

import com.jaedongchicken.ytplayer.YoutubePlayerView;

public class VideoInfoBean {
    public boolean favorite;
    public int errCode;
    public String videoTitle;
    public String videoId;
    public String videoThumbUrl;
    public String videoChannelTitle;
    public long currentMsec;
    public long duration;
    public String quality;
    public String api;
    public String log;
    public String rate;
    public YoutubePlayerView.STATE state;
}
