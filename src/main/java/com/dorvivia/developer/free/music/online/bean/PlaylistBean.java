/*
 * Describes one playlist by id, title, thumbnail URL and item count. It builds lists of these from
 * two inputs: a JSON API response with an items array, and an HTML page whose script holds
 * embedded playlistRenderer JSON. On the HTML path a matching script is found first, then
 * dealSearchData cuts the contents array out of it and reads each entry. Both parsers skip entries
 * that lack a required field instead of failing the whole list, and equality and hashing use the
 * id only.
 */
package com.dorvivia.developer.free.music.online.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dorvivia.developer.free.music.online.global.MyApp;
import com.dorvivia.developer.free.music.online.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class PlaylistBean implements Parcelable {

	public String id;

	public String title;

	public String thumbUrl;

	/**
	 * Kept as a string. The JSON parser fills it with Integer.toString, and the HTML path falls
	 * back to "0" when no digits remain.
	 */
	public String itemCount;

	public static final Creator<PlaylistBean> CREATOR = new Creator<PlaylistBean>() {
		public PlaylistBean createFromParcel(Parcel source) {
			return new PlaylistBean(source);
		}

		public PlaylistBean[] newArray(int size) {
			return new PlaylistBean[size];
		}
	};

	public PlaylistBean() {
	}

	public PlaylistBean(Parcel parcel) {
		// Reads fields in the same order writeToParcel writes them, so reordering either side
		// breaks the other.
		this.id = parcel.readString();
		this.title = parcel.readString();
		this.thumbUrl = parcel.readString();
		this.itemCount = parcel.readString();
	}

	public PlaylistBean(String id, String title, String thumbUrl, String itemCount) {
		this.id = id;
		this.title = title;
		this.thumbUrl = thumbUrl;
		this.itemCount = itemCount;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.title);
		dest.writeString(this.thumbUrl);
		dest.writeString(this.itemCount);
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof PlaylistBean) {
			PlaylistBean bean = (PlaylistBean) o;
			// Two beans match only when both ids are non-null and equal, so a bean with a null id
			// never equals another bean.
			return id != null && bean.id != null && id.equals(bean.id);
		}
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	public static void dealSearchData(String text, ArrayList<PlaylistBean> result, int type) throws JSONException {
		String json = "";
		// Only type 1 cuts a slice, running from the start of the contents object up to the first
		// continuationItemRenderer entry. If either marker is missing, indexOf returns -1 and
		// substring throws StringIndexOutOfBoundsException, which getPlaylistBeanListFromHtml
		// catches.
		if (type == 1) {
			json = text.substring(text.indexOf("{\"contents\":[{\"playlistRenderer\":"), text.indexOf("},{\"continuationItemRenderer\""));
		}
		JSONArray contents = new JSONObject(json).getJSONArray("contents");
		for (int i = 0; i < contents.length(); ++i) {
			JSONObject content = contents.getJSONObject(i);
			// An entry without a playlistRenderer, or without any field read below, throws
			// JSONException and is skipped. Other renderer types in contents are dropped this way.
			try {
				JSONObject playlist = content.getJSONObject("playlistRenderer");
				String id = playlist.getString("playlistId");
				String thumbUrl = playlist.getJSONArray("thumbnails").getJSONObject(0).getJSONArray("thumbnails").getJSONObject(0).getString("url");
				String title = playlist.getJSONObject("title").getString("simpleText");
				String videoCount = playlist.getJSONObject("videoCountText").getJSONArray("runs").getJSONObject(0).getString("text");
				// Reduces the label to a number by applying a non-digit pattern through
				// StringUtils.filter. If the result is blank, the count is set to "0".
				if (TextUtils.isEmpty((videoCount = StringUtils.filter(videoCount, Pattern.compile("[^0-9]")).trim()))) {
					videoCount = "0";
				}
				PlaylistBean playlistBean = new PlaylistBean(id, title, thumbUrl, videoCount.trim());
				result.add(playlistBean);
			} catch (JSONException e) {
				e.printStackTrace();
				continue;
			}
		}
	}

	public static List<PlaylistBean> getPlaylistBeanFromJson(String result) {
		ArrayList<PlaylistBean> playlistBeanList = new ArrayList<>();
		try {
			JSONObject obj = new JSONObject(result);
			JSONArray array = obj.getJSONArray("items");
			int size = array.length();
			for (int i = 0; i < size; i++) {
				try {
					JSONObject object = array.getJSONObject(i);
					String id = object.getString("id");
					JSONObject snippet = object.getJSONObject("snippet");
					String title = snippet.getString("title");
					JSONObject thumbnails = snippet.getJSONObject("thumbnails");
					String thumbUrl = null;
					// take the first available thumbnail that is not an "/hq1.jpg" one
					for (String s : new String[]{"standard", "high", "medium", "default"}) {
						// For example, if standard ends in "/hq1.jpg" and high exists, high's URL
						// is used. If no key qualifies, thumbUrl stays null.
						if (thumbnails.has(s)) {
							String url = thumbnails.getJSONObject(s).getString("url");
							if (!url.endsWith("/hq1.jpg")) {
								thumbUrl = url;
								break;
							}
						}
					}
					int count = object.getJSONObject("contentDetails").getInt("itemCount");
					// Drops playlists with no items and playlists whose title fails
					// StringUtils.removeTortSinger.
					if (count > 0 && StringUtils.removeTortSinger(title)) {
						PlaylistBean bean = new PlaylistBean(id, title, thumbUrl, Integer.toString(count));
						playlistBeanList.add(bean);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Reached only when the response is not a JSON object or has no items array, because
			// per-item errors are caught inside the loop. The failure is logged and an empty list
			// is returned.
			MyApp.test("printStackTrace：" + e.getMessage());
		}
		return playlistBeanList;
	}

	public static ArrayList<PlaylistBean> getPlaylistBeanListFromHtml(String html) throws JSONException {
		ArrayList<PlaylistBean> playlistBeanArrayList = new ArrayList<>();
		Document document = Jsoup.parse(html);
		Elements scripts = document.getElementsByTag("script");
		String script = "";
		// Stops at the first script that contains all three markers. If none does, script keeps
		// the last script's text, which is still parsed below when it mentions playlistRenderer.
		for (int i = 0; i < scripts.size(); ++i) {
			script = scripts.get(i).toString();
			if (script.contains("playlistId") && script.contains("thumbnail") && script.contains("playlistRenderer")) {
				break;
			}
		}
		// Only a missing marker is caught here, so a JSONException from parsing the slice
		// propagates to the caller.
		try {
			if (script.contains("playlistRenderer")) {
				dealSearchData(script, playlistBeanArrayList, 1);
			}
		} catch (StringIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return playlistBeanArrayList;
	}
}
