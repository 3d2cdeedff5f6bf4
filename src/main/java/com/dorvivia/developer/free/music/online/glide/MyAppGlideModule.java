package com.dorvivia.developer.free.music.online.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.dorvivia.developer.free.music.online.bean.LocalArtistBean;

import java.io.InputStream;

/**
 * The app's Glide setup, from which Glide's compiler generates GlideApp; it teaches Glide to load
 * a LocalArtistBean.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Prepend makes this loader be tried before any other for LocalArtistBean to InputStream.
        registry.prepend(LocalArtistBean.class, InputStream.class, new ArtistImageLoader.Factory());
    }
}
