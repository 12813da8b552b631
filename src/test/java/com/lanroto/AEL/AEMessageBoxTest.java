/*
 * Shows AEMessageBox dialogs through a started activity and checks what nativeSetResult receives.
 * It gets the box id, 1 for the positive button or 0 for the negative one, and the typed text,
 * which is empty for boxes without input. Each Show is posted, so show idles the main looper
 * before taking the newest dialog. Only one box may be pending, and a Show while one is open is
 * dropped.
 */
package com.lanroto.AEL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;

import dev.norvanex.app.AppActivity;

import gamestub.Game;
import gamestub.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AEMessageBoxTest {
    @Before
    public void setUp() {
        Host.start(AppActivity.class);
        // The log is reset after start so it holds only the boxes' results.
        Game.reset();
    }

    static AlertDialog show(int id, int type, int inputType) {
        // The arguments are the message, the title, the two button texts, the starting text, the
        // hint, the box id, the box type and the input type.
        AEMessageBox.Show("message", "title", "Yes", "No", "text", "hint", id, type, inputType);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void click(AlertDialog box, int which) {
        box.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void okAndOkCancelBoxesReportTheirButton() {
        AlertDialog ok = show(7, AEMessageBox.kTypeOK, 0);
        assertEquals("message", shadowOf(ok).getMessage().toString());
        assertEquals("title", shadowOf(ok).getTitle().toString());
        click(ok, AlertDialog.BUTTON_POSITIVE);

        click(show(8, AEMessageBox.kTypeOKCancel, 0), AlertDialog.BUTTON_NEGATIVE);

        assertEquals(Arrays.asList("nativeSetResult(7, 1, )", "nativeSetResult(8, 0, )"), Game.log);
    }

    @Test
    public void inputBoxesTakeTheirTypeAndReturnTheText() {
        // Each row pairs a kInputType constant with the Android input type it must set; the
        // constants run from 0 to 3, as the expected log shows, so each one also serves as the box
        // id.
        int[][] types = {
            {AEMessageBox.kInputTypePlane, InputType.TYPE_CLASS_TEXT},
            {AEMessageBox.kInputTypeNumber, InputType.TYPE_CLASS_NUMBER},
            {AEMessageBox.kInputTypeEmail, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS},
            {AEMessageBox.kInputTypePassword, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD},
        };
        for (int[] type : types) {
            AlertDialog box = show(type[0], AEMessageBox.kTypeInput, type[0]);
            EditText input = (EditText) shadowOf(box).getView();
            assertEquals(type[1], input.getInputType());
            assertEquals("text", input.getText().toString());
            assertEquals("hint", input.getHint().toString());
            input.setText("typed" + type[0]);
            // The password box is cancelled to show that the negative button still reports the
            // typed text, with 0.
            click(box, type[0] == 3 ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE);
        }

        assertEquals(Arrays.asList("nativeSetResult(0, 1, typed0)", "nativeSetResult(1, 1, typed1)",
                "nativeSetResult(2, 1, typed2)", "nativeSetResult(3, 0, typed3)"), Game.log);
    }

    @Test
    public void aShowWhileABoxIsPendingIsDropped() {
        AlertDialog first = show(1, AEMessageBox.kTypeOK, 0);
        // Box 2 is dropped while box 1 is open, so the newest dialog is still the first one and id
        // 2 never reports.
        AlertDialog dropped = show(2, AEMessageBox.kTypeOK, 0);
        assertSame(first, dropped);

        click(first, AlertDialog.BUTTON_POSITIVE);
        click(show(3, AEMessageBox.kTypeOK, 0), AlertDialog.BUTTON_POSITIVE);

        assertEquals(Arrays.asList("nativeSetResult(1, 1, )", "nativeSetResult(3, 1, )"), Game.log);
    }
}
