// Replacement server for the online services that http/YoutubeApi calls: the YouTube Data API v3, the youtube.com
// result and watch pages, the suggest service (clients1.google.com) and the data CDN. Every answer is computed from
// the request and the catalogue beside this file (stubs/server/catalogue.json, read from the project dir).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class YoutubeReplacementServer {
    private static final int CDN_PAGE = 10;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Data API keys (the value of "key=") answered with the mapped status, 403 or 429, as when their quota is spent. */
    public final Map<String, Integer> limitedKeys = new ConcurrentHashMap<>();
    /** While set, every request is dropped unanswered, as for a device that is offline; dropped lists their URIs. */
    public volatile boolean offline;
    public final List<String> dropped = new CopyOnWriteArrayList<>();

    private final Catalogue mCatalogue;
    private final Map<String, Video> mVideos = new HashMap<>();
    private final Map<String, Channel> mChannels = new HashMap<>();
    private final Map<String, Playlist> mPlaylists = new HashMap<>();
    private HttpServer mServer;

    static class Video {
        String id, channel, title, description, duration, published;
        long views;
        @SerializedName("private")
        boolean hidden;
        /** Advertised: a search that matches it shows it as an ad before the results. */
        boolean promoted;
    }

    static class Channel {
        String id, title;
        int subscribers, videoCount;
        boolean verified;
    }

    static class Playlist {
        String id, channel, title;
        List<String> videos;
    }

    static class Catalogue {
        List<Channel> channels;
        List<Video> videos;
        List<Playlist> playlists;
        Map<String, List<String>> newReleases, cdn;
    }

    private static final class Answer {
        final int code;
        final String type, body;

        Answer(int code, String type, String body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    public YoutubeReplacementServer() throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream("stubs/server/catalogue.json"), StandardCharsets.UTF_8)) {
            mCatalogue = GSON.fromJson(reader, Catalogue.class);
        }
        mCatalogue.videos.sort(Comparator.comparingLong((Video v) -> -v.views));
        for (Video v : mCatalogue.videos) mVideos.put(v.id, v);
        for (Channel c : mCatalogue.channels) mChannels.put(c.id, c);
        for (Playlist p : mCatalogue.playlists) mPlaylists.put(p.id, p);
    }

    /** Serves on 127.0.0.1 at port (0: a free one) and returns the base URL, e.g. "http://127.0.0.1:40123". */
    public String start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (offline) {
            dropped.add(exchange.getRequestURI().toString());
            exchange.close();
            return;
        }
        Answer answer;
        try {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            answer = route(exchange.getRequestURI().getPath(), query);
        } catch (RuntimeException e) {
            answer = new Answer(400, "text/plain", "Bad Request");
        }
        byte[] body = answer.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.type + "; charset=utf-8");
        exchange.sendResponseHeaders(answer.code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Answer route(String path, Map<String, String> q) {
        if (path.startsWith("/youtube/v3/")) return api(path.substring(12), q);
        switch (path) {
            case "/results": return results(q.get("sp"), words(q.get("search_query")));
            case "/watch": return watch(mVideos.get(q.get("v")));
            case "/complete/search": return suggest(q.getOrDefault("q", "").toLowerCase(Locale.ROOT));
            default: return cdn(path.substring(1));
        }
    }

    // Data API v3: videos by id, a playlist's items (a channel id stands for its uploads), a channel's playlists.
    private Answer api(String resource, Map<String, String> q) {
        String key = q.get("key");
        Integer limited = key == null ? Integer.valueOf(403) : limitedKeys.get(key);
        if (limited != null) return apiError(limited, key == null ? "forbidden" : "quotaExceeded");
        int max = Integer.parseInt(q.getOrDefault("maxResults", "5"));
        Map<String, Object> page;
        if (resource.equals("videos")) {
            List<Object> items = new ArrayList<>();
            for (String id : q.getOrDefault("id", "").split(",")) {
                Video v = mVideos.get(id);
                if (v != null && !v.hidden) items.add(videoItem(v, q.getOrDefault("part", "")));
            }
            // The Data API wraps its list responses with kind, etag and pageInfo; the answers here
            // carry only items, plus nextPageToken when paged.
            page = obj("items", items);
        } else if (resource.equals("playlistItems")) {
            Playlist p = playlist(q.get("playlistId"));
            if (p == null) return apiError(404, "playlistNotFound");
            page = page(playlistItems(p), q.get("pageToken"), max);
        } else if (resource.equals("playlists")) {
            Channel c = mChannels.get(q.get("channelId"));
            if (c == null) return apiError(404, "channelNotFound");
            page = page(channelPlaylists(c.id), q.get("pageToken"), max);
        } else {
            return apiError(404, "notFound");
        }
        return page == null ? apiError(400, "invalidPageToken") : json(page);
    }

    // CDN files <folder>/<id>/<id>[_<pageToken>]; a missing file answers 403 like a private S3 bucket.
    private Answer cdn(String path) {
        String[] parts = path.split("/");
        if (parts.length < 3) return notFound();
        String id = parts[parts.length - 2], file = parts[parts.length - 1];
        String folder = path.substring(0, path.length() - id.length() - file.length() - 2);
        boolean listed = mCatalogue.cdn.getOrDefault(folder.startsWith("artist/") ? "artist" : folder, new ArrayList<>()).contains(id);
        List<Object> items = null;
        switch (folder) {
            case "new_release":
                if (mCatalogue.newReleases.containsKey(id)) {
                    items = new ArrayList<>();
                    for (String v : mCatalogue.newReleases.get(id)) items.add(videoItem(mVideos.get(v), "snippet,contentDetails,statistics"));
                }
                break;
            case "charts": case "geners": case "moods_activities": case "top_tracks":
                if (listed) items = playlistItems(mPlaylists.get(id));
                break;
            case "artist/playlist":
                if (listed) items = channelPlaylists(id);
                break;
            case "artist/video":
                if (listed) items = playlistItems(playlist(id));
                break;
            default:
                return notFound();
        }
        String token = file.equals(id) ? "" : file.startsWith(id + "_") ? file.substring(id.length() + 1) : null;
        Map<String, Object> page = items == null || token == null ? null : page(items, token, CDN_PAGE);
        return page == null ? new Answer(403, "application/xml", "<Error><Code>AccessDenied</Code><Message>Access Denied</Message></Error>") : json(page);
    }

    private Answer results(String sp, List<String> words) {
        List<Object> items = new ArrayList<>();
        if ("EgIQAlAU".equals(sp)) {
            for (Channel c : mCatalogue.channels) {
                if (!matches(words, c.title)) continue;
                Map<String, Object> r = obj("channelId", c.id, "title", text(c.title),
                        "thumbnail", obj("thumbnails", list(obj("url", "https://yt3.ggpht.com/ytc/" + c.id + "=s88-c-k"))),
                        "videoCountText", obj("runs", list(obj("text", count(c.videoCount)), obj("text", " videos"))),
                        "subscriberCountText", text(shortCount(c.subscribers) + " subscribers"));
                if (c.verified) r.put("ownerBadges", list(obj("metadataBadgeRenderer", obj("style", "BADGE_STYLE_TYPE_VERIFIED"))));
                items.add(obj("channelRenderer", r));
            }
        } else if ("EgIQA1AU".equals(sp)) {
            for (Playlist p : mCatalogue.playlists) {
                if (!matches(words, p.title + " " + mChannels.get(p.channel).title)) continue;
                items.add(obj("playlistRenderer", obj("playlistId", p.id, "title", text(p.title),
                        "thumbnails", list(obj("thumbnails", list(obj("url", thumb(p.videos.get(0), "hqdefault"))))),
                        "videoCountText", obj("runs", list(obj("text", count(p.videos.size())), obj("text", " videos"))))));
            }
        } else if ("EgIQAVAU".equals(sp)) {
            for (Video v : mCatalogue.videos) {
                if (v.promoted && items.isEmpty() && matches(words, v.title + " " + mChannels.get(v.channel).title)) {
                    items.add(obj("searchPyvRenderer", obj("ads", list(obj("promotedVideoRenderer", obj("videoId", v.id,
                            "thumbnail", obj("thumbnails", list(obj("url", thumb(v.id, "hqdefault")))), "title", text(v.title),
                            "description", text(v.description), "longBylineText", runs(mChannels.get(v.channel).title),
                            "lengthText", text(clock(v.duration))))))));
                }
            }
            for (Video v : mCatalogue.videos) {
                if (v.hidden || items.size() > 20 || !matches(words, v.title + " " + mChannels.get(v.channel).title)) continue;
                Map<String, Object> r = obj("videoId", v.id, "thumbnail", obj("thumbnails", list(obj("url", thumb(v.id, "hqdefault")))),
                        "title", runs(v.title), "ownerText", runs(mChannels.get(v.channel).title),
                        "lengthText", text(clock(v.duration)));
                if (!v.description.isEmpty()) r.put("descriptionSnippet", runs(v.description));
                items.add(obj("videoRenderer", r));
            }
        } else {
            return notFound();
        }
        // On real result pages the continuationItemRenderer holds a continuation endpoint and
        // token; here it is empty, so no further result page can be requested.
        return html(obj("contents", obj("twoColumnSearchResultsRenderer", obj("primaryContents", obj("sectionListRenderer",
                obj("contents", list(obj("itemSectionRenderer", obj("contents", items)),
                        obj("continuationItemRenderer", obj()))))))));
    }

    // Related videos: the same channel's first, then the most viewed; [0] autoplay, [1] the mix, the rest in the list,
    // where a playlist of the channel comes after the first.
    private Answer watch(Video video) {
        if (video == null || video.hidden) return notFound();
        List<Video> related = new ArrayList<>();
        for (Video v : mCatalogue.videos) if (!v.hidden && v != video) related.add(v);
        related.sort(Comparator.comparing((Video v) -> !v.channel.equals(video.channel)));
        List<Object> results = list(obj("compactAutoplayRenderer", obj("contents", list(compact(related.get(0))))),
                obj("compactRadioRenderer", obj("playlistId", "RD" + video.id, "title", text("Mix - " + video.title))));
        for (Video v : related.subList(1, Math.min(related.size(), 12))) results.add(compact(v));
        for (Playlist p : mCatalogue.playlists) {
            if (!p.channel.equals(video.channel)) continue;
            results.add(Math.min(3, results.size()), obj("compactPlaylistRenderer", obj("playlistId", p.id, "title", text(p.title),
                    "thumbnail", obj("thumbnails", list(obj("url", thumb(p.videos.get(0), "hqdefault")))),
                    "shortBylineText", runs(mChannels.get(p.channel).title), "videoCountShortText", text(String.valueOf(p.videos.size())))));
            break;
        }
        return html(obj("contents", obj("twoColumnWatchNextResults", obj("secondaryResults", obj("secondaryResults",
                obj("results", results, "continuations", list(obj("nextContinuationData", obj("continuation", "CBQ" + video.id)))))))));
    }

    // Completes the typed text from catalogue titles at a word start, as window.google.ac.h([query,[[text,0],...],{}]).
    private Answer suggest(String typed) {
        Set<String> found = new LinkedHashSet<>();
        List<String> titles = new ArrayList<>();
        for (Channel c : mCatalogue.channels) titles.add(c.title);
        for (Playlist p : mCatalogue.playlists) titles.add(p.title);
        for (Video v : mCatalogue.videos) if (!v.hidden) titles.add(v.title);
        for (String title : titles) {
            String s = title.toLowerCase(Locale.ROOT).replaceAll("[()\\[\\]]", "").replaceAll("\\s+", " ");
            for (int i = 0; !typed.isEmpty() && found.size() < 10 && i < s.length(); i++) {
                if ((i == 0 || s.charAt(i - 1) == ' ') && s.startsWith(typed, i)) {
                    found.add(s.substring(i));
                    break;
                }
            }
        }
        List<Object> suggestions = new ArrayList<>();
        for (String s : found) suggestions.add(list(s, 0));
        return new Answer(200, "text/javascript", "window.google.ac.h(" + GSON.toJson(list(typed, suggestions, obj("k", 1))) + ")");
    }

    /** A playlist of the catalogue, or a channel's uploads (newest first) when id is a channel id. */
    private Playlist playlist(String id) {
        if (mPlaylists.containsKey(id) || !mChannels.containsKey(id)) return mPlaylists.get(id);
        Playlist uploads = new Playlist();
        uploads.id = uploads.channel = id;
        uploads.videos = new ArrayList<>();
        List<Video> own = new ArrayList<>();
        for (Video v : mCatalogue.videos) if (id.equals(v.channel)) own.add(v);
        own.sort(Comparator.comparing((Video v) -> v.published).reversed());
        for (Video v : own) uploads.videos.add(v.id);
        return uploads;
    }

    private List<Object> playlistItems(Playlist p) {
        List<Object> items = new ArrayList<>();
        for (String id : p.videos) {
            Video v = mVideos.get(id);
            items.add(obj("snippet", obj("publishedAt", v.published, "title", v.hidden ? "Private video" : v.title,
                    "description", v.hidden ? "This video is private." : v.description, "thumbnails", v.hidden ? obj() : thumbnails(v.id),
                    "channelTitle", mChannels.get(p.channel).title, "resourceId", obj("videoId", v.id))));
        }
        return items;
    }

    private List<Object> channelPlaylists(String channelId) {
        List<Object> items = new ArrayList<>();
        for (Playlist p : mCatalogue.playlists) {
            if (!p.channel.equals(channelId)) continue;
            items.add(obj("id", p.id, "snippet", obj("title", p.title, "thumbnails", thumbnails(p.videos.get(0))),
                    "contentDetails", obj("itemCount", p.videos.size())));
        }
        return items;
    }

    private Map<String, Object> videoItem(Video v, String parts) {
        Map<String, Object> item = obj("id", v.id);
        if (parts.contains("snippet")) item.put("snippet", obj("publishedAt", v.published, "title", v.title,
                "description", v.description, "thumbnails", thumbnails(v.id), "channelTitle", mChannels.get(v.channel).title));
        if (parts.contains("contentDetails")) item.put("contentDetails", obj("duration", v.duration));
        if (parts.contains("statistics")) item.put("statistics", obj("viewCount", String.valueOf(v.views)));
        return item;
    }

    private Map<String, Object> compact(Video v) {
        return obj("compactVideoRenderer", obj("videoId", v.id, "thumbnail", obj("thumbnails", list(obj("url", thumb(v.id, "hqdefault")))),
                "title", text(v.title), "shortBylineText", runs(mChannels.get(v.channel).title),
                "lengthText", text(clock(v.duration)), "shortViewCountText", text(count(v.views) + " views")));
    }

    /** The items from pageToken ("P" + offset, as nextPageToken gives it) on, at most size; null for a bad token. */
    private static Map<String, Object> page(List<Object> items, String token, int size) {
        // Real Data API page tokens are opaque strings; this server issues and accepts only "P"
        // plus an item offset, e.g. "P5" for the sixth item on. It never gives a prevPageToken.
        int from = token == null || token.isEmpty() ? 0 : token.matches("P\\d{1,6}") ? Integer.parseInt(token.substring(1)) : -1;
        if (from < 0 || from > 0 && from >= items.size()) return null;
        int to = Math.min(items.size(), from + size);
        Map<String, Object> page = obj("items", items.subList(from, to));
        if (to < items.size()) page.put("nextPageToken", "P" + to);
        return page;
    }

    private static List<String> words(String query) {
        return query == null || query.trim().isEmpty() ? new ArrayList<>() : Arrays.asList(query.trim().toLowerCase(Locale.ROOT).split("\\s+"));
    }

    private static boolean matches(List<String> words, String text) {
        for (String w : words) if (!text.toLowerCase(Locale.ROOT).contains(w)) return false;
        return !words.isEmpty();
    }

    /**
     * The Data API gives each thumbnail a width and height besides its url; these entries carry
     * only the url.
     */
    private static Map<String, Object> thumbnails(String videoId) {
        return obj("default", obj("url", thumb(videoId, "default")), "medium", obj("url", thumb(videoId, "mqdefault")),
                "high", obj("url", thumb(videoId, "hqdefault")), "standard", obj("url", thumb(videoId, "sddefault")));
    }

    private static String thumb(String videoId, String size) {
        return "https://i.ytimg.com/vi/" + videoId + "/" + size + ".jpg";
    }

    private static String clock(String iso) {
        long s = Duration.parse(iso).getSeconds();
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60) : String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }

    private static String count(long n) {
        return String.format(Locale.US, "%,d", n);
    }

    // As result pages show it: three significant digits, cut, with K, M or B ("80", "5.2K", "1.25M").
    private static String shortCount(long n) {
        int unit = (String.valueOf(n).length() - 1) / 3;
        if (unit == 0) return String.valueOf(n);
        return new BigDecimal(n).movePointLeft(3 * unit).round(new MathContext(3, RoundingMode.DOWN)).stripTrailingZeros().toPlainString() + "KMB".charAt(unit - 1);
    }

    private static Map<String, Object> text(String s) {
        return obj("simpleText", s);
    }

    private static Map<String, Object> runs(String s) {
        return obj("runs", list(obj("text", s)));
    }

    private static List<Object> list(Object... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static Answer json(Object body) {
        return new Answer(200, "application/json", GSON.toJson(body));
    }

    private static Answer apiError(int code, String reason) {
        // The Data API puts a readable sentence in message and adds domain and message to each
        // entry in errors; here message repeats the reason, and each entry has only the reason.
        return new Answer(code, "application/json", GSON.toJson(obj("error", obj("code", code, "message", reason, "errors", list(obj("reason", reason))))));
    }

    private static Answer html(Object initialData) {
        return new Answer(200, "text/html", "<!DOCTYPE html><html><head><title>YouTube</title></head><body><script>var ytInitialData = "
                + GSON.toJson(initialData) + ";</script></body></html>");
    }

    private static Answer notFound() {
        return new Answer(404, "text/html", "<!DOCTYPE html><html><body>404 Not Found</body></html>");
    }
}
