/*
 * VideoBean holds one video's metadata and builds lists of beans from three sources: a JSON API
 * response with items carrying snippet, contentDetails and statistics, the script JSON embedded in
 * a search results page, and the script JSON in a watch page. The HTML paths find a script tag by
 * substring, cut a JSON fragment out of it between two marker strings, and read renderer entries,
 * logging and skipping those that lack a field. Each path drops a video when
 * StringUtils.removeTortSinger returns false for its title, channel or description. Durations are
 * converted between ISO 8601 form such as PT4M5S and clock form such as 04:05. Beans pass between
 * Android components as Parcelables, sort newest first, and are equal by id.
 */
package com.dorvivia.developer.free.music.online.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorvivia.developer.free.music.online.util.StringUtils;
import com.dorvivia.developer.free.music.online.util.TimeFormat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Equality and hashCode use only id, so beans work as set or map keys per video id.
 */
public class VideoBean implements Parcelable, Comparable<VideoBean>, Cloneable {
    /**
     * isAd and adIndex mark placeholder slots in a list; writeToParcel does not write them, so a
     * parcelled copy has false and 0.
     */
    public transient boolean isAd;
    public transient int adIndex;
    public String id;
    public String title;
    public String channelTitle;
    public String thumbUrl;
    public String description;
    /**
     * Zero-padded clock text from formatDuration for API beans, or the page's lengthText as given,
     * for example "4:05", for HTML beans.
     */
    public String duration;
    /**
     * Stays 0 when statistics has no viewCount and for beans from dealSearchData.
     */
    public long viewCount;
    /**
     * Set from TimeFormat.timeToMills for API beans; HTML beans get 0, so they sort after dated
     * beans.
     */
    public long publishedTime;
    /**
     * No constructor here sets playedTimes; it is only carried through the parcel.
     */
    public long playedTimes;

    public VideoBean() {
    }

