/*
 * Builds request URLs for the YouTube Data API, a file server of prebuilt JSON pages, the YouTube
 * search and watch pages and the search-suggestion endpoint, sends them asynchronously and turns
 * each answer into a video, playlist, channel or suggestion list that is posted to a
 * YoutubeCallback through mHandler. Each instance keeps one result list per kind, which response
 * handlers clear and refill under that list's own lock, plus the page token mNextPageToken that
 * the load methods read to name the next page, so a load-more call must come after the response
 * that stored the token. Pending requests are kept in mCallList so cancelCallList can stop them,
 * while the suggestion request is held alone in mTipCall. The API key index is static and shared
 * by every instance: a quota answer moves to the next key and resends the same request.
 */
package com.dorvivia.developer.free.music.online.http;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.dorvivia.developer.free.music.online.bean.ChannelBean;
import com.dorvivia.developer.free.music.online.bean.PlaylistBean;
import com.dorvivia.developer.free.music.online.bean.PlaylistItemBean;
import com.dorvivia.developer.free.music.online.bean.VideoBean;
import com.dorvivia.developer.free.music.online.global.MyApp;
import com.dorvivia.developer.free.music.online.model.helper.YoutubeDataHelper;
import com.dorvivia.developer.free.music.online.util.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Not thread-confined: response handlers run on network threads, and results reach the caller only
 * through mHandler posts.
 */
public class YoutubeApi {

    /**
     * Each entry already carries the "&key=" prefix so it can be appended as the last query
     * parameter; changeUrl cuts a URL at "&key=" and appends the next entry.
     */
    public static final String[] API_KEYS = {"&key=YOUR_API_KEY_1", "&key=YOUR_API_KEY_2"};

    public static final String PAGE_TOKEN = "&pageToken=";
    public static final String REGION_CODE = "&regionCode=";
    public static final String CHANNEL_ID = "&channelId=";
    public static final String PLAYLIST_ID = "&playlistId=";
    /**
     * Only PLAYLIST_IN_CHANNEL_BASE_URL uses this constant; the other builders write
     * "&maxResults=50" inline.
     */
    public static final String MAX_RESULTS = "&maxResults=50";
    /**
     * Base URL of the replacement server (stubs/server) that stands in for every host below, read once
     * from the system property "youtube.server"; unset, the real hosts are used.
     */
    public static final String SERVER = System.getProperty("youtube.server");
    /**
     * SERVER must stay declared above these fields: static fields initialize in text order, so
     * host() would read null and fall back to the real hosts if SERVER came later.
     */
    public static final String API_BASE_URL = host("https://www.googleapis.com") + "/youtube/v3/";
    public static final String BASE_S3_URL = host("https://data-cdn.example") + "/";
    /**
     * The commas in the part list are percent-encoded as %2C. None of these bases carries a key;
     * callers append getApiKey() last, which changeUrl relies on.
     */
    public static final String VIDEO_BASE_URL = API_BASE_URL + "videos?part=snippet%2CcontentDetails%2Cstatistics";
    /**
     * Ends with the regionCode parameter name, so the caller appends the code and then the key.
     */
    public static final String SEARCH_LATEST_BASE_URL = VIDEO_BASE_URL + "&chart=mostPopular&maxResults=50" + REGION_CODE;
    /**
     * The token variants end with "&pageToken=": the caller appends the token, then any further
     * parameter such as PLAYLIST_ID with its id, then the key.
     */
    public static final String SEARCH_LATEST_WITH_TOKEN_BASE_URL = VIDEO_BASE_URL + "&chart=mostPopular&maxResults=50" + PAGE_TOKEN;
    /**
     * Takes a comma-joined id list, as built in loadPlaylistData: for ids a and b the URL ends
     * "&id=a,b" followed by the key.
     */
    public static final String VIDEO_DURATION_BASE_URL = API_BASE_URL + "videos?part=contentDetails&id=";
    public static final String PLAYLIST_IN_CHANNEL_BASE_URL = API_BASE_URL + "playlists?part=snippet%2CcontentDetails" + MAX_RESULTS + CHANNEL_ID;
    public static final String PLAYLIST_ITEM_BASE_URL = API_BASE_URL + "playlistItems?part=snippet&maxResults=50" + PLAYLIST_ID;
    /**
     * Example with token T1: this base + "T1" + "&playlistId=" + id + key, the order
     * loadPlaylistData and loadPlaylistDataByYoutube use.
     */
    public static final String PLAYLIST_ITEM_WITH_TOKEN_BASE_URL = API_BASE_URL + "playlistItems?part=snippet&maxResults=50" + PAGE_TOKEN;
    public static final String YOUTUBE_COMPLETE_SEARCH_BASE_URL = host("https://clients1.google.com") + "/complete/search?client=youtube";
    /**
     * The three search bases differ only in their sp filter value; the caller appends the query
     * URL-encoded.
     */
    public static final String YOUTUBE_SEARCH_CHANNEL_BASE_URL = host("https://www.youtube.com") + "/results?sp=EgIQAlAU&search_query=";
    public static final String YOUTUBE_SEARCH_PLAYLIST_BASE_URL = host("https://www.youtube.com") + "/results?sp=EgIQA1AU&search_query=";
    public static final String YOUTUBE_SEARCH_VIDEO_BASE_URL = host("https://www.youtube.com") + "/results?sp=EgIQAVAU&search_query=";
    public static final String YOUTUBE_SEARCH_BASE_URL = host("https://www.youtube.com") + "/results?sp=";
    /**
     * The video id is appended as given, with no encoding.
     */
    public static final String YOUTUBE_VIDEO_BASE_URL = host("https://www.youtube.com") + "/watch?v=";
    public static final String VIDEO_CATEGORY_ID = "&videoCategoryId=10";
    /**
     * Index into API_KEYS, shared by all instances and changed only through changeNextKey here;
     * sErrorTimes counts how many times the key was switched.
     */
    public static int sCurrentKeySerial;
    public static int sErrorTimes;

