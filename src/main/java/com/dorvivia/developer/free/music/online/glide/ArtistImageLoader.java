/*
 * Gets a local artist's picture for Glide in two network steps through the GlideUrl loader.
 * buildLoadData makes the artist-info URL and an ArtistImageFetcher. The fetcher loads that URL,
 * picks an image URL from the JSON with pickLargestImageUrl, then loads that image and hands its
 * stream to Glide's callback. mFetcher always points at the delegate of the step in progress, so
 * cleanup and cancel reach whichever request is running. Factory builds the loader from Glide's
 * registered GlideUrl loader.
 */
package com.dorvivia.developer.free.music.online.glide;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.dorvivia.developer.free.music.online.bean.LocalArtistBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Loads a local artist's image: asks last.fm's artist.getinfo for the artist's name, takes the
 * largest image URL in the answer and loads that like any other URL. Unknown artists are not
 * looked up.
 */
public class ArtistImageLoader implements ModelLoader<LocalArtistBean, InputStream> {
    /**
     * Glide's URL-to-stream loader; it serves both the info request and the image request.
     */
    private final ModelLoader<GlideUrl, InputStream> mUrlLoader;

    public ArtistImageLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        mUrlLoader = urlLoader;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull LocalArtistBean model, int width, int height,
                                               @NonNull Options options) {
        // Uri.encode escapes spaces, '&' and other reserved characters, so the name stays inside
        // the URL as a single value.
        String infoUrl = LocalArtistBean.BASE_IMAGE_URL + Uri.encode(model.getName());
        // The info URL is the source cache key, so beans with the same name share cached data.
        return new LoadData<>(new ObjectKey(infoUrl), new ArtistImageFetcher(infoUrl, width, height, options));
    }

    @Override
    public boolean handles(@NonNull LocalArtistBean model) {
        // Returning false makes Glide skip this loader for the model, so no request is sent.
        return !model.isUnknownName();
    }

    /**
     * The last non-empty "#text" of artist.image, whose sizes run from small to the largest.
     */
    static String pickLargestImageUrl(InputStream json) throws IOException {
        // Stays empty when no entry has text, which leads to the "No artist image" failure below.
        String url = "";
        try {
            // Example: entries with #text "a", "" and "c" give "c", because empty texts never
            // overwrite a found URL.
            for (JsonElement image : JsonParser.parseReader(new InputStreamReader(json, "UTF-8")).getAsJsonObject()
                    .getAsJsonObject("artist").getAsJsonArray("image")) {
                String text = image.getAsJsonObject().get("#text").getAsString();
                if (!text.isEmpty()) {
                    url = text;
                }
            }
        } catch (RuntimeException e) {
            // A missing key, a null #text or a wrong JSON type makes Gson throw a
            // RuntimeException; rethrowing it as an IOException lets the caller report a failed
            // load.
            throw new IOException("Unexpected artist info", e);
        }
        if (url.isEmpty()) {
            throw new IOException("No artist image");
        }
        return url;
    }

    private class ArtistImageFetcher implements DataFetcher<InputStream> {
        private final String mInfoUrl;
        private final int mWidth;
        private final int mHeight;
        private final Options mOptions;
        /**
         * Volatile because the data callback swaps it on a loading thread while Glide may call
         * cancel or cleanup from another thread.
         */
        private volatile DataFetcher<InputStream> mFetcher;

        ArtistImageFetcher(String infoUrl, int width, int height, Options options) {
            mInfoUrl = infoUrl;
            mWidth = width;
            mHeight = height;
            mOptions = options;
        }

        private DataFetcher<InputStream> fetcherFor(String url) {
            // Stores the new delegate before it starts, so a cancel that arrives during the load
            // reaches it.
            return mFetcher = mUrlLoader.buildLoadData(new GlideUrl(url), mWidth, mHeight, mOptions).fetcher;
        }

        @Override
        public void loadData(@NonNull final Priority priority, @NonNull final DataCallback<? super InputStream> callback) {
            fetcherFor(mInfoUrl).loadData(priority, new DataCallback<InputStream>() {
                @Override
                public void onDataReady(InputStream data) {
                    String imageUrl;
                    try {
                        imageUrl = pickLargestImageUrl(data);
                    } catch (IOException e) {
                        callback.onLoadFailed(e);
                        return;
                    } finally {
                        // This cleans up the info fetcher on both success and failure, and it must
                        // run before fetcherFor(imageUrl) replaces mFetcher, or the info stream
                        // would never be closed.
                        mFetcher.cleanup();
                    }
                    // The image step reports straight to Glide's callback, so its success or
                    // failure ends the load.
                    fetcherFor(imageUrl).loadData(priority, callback);
                }

                @Override
                public void onLoadFailed(@NonNull Exception e) {
                    callback.onLoadFailed(e);
                }
            });
        }

        @Override
        public void cleanup() {
            // Reading the field once keeps the null check and the call on the same delegate even
            // if it is swapped in between.
            DataFetcher<InputStream> fetcher = mFetcher;
            if (fetcher != null) {
                fetcher.cleanup();
            }
        }

        @Override
        public void cancel() {
            DataFetcher<InputStream> fetcher = mFetcher;
            if (fetcher != null) {
                fetcher.cancel();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // REMOTE because both steps go over the network.
            return DataSource.REMOTE;
        }
    }

    public static class Factory implements ModelLoaderFactory<LocalArtistBean, InputStream> {

        @NonNull
        @Override
        public ModelLoader<LocalArtistBean, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // The delegate is whatever Glide has registered for GlideUrl to InputStream.
            return new ArtistImageLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
