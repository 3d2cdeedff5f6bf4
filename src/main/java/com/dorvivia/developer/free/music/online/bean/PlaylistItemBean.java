/*
 * Turns a JSON page of playlist entries into beans that each wrap a VideoBean and carry the page's
 * nextPageToken. Every bean built from one response shares the same token, which is left empty
 * when the response has none, so the token can be read from any item. Entries with a missing
 * field, or with text rejected by StringUtils.removeTortSinger, are skipped, and a malformed
 * response yields an empty list.
 */
package com.dorvivia.developer.free.music.online.bean;

import com.dorvivia.developer.free.music.online.util.StringUtils;
import com.dorvivia.developer.free.music.online.util.TimeFormat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlaylistItemBean {

	public VideoBean videoBean;

	public String nextPageToken;

	/**
	 * Wraps the given fields in a VideoBean, passing an empty string and 0 for its two remaining
	 * arguments.
	 */
	public PlaylistItemBean(String nextPageToken, String id, String title, String description, String thumbnail, String artist, long publishedTime) {
		this.nextPageToken = nextPageToken;
		this.videoBean = new VideoBean(id, title, description, thumbnail, artist, "", 0L, publishedTime);
	}

	public static List<PlaylistItemBean> getPlaylistItemListFromJson(String jsonStr) {
		List<PlaylistItemBean> playlistBeanList = new ArrayList<>();
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			String nextPageToken = "";
			if (jsonObject.has("nextPageToken")) {
				nextPageToken = jsonObject.getString("nextPageToken");
			}
			JSONArray items = jsonObject.getJSONArray("items");
			for (int i = 0; i < items.length(); i++) {
				try {
					JSONObject item = items.getJSONObject(i);
					JSONObject snippet = item.getJSONObject("snippet");
					// Converts publishedAt to milliseconds through TimeFormat, using the pattern
					// yyyy-MM-dd'T'HH:mm:ss.
					long publishedTime = TimeFormat.timeToMills(snippet.getString("publishedAt"), "yyyy-MM-dd'T'HH:mm:ss");

					String title = snippet.getString("title");
					String description = snippet.getString("description");

					JSONObject thumbnails = snippet.getJSONObject("thumbnails");
					String thumbnailpath = null;
					// take the first available thumbnail that is not an "/hq1.jpg" one
					for (String s : new String[]{"maxres", "standard", "high", "medium", "default"}) {
						if (thumbnails.has(s)) {
							String url = thumbnails.getJSONObject(s).getString("url");
							if (!url.endsWith("/hq1.jpg")) {
								thumbnailpath = url;
								break;
							}
						}
					}
					String channelTitle = snippet.getString("channelTitle");
					// The video id comes from snippet.resourceId, not from the item's own id
					// field.
					String videoId = snippet.getJSONObject("resourceId").getString("videoId");
					// All three text fields must pass, so a single rejected field drops the entry.
					if (StringUtils.removeTortSinger(title)
							&& StringUtils.removeTortSinger(description)
							&& StringUtils.removeTortSinger(channelTitle)) {
						PlaylistItemBean bean = new PlaylistItemBean(nextPageToken,
								videoId, title,
								description,
								thumbnailpath,
								channelTitle,
								publishedTime);
						playlistBeanList.add(bean);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return playlistBeanList;
	}

}
