// Replacement for the ExpectAnim library (not served by Maven), written from this app's callers: only what they use.
package com.github.florent37.expectanim.listener;

import com.github.florent37.expectanim.ExpectAnim;

public interface AnimationEndListener {
    void onAnimationEnd(ExpectAnim expectAnim);
}
