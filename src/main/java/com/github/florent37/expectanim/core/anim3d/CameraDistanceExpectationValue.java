/*
 * Camera-distance expectation that scales the constructor value by screen density, treating it as
 * dp: 8000 at density 2 yields 16000.
 */
package com.github.florent37.expectanim.core.anim3d;

import android.view.View;

import androidx.annotation.Nullable;

public class CameraDistanceExpectationValue extends CameraDistanceExpectation{

    public final float mCameraDistance;

    public CameraDistanceExpectationValue(float cameraDistance) {
        this.mCameraDistance = cameraDistance;
    }

    @Nullable
    @Override
    public Float getCalculatedCameraDistance(View viewToMove) {
        return  mCameraDistance * viewToMove.getResources().getDisplayMetrics().density;
    }
}