    /**
     * Handler() with no Looper binds to the Looper of the thread that constructs this object, so a
     * YoutubeApi must be created on a thread that has one, and every callback runs there.
     */
    public Handler mHandler = new Handler();
    /**
     * Guarded by its own monitor in addCall, removeCall and cancelCallList, because network
     * callbacks add and remove calls concurrently.
     */
    public final List<Call> mCallList = new ArrayList<>();
    /**
     * Each result list is locked on itself while a response refills it; onVideoSuccessful and
     * onSearchTipSuccessful post copies, the other two post the live list.
     */
    public final List<VideoBean> mVideoList = new ArrayList<>();
    public final List<PlaylistBean> mPlaylistList = new ArrayList<>();
    public final List<ChannelBean> mChannelList = new ArrayList<>();
    public final List<String> mTipList = new ArrayList<>();
    public final YoutubeCallback mCallback;
    /**
     * Held apart from mCallList, so cancelCallList leaves it running; only cancelTipCall stops it.
     */
    public Call mTipCall;
    /**
     * Null or empty means the first page: CDN file names then get no "_token" suffix. Written on
     * network threads by playlist parsing and on the handler thread by setNextPageToken.
     */
    public String mNextPageToken;
    /**
     * loadPlaylistDataByYoutube connects to this field, so it must be set before that call, as the
     * 403 branch of loadPlaylistData does; the callbacks in loadPlaylistData read it when the
     * response arrives, not when the request was built.
     */
    public String url;

    /**
     * Every method here is called on the mHandler thread. Video and search tip lists are each
     * answer's own copy; playlist and channel lists are the live internal lists, which the next
     * response on this instance clears and refills.
     */
    public interface YoutubeCallback {
        void onVideoSuccessful(List<VideoBean> list);

        void onPlaylistSuccessful(List<PlaylistBean> list);

        void onChannelSuccessful(List<ChannelBean> list);

        void onSearchTipSuccessful(List<String> list);

        void onFailure();
    }

    /**
     * One SERVER value replaces every host, so all the paths must be distinct on that server.
     */
    private static String host(String realHost) {
        return SERVER == null ? realHost : SERVER;
    }

    public YoutubeApi(YoutubeCallback callback) {
        mCallback = callback;
    }

    private void addCall(Call call) {
        synchronized (mCallList) {
            mCallList.add(call);
        }
    }

    /**
     * Class-level lock keeps increments from racing between instances. With two keys the index
     * goes 0, 1, 0: (1 + 1) % 2 = 0.
     */
    public static synchronized void changeNextKey() {
        sCurrentKeySerial = (sCurrentKeySerial + 1) % API_KEYS.length;
        sErrorTimes++;
    }

    /**
     * Precondition: url contains "&key="; otherwise indexOf returns -1 and substring throws.
     * Anything after the key is dropped, so the key must be the last parameter. Example:
     * "...&id=a,b&key=K1" becomes "...&id=a,b" plus the next key.
     */
    public static String changeUrl(String url) {
        changeNextKey();
        String prefix = url.substring(0, url.indexOf("&key="));
        return prefix + getApiKey();
    }

