/*
 * Checks BasicSystem's static bridge between the game and Android on a launched AppActivity.
 * Values sent to the game are read back from Game.log, intents from Robolectric's record of
 * started activities, and quitting from isFinishing. setUp resets Game before the launch, so calls
 * made during start-up stay in the log.
 */
package com.lanroto.logicsquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;

import dev.norvanex.app.AppActivity;

import gamestub.Game;
import gamestub.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BasicSystemTest {
    AppActivity activity;

    @Before
    public void setUp() {
        Game.reset();
        activity = Host.start(AppActivity.class).get();
    }

    @Test
    public void appIdCountryAndVersionReachTheGame() {
        // Under the default locale the app id is the package name and the country code is "us".
        BasicSystem.GetAppID();
        BasicSystem.GetCountryCode();

        assertTrue(Game.log.contains("SetAppID(com.lanroto.logicsquare)"));
        assertTrue(Game.log.contains("SetCountryCode(us)"));
        assertEquals(327, BasicSystem.GetMajorVersion());
        assertEquals(0, BasicSystem.GetMinorVersion());
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void anyOtherCountryIsZz() {
        BasicSystem.GetCountryCode();

        assertTrue(Game.log.contains("SetCountryCode(zz)"));
    }

    @Test
    public void storeLinkAndUrlOpenAViewIntent() {
        BasicSystem.OpenStoreLink("market://details?id=x");
        BasicSystem.OpenUrl("https://example.com/page");

        // The URL intent is fetched first even though it was started second, so the test relies on
        // the record returning the newest start first.
        Intent url = shadowOf(activity).getNextStartedActivity();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=x"), store.getData());
        assertEquals(Uri.parse("https://example.com/page"), url.getData());
    }

    @Test
    public void sendMailCarriesSubjectBodyDeviceAndACopyOfTheFile() throws Exception {
        // With an empty file name, no attachment is added. Subject and body go into the mailto
        // URI, and the body gets ", board/device/model" appended after a blank line, all passed
        // through Uri.encode.
        BasicSystem.SendMail("a@b.c", "Hi", "Body", "");
        Intent plain = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, plain.getAction());
        assertEquals("mailto:a@b.c?subject=Hi&body="
                + Uri.encode("Body\n\n" + Build.BOARD + "/" + Build.DEVICE + "/" + Build.MODEL),
                plain.getData().toString());
        assertNull(plain.getParcelableExtra(Intent.EXTRA_STREAM));

        // The save file is written under the app's data directory. The attached URI must point at
        // a readable file holding the same 3 bytes, and the finally block removes the source
        // again.
        File save = new File("/data/data/com.lanroto.logicsquare/mail_test.cfg");
        save.getParentFile().mkdirs();
        Files.write(save.toPath(), new byte[] {1, 2, 3});
        try {
            BasicSystem.SendMail("a@b.c", "Hi", "Body", "mail_test.cfg");
            Uri attached = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals(3, Files.readAllBytes(new File(attached.getPath()).toPath()).length);
        } finally {
            save.delete();
        }
    }

    @Test
    public void soundStringBagAndCopyWork() throws Exception {
        Game.soundOn = false;
        Game.stringBag.put("wdHello", "Hello");

        assertFalse(BasicSystem.getSoundOn());
        assertEquals("Hello", BasicSystem.getStringBag("wdHello"));

        // Only the size of the copy is checked: 2000 zero bytes in, 2000 out.
        File src = File.createTempFile("src", ".dat");
        File dst = File.createTempFile("dst", ".dat");
        Files.write(src.toPath(), new byte[2000]);
        BasicSystem.copy(src, dst);
        assertEquals(2000, dst.length());
    }

    @Test
    public void quitAppFinishesTheActivityUntilTerminate() {
        // QuitApp finishes the current activity once the looper idles. After Terminate, a second
        // QuitApp must leave the new activity running.
        BasicSystem.QuitApp();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        AppActivity second = Host.start(AppActivity.class).get();
        BasicSystem.Terminate();
        BasicSystem.QuitApp();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isFinishing());
    }
}
