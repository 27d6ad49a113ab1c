/*
 * Drives the update check that follows the in-game reply of gameInit on the sdk SdkHandler,
 * against a local GameServer that serves a generated package file. Each test sets the reply's last
 * version, forced flag and download URL, runs init, and takes the dialog it showed, if any. The
 * forced flag picks the forced or optional dialog, and in the cases tested no dialog appears for a
 * last version of 1 or an empty URL. For the download cases the test follows the progress dialog
 * to the install intent and compares the installed bytes with the served ones.
 */
package com.meltavio.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavio.sdk.library.app.SdkHandler;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;

import gameserver.GameServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;

/** The update check that the in-game reply starts. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * Only the path is registered with putFile; the server answers by path.
     */
    private static final String URL = "https://dl.gamesdk.example/pkg/game-v2.apk";
    private GameServer server;
    private Activity game;
    /**
     * 48 KB filled with i * 31 cut to a byte, so chunks dropped or out of order change the
     * content; index 9, for example, holds 279 & 0xFF = 23.
     */
    private final byte[] apk = new byte[48 * 1024];

    @Before
    public void setUp() throws Exception {
        server = TestEnv.freshProcess();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31);
        }
        server.putFile("/pkg/game-v2.apk", apk);
        // Without this reset, getLatestDialog could return a dialog left by an earlier test where
        // init showed none.
        ShadowDialog.reset();
    }

    private Dialog initWith(int lastVer, int forced, String downUrl) {
        // the login kinds are stored after the update check, so their arrival marks it done
        String marker = "k" + System.nanoTime();
        // Arguments in order: showMoveView, login kinds, an unused empty string, last version,
        // forced flag (1 forced, 0 optional), download URL, and the version name the dialog shows
        // as "(2.0)".
        server.setInGame(1, marker, "", lastVer, forced, downUrl, "2.0");
        SdkHandler.getInstance().gameInit(game, "1001", "key1001", new TestEnv.Result());
        TestEnv.await(() -> marker.equals(SharedPrefsHelper.getSelectLoginFirstKind(game)));
        // Null when init showed no dialog since the last reset.
        return ShadowDialog.getLatestDialog();
    }

    private int id(String name) {
        return game.getResources().getIdentifier(name, "id", game.getPackageName());
    }

    /** The download runs, reports its progress and hands the file to the installer. */
    private void assertDownloadedAndInstalled() throws Exception {
        // The confirm click swaps the update dialog for an AlertDialog holding the progress bar,
        // so that one is now the latest.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof AlertDialog);
        // The download runs in the background; the install intent appears only once it has
        // finished.
        TestEnv.await(() -> shadowOf(game.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(game.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // a content URI the installer may read, as a file URI can't leave the app
        assertEquals("content", install.getData().getScheme());
        assertEquals("game-v2.apk", install.getData().getLastPathSegment());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the content resolver checks that the URI handed to the installer serves
        // exactly the downloaded bytes.
        try (InputStream in = game.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(apk, in.readAllBytes());
        }
        ProgressBar bar = findProgressBar(progress.getWindow().getDecorView());
        // The bar ends at 100 once the whole 48 KB have arrived.
        assertEquals(100, bar.getProgress());
    }

    /**
     * Depth-first search of the view tree that returns the first ProgressBar found, or null if
     * there is none.
     */
    private static ProgressBar findProgressBar(android.view.View view) {
        if (view instanceof ProgressBar) {
            return (ProgressBar) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ProgressBar found = findProgressBar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void forcedUpdateShowsTheVersionAndDownloadsAndInstalls() throws Exception {
        Dialog dialog = initWith(2, 1, URL);
        assertEquals("(2.0)", ((TextView) dialog.findViewById(id("id_layout_update_force_vername"))).getText().toString());
        dialog.findViewById(id("id_layout_update_force_true")).performClick();
        assertFalse(dialog.isShowing());
        assertDownloadedAndInstalled();
    }

    @Test
    public void optionalUpdateConfirmDownloadsAndCancelOnlyCloses() throws Exception {
        Dialog dialog = initWith(2, 0, URL);
        assertEquals("(2.0)", ((TextView) dialog.findViewById(id("id_layout_update_noforce_vername"))).getText().toString());
        dialog.findViewById(id("id_layout_update_noforce_false")).performClick();
        assertFalse(dialog.isShowing());
        // Cancel only closes: no progress dialog follows, so the latest dialog is still the update
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);

        // Reset so the dialog returned next is the one the second init shows.
        ShadowDialog.reset();
        dialog = initWith(2, 0, URL);
        dialog.findViewById(id("id_layout_update_noforce_true")).performClick();
        assertDownloadedAndInstalled();
    }

    @Test
    public void noDialogWithoutANewerVersionOrADownloadUrl() {
        // Both inits run in one test, so the second null also shows the first, with last version
        // 1, opened nothing.
        assertNull(initWith(1, 1, URL));
        assertNull(initWith(2, 1, ""));
    }
}
