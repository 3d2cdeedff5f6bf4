/*
 * Binds LocalSearchActivity's search field and song list and sends back-icon taps to finish
 * through a debouncing listener. The constructor builds on the base binding and unbind tears down
 * in reverse. It clears the fields, detaches the listener and then calls the base unbind. A second
 * unbind throws.
 */
package com.dorvivia.developer.free.music.online.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvivia.developer.free.music.online.R;
import com.dorvivia.developer.free.music.online.ui.activity.base.BaseSlidingPlayerActivity_ViewBinding;

/**
 * Binds the search field and result list, and routes the back icon to finish.
 */
public class LocalSearchActivity_ViewBinding extends BaseSlidingPlayerActivity_ViewBinding {
    /**
     * Null once unbound, and the guard in unbind checks for this.
     */
    public LocalSearchActivity target;

    /**
     * Kept only so unbind can detach its listener.
     */
    public View backView;

    @UiThread
    public LocalSearchActivity_ViewBinding(LocalSearchActivity target) {
        // Binds against the decor view of the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalSearchActivity_ViewBinding(final LocalSearchActivity target, View source) {
        super(target, source);

        this.target = target;

        // The ids are required; a layout without et_search or rv_song fails here with an
        // exception.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mRvSong = Utils.findRequiredViewAsType(source, R.id.rv_song, "field 'mRvSong'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'finish'");
        backView = view;
        // Quick repeat taps on back are debounced into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
        LocalSearchActivity target = this.target;
        // A second unbind is a misuse and throws rather than passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtSearch = null;
        target.mRvSong = null;

        // Removing the listener releases its hold on the activity.
        backView.setOnClickListener(null);
        backView = null;

        // The base cleanup comes last, the reverse of the order in the constructor.
        super.unbind();
    }
}
