/*
 * Runs each interstitial network through ADManager.ShowInterstitial and checks the results the
 * game receives: 2004 when nothing was shown, 2003 when an ad was shown. setUp clears the
 * networks' static state and switches off ad availability in every SDK class, because these
 * statics outlive a single test. Each test starts the app with a ratio that picks one network,
 * then flips that SDK's availability between two shows.
 */
package com.lanroto.AD.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lanroto.AD.ADManager;

import dev.norvanex.app.AppActivity;

import gamestub.Game;
import gamestub.Host;

import jp.adlantis.android.AdlantisInterstitialAd;
import jp.co.imobile.sdkads.android.ImobileSdkAd;

import net.daum.adam.publisher.AdInterstitial;
import net.nend.android.NendAdInterstitial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InterstitialsTest {
    @Before
    public void setUp() {
        AdamAD.ms_interstitial = null;
        IMobileAD.ms_bLoaded = false;
        IMobileAD.ms_nInterstitialFailedCount = 0;
        AdInterstitial.adAvailable = false;
        ImobileSdkAd.adAvailable = false;
        NendAdInterstitial.adAvailable = false;
        AdlantisInterstitialAd.adAvailable = false;
    }

    /** Starts the app with an interstitial ratio that gives one network all the weight. */
    static void start(int ADID) throws Exception {
        FileOutputStream out = RuntimeEnvironment.getApplication()
                .openFileOutput("ads_interstitial_zz.cfg", Context.MODE_PRIVATE);
        out.write(new byte[] {1, (byte) ADID, 100});
        out.close();
        Host.start(AppActivity.class);
        // Game is reset after start so the log holds only the results of the test's own shows.
        Game.reset();
    }

    static void show() {
        ADManager.ShowInterstitial();
        // Three seconds of looper time let delayed callbacks run as well as the queued messages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void adamReportsShownOrNot() throws Exception {
        AdamAD.stInterstitialID = "adam";
        start(ADManager.ADID_ADAM);
        show();
        AdInterstitial.adAvailable = true;
        show();

        assertEquals(Arrays.asList("nativeOnInterstitialResult(2004)", "nativeOnInterstitialResult(2003)"), Game.log);
    }

    @Test
    public void nendReportsShownOrNot() throws Exception {
        // With an empty key at start, the InitInterstitial call made during Initialize leaves nend
        // with no ad, so the first show reports 2004.
        NendAD.stAPIKey = "";
        start(ADManager.ADID_NEND);
        show();

        NendAD.stAPIKey = "nend-key";
        NendAdInterstitial.adAvailable = true;
        // InitInterstitial runs again with the key set, and the looper is idled so anything it
        // posted runs before the show.
        NendAD.InitInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        show();

        assertEquals(Arrays.asList("nativeOnInterstitialResult(2004)", "nativeOnInterstitialResult(2003)"), Game.log);
    }

    @Test
    public void adlantisReportsShownOrNot() throws Exception {
        ADLantisAD.stInterstitialID = "lantis";
        start(ADManager.ADID_ADLANTIS);
        show();
        AdlantisInterstitialAd.adAvailable = true;
        show();

        assertEquals(Arrays.asList("nativeOnInterstitialResult(2004)", "nativeOnInterstitialResult(2003)"), Game.log);
    }

    @Test
    public void imobileStopsAfterFiveFailuresUntilTheNextLoad() throws Exception {
        IMobileAD.stPubID = "pub";
        IMobileAD.stMediaID = "media";
        IMobileAD.stInterstitialSpotID = "spot";
        start(ADManager.ADID_IMOBILE);
        // With no ad available, the loading during start fails five times and then stops, leaving
        // nothing loaded.
        assertEquals(5, IMobileAD.ms_nInterstitialFailedCount);
        assertFalse(IMobileAD.ms_bLoaded);

        ImobileSdkAd.adAvailable = true;
        // This show finds nothing loaded and reports 2004, yet the load it leaves behind succeeds:
        // the count resets to 0 and an ad is loaded, which the second show uses to report 2003.
        show();
        assertEquals(0, IMobileAD.ms_nInterstitialFailedCount);
        assertTrue(IMobileAD.ms_bLoaded);

        show();
        assertTrue(IMobileAD.ms_bLoaded);
        assertEquals(Arrays.asList("nativeOnInterstitialResult(2004)", "nativeOnInterstitialResult(2003)"), Game.log);
    }
}
