/*
 * Holds two playlist lists, tracks and charts, each initialized to an empty list.
 */
package com.dorvivia.developer.free.music.online.bean;

import java.util.ArrayList;
import java.util.List;

public class ChartBean {
    public List<PlaylistBean> tracks = new ArrayList<>();
    public List<PlaylistBean> charts = new ArrayList<>();
}