    /**
     * Not synchronized, so a reader may see the old index while another thread switches keys.
     */
    public static String getApiKey() {
        return API_KEYS[sCurrentKeySerial];
    }

    /**
     * Loads a prebuilt playlist-item file from the CDN and reports its videos without fetching
     * durations. A failed request reaches mCallback as onFailure.
     */
    private void getPlaylistItemList(final String url) {
        // Uses OkGo instead of the OkHttp wrapper, so this request is never added to mCallList and
        // cancelCallList does not stop it.
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                YoutubeApi.this.onFailure();
            }

            @Override
            public void onSuccess(Response<String> response) {
                synchronized (mVideoList) {
                    List<PlaylistItemBean> list = PlaylistItemBean.getPlaylistItemListFromJson(response.body().toString());
                    mVideoList.clear();
                    // An empty file clears the token, so getNextPageToken returns null after it,
                    // and still reports an empty list so the caller sees the end.
                    if (list.isEmpty()) {
                        mNextPageToken = null;
                        onVideoSuccessful();
                        return;
                    }
                    // Every item carries a token field; the last item's value is what remains in
                    // mNextPageToken.
                    for (PlaylistItemBean playlistItemInfo : list) {
                        mNextPageToken = playlistItemInfo.nextPageToken;
                        mVideoList.add(playlistItemInfo.videoBean);
                    }
                    onVideoSuccessful();
                }
            }
        });
    }

    /**
     * Second step of a Data API playlist page: mVideoList already holds the page's videos in
     * request order, and url asks for their durations by the same comma-joined ids. Durations are
     * assigned by position, so the answer's order must match mVideoList.
     */
    private void getVideoDurationsFromPlaylistItem(final String url) {
        Call call = OkHttp.getInstance().connect(url, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Any IOException that OkHttp.isNetworkProblem does not accept ends without a
                // callback; the call is only forgotten.
                if (OkHttp.isNetworkProblem(e)) {
                    YoutubeApi.this.onFailure();
                    MyApp.test("getVideoDurationsFromPlaylistItem:onFailure");
                }
                removeCall(call);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // A quota response is retried with the next key inside isQuotaLimited, and this
                // callback handles the retried response. Returning here skips parsing; the limited
                // response is closed and its call forgotten there.
                if (isQuotaLimited(url, call, response, this)) return;
                synchronized (mVideoList) {
                    String json = response.body().string();
                    List<String> durationList = VideoBean.getDurationListFromJson(json);
                    // A private or deleted video has no item in the answer, so it leaves the page
                    // and the durations match the videos that stay.
                    if (durationList.size() < mVideoList.size()) {
                        try {
                            // Example: mVideoList holds a, b, c and the answer has items a and c;
                            // the loop below drops b, leaving two videos for two durations.
                            JSONArray items = new JSONObject(json).getJSONArray("items");
                            List<String> ids = new ArrayList<>();
                            for (int i = 0; i < items.length(); i++) {
                                ids.add(items.getJSONObject(i).getString("id"));
                            }
                            // Walks from the end so each removal shifts only indexes already
                            // visited.
                            for (int i = mVideoList.size() - 1; i >= 0; i--) {
                                if (!ids.contains(mVideoList.get(i).id)) mVideoList.remove(i);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Durations are applied only when the counts match exactly. One entry left
                    // unmatched turns the whole page into a failure.
                    if (durationList.size() == mVideoList.size()) {
                        for (int i = 0; i < mVideoList.size(); i++) {
                            mVideoList.get(i).duration = durationList.get(i);
                        }
                        onVideoSuccessful();
                    } else {
                        YoutubeApi.this.onFailure();
                        MyApp.test("getVideoDurationsFromPlaylistItem:onFailure");
                    }
                    // The body was already read into json, so closing here frees the connection
                    // after the result has been posted.
                    response.close();
                    removeCall(call);
                }
            }
        });
        addCall(call);
    }

    /**
     * pageToken is the token this URL was built with; setNextPageToken compares it with the stored
     * token to decide whether a null answer may clear it.
     */
    private void getVideoList(final String url, final String pageToken) {
        Call call = OkHttp.getInstance().connect(url, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (OkHttp.isNetworkProblem(e)) {
                    YoutubeApi.this.onFailure();
                    MyApp.test("getVideoList:onFailure");
                }
                removeCall(call);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                if (isQuotaLimited(url, call, response, this)) return;
                synchronized (mVideoList) {
                    // A 403 or 404 (no such file) is an empty last page: reported as a success with
                    // an empty list, so the caller does not see the previous contents again.
                    if (response.code() == 403 || response.code() == 404) {
                        mVideoList.clear();
                        setNextPageToken(null, pageToken);
                        onVideoSuccessful();
                        response.close();
                        removeCall(call);
                    } else {
                        String json = response.body().string();
                        // The list is replaced only when parsing yields a non-null result. The
                        // page token is updated too, and may become null.
                        if (mVideoList != null && VideoBean.getVideoBeanFromJson(json) != null) {
                            mVideoList.clear();
                            mVideoList.addAll(VideoBean.getVideoBeanFromJson(json));
                        }
                        setNextPageToken(VideoBean.getNextPageTokenFromJson(json), pageToken);
                        onVideoSuccessful();
                        response.close();
                        removeCall(call);
                    }
                }
            }
        });
        addCall(call);
    }

    /**
     * Ids loaded together (new releases: one per country) share the token, so an id whose pages end
     * leaves it to those with more. Set on the handler's thread, which reads it for the next pages.
     */
    private void setNextPageToken(String token, String pageToken) {
        mHandler.post(() -> {
            if (token != null || TextUtils.equals(mNextPageToken, pageToken)) mNextPageToken = token;
        });
    }

    // On a quota error for an API request, retries with the next key unless all keys are exhausted.
    private boolean isQuotaLimited(String url, Call call, okhttp3.Response response, Callback callback) {
        if (url.startsWith(API_BASE_URL)
                && OkHttp.isQuotaLimited(response.code())) {
            response.close();
            removeCall(call);
            // With no key left the request ends as onFailure instead of another retry.
            if (OkHttp.allKeyQuotaLimited()) {
                onFailure();
                return true;
            } else {
                addCall(OkHttp.getInstance().connect(changeUrl(url), callback));
            }
            return true;
        }
        return false;
    }

    /**
     * Posts the live list, so its contents are whatever the latest response left when the post
     * runs.
     */
    private void onChannelSuccessful() {
        if (mCallback != null) {
            mHandler.post(() -> mCallback.onChannelSuccessful(mChannelList));
        }
    }

    /**
     * Posts instead of calling directly, so onFailure reaches the caller on the same thread as the
     * success callbacks.
     */
    private void onFailure() {
        if (mCallback != null && mHandler != null) {
            mHandler.post(mCallback::onFailure);
        }
    }

    private void onPlaylistSuccessful() {
        if (mCallback != null) {
            mHandler.post(() -> mCallback.onPlaylistSuccessful(mPlaylistList));
        }
    }

    private void onSearchTipSuccessful() {
        if (mCallback != null) {
            // a copy: the next answer refills mTipList before this post may have run
            List<String> list = new ArrayList<>(mTipList);
            mHandler.post(() -> mCallback.onSearchTipSuccessful(list));
        }
    }

    private void onVideoSuccessful() {
        if (mCallback != null) {
            // a copy: the next answer refills mVideoList before this post may have run
            List<VideoBean> list = new ArrayList<>(mVideoList);
            mHandler.post(() -> mCallback.onVideoSuccessful(list));
        }
    }

    private void removeCall(Call call) {
        synchronized (mCallList) {
            mCallList.remove(call);
        }
    }

    /**
     * Holding the lock while cancelling keeps new calls from being added halfway; removeCall from
     * a cancelled call's failure callback later finds nothing to remove.
     */
    public void cancelCallList() {
        synchronized (mCallList) {
            for (Call call : mCallList) {
                call.cancel();
            }
            mCallList.clear();
        }
    }

    /**
     * Setting the field to null lets a second call here do nothing.
     */
    public void cancelTipCall() {
        if (mTipCall != null) {
            mTipCall.cancel();
            mTipCall = null;
        }
    }

    /**
     * Null after an empty page or a null token from new releases; otherwise the value the next
     * load will put in its URL or file name.
     */
    public String getNextPageToken() {
        return mNextPageToken;
    }

    /**
     * Tries the file server first. The file name is folder/id/id plus "_token" when a token is
     * stored: id UC1 with token T2 gives "artist/playlist/UC1/UC1_T2", with no token
     * "artist/playlist/UC1/UC1". isLoadMore is only passed on to the Data API fallback.
     */
    public void loadChannelPlaylistData(final String id, final boolean isLoadMore) {
        String folder = "artist/playlist";
        String fileName = folder + "/" + id + "/" + id + (TextUtils.isEmpty(mNextPageToken) ? "" : "_" + mNextPageToken);
        String url = BASE_S3_URL + fileName;
        Call call = OkHttp.getInstance().connect(url, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (OkHttp.isNetworkProblem(e)) {
                    YoutubeApi.this.onFailure();
                    MyApp.test("loadChannelPlaylistData:onFailure");
                }
                removeCall(call);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                synchronized (mPlaylistList) {
                    // The body is read before the status check, so it is consumed on the 403 path
                    // too.
                    String json = response.body().string();
                    // A 403 from the CDN means there is no file for this id and page, so the same
                    // request is repeated against the Data API.
                    if (response.code() == 403) {
                        loadChannelPlaylistDataByYoutube(id, isLoadMore);
                        response.close();
                        removeCall(call);
                    } else {
                        List<PlaylistBean> list = PlaylistBean.getPlaylistBeanFromJson(json);
                        // A null parse leaves the previous playlists in place, and they are
                        // reported again.
                        if (mPlaylistList != null && list != null) {
                            mPlaylistList.clear();
                            mPlaylistList.addAll(list);
                        }
                        onPlaylistSuccessful();
                        response.close();
                        removeCall(call);
                    }
                }
            }
        });
        addCall(call);
    }

    /**
     * First page: channel id only; load-more adds "&pageToken=" with the stored token. The key
     * goes last, as changeUrl needs.
     */
    public void loadChannelPlaylistDataByYoutube(final String id, final boolean isLoadMore) {
        StringBuilder sb;
        if (!isLoadMore) {
            sb = new StringBuilder(PLAYLIST_IN_CHANNEL_BASE_URL).append(id);
        } else {
            sb = new StringBuilder(PLAYLIST_IN_CHANNEL_BASE_URL).append(id).append(PAGE_TOKEN).append(mNextPageToken);
        }
        String url = sb.append(getApiKey()).toString();
        MyApp.test("loadChannelPlaylistData:" + url);

        Call call = OkHttp.getInstance().connect(url, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (OkHttp.isNetworkProblem(e)) {
                    YoutubeApi.this.onFailure();
                    MyApp.test("loadChannelPlaylistDataByYoutube:onFailure");
                }
                removeCall(call);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                if (isQuotaLimited(url, call, response, this)) return;
                // A 403 or 404 posts mPlaylistList as it stands, without clearing it, so the
                // caller sees the previous result again.
                if (response.code() == 403 || response.code() == 404) {
                    onPlaylistSuccessful();
                    response.close();
                    removeCall(call);
                } else {
                    synchronized (mPlaylistList) {
                        String json = response.body().string();
                        List<PlaylistBean> list = PlaylistBean.getPlaylistBeanFromJson(json);
                        if (mPlaylistList != null && list != null) {
                            mPlaylistList.clear();
                            mPlaylistList.addAll(list);
                        }
                        onPlaylistSuccessful();
                        response.close();
                        removeCall(call);
                    }
                }
            }
        });
        addCall(call);
    }

    /**
     * The key string selects the file-server branch of loadPlaylistData, using folder
     * artist/video.
     */
    public void loadChannelVideoData(String id, boolean isLoadMore) {
        loadPlaylistData(id, isLoadMore, "loadChannelVideoData");
    }

    /**
     * isLoadMore does not affect the URL; the page is chosen only by mNextPageToken, which is
     * passed on so setNextPageToken can compare it with the token in the answer.
     */
    public void loadNewReleaseData(boolean isLoadMore, String id) {
        String folder = "new_release";
        String fileName = folder + "/" + id + "/" + id + (TextUtils.isEmpty(mNextPageToken) ? "" : "_" + mNextPageToken);
        String url = BASE_S3_URL + fileName;
        getVideoList(url, mNextPageToken);
    }

    /**
     * Charts, genres, moods and top tracks all build folder/id/id plus the optional "_token"
     * suffix and load it through getPlaylistItemList, which reports without a durations step.
     */
    public void loadPlayListChartData(String id) {
        String folder = "charts";
        String fileName = folder + "/" + id + "/" + id + (TextUtils.isEmpty(mNextPageToken) ? "" : "_" + mNextPageToken);
        String url = BASE_S3_URL + fileName;
        getPlaylistItemList(url);
    }

    public void loadPlayListGenersData(String id) {
        String folder = "geners";
        String fileName = folder + "/" + id + "/" + id + (TextUtils.isEmpty(mNextPageToken) ? "" : "_" + mNextPageToken);
        String url = BASE_S3_URL + fileName;
        MyApp.test("loadPlayListGenersData:" + url);

        getPlaylistItemList(url);
    }

    public void loadPlayListMoodsData(String id) {
        String folder = "moods_activities";
        String fileName = folder + "/" + id + "/" + id + (TextUtils.isEmpty(mNextPageToken) ? "" : "_" + mNextPageToken);
        String url = BASE_S3_URL + fileName;
        MyApp.test("loadPlayListMoodsData:" + url);
        getPlaylistItemList(url);
    }

    /**
     * Any key other than "loadChannelVideoData" goes straight to the Data API playlistItems
     * endpoint. On success the ids are collected and a duration request is sent, so
     * onVideoSuccessful fires from getVideoDurationsFromPlaylistItem rather than here, except for
     * an empty page.
     */
    public void loadPlaylistData(final String id, final boolean isLoadMore, final String key) {
        if (key.equals("loadChannelVideoData")) {
            String folder = "artist/video";
            String fileName = folder + "/" + id + "/" + id + (TextUtils.isEmpty(mNextPageToken) ? "" : "_" + mNextPageToken);
            url = BASE_S3_URL + fileName;
        } else {
            StringBuilder sb = new StringBuilder();
            if (!isLoadMore) {
                sb.append(PLAYLIST_ITEM_BASE_URL);
            } else {
                // Load-more form: token base + token + "&playlistId=", after which the id and key
                // are appended; the first page base already ends with "&playlistId=".
                sb.append(PLAYLIST_ITEM_WITH_TOKEN_BASE_URL).append(mNextPageToken).append(PLAYLIST_ID);
            }
            url = sb.append(id).append(getApiKey()).toString();
        }
        MyApp.test("loadPlaylistData:" + key + " " + url);
        Call call = OkHttp.getInstance().connect(url, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (OkHttp.isNetworkProblem(e)) {
                    YoutubeApi.this.onFailure();
                }
                removeCall(call);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                MyApp.test("getPlaylistItemListByYoutube:onResponse" + response.code());
                // For a file-server URL this check returns false because it does not start with
                // API_BASE_URL.
                if (isQuotaLimited(url, call, response, this)) return;
                // A 403 here sends the same page to the Data API: the field url is set first
                // because loadPlaylistDataByYoutube connects to it.
                if (response.code() == 403) {
                    StringBuilder sb = new StringBuilder();
                    if (!isLoadMore) {
                        sb.append(PLAYLIST_ITEM_BASE_URL);
                    } else {
                        sb.append(PLAYLIST_ITEM_WITH_TOKEN_BASE_URL).append(mNextPageToken).append(PLAYLIST_ID);
                    }
                    YoutubeApi.this.url = sb.append(id).append(getApiKey()).toString();
                    loadPlaylistDataByYoutube(id, isLoadMore);
                    response.close();
                    removeCall(call);
                } else {
                    synchronized (mVideoList) {
                        List<PlaylistItemBean> list = PlaylistItemBean.getPlaylistItemListFromJson(response.body().string());
                        mVideoList.clear();
                        // An empty page clears the token and posts an empty list without asking
                        // for durations.
                        if (list.isEmpty()) {
                            mNextPageToken = null;
                            onVideoSuccessful();
                            return;
                        }
                        StringBuilder sb2 = new StringBuilder(VIDEO_DURATION_BASE_URL);

                        for (PlaylistItemBean playlistItemInfo : list) {
                            mNextPageToken = playlistItemInfo.nextPageToken;
                            VideoBean videoInfo = playlistItemInfo.videoBean;
                            sb2.append(videoInfo.id).append(",");
                            mVideoList.add(videoInfo);
                        }
                        // Drops the trailing comma: ids a and b give "...&id=a,b," and then
                        // "...&id=a,b" plus the key. The list is not empty here, so at least one
                        // comma exists.
                        sb2 = sb2.deleteCharAt(sb2.length() - 1).append(getApiKey());
                        getVideoDurationsFromPlaylistItem(sb2.toString());
                        response.close();
                        removeCall(call);
                    }
                }
            }
        });
        addCall(call);
    }

    /**
     * curUrl is built the same way as the url field and is used only for the quota check; the
     * request itself goes to the field url, so the caller must set that field first.
     */
    public void loadPlaylistDataByYoutube(final String id, final boolean isLoadMore) {
        StringBuilder sb = new StringBuilder();
        if (!isLoadMore) {
            sb.append(PLAYLIST_ITEM_BASE_URL);
        } else {
            sb.append(PLAYLIST_ITEM_WITH_TOKEN_BASE_URL).append(mNextPageToken).append(PLAYLIST_ID);
        }
        String curUrl = sb.append(id).append(getApiKey()).toString();

        MyApp.test("loadPlaylistDataByYoutube: playlistId" + id);
        Call call = OkHttp.getInstance().connect(url, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                MyApp.test("loadPlaylistDataByYoutube:onFailure");
                if (OkHttp.isNetworkProblem(e)) {
                    YoutubeApi.this.onFailure();
                }
                removeCall(call);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                MyApp.test("loadPlaylistDataByYoutube:onResponse" + response.code());
                if (isQuotaLimited(curUrl, call, response, this)) return;

                synchronized (mVideoList) {
                    String json = response.body().string();
                    List<PlaylistItemBean> list = PlaylistItemBean.getPlaylistItemListFromJson(json);
                    mVideoList.clear();
                    // Same flow as the Data API branch of loadPlaylistData: empty page ends
                    // paging, otherwise the ids go to getVideoDurationsFromPlaylistItem.
                    if (list.isEmpty()) {
                        mNextPageToken = null;
                        onVideoSuccessful();
                        return;
                    }
                    StringBuilder sb2 = new StringBuilder(VIDEO_DURATION_BASE_URL);

                    for (PlaylistItemBean playlistItemInfo : list) {
                        mNextPageToken = playlistItemInfo.nextPageToken;
                        VideoBean videoInfo = playlistItemInfo.videoBean;
                        sb2.append(videoInfo.id).append(",");
                        mVideoList.add(videoInfo);
                    }
                    sb2 = sb2.deleteCharAt(sb2.length() - 1).append(getApiKey());
                    getVideoDurationsFromPlaylistItem(sb2.toString());
                    response.close();
                    removeCall(call);
                }
            }
        });
        addCall(call);
    }

    public void loadPlaylistDataTopTracks(String id) {
        String folder = "top_tracks";
        String fileName = folder + "/" + id + "/" + id + (TextUtils.isEmpty(mNextPageToken) ? "" : "_" + mNextPageToken);
        String url = BASE_S3_URL + fileName;
        getPlaylistItemList(url);
    }

    /**
     * Scrapes channel results from the YouTube search page for the text key.
     */
    public void loadSearchChannel(String key) {
        // The text is URL-encoded before being appended to the channel search base.
        String url = YOUTUBE_SEARCH_CHANNEL_BASE_URL + Uri.encode(key);
        Call call = OkHttp.getInstance().connect(url, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (OkHttp.isNetworkProblem(e)) {
                    YoutubeApi.this.onFailure();
                    MyApp.test("loadSearchChannel:onFailure");
                }
                removeCall(call);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                synchronized (mChannelList) {
                    String html = response.body().string();
                    List<ChannelBean> list = new ArrayList<>();
                    try {
                        // On a JSONException the empty list created above replaces the previous
                        // channels, so the caller receives an empty list rather than a failure.
                        list = ChannelBean.getChannelListFromHtml(html);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (mChannelList != null && list != null) {
                        mChannelList.clear();
                        mChannelList.addAll(list);
                    }
                    onChannelSuccessful();
                    response.close();
                    removeCall(call);
                }
            }
        });
        addCall(call);
    }

    public void loadSearchPlaylist(String key) {
        // Same flow as loadSearchChannel, against the playlist search page and mPlaylistList.
        String url = YOUTUBE_SEARCH_PLAYLIST_BASE_URL + Uri.encode(key);
        Call call = OkHttp.getInstance().connect(url, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (OkHttp.isNetworkProblem(e)) {
                    YoutubeApi.this.onFailure();
                    MyApp.test("loadSearchPlaylist:onFailure");
                }
                removeCall(call);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                synchronized (mPlaylistList) {
                    String html = response.body().string();
                    List<PlaylistBean> list = new ArrayList<>();
                    try {
                        list = PlaylistBean.getPlaylistBeanListFromHtml(html);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (mPlaylistList != null && list != null) {
                        mPlaylistList.clear();
                        mPlaylistList.addAll(list);
                    }
                    onPlaylistSuccessful();
                    response.close();
                    removeCall(call);
                }
            }
        });
        addCall(call);
    }

    /**
     * An empty or null query returns without any callback. cp carries the query length, and the
     * query itself is URL-encoded last.
     */
    public void loadSearchTip(final String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }

        final String url = new StringBuilder(YOUTUBE_COMPLETE_SEARCH_BASE_URL)
                .append("&hl=").append(YoutubeDataHelper.getLanguage())
                .append("&ql=").append(MyApp.sRegionCode)
                .append("&gs_rn=23")
                .append("&gs_ri=").append("youtube")
                .append("&ds=").append("yt")
                .append("&cp=").append(query.length())
                .append("&q=").append(Uri.encode(query))
                .toString();
        // Each call overwrites mTipCall without cancelling the earlier request, whose answer is
        // still delivered; call cancelTipCall first to drop it.
        mTipCall = OkHttp.getInstance().connect(url, new Callback() {
            private boolean mRetried;

            @Override
            public void onFailure(Call call, IOException e) {
                if (OkHttp.isNetworkProblem(e) && !mRetried) {
                    // A network failure retries the same URL once. Other failures, and a second
                    // one, end silently with no callback.
                    mRetried = true;
                    mTipCall = OkHttp.getInstance().connect(url, this);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                synchronized (mTipList) {
                    String json = response.body().string();
                    ArrayList<String> list = new ArrayList<>();
                    // The response is a JavaScript call, not bare JSON. The argument between the
                    // first "(" and the last ")" is wrapped as {"result": ...}. Element 1 of that
                    // array holds the suggestions, and element 0 of each suggestion is its text.
                    if (json.startsWith("window.google.ac.h")) {
                        // Example: window.google.ac.h(["ab",[["abc",0],["abd",0]],{}]) becomes
                        // {"result":["ab",[["abc",0],["abd",0]],{}]}, which yields the suggestions
                        // abc and abd.
                        String json2 = "{\"result\":" + json.substring(json.indexOf("(") + 1, json.lastIndexOf(")")) + "}";
                        try {
                            JSONObject root = new JSONObject(json2);
                            JSONArray jsonArray = root.getJSONArray("result").getJSONArray(1);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONArray infoArray = jsonArray.getJSONArray(i);
                                String suggestion = infoArray.getString(0);
                                // Keeps only suggestions for which StringUtils.removeTortSinger
                                // returns true.
                                if (StringUtils.removeTortSinger(suggestion)) {
                                    list.add(suggestion);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // An answer without the expected prefix leaves list empty, which still
                    // replaces the previous suggestions and is reported as a success.
                    if (mTipList != null) {
                        mTipList.clear();
                        mTipList.addAll(list);
                    }
                    onSearchTipSuccessful();
                    response.close();
                }
            }
        });
    }

    public void loadSearchVideo(String key) {
        // Same flow as loadSearchChannel, against the video search page and mVideoList; the caller
        // receives a copy.
        String url = YOUTUBE_SEARCH_VIDEO_BASE_URL + Uri.encode(key);
        Call call = OkHttp.getInstance().connect(url, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (OkHttp.isNetworkProblem(e)) {
                    YoutubeApi.this.onFailure();
                    MyApp.test("loadSearchVideo:onFailure");
                }
                removeCall(call);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                synchronized (mVideoList) {
                    String html = response.body().string();
                    List<VideoBean> list = new ArrayList<>();
                    try {
                        list = VideoBean.getVideoListFromHtml(html);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (mVideoList != null && list != null) {
                        mVideoList.clear();
                        mVideoList.addAll(list);
                    }
                    onVideoSuccessful();
                    response.close();
                    removeCall(call);
                }
            }
        });
        addCall(call);
    }

    /**
     * key is a video id appended as given to the watch URL; the similar videos scraped from that
     * page replace mVideoList, and a parse error reports an empty list.
     */
    public void loadSimilarVideos(String key) {
        String url = YOUTUBE_VIDEO_BASE_URL + key;
        Call call = OkHttp.getInstance().connect(url, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (OkHttp.isNetworkProblem(e)) {
                    YoutubeApi.this.onFailure();
                    MyApp.test("loadSimilarVideos:onFailure");
                }
                removeCall(call);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                synchronized (mVideoList) {
                    String html = response.body().string();
                    List<VideoBean> list = new ArrayList<>();
                    try {
                        list = VideoBean.getSimilarVideosFromHtml(html);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (mVideoList != null && list != null) {
                        mVideoList.clear();
                        mVideoList.addAll(list);
                    }
                    onVideoSuccessful();
                    response.close();
                    removeCall(call);
                }
            }
        });
        addCall(call);
    }
}
