/*
 * Checks ADsRatio's weighted pick, its save and load through a file, and DownloadRatio against a
 * local HTTP server. A ratio is a list of network ID and weight pairs, and a saved file holds the
 * entry count followed by each ID and weight as single bytes. A download body holds the banner
 * list and the interstitial list, split by '|' and placed behind a header word, in the encoding
 * that encode builds. The last test shows that both files are replaced together or not at all.
 */
package com.lanroto.AD;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import dev.norvanex.app.AppActivity;

import gamestub.Game;
import gamestub.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ADsRatioTest {
    AppActivity activity;

    @Before
    public void setUp() {
        Game.reset();
        activity = Host.start(AppActivity.class).get();
    }

    @Test
    public void calcDrawsByWeightAndGivesNoneForAnEmptyList() {
        ADsRatio ratio = new ADsRatio("banner");
        assertEquals(ADManager.ADID_NONE, ratio.calc());

        // A weight of 0 is never drawn, and ID 3 at 30% goes unpicked over 300 draws only with
        // chance 0.7^300, so both 3 and 4 appear.
        ratio.setup("2=0,3=30,4=70");
        Set<Integer> picked = new HashSet<Integer>();
        for (int i = 0; i < 300; i++) {
            picked.add(ratio.calc());
        }
        assertEquals(Set.of(3, 4), picked);
    }

    @Test
    public void saveAndLoadUseTheCountrysFile() {
        ADsRatio saved = new ADsRatio("interstitial");
        saved.setup("5=10,6=20");
        // The file name carries the same zz country code that a download sends as cc.
        saved.save();

        assertTrue(new File(activity.getFilesDir(), "ads_interstitial_zz.cfg").exists());
        ADsRatio loaded = new ADsRatio("interstitial");
        assertTrue(loaded.load());
        assertEquals(2, loaded.getADsCount());
        assertTrue(loaded.isExistAD(6));
        // No banner file was written in this test, so load reports false.
        assertFalse(new ADsRatio("banner").load());
    }

    /** The server's encoding: two chars skipped, then each char as its low and high byte. */
    public static String encode(String text) {
        // For "ab" the result is "xx", 'a', 0, 'b', 0, since both chars fit in their low byte.
        StringBuilder out = new StringBuilder("xx");
        for (char c : text.toCharArray()) {
            out.append((char) (c & 0xFF)).append((char) (c >> 8));
        }
        return out.toString();
    }

    void download(String url, int successes) throws InterruptedException {
        ADManager.DownloadRatio(url);
        // Polls up to 500 times at 20 ms, idling the main looper each round, until the
        // AEL.ADsRatio tag has as many lines as the running total given; each download here should
        // add exactly one line.
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("AEL.ADsRatio").size() < successes; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(successes, ShadowLog.getLogsForTag("AEL.ADsRatio").size());
    }

    @Test
    public void downloadRatioSavesBothRatiosOnlyFromAWellFormedBody() throws Exception {
        final String[] body = {encode("adcfg,2=100|4=60,6=40")};
        final String[] query = {""};
        // Port 0 lets the system choose a free port; the handler records the query and always
        // answers 200 with the current body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ratio", exchange -> {
            query[0] = exchange.getRequestURI().getQuery();
            byte[] bytes = body[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ratio";
            File banner = new File(activity.getFilesDir(), "ads_banner_zz.cfg");
            File interstitial = new File(activity.getFilesDir(), "ads_interstitial_zz.cfg");

            download(url, 1);
            // The request carries the platform and the country code as query parameters.
            assertEquals("os=android&cc=zz", query[0]);
            // "2=100" becomes {1, 2, 100} and "4=60,6=40" becomes {2, 4, 60, 6, 40}: the count,
            // then each ID and weight.
            assertArrayEquals(new byte[] {1, 2, 100}, Files.readAllBytes(banner.toPath()));
            assertArrayEquals(new byte[] {2, 4, 60, 6, 40}, Files.readAllBytes(interstitial.toPath()));

            // A wrong header word, a weight that is not a number, and a body that is not encoded
            // are each logged but save nothing; the banner part of the second body is valid, yet
            // neither file changes.
            body[0] = encode("config,3=100|5=100");
            download(url, 2);
            body[0] = encode("adcfg,3=100|5=x");
            download(url, 3);
            body[0] = "x";
            download(url, 4);
            assertArrayEquals(new byte[] {1, 2, 100}, Files.readAllBytes(banner.toPath()));
            assertArrayEquals(new byte[] {2, 4, 60, 6, 40}, Files.readAllBytes(interstitial.toPath()));
        } finally {
            server.stop(0);
        }
    }
}
