// Replacement for the IndicatorSeekBar library (com.warkiz.widget, not served by Maven), written from this app's callers: only what they use.
package com.warkiz.widget;

public class SeekParams {
    public int progress;
    public boolean fromUser;
}
