/*
 * Tests the logicsquare activity through its lifecycle calls to the game and GL view, a save and
 * load round trip, three yes/no dialogs, the mail and URL intents, and downloads served by a local
 * HTTP server. setUp resets Game before the launch, so the log starts with the launch's own
 * OnResume().
 */
package com.lanroto.logicsquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.lanroto.AD.ADsRatioTest;
import com.sun.net.httpserver.HttpServer;

import gamestub.Game;
import gamestub.Host;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LogicsquareTest {
    ActivityController<logicsquare> controller;
    logicsquare activity;

    @Before
    public void setUp() {
        Game.reset();
        controller = Host.start(logicsquare.class);
        activity = controller.get();
    }

    @Test
    public void startFindsTheViewsAndTheLifecycleReachesGameAndGlView() {
        // The GL view must be the one in the layout and be tied to the layout's text field, and
        // the banner must be on. The only native call made during the launch is OnResume().
        Cocos2dxGLSurfaceView glView = activity.getGLView();
        assertSame(activity.findViewById(R.id.game_gl_surfaceview), glView);
        assertSame(activity.findViewById(R.id.textField), glView.getTextField());
        assertTrue(AdManager.ms_inst.isBannerOn);
        assertEquals(Arrays.asList("OnResume()"), Game.log);

        // Pause and resume must reach the GL view's paused state and the game log, in that order.
        controller.pause();
        assertTrue(glView.isPaused());
        controller.resume();
        assertFalse(glView.isPaused());
        assertEquals(Arrays.asList("OnResume()", "OnPause()", "OnResume()"), Game.log);

        // Destroying the activity must clear the AdManager instance.
        controller.pause().stop().destroy();
        assertNull(AdManager.ms_inst);
    }

    @Test
    public void saveDataThenLoadDataGivesTheValuesBack() throws Exception {
        Game.myPoint = 120;
        Game.timeUpCount = 3;
        Game.thunderCount = -1;
        Game.glassCount = 7;
        logicsquare.SaveData("9,8,7");
        activity.m_myPoint = 0;

        assertEquals(1, logicsquare.LoadData());
        assertEquals(120, logicsquare.GetMyPointJava());
        assertEquals(3, logicsquare.GetTimeUpCountJava());
        assertEquals(-1, logicsquare.GetThunderCountJava());
        assertEquals(7, logicsquare.GetGlassCountJava());
        assertEquals(1, logicsquare.GetScores());
        assertTrue(Game.log.contains("SetScores(9,8,7)"));

        // A score length of 1000 with no bytes behind it fails the load. A failed load also resets
        // my point, even though 120 was read just before.
        DataOutputStream out = new DataOutputStream(activity.openFileOutput("save.cfg", Context.MODE_PRIVATE));
        for (int value : new int[] {1, 2, 3, 4, 5, 1000}) {
            out.writeInt(value);
        }
        out.close();
        assertEquals(0, logicsquare.LoadData());
        assertEquals(0, logicsquare.GetMyPointJava());
    }

    /**
     * Idles first so the posted dialog exists, clicks the button, then idles again so work posted
     * by the click runs.
     */
    static void answer(int button) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dialogsActOnOkAndDoNothingOnCancel() {
        // Cancel on all three dialogs must start no activity, send neither OpenedStore nor
        // PlayAutoSave, and leave the activity running.
        logicsquare.OpenStore("market://details?id=x", "Rate us", "Store");
        answer(AlertDialog.BUTTON_NEGATIVE);
        logicsquare.AskAutoSave("Continue?");
        answer(AlertDialog.BUTTON_NEGATIVE);
        logicsquare.AskQuit();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(Game.log.contains("OpenedStore()") || Game.log.contains("PlayAutoSave()"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        logicsquare.OpenStore("market://details?id=x", "Rate us", "Store");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://details?id=x"), shadowOf(activity).getNextStartedActivity().getData());
        logicsquare.AskAutoSave("Continue?");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(Game.log.containsAll(Arrays.asList("OpenedStore()", "PlayAutoSave()")));
        logicsquare.AskQuit();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mailUrlCountryAndVersion() {
        // Unlike BasicSystem.SendMail, this puts only the address in the mailto URI and carries
        // subject and body as extras.
        logicsquare.SendMail("a@b.c", "Title", "Body");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:a@b.c", mail.getDataString());
        assertEquals("Title", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body", mail.getStringExtra(Intent.EXTRA_TEXT));

        logicsquare.OpenUrl("https://example.com/");
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        logicsquare.GetCountryCode();
        assertTrue(Game.log.contains("SetCountryCode(us)"));
        assertEquals(327, logicsquare.GetMajorVersion());
        assertEquals(0, logicsquare.GetMinorVersion());
    }

    @Test
    public void downloadsDecodeThePairsForTheGame() throws Exception {
        // Port 0 lets the system pick a free port. Each reply is the request path plus Korean and
        // Japanese text, passed through ADsRatioTest.encode and sent as ISO-8859-1 bytes. A path
        // starting with "short" gets the single byte 'x', which must produce an empty result.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String text = exchange.getRequestURI().getPath().substring(1) + ";새 퍼즐;パズル";
            byte[] bytes = text.startsWith("short") ? new byte[] {'x'}
                    : ADsRatioTest.encode(text).getBytes(StandardCharsets.ISO_8859_1);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            logicsquare.DownloadServerConfig(url + "config");
            logicsquare.PuzzleDown(url + "puzzle");
            logicsquare.DownloadServerConfig(url + "short");
            logicsquare.PuzzleDown(url + "short");
            // The downloads finish on other threads, so this polls every 20 ms, idling the main
            // looper so their posted callbacks run. It stops when the log holds five entries or
            // after about 10 s.
            for (int i = 0; i < 500 && Game.log.size() < 5; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Passing the whole log as the assertion message shows every recorded call when a
            // check fails.
            assertTrue(Game.log.toString(), Game.log.contains("ServerConfigDownloaded(config;새 퍼즐;パズル)"));
            assertTrue(Game.log.toString(), Game.log.contains("PuzzleDownloaded(puzzle;새 퍼즐;パズル)"));
            assertTrue(Game.log.toString(), Game.log.containsAll(Arrays.asList("ServerConfigDownloaded()", "PuzzleDownloaded()")));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
