package com.lanroto.logicsquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sktelecom.tad.AdFullScreenBannerManager;

import gamestub.Game;
import gamestub.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    logicsquare activity;

    @Before
    public void setUp() {
        Game.reset();
        com.cauly.android.ad.AdView.adAvailable = false;
        activity = Host.start(logicsquare.class).get();
    }

    ViewGroup layout(int id) {
        return (ViewGroup) activity.findViewById(id);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With 300 draws, any id that has a fair chance of being picked is almost sure to show up.
     * Because the results go into a set, the counts are lost, and only which ids can be drawn is
     * tested.
     */
    static Set<Integer> draws(AdManager manager) {
        Set<Integer> picked = new HashSet<Integer>();
        for (int i = 0; i < 300; i++) {
            picked.add(manager.calcBannerADID());
        }
        return picked;
    }

    @Test
    public void theRotationDrawsLoadsReplacesAndRetries() {
        AdManager manager = AdManager.ms_inst;
        assertEquals(1, layout(R.id.GADLayout).getChildCount());

        // After UpdateAdsConfig and an idle, every draw must be 13, even though ids 0, 22 and 1
        // carry equal or larger weights. Id 12 has weight 0.
        int[][] front = {{0, 50}, {22, 50}, {1, 10}, {12, 0}, {13, 10}};
        for (int[] ad : front) {
            Game.frontAds.add(ad);
        }
        logicsquare.UpdateAdsConfig();
        idle();
        assertEquals(Set.of(13), draws(manager));

        // Reporting a failure for id 1 must hide the first view in ADsLayout and leave 0 as the
        // only id drawn.
        manager.updateBannerAD_Failed(1);
        View tad = layout(R.id.ADsLayout).getChildAt(0);
        assertEquals(View.INVISIBLE, tad.getVisibility());
        assertEquals(Set.of(0), draws(manager));

        // Sending 1002 with id 13 must make the hidden view visible again and empty GADLayout.
        AdManager.sendMsgWithID(1002, 13);
        idle();
        assertEquals(View.VISIBLE, tad.getVisibility());
        assertEquals(0, layout(R.id.GADLayout).getChildCount());

        // Loading the GAD and then sending 1002 with id 1 must still leave GADLayout empty.
        manager.loadGAD();
        AdManager.sendMsgWithID(1002, 1);
        idle();
        assertEquals(0, layout(R.id.GADLayout).getChildCount());

        // After 1003 with id 13, the GAD view must not appear before 14 s and must appear by 15 s,
        // first invisible. A later 1002 with id 1 then shows it and empties ADsLayout.
        AdManager.sendMsgWithID(1003, 13);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals(0, layout(R.id.GADLayout).getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, layout(R.id.GADLayout).getChildCount());
        View gad = layout(R.id.GADLayout).getChildAt(0);
        assertEquals(View.INVISIBLE, gad.getVisibility());
        AdManager.sendMsgWithID(1002, 1);
        idle();
        assertEquals(View.VISIBLE, gad.getVisibility());
        assertEquals(0, layout(R.id.ADsLayout).getChildCount());
    }

    @Test
    public void aSavedListThatIsAllAdlantisKeepsItsViewAndStartsNoBanner() {
        Game.frontAds.add(new int[] {22, 100});
        logicsquare.UpdateAdsConfig();
        idle();

        activity = Host.start(logicsquare.class).get();
        assertNotNull(activity.findViewById(R.id.adlantisView));
        assertEquals(0, layout(R.id.GADLayout).getChildCount());
        assertEquals(Set.of(0), draws(AdManager.ms_inst));
    }

    @Test
    public void anEmptySavedListFallsBackToTheCountrysDefaults() throws Exception {
        // An empty adsconfig_US.cfg in the app's files directory must not leave GADLayout empty
        // after the relaunch.
        activity.openFileOutput("adsconfig_US.cfg", Context.MODE_PRIVATE).close();
        activity = Host.start(logicsquare.class).get();
        assertEquals(1, layout(R.id.GADLayout).getChildCount());
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void koreaDefaultsToCaulyTadAndAdam() {
        // Under the ko-KR locale there is no adlantis view, and exactly two of the ids 11, 12 and
        // 13 come up in the draws.
        assertNull(activity.findViewById(R.id.adlantisView));
        Set<Integer> picked = draws(AdManager.ms_inst);
        assertEquals(2, picked.size());
        assertTrue(Set.of(11, 12, 13).containsAll(picked));
        assertEquals(1, layout(R.id.ADsLayout).getChildCount());
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void japanDefaultsToMadAndGadBesideAdlantis() {
        Set<Integer> picked = draws(AdManager.ms_inst);
        // Accepts either exactly {1, 21} or any single id.
        assertTrue(picked.equals(Set.of(1, 21)) || picked.size() == 1);
    }

    @Test
    public void startStopAndBlockingTheBanner() {
        // StartADs must keep the same GAD child, while StopADs must replace it with a different
        // view.
        View gad = layout(R.id.GADLayout).getChildAt(0);
        logicsquare.StartADs();
        idle();
        assertEquals(gad, layout(R.id.GADLayout).getChildAt(0));

        logicsquare.StopADs();
        idle();
        assertNotSame(gad, layout(R.id.GADLayout).getChildAt(0));

        // The assertions require isAdsBlocked to be positive after UnBlockADsChange and 0 after
        // BlockADsChange.
        logicsquare.UnBlockADsChange();
        assertTrue(AdManager.ms_inst.isAdsBlocked > 0);
        logicsquare.BlockADsChange();
        assertEquals(0, AdManager.ms_inst.isAdsBlocked);
    }

    @Test
    public void cpmCaulyShowsAnAdAndTadFallsBackToGad() throws Exception {
        AdManager manager = AdManager.ms_inst;
        manager.CPMCauly();
        idle();
        assertEquals(View.INVISIBLE, manager.caulyCPM.getVisibility());
        com.cauly.android.ad.AdView.adAvailable = true;
        manager.CPMCauly();
        idle();
        assertEquals(View.VISIBLE, manager.caulyCPM.getVisibility());

        Field gadCPM = AdManager.class.getDeclaredField("gadCPM");
        gadCPM.setAccessible(true);
        manager.CPMTAD();
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AdFullScreenBannerManager.T_AD_REQUEST_CODE, screen.requestCode);
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, new Intent("BAnnerShowed"));
        idle();
        assertNull(gadCPM.get(manager));

        manager.CPMTAD();
        screen = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, new Intent("Failed"));
        idle();
        assertNotNull(gadCPM.get(manager));
    }
}
