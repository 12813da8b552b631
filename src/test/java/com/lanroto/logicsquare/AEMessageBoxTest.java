package com.lanroto.logicsquare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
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
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AEMessageBoxTest {
    @Before
    public void setUp() {
        Host.start(AppActivity.class);
        Game.reset();
    }

    /**
     * Runs whatever the call posted to the main looper before it fetches the newest AlertDialog,
     * so the box just requested is the one returned.
     */
    static AlertDialog show(int type, int id) {
        AEMessageBox.ShowMessageBoxWithID("title", "message", type, id);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The idle after the click lets any result the click handler posts reach Game.log before the
     * next box is shown.
     */
    static void click(AlertDialog box, int which) {
        box.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachBoxReportsItsButtonWithTheRequestsId() {
        // The plain box's OK label comes from the string bag, where Game.reset maps wdOK to "OK".
        // Clicking it must add no entry that starts with nativeShow, because the expected list
        // below begins with id 5.
        AEMessageBox.ShowMessageBox("title", "message");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog normal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("OK", normal.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        click(normal, AlertDialog.BUTTON_POSITIVE);

        // The same id 5 is reported as result 1 after OK and as result 0 after Cancel.
        click(show(Handler_MessageBox_Object.kTypeOKCancel, 5), AlertDialog.BUTTON_POSITIVE);
        AlertDialog cancel = show(Handler_MessageBox_Object.kTypeOKCancel, 5);
        assertEquals("Cancel", cancel.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        click(cancel, AlertDialog.BUTTON_NEGATIVE);

        AlertDialog input = show(Handler_MessageBox_Object.kTypeInput, 6);
        ((EditText) shadowOf(input).getView()).setText("typed");
        click(input, AlertDialog.BUTTON_POSITIVE);
        // After Cancel, the text typed into the field is not passed on, so the expected entry ends
        // with an empty text: "(0, 6, )".
        input = show(Handler_MessageBox_Object.kTypeInput, 6);
        ((EditText) shadowOf(input).getView()).setText("typed");
        click(input, AlertDialog.BUTTON_NEGATIVE);
        AlertDialog secret = show(Handler_MessageBox_Object.kTypeSecretInput, 8);
        EditText hidden = (EditText) shadowOf(secret).getView();
        // A secret box must mask its field as a password and still pass the typed text on OK.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, hidden.getInputType());
        hidden.setText("pin");
        click(secret, AlertDialog.BUTTON_POSITIVE);

        // A login box inflates a form with username and password fields; Cancel reports both
        // fields as empty strings.
        AlertDialog login = show(Handler_MessageBox_Object.kTypeLogin, 7);
        View form = shadowOf(login).getView();
        ((EditText) form.findViewById(R.id.username)).setText("kim");
        ((EditText) form.findViewById(R.id.password)).setText("pw");
        click(login, AlertDialog.BUTTON_POSITIVE);
        click(show(Handler_MessageBox_Object.kTypeLogin, 7), AlertDialog.BUTTON_NEGATIVE);

        // Only entries that start with nativeShow are kept, so the GetStringBagString lookups
        // mixed into the log do not upset the order check.
        assertEquals(Arrays.asList("nativeShowMessageBoxResult(1, 5)", "nativeShowMessageBoxResult(0, 5)",
                "nativeShowMessageBoxResultText(1, 6, typed)", "nativeShowMessageBoxResultText(0, 6, )",
                "nativeShowMessageBoxResultText(1, 8, pin)",
                "nativeShowMessageBoxResultText2(1, 7, kim, pw)", "nativeShowMessageBoxResultText2(0, 7, , )"),
                Game.log.stream().filter(line -> line.startsWith("nativeShow")).collect(Collectors.toList()));
        assertTrue(Game.log.contains("GetStringBagString(wdOK)"));
    }
}
