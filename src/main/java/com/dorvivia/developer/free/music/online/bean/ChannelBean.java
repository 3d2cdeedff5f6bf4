/*
 * Models a channel with an id, title, counts and thumbnail; it is parcelable, equal by channelId
 * and ordered by the first letter of its title. getChannelListFromHtml pulls the channel search
 * data out of a page's script tags, and dealSearchData turns up to ten of those JSON entries into
 * beans. The list is then filtered by subscriber count, using the verified channels to set the
 * bar.
 */
package com.dorvivia.developer.free.music.online.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorvivia.developer.free.music.online.util.StringUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ChannelBean implements Parcelable, Comparable {
    public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel in) {
            return new ChannelBean(in);
        }

        @Override
        public ChannelBean[] newArray(int size) {
            return new ChannelBean[size];
        }
    };
    public static final ChannelBean EMPTY_CHANNEL = new ChannelBean();
    public String channelId;
    public String title;
    public String localize;
    public int videoCount;
    public String thumbUrl;
    public long subscribe;
    public boolean verified;

    public ChannelBean() {

    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later field.
     */
    public ChannelBean(Parcel in) {
        channelId = in.readString();
        title = in.readString();
        localize = in.readString();
        videoCount = in.readInt();
        thumbUrl = in.readString();
        subscribe = in.readLong();
        verified = in.readByte() != 0;
    }

    /**
     * Leaves subscribe at 0 and verified false.
     */
    public ChannelBean(String channelId, String title, int videoCount, String thumbUrl) {
        this(channelId, title, videoCount, thumbUrl, 0, false);
    }

    public ChannelBean(String channelId, String title, int videoCount, String thumbUrl, long subscribe, boolean verified) {
        this.channelId = channelId;
        this.title = title;
        this.videoCount = videoCount;
        this.thumbUrl = thumbUrl;
        this.subscribe = subscribe;
        this.verified = verified;
    }

    /**
     * videoCount becomes -1 here, unlike the 0 that dealSearchData stores for an empty count.
     */
    public ChannelBean(String channelId, String title, String thumbUrl) {
        this(channelId, title, -1, thumbUrl);
    }

    /**
     * Requires a non-null, non-empty title, or charAt(0) throws. Only ASCII letters map to their
     * upper-case form, so "abba" gives "A" while "99 Luftballons" gives "#".
     */
    public String getFirstLetter() {
        char firstLetter = title.charAt(0);
        if ((firstLetter >= 'a' && firstLetter <= 'z') || (firstLetter >= 'A' && firstLetter <= 'Z')) {
            return String.valueOf(Character.toUpperCase(firstLetter));
        } else {
            return "#";
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Two beans are equal only when both channelIds are non-null and match; any other object
        // falls back to identity.
        if (obj instanceof ChannelBean) {
            String mid = ((ChannelBean) obj).channelId;
            return mid != null && channelId != null && channelId.equals(mid);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Requires channelId to be set before the bean is hashed.
        return channelId.hashCode();
    }

    public static ArrayList<ChannelBean> getChannelListFromHtml(String html) throws JSONException {
        ArrayList<ChannelBean> channelList = new ArrayList<>();
        Element element = Jsoup.parse(html);
        Elements elements = element.getElementsByTag("script");
        // If no script tag matches, the loop leaves target holding the last script's text; with no
        // script tags at all, target stays empty.
        String target = "";

        for (int i = 0; i < elements.size(); i++) {
            target = elements.get(i).toString();
            if (target.contains("channelId") && target.contains("thumbnail") && target.contains("channelRenderer")) {
                break;
            }
        }
        try {
            // A missing start or end marker makes substring throw StringIndexOutOfBoundsException,
            // which is caught here and leaves the list empty. A JSONException from the parse is
            // not caught and reaches the caller.
            if (target.contains("channelRenderer")) {
                dealSearchData(target, channelList, 1);
            }
        } catch (StringIndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }

        // levelVerified ends as the smallest subscriber count above 100 among verified channels,
        // or 100 if none has more. For verified counts 5000, 80 and 2000 it becomes 5000, stays
        // there (80 is not above 100), then drops to 2000.
        long levelVerified = 100;
        boolean hasVerified = false;
        for (ChannelBean channelBean : channelList) {
            if (channelBean.verified) {
                if (levelVerified <= 100) {
                    levelVerified = Math.max(channelBean.subscribe, 100);
                } else {
                    if (channelBean.subscribe > 100) {
                        levelVerified = Math.min(levelVerified, channelBean.subscribe);
                    }
                }
                hasVerified = true;
            }
        }

        // With no verified channel, only the first two results can be kept, and only if they have
        // at least 100 subscribers: counts 50, 300 and 9000 leave just the 300 channel.
        if ((!hasVerified) && (!channelList.isEmpty())) {
            ArrayList<ChannelBean> listLimit = new ArrayList<>();
            int count = Math.min(channelList.size(), 2);
            for (int i = 0; i < count; i++) {
                ChannelBean channelBean = channelList.get(i);
                if (channelBean.subscribe >= 100) {
                    listLimit.add(channelBean);
                }
            }
            channelList.clear();
            channelList.addAll(listLimit);
        } else if (hasVerified) {
            Iterator<ChannelBean> iterator = channelList.iterator();
            while (iterator.hasNext()) {
                ChannelBean channelBean = iterator.next();
                if (channelBean.subscribe < levelVerified) {
                    iterator.remove();
                }
            }

        }
        return channelList;
    }

    /**
     * idx selects how the JSON is cut out of the script. Only 1 is handled; any other value leaves
     * subStr empty, so the JSONObject constructor throws.
     */
    public static void dealSearchData(String script, final ArrayList<ChannelBean> channelList, int idx) throws JSONException {
        //截取字符串
        String subStr = "";
        if (idx == 1) {
            // The slice runs from the contents marker up to, but not including, the continuation
            // marker. At most ten of its entries are read further down.
            int start = script.indexOf("{\"contents\":[{\"channelRenderer\":");
            int end = script.indexOf("},{\"continuationItemRenderer\"");
            subStr = script.substring(start, end);
        }
        //获取数据集合
        JSONObject json = new JSONObject(subStr);
        JSONArray jsonArrayContents = json.getJSONArray("contents");
        int items = Math.min(jsonArrayContents.length(), 10);
        JSONObject jsonObjectContent;
        //遍历
        for (int i = 0; i < items; i++) {
            jsonObjectContent = jsonArrayContents.getJSONObject(i);
            // Entries missing any required field are skipped; such channels are never added.
            try {
                JSONObject channelRenderer = jsonObjectContent.getJSONObject("channelRenderer");
                String channelId = channelRenderer.getString("channelId");

                JSONObject thumbnail = channelRenderer.getJSONObject("thumbnail");
                JSONArray w88h88ImageArray = thumbnail.getJSONArray("thumbnails");
                String thumb = w88h88ImageArray.getJSONObject(0).getString("url");

                JSONObject titleInfo = channelRenderer.getJSONObject("title");
                String title = titleInfo.getString("simpleText");
                String text = channelRenderer.getJSONObject("subscriberCountText").getString("simpleText");
                // An abbreviated count keeps its size: "1.2M subscribers" is 1200000.
                long subscribers = StringUtils.parseCount(text);

                JSONArray jsonArray = channelRenderer.getJSONObject("videoCountText").getJSONArray("runs");
                text = jsonArray.getJSONObject(0).getString("text");
                // The text passes through StringUtils.filter with a non-digit pattern and is
                // trimmed; an empty result is treated as 0 videos.
                text = StringUtils.filter(text, Pattern.compile("[^0-9]")).trim();
                if (TextUtils.isEmpty(text)) {
                    text = "0";
                }
                int videoCount = Integer.parseInt(text);

                // A channel without ownerBadges is an unverified one.
                boolean hasVerify = false;
                if (channelRenderer.has("ownerBadges")) {
                    jsonArray = channelRenderer.getJSONArray("ownerBadges");
                    // jsonObjectContent is reused for the badge, but the next iteration reassigns
                    // it at the top, so the reuse does not carry over.
                    jsonObjectContent = jsonArray.getJSONObject(0);
                    JSONObject verifyBadge = jsonObjectContent.getJSONObject("metadataBadgeRenderer");
                    // Only the first badge is checked; it counts as verified when its upper-cased
                    // style contains "VERIFIED".
                    text = verifyBadge.getString("style").toUpperCase();
                    hasVerify = text.contains("VERIFIED");
                }

                ChannelBean channelBean = new ChannelBean(channelId, title, videoCount, thumb, subscribers, hasVerify);
                channelList.add(channelBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(title);
        dest.writeString(localize);
        dest.writeInt(videoCount);
        dest.writeString(thumbUrl);
        dest.writeLong(subscribe);
        dest.writeByte((byte) (verified ? 1 : 0));
    }

    /**
     * Orders by first letter alone: letters ascend by US collation and every "#" title comes last.
     * Titles sharing a first letter compare equal, and a non-ChannelBean argument always sorts
     * after this one.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        if (o instanceof ChannelBean) {
            String letter = getFirstLetter();
            String otherLetter = ((ChannelBean) o).getFirstLetter();
            if (letter.equals("#") && otherLetter.equals("#")) {
                return 0;
            } else if (letter.equals("#")) {
                return 1;
            } else if (otherLetter.equals("#")) {
                return -1;
            }
            Collator collator = Collator.getInstance(Locale.US);
            return collator.compare(letter, otherLetter);
        }
        return -1;
    }
}
