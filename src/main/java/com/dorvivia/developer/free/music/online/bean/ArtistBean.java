/*
 * Holds two channel lists, hots and artists, each initialized to an empty list.
 */
package com.dorvivia.developer.free.music.online.bean;

import java.util.ArrayList;
import java.util.List;

public class ArtistBean {
    public List<ChannelBean> hots = new ArrayList<>();
    public List<ChannelBean> artists = new ArrayList<>();
}
