/*
 * Drives ADManager through a started AppActivity and checks the banner views in its frame layout
 * and what the game is told about interstitials. Each test writes a ratio file before the activity
 * starts, and that file gives one network all the weight, so the random pick is fixed. ADManager
 * posts its work to a Handler, so each Show call is followed by idling the main looper before
 * anything is checked.
 */
package com.lanroto.AD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanroto.AD.views.ADLantisAD;
import com.lanroto.AD.views.ADMixerAD;

import dev.norvanex.app.AppActivity;

import gamestub.Game;
import gamestub.Host;

import jp.adlantis.android.AdlantisView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ADManagerTest {
    @Before
    public void setUp() {
        Game.reset();
        // Banner IDs are static, so they are set before the activity starts and its Initialize
        // shows the first banner.
        ADLantisAD.stBannerID = "lantis-banner";
        ADMixerAD.stBannerID = "mixer-banner";
    }

    /** Saves a ratio file that gives one network all the weight, as DownloadRatio would. */
    static void saveRatio(String type, int ADID) throws Exception {
        FileOutputStream out = RuntimeEnvironment.getApplication()
                .openFileOutput("ads_" + type + "_zz.cfg", Context.MODE_PRIVATE);
        // The bytes are the entry count, then one ID and one weight per entry: {1, 2, 100} means
        // one entry, network 2 at weight 100.
        out.write(new byte[] {1, (byte) ADID, 100});
        out.close();
    }

    @Test
    public void theBannerThatTheRatioPicksIsShownAndShowBannerReplacesIt() throws Exception {
        saveRatio("banner", ADManager.ADID_ADLANTIS);
        AppActivity activity = Host.start(AppActivity.class).get();
        // The content view's first child is the layout that banner views are added to.
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        assertEquals(1, frame.getChildCount());
        AdlantisView banner = (AdlantisView) frame.getChildAt(0);
        assertEquals("lantis-banner", banner.getPublisherID());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        // showBanner unloads the old banner before it makes a new one, so the frame still holds
        // one view, but it is a different object.
        ADManager.ShowBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, frame.getChildCount());
        assertNotSame(banner, frame.getChildAt(0));

        saveRatio("banner", ADManager.ADID_ADMIXER);
        // The ratio keeps what it last loaded, so the new file only counts once load runs again
        // before ShowBanner.
        ADManager.ms_bannerRatio.load();
        ADManager.ShowBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, frame.getChildCount());
        assertTrue(frame.getChildAt(0) instanceof com.admixer.AdView);
        // The AdMixer view stays in the frame even though its ad request failed, as the last log
        // line under its tag shows.
        List<ShadowLog.LogItem> mixerLog = ShadowLog.getLogsForTag("AEL.ad.ADMixerAD");
        assertEquals("ADMixer_Banner_onFailedToReceiveAd", mixerLog.get(mixerLog.size() - 1).msg);

        // With only ADID_NONE, showBanner's switch creates nothing after unloading, so the frame
        // empties.
        saveRatio("banner", ADManager.ADID_NONE);
        ADManager.ms_bannerRatio.load();
        ADManager.ShowBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, frame.getChildCount());

        // A banner object can load again after unloading, and it still adds exactly one view.
        ADLantisAD lantis = new ADLantisAD();
        lantis.loadBanner();
        lantis.unloadBanner();
        lantis.loadBanner();
        assertEquals(1, frame.getChildCount());
    }

    @Test
    public void anInterstitialPickOfNoneTellsTheGameNoneWasShown() throws Exception {
        // ADID_NONE reaches showInterstitial's default branch, which posts
        // HANDLER_INTERSTITIAL_NONE; the handler then passes 2004 to the game.
        saveRatio("interstitial", ADManager.ADID_NONE);
        Host.start(AppActivity.class);

        ADManager.ShowInterstitial();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Game.log.contains("nativeOnInterstitialResult(2004)"));
    }
}
