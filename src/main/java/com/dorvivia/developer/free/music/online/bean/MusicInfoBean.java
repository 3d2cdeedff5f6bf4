/*
 * Plain mutable holder for one track's display and playback state.
 */
package com.dorvivia.developer.free.music.online.bean;

public class MusicInfoBean {

    public String id;
    public String title;
    public String artist;
    public String thumbUrl;
    public boolean error, favorite;
    public long duration, currentMsec;
}
