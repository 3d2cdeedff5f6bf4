package com.dorvivia.developer.free.music.online.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvivia.developer.free.music.online.TestLooper;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Opens screens as the app starts them and destroys them after the test, so none stays on the event bus. */
abstract class ScreenTestBase {
    final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every screen opened, destroyed in order after the test.
     */
    private final List<ActivityController<?>> mScreens = new ArrayList<>();

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs the screen through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        mScreens.add(controller);
        return controller.get();
    }

    /** The screen the last click started. */
    Intent started(Class<? extends Activity> screen) {
        // Consumes the recorded intent, so each call checks the next started screen; it fails when
        // none was started.
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A click, then the main looper runs (ButterKnife takes the next click only after that). */
    static void click(View view) {
        view.performClick();
        TestLooper.idle();
    }

    static void tapRow(RecyclerView list, int position) {
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    static boolean shows(View view, String text) {
        // A TextView matches only when it and its ancestors are visible and its text equals text
        // exactly.
        if (view instanceof TextView) return view.isShown() && text.equals(((TextView) view).getText().toString());
        // Other views are searched depth first; a leaf that is no TextView never matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : mScreens) screen.destroy();
    }
}
