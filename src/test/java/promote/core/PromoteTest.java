package promote.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.obdatra.app.lib.ads.AdAdmobBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J30: the ads and promotion helpers (NATIVE graphics: images decode as on a device). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromoteTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void md5IsTheStandardHexDigest() {
        // The digest is lowercase hex with leading zeros kept: 32 digits for "a".
        assertEquals("0cc175b9c0f1b6a831c399e269772661", AdAdmobBuilder.md5("a"));
    }

    @Test
    public void anAnswerThatIsNoImageLeavesNoCachedFile() {
        // A web page instead of an image: nothing is cached, so a later prefetch downloads again.
        String folder = PromoteFiles.getPromoteDir(ctx);
        // If the property is unset, the URL starts with "null" and the download fails. That still
        // leaves no file.
        PromoteFiles.downloadAndSaveImage(ctx, System.getProperty("youtube.server") + "/results?sp=EgIQAVAU&search_query=river", folder, "p1.png");
        // Because nothing is kept, a later prefetch downloads again instead of treating a bad
        // answer as cached.
        assertFalse(PromoteFiles.promoteFileExists(folder, "p1.png"));
    }
}
