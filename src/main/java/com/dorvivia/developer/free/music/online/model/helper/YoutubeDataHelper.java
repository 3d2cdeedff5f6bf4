/*
 * Loads bundled assets for the music catalogue and builds YouTube watch links for viewing or
 * sharing. The catalogue covers banners, recommended videos, search suggestions, charts, genres,
 * themes, artists and channel playlist ids. Apart from getTopTracksData, each loader reads the
 * asset named by one of the *_TXT constants and passes it through EncryptUtils.decodeXorString,
 * keyed by EncryptUtils.encodeMD5String of that same name. It then parses the result with Gson or
 * org.json. Region-specific entries are chosen by MyApp.sRegionCode with GLOBAL as the fallback,
 * and genre titles are relabelled using the key from getLanguage. Those decoding loaders catch
 * every Exception, print it, and return an empty, default or partly filled result instead of
 * throwing.
 */
package com.dorvivia.developer.free.music.online.model.helper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.bean.ArtistBean;
import com.dorvivia.developer.free.music.online.bean.ChannelBean;
import com.dorvivia.developer.free.music.online.bean.ChartBean;
import com.dorvivia.developer.free.music.online.bean.GenresBean;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.global.MyApp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.obdatra.app.lib.util.EncryptUtils;
import com.obdatra.app.lib.util.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class YoutubeDataHelper {
    /**
     * Each name is both the asset file opened and the input to the MD5 decode key, so an asset and
     * its constant have to be renamed together.
     */
    public static final String TOP_TRACKS_TXT = "youtube_top_tracks";
    public static final String ARTIST_TXT = "youtube_artist";
    public static final String CHARTS_TXT = "youtube_charts";
    public static final String GENRES_TXT = "youtube_genres";
    public static final String GENRES_PLAYLIST_ID_TXT = "youtube_genres_playlist_id";
    public static final String DEFAULT_RECOMMEND_VIDEOS_TXT = "default_recommend_videos";

    public static final String SEARCH_RECOMMEND_TXT = "search_recommend";
    public static final String GENRES_TRANSLATE_TXT = "youtube_genres_translate";
    /**
     * Key of the region-independent entry, used when MyApp.sRegionCode has no entry of its own.
     */
    public static final String GLOBAL_CODE = "GLOBAL";


    /**
     * Reads the plain asset "top_tracks" with no decode step and maps each top-level key to the
     * first string of its array; for example {"US":["abc","def"]} gives US -> abc. Only the open
     * is guarded, so malformed JSON or an empty array throws to the caller. Being static
     * synchronized, it locks on the class object.
     */
    public static synchronized HashMap<String, String> getTopTracksData(Context context) {
        HashMap<String, String> result = new HashMap<>();
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("top_tracks");
        } catch (IOException e) {
            e.printStackTrace();
        }
        String str = FileUtils.streamToString(inputStream);
        // Empty text yields an empty map instead of a parse error.
        if (!TextUtils.isEmpty(str)) {
            JsonObject source = new JsonParser().parse(str).getAsJsonObject();
            for (String key : source.keySet()) {
                result.put(key, source.getAsJsonArray(key).get(0).getAsString());
            }
        }

        return result;
    }


    public static List<PlaylistBean> getBannerList(Context context) {
        List<PlaylistBean> result = new ArrayList<>();

        try {
            String str = FileUtils.streamToString(context.getAssets().open(TOP_TRACKS_TXT));
            str = EncryptUtils.decodeXorString(str, EncryptUtils.encodeMD5String(TOP_TRACKS_TXT));
            JsonObject source = new JsonParser().parse(str).getAsJsonObject();
            String regionCode = GLOBAL_CODE;
            // Keeps GLOBAL unless the asset holds an entry for the current region.
            if (source.has(MyApp.sRegionCode)) {
                regionCode = MyApp.sRegionCode;
            }
            Gson gson = new Gson();
            // BANNER1 and BANNER2 are appended first, then the region playlist is inserted at
            // index 1, giving the order BANNER1, region, BANNER2. If any step throws, the list
            // keeps whatever was added before it.
            for (int i = 1; i <= 2; i++) {
                result.add(gson.fromJson(source.get("BANNER" + i), PlaylistBean.class));
            }

            result.add(1, gson.fromJson(source.get(regionCode), PlaylistBean.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static List<VideoBean> getDefaultRecommendVideoList(Context context) {
        List<VideoBean> result = new ArrayList<>();

        try {
            // Decodes a JSON array of VideoBean; on an exception the empty list created above is
            // returned instead.
            String str = FileUtils.streamToString(context.getAssets().open(DEFAULT_RECOMMEND_VIDEOS_TXT));
            str = EncryptUtils.decodeXorString(str, EncryptUtils.encodeMD5String(DEFAULT_RECOMMEND_VIDEOS_TXT));
            Gson gson = new Gson();
            Type t = new TypeToken<List<VideoBean>>() {
            }.getType();
            result = gson.fromJson(str, t);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static List<String> getSearchRecommendList(Context context) {
        List<String> result = new ArrayList<>();
        try {
            String str = FileUtils.streamToString(context.getAssets().open(SEARCH_RECOMMEND_TXT));
            str = EncryptUtils.decodeXorString(str, EncryptUtils.encodeMD5String(SEARCH_RECOMMEND_TXT));
            // One suggestion per line: trim removes a trailing carriage return from CRLF lines,
            // while blank lines stay in as empty strings.
            String[] array = str.split("\n");
            for (String s : array) {
                result.add(s.trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static ChartBean getChart(Context context) {
        try {
            String str = FileUtils.streamToString(context.getAssets().open(CHARTS_TXT));
            str = EncryptUtils.decodeXorString(str, EncryptUtils.encodeMD5String(CHARTS_TXT));
            return new Gson().fromJson(str, ChartBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, returning a fresh ChartBean instead of null.
        return new ChartBean();
    }


    public static List<GenresBean> getGenresList(Context context) {
        List<GenresBean> result = new ArrayList<>();

        try {
            String str = FileUtils.streamToString(context.getAssets().open(GENRES_TXT));
            str = EncryptUtils.decodeXorString(str, EncryptUtils.encodeMD5String(GENRES_TXT));
            JsonObject source = new JsonParser().parse(str).getAsJsonObject();
            Type t = new TypeToken<List<GenresBean>>() {
            }.getType();
            // Reads the "genres" array. Translation failures are swallowed inside translateGenres,
            // so untranslated genres are still returned.
            result = new Gson().fromJson(source.get("genres"), t);

            translateGenres(context, result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Rewrites each bean's title in place from a per-language map keyed by the untranslated title.
     * For example, language "fr" selects source["fr"], and a title with no entry there stays as it
     * is. When the language has no map at all, the list is left unchanged.
     */
    public static void translateGenres(Context context, List<GenresBean> list) {
        try {
            String str = FileUtils.streamToString(context.getAssets().open(GENRES_TRANSLATE_TXT));
            str = EncryptUtils.decodeXorString(str, EncryptUtils.encodeMD5String(GENRES_TRANSLATE_TXT));
            JsonObject source = new JsonParser().parse(str).getAsJsonObject();
            String language = getLanguage();
            if (source.has(language)) {
                source = source.getAsJsonObject(language);

                for (GenresBean bean : list) {
                    if (source.has(bean.title)) {
                        bean.title = source.get(bean.title).getAsString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the default locale's language into a translation-table key. Empty becomes "en", and
     * "zh" splits on MyApp.sIsCN into "zh-cn" or "zh-tw"; any other code passes through, so "de"
     * stays "de".
     */
    public static String getLanguage() {
        String language = Locale.getDefault().getLanguage().toLowerCase();
        if (TextUtils.isEmpty(language)) {
            language = "en";
        } else if (language.equals("zh")) {
            if (MyApp.sIsCN) {
                language = "zh-cn";
            } else {
                language = "zh-tw";
            }
        }
        return language;
    }

    /**
     * Uses the same asset as getGenresList but reads the "themes" array, and these titles are not
     * translated.
     */
    public static List<GenresBean> getThemeList(Context context) {
        try {
            String str = FileUtils.streamToString(context.getAssets().open(GENRES_TXT));
            str = EncryptUtils.decodeXorString(str, EncryptUtils.encodeMD5String(GENRES_TXT));
            JsonObject source = new JsonParser().parse(str).getAsJsonObject();
            Type t = new TypeToken<List<GenresBean>>() {
            }.getType();
            return new Gson().fromJson(source.get("themes"), t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }


    /**
     * artists is filled from the GLOBAL list. hots is assigned only when the current region has
     * its own list; otherwise it keeps whatever ArtistBean starts with.
     */
    public static ArtistBean getArtist(Context context) {
        ArtistBean result = new ArtistBean();

        try {
            String str = FileUtils.streamToString(context.getAssets().open(ARTIST_TXT));
            str = EncryptUtils.decodeXorString(str, EncryptUtils.encodeMD5String(ARTIST_TXT));
            JsonObject source = new JsonParser().parse(str).getAsJsonObject();
            Gson gson = new Gson();
            Type t = new TypeToken<List<ChannelBean>>() {
            }.getType();
            result.artists = gson.fromJson(source.get(GLOBAL_CODE), t);
            if (source.has(MyApp.sRegionCode)) {
                result.hots = gson.fromJson(source.get(MyApp.sRegionCode), t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Looks up channelId in a flat JSON object. It returns an empty string when the id is absent
     * or the asset cannot be read, so callers test for empty rather than null.
     */
    public static String getChannelPlaylistId(Context context, String channelId) {
        try {
            String str = FileUtils.streamToString(context.getAssets().open(GENRES_PLAYLIST_ID_TXT));
            str = EncryptUtils.decodeXorString(str, EncryptUtils.encodeMD5String(GENRES_PLAYLIST_ID_TXT));
            JSONObject source = new JSONObject(str);
            if (source.has(channelId)) {
                return source.getString(channelId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * A null bean is ignored; otherwise the watch page for bean.id is opened through an
     * ACTION_VIEW intent.
     */
    public static void linkToYoutube(Context context, VideoBean bean) {
        if (bean == null) {
            return;
        }
        String weburl = "https://www.youtube.com/watch?v=" + bean.id;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(weburl));
        // NEW_TASK lets the activity start even when the context is not an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent;
        try {
            // Request code 0 with FLAG_UPDATE_CURRENT updates a matching existing PendingIntent
            // with this intent's extras. If sending throws CanceledException, the intent is
            // started directly instead.
            pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            context.startActivity(i);
        }
    }

    /**
     * Sends the same watch URL as plain text through a system chooser titled with
     * R.string.share_via.
     */
    public static void shareVideo(Context context, VideoBean bean) {
        if (bean == null) {
            return;
        }
        String weburl = "https://www.youtube.com/watch?v=" + bean.id;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, weburl);
        sharingIntent.setType("text/plain");
        Intent chooserIntent = Intent.createChooser(sharingIntent, context.getString(R.string.share_via));
        if (!(context instanceof Activity)) {
            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } // a non-Activity context needs a new task to start an activity
        PendingIntent pendingIntent;
        try {
            // Sends the chooser through a PendingIntent, falling back to a direct startActivity
            // when it has been cancelled.
            pendingIntent = PendingIntent.getActivity(context, 0, chooserIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            context.startActivity(chooserIntent);
        }
    }
}