    public VideoBean(String id, String title, String description, String thumbUrl, String channelTitle, String duration, long viewCount, long publishedTime) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.thumbUrl = thumbUrl;
        this.channelTitle = channelTitle;
        this.duration = duration;
        this.viewCount = viewCount;
        this.publishedTime = publishedTime;
    }

    /**
     * Placeholder for an ad slot; every metadata field stays null or 0.
     */
    public VideoBean(boolean isAd, int adIndex) {
        this.isAd = isAd;
        this.adIndex = adIndex;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the two must change together or
     * values land in the wrong fields.
     */
    public VideoBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        thumbUrl = in.readString();
        channelTitle = in.readString();
        duration = in.readString();
        viewCount = in.readLong();
        publishedTime = in.readLong();
        playedTimes = in.readLong();
    }

    /**
     * If a script mentions compactVideoRenderer but lacks the markers dealSimilarSearchData cuts
     * on, the fragment is empty and parsing it throws JSONException to the caller.
     */
    public static List<VideoBean> getSimilarVideosFromHtml(String html) throws JSONException {
        List<VideoBean> videoBeans = new ArrayList<>();
        //get related video from html
        Document document = Jsoup.parse(html);
        Elements scripts = document.getElementsByTag("script");
        String scri = "";
        // When no script matches, scri keeps the last script's text, or "" if the page has no
        // scripts.
        for (int i = 0; i < scripts.size(); i++) {
            scri = scripts.get(i).toString();
            if (scri.contains("compactVideoRenderer")) {
                break;
            }
        }
        dealSimilarSearchData(scri, videoBeans, 1);
        return videoBeans;
    }

    /**
     * Hours appear only when present, minutes and seconds always: "PT4M5S" gives 04:05, "PT45S"
     * gives 00:45, and "PT1H2M3S" gives 01:02:03.
     */
    public static String formatDuration(String dur) {
        int hPos = dur.indexOf("H");
        int mPos = dur.indexOf("M");
        int sPos = dur.indexOf("S");
        StringBuilder h = convert(dur, hPos);
        StringBuilder m = convert(dur, mPos);
        StringBuilder s = convert(dur, sPos);
        StringBuilder ms = new StringBuilder();
        if (hPos != -1) {
            ms.append(h);
        }
        ms.append(m);
        ms.append(s);
        // Drops the trailing colon that the last convert call appended.
        ms.replace(ms.length() - 1, ms.length(), "");
        return ms.toString();
    }

    // two digits in front of the unit letter at pos, followed by ':'
    public static StringBuilder convert(String duration, int pos) {
        // A missing unit counts as zero, so its part is still printed as "00:".
        if (pos == -1) {
            return new StringBuilder("00:");
        } else {
            StringBuilder convert = new StringBuilder();
            // Needs pos of at least 2; in "PT4M", M is at 3, so x is 'T', which becomes '0',
            // giving "04:".
            char x = duration.charAt(pos - 2);
            char y = duration.charAt(pos - 1);
            convert.append((Character.isDigit(x)) ? x : '0');
            convert.append(y);
            convert.append(":");
            return convert;
        }
    }

    /**
     * Returns one formatted duration per item, in item order; an item that fails is logged and
     * left out, so later entries move up one index relative to items, and unparseable JSON yields
     * an empty list.
     */
    public static List<String> getDurationListFromJson(String json) {
        List<String> list = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(json);
            JSONArray items = root.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                try {
                    JSONObject item = items.getJSONObject(i);
                    String duration = item.getJSONObject("contentDetails").getString("duration");
                    duration = formatDuration(duration);
                    list.add(duration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns null when the key is absent or the JSON does not parse.
     */
    public static String getNextPageTokenFromJson(String json) {
        String nextPageToken = null;
        try {
            JSONObject root = new JSONObject(json);
            if (root.has("nextPageToken")) {
                nextPageToken = root.getString("nextPageToken");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return nextPageToken;
    }

    /**
     * Reads a list response whose items each have a string id; any missing required field or a bad
     * date skips only that item, and unparseable JSON gives an empty list.
     */
    public static List<VideoBean> getVideoBeanFromJson(String json) {
        List<VideoBean> videoList = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(json);
            JSONArray items = root.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                try {
                    JSONObject item = items.getJSONObject(i);
                    String videoId = item.getString("id");
                    JSONObject snippet = item.getJSONObject("snippet");
                    long publishTime = TimeFormat.timeToMills(snippet.getString("publishedAt"), "yyyy-MM-dd'T'HH:mm:ss");
                    String title = snippet.getString("title");
                    String description = snippet.getString("description");
                    String thumbUrl = null;
                    JSONObject obj = snippet.getJSONObject("thumbnails");
                    // thumbUrl stays null if no listed size exists or every one ends in /hq1.jpg.
                    String[] resolution = {"maxres", "standard", "high", "medium", "default"};
                    // first thumbnail, highest resolution first, whose url doesn't end in /hq1.jpg
                    for (String aResolution : resolution) {
                        if (obj.has(aResolution)) {
                            String url = obj.getJSONObject(aResolution).getString("url");
                            if (!url.endsWith("/hq1.jpg")) {
                                thumbUrl = url;
                                break;
                            }
                        }
                    }
                    String channelTitle = snippet.getString("channelTitle");
                    String duration = item.getJSONObject("contentDetails").getString("duration");
                    duration = formatDuration(duration);
                    // statistics itself is required, but a missing viewCount just leaves 0.
                    long viewCount = 0;
                    JSONObject statistics = item.getJSONObject("statistics");
                    if (statistics.has("viewCount")) {
                        viewCount = statistics.getLong("viewCount");
                    }
                    // One false result from any of the three checks is enough to drop the item.
                    if (!StringUtils.removeTortSinger(title)
                            || !StringUtils.removeTortSinger(description)
                            || !StringUtils.removeTortSinger(channelTitle)) {
                        continue;
                    }

                    videoList.add(new VideoBean(videoId, title, description, thumbUrl, channelTitle, duration, viewCount, publishTime));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoList;
    }

    /**
     * Turns a clock string back into ISO 8601 form, for example "4:05" gives PT4M5S, after
     * stripping non-digits and non-colons. More than three parts overflow timeInt, and zero parts
     * are omitted, so 0:00 gives just "PT".
     */
    public static String convertToGoogleFormat(String etime) {
        // Parts fill timeInt from the right: "1:02:03" maps to indexes 0 to 2, while "4:05" maps
        // to 1 and 2, leaving hours 0; an empty part such as the first in ":05" reads as 0.
        etime = etime.replaceAll("[^0-9:]", "").trim();
        String timeSplit[] = etime.split(":");
        int timeInt[] = new int[3];
        for (int m = timeSplit.length - 1; m >= 0; m--) {
            if (TextUtils.isEmpty(timeSplit[m])) {
                timeSplit[m] = "0";
            }
            timeInt[3 - timeSplit.length + m] = Integer.parseInt(timeSplit[m]);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("PT");
        if (timeInt[0] > 0) {
            sb.append(timeInt[0]);
            sb.append("H");
        }
        if (timeInt[1] > 0) {
            sb.append(timeInt[1]);
            sb.append("M");
        }
        if (timeInt[2] > 0) {
            sb.append(timeInt[2]);
            sb.append("S");
        }
        return sb.toString();
    }

    /**
     * The fragment runs from the array that opens with compactAutoplayRenderer up to the
     * continuations key; a searchThrough other than 1, a missing marker, or start not before end
     * leaves it empty, and parsing "" throws JSONException.
     */
    public static void dealSimilarSearchData(String searchResult, List<VideoBean> videoList, int searchThrough) throws JSONException {
        int start = 0;
        int end = 0;
        String trimmedData = "";
        start = searchResult.indexOf("[{\"compactAutoplayRenderer\"");
        end = searchResult.indexOf(",\"continuations\":[");
        if (searchThrough == 1 && searchResult.length() > 0 && (start > -1 && start < end) && (end < searchResult.length())) {
            trimmedData = searchResult.substring(start, end);
        }

        JSONArray contents = new JSONArray(trimmedData);
        // Starting at index 2 skips the first two entries, which are assumed not to be
        // compactVideoRenderer. A later entry missing a field, such as a live stream or a
        // playlist, is logged and skipped.
        for (int i = 2; i < contents.length(); i++) {
            JSONObject obj = contents.getJSONObject(i);
            try {
                JSONObject itemSection = obj.getJSONObject("compactVideoRenderer");
                String videoId = itemSection.getString("videoId");
                String thumbUrl = itemSection.getJSONObject("thumbnail").getJSONArray("thumbnails").getJSONObject(0).getString("url");
                String title = itemSection.getJSONObject("title").getString("simpleText");
                String channelTitle = itemSection.getJSONObject("shortBylineText").getJSONArray("runs").getJSONObject(0).getString("text");
                // Kept as the page's clock text, not passed through formatDuration.
                String duration = itemSection.getJSONObject("lengthText").getString("simpleText");
                // An abbreviated count keeps its size: "1.2M views" is 1200000.
                long viewCount = StringUtils.parseCount(itemSection.getJSONObject("shortViewCountText").getString("simpleText"));
                if (StringUtils.removeTortSinger(title) && StringUtils.removeTortSinger(channelTitle)) {
                    // The related-video entries carry no description or publish time, so "" and 0
                    // are stored.
                    videoList.add(new VideoBean(videoId, title, "", thumbUrl, channelTitle, duration, viewCount, 0));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mode 1 expects contents starting with videoRenderer; any other value expects a leading
     * searchPyvRenderer promoted entry. A missing marker makes indexOf return -1 and substring
     * throw StringIndexOutOfBoundsException, which getVideoListFromHtml catches.
     */
    public static void dealSearchData(String searchResult, ArrayList<VideoBean> videoList, int searchThrough) throws JSONException {
        String trimmedData = "";
        int start;
        int end;
        if (searchThrough == 1) {
            start = searchResult.indexOf("{\"contents\":[{\"videoRenderer\":");
            end = searchResult.indexOf("},{\"continuationItemRenderer\"");
        } else {
            start = searchResult.indexOf("{\"contents\":[{\"searchPyvRenderer\"");
            end = searchResult.indexOf("},{\"continuationItemRenderer\":");
        }
        trimmedData = searchResult.substring(start, end);

        JSONObject root = new JSONObject(trimmedData);
        JSONArray contents = root.getJSONArray("contents");
        // Entries without the expected fields, including the promoted entry and other non-video
        // renderers, are logged and skipped.
        for (int i = 0; i < contents.length(); i++) {
            JSONObject obj = contents.getJSONObject(i);
            try {
                JSONObject itemSection = obj.getJSONObject("videoRenderer");
                String videoId = itemSection.getString("videoId");
                String thumbUrl = itemSection.getJSONObject("thumbnail").getJSONArray("thumbnails")
                        .getJSONObject(0).getString("url");
                String title = itemSection.getJSONObject("title").getJSONArray("runs")
                        .getJSONObject(0).getString("text");
                // A video without a description has no descriptionSnippet.
                String description = !itemSection.has("descriptionSnippet") ? "" : itemSection.getJSONObject("descriptionSnippet")
                        .getJSONArray("runs").getJSONObject(0).getString("text");
                String channelTitle = itemSection.getJSONObject("ownerText").getJSONArray("runs")
                        .getJSONObject(0).getString("text");
                String duration = itemSection.getJSONObject("lengthText").getString("simpleText");
                if (StringUtils.removeTortSinger(title) && StringUtils.removeTortSinger(description) && StringUtils.removeTortSinger(channelTitle)) {
                    // Search entries give no numeric view count or publish time here, so both are
                    // stored as 0.
                    videoList.add(new VideoBean(videoId, title, description, thumbUrl, channelTitle, duration, 0, 0));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks the first script containing all four markers, then chooses mode 2 if it holds a
     * searchPyvRenderer entry and mode 1 otherwise; a script with neither renderer gives an empty
     * list.
     */
    public static ArrayList<VideoBean> getVideoListFromHtml(String html) throws JSONException {
        ArrayList<VideoBean> videoBeans = new ArrayList<>();
        Document document = Jsoup.parse(html);
        Elements elements = document.getElementsByTag("script");
        String scri = "";
        for (int i = 0; i < elements.size(); i++) {
            scri = elements.get(i).toString();
            if (scri.contains("videoId") && scri.contains("thumbnail") && scri.contains("sectionListRenderer") && scri.contains("videoRenderer")) {
                break;
            }
        }
        try {
            if (scri.contains("videoRenderer") && !scri.contains("searchPyvRenderer")) {
                dealSearchData(scri, videoBeans, 1);
            } else if (scri.contains("searchPyvRenderer")) {
                dealSearchData(scri, videoBeans, 2);
            }
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return videoBeans;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(thumbUrl);
        dest.writeString(channelTitle);
        dest.writeString(duration);
        dest.writeLong(viewCount);
        dest.writeLong(publishedTime);
        dest.writeLong(playedTimes);
    }

    @Override
    public int compareTo(@NonNull VideoBean o) {
        // Arguments are swapped so sorting puts the latest publishedTime first.
        return Long.compare(o.publishedTime, publishedTime);
    }

    @Override
    public VideoBean clone() throws CloneNotSupportedException {
        // Shallow copy; the copy shares the original's String fields.
        return (VideoBean) super.clone();
    }

    @Override
    public int hashCode() {
        // Matches equals for non-null ids, which compare by id string.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VideoBean) {
            String id = ((VideoBean) obj).id;
            // Two beans that both have a null id are equal only when they are the same bean, while
            // hashCode maps both to 0.
            if (id != null && this.id != null) {
                return this.id.equals(id);
            }
            return this == obj;
        }
        // obj is not a VideoBean here, so Object's identity check returns false.
        return super.equals(obj);
    }

    /**
     * Android rebuilds beans through this creator, which delegates to the Parcel constructor.
     */
    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };
}
