// Replacement for the ExpectAnim library (not served by Maven), written from this app's callers: only what they use.
package com.github.florent37.expectanim.core.anim3d;

import android.view.View;

import androidx.annotation.Nullable;

import com.github.florent37.expectanim.core.AnimExpectation;

public abstract class CameraDistanceExpectation extends AnimExpectation {
    @Nullable
    public abstract Float getCalculatedCameraDistance(View viewToMove);
}
