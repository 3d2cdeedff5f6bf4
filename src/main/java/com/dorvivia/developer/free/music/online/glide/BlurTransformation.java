package com.dorvivia.developer.free.music.online.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Blurs an image: shrinks it by the sampling factor, then runs two box-blur passes of the given
 * radius (in pixels of the shrunk image) along rows and columns. The result keeps the shrunk size.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.dorvivia.developer.free.music.online.glide.BlurTransformation";

    private final int mRadius;
    private final int mSampling;

    public BlurTransformation(Context context) {
        // Radius 25 with sampling 1, so the image is not shrunk.
        this(context, 25, 1);
    }

    public BlurTransformation(Context context, int radius, int sampling) {
        mRadius = radius;
        mSampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // mSampling must be at least 1. A 100x60 image with sampling 4 gives 25x15, and Math.max
        // keeps at least 1x1 for tiny images.
        int width = Math.max(1, toTransform.getWidth() / mSampling);
        int height = Math.max(1, toTransform.getHeight() / mSampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The scale makes the full-size source, drawn at the origin, fill the shrunk bitmap; the
        // filter flag smooths the downscale.
        canvas.scale(1f / mSampling, 1f / mSampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        int[] pixels = new int[width * height];
        int[] transposed = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Each pass transposes twice, so pixels ends in row order again. Two box passes per
        // direction give a tent-shaped blur.
        for (int i = 0; i < 2; i++) {
            blurRows(pixels, transposed, width, height, mRadius);
            blurRows(transposed, pixels, height, width, mRadius);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel of src (w x h) with the r pixels on either side in its row, edges
     * repeated, and writes the result transposed into dst (h x w), so a second call with w and h
     * swapped blurs the columns and turns the image back.
     */
    static void blurRows(int[] src, int[] dst, int w, int h, int r) {
        // The window holds 2r+1 pixels, e.g. 51 for r = 25.
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, red = 0, green = 0, blue = 0;
            // Fills the sum with the window centred on x = 0. Clamped indices repeat the edge
            // pixels, so rows narrower than r still work.
            for (int i = -r; i <= r; i++) {
                int p = src[row + Math.min(Math.max(i, 0), w - 1)];
                // The unsigned shift keeps alpha from sign-extending; the other channels are
                // masked to 0xFF.
                a += p >>> 24;
                red += p >> 16 & 0xFF;
                green += p >> 8 & 0xFF;
                blue += p & 0xFF;
            }
            for (int x = 0; x < w; x++) {
                // Writes the average for x first, then slides the window: x+r+1 comes in and x-r
                // goes out, clamped the same way. Each average is at most 255, so channels never
                // overlap.
                dst[x * h + y] = a / div << 24 | red / div << 16 | green / div << 8 | blue / div;
                int in = src[row + Math.min(x + r + 1, w - 1)];
                int out = src[row + Math.max(x - r, 0)];
                a += (in >>> 24) - (out >>> 24);
                red += (in >> 16 & 0xFF) - (out >> 16 & 0xFF);
                green += (in >> 8 & 0xFF) - (out >> 8 & 0xFF);
                blue += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key must include radius and sampling, like equals and hashCode, or different blurs
        // would share a cache entry.
        messageDigest.update((ID + mRadius + "x" + mSampling).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).mRadius == mRadius
                && ((BlurTransformation) o).mSampling == mSampling;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + mRadius * 1000 + mSampling * 10;
    }
}
