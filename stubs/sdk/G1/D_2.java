/*
 * Stand-in for the Facebook SDK's login manager, under the name that FacebookLogin calls. The
 * sign-in service can't be had here: l() starts the login screen for a result, and what the host
 * hands back (EXTRA_TOKEN, EXTRA_USER_ID, EXTRA_NAME, or EXTRA_ERROR) decides the outcome.
 */
package G1;

import android.app.Activity;
import android.content.Intent;

import c1.G_2;
import c1.d_2;
import c1.h_2;
import c1.j_2;
import c1.m_2;

import com.facebook.a_2;
import com.facebook.o_2;

import java.util.ArrayList;
import java.util.Collection;

public class D_2 {
    public static final int LOGIN_REQUEST_CODE = 0xFB01;
    public static final String ACTION_LOGIN = "com.facebook.stand_in.LOGIN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_ERROR = "error";

    private static final D_2 ms_inst = new D_2();

    public static D_2 i() {
        return ms_inst;
    }

    /** Starts the login screen for a result. */
    public void l(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<String>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    /** Logs out: the token and the profile are cleared and the trackers told. */
    public void m() {
        d_2.changeCurrent(null);
        G_2.changeCurrent(null);
    }

    /** Registers the callback for login results that reach the callback manager. */
    public void q(h_2 callbackManager, final j_2<F_2> callback) {
        callbackManager.register(LOGIN_REQUEST_CODE, new h_2.ResultCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
                if (error != null) {
                    callback.b(new m_2(error));
                } else if (resultCode != Activity.RESULT_OK || data == null) {
                    callback.a();
                } else {
                    a_2 token = new a_2(data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_USER_ID));
                    d_2.changeCurrent(token);
                    G_2.changeCurrent(new o_2(data.getStringExtra(EXTRA_NAME)));
                    callback.onSuccess(new F_2(token));
                }
            }
        });
    }
}
