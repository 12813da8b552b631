/*
 * Connects native code to Facebook login, user lookup and status posting through the Session API.
 * init must run first on a thread with a Looper: it makes or restores the active session, opens a
 * session that already holds a cached token, and installs ms_handler. Connect, Disconnect and
 * PostMessage only queue messages, so the Session work runs on the Handler's thread. Session state
 * changes reach onUpdate through SessionStatusCallback, and onUpdate fetches the user and calls
 * nativeOnConnected or nativeOnNotConnected. The static getters then read the ID, name and token
 * it stored.
 */
package com.lanroto.sns;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Facebook {
    public static final int HANDLER_LOGIN = 1000;
    public static final int HANDLER_LOGOUT = 1001;
    public static final int HANDLER_POST = 1002;

    private static final String PERMISSION = "publish_actions";

    /**
     * Created eagerly, so getInst never returns null.
     */
    private static Facebook ms_inst = new Facebook();
    private static Activity ms_activity = null;
    public static Handler ms_handler = null;
    private Session.StatusCallback m_statusCallback = new SessionStatusCallback();
    private String m_userToken = "";
    private String m_userID = "";
    private String m_userName = "";
    /**
     * Set when init found a cached token and opened the session itself; onLogin clears it.
     */
    private boolean m_isCreatedTokenLoaded = false;
    /**
     * Marks a login started by onLogin so that onUpdate can treat the next non-open state change
     * differently.
     */
    private boolean m_isRequestLogin = false;

    public static Facebook getInst() {
        return ms_inst;
    }

    public void init(Activity act, Bundle savedInstanceState) {
        Log.d("AEL.sns.Facebook", "init");

        ms_activity = act;

        //첫 세션 생성
        Session session = Session.getActiveSession();
        // Only the first call builds a session; when one is already active, the restore and the
        // cached-token open are skipped.
        if (session == null) {
            if (savedInstanceState != null) {
                session = Session.restoreSession(ms_activity, null, m_statusCallback, savedInstanceState);
            }
            if (session == null) {
                session = new Session(ms_activity);
            }
            Session.setActiveSession(session);

            // CREATED_TOKEN_LOADED means a token was cached from an earlier run, so the session is
            // opened at once for reading.
            if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
                m_isCreatedTokenLoaded = true;
                session.openForRead(new Session.OpenRequest(ms_activity).setCallback(m_statusCallback));
            }
        }

        PrintHashKey();

        msgHandlerFunc();
    }

    // Logs the SHA key hash of each app signature
    public static void PrintHashKey() {
        // The package name is fixed here, and ms_activity must already be set, as init does. A
        // missing package or digest algorithm is silently ignored.
        try {
            PackageInfo info = ms_activity.getPackageManager().getPackageInfo(
                    "com.lanroto.logicsquare", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("AEL.sns.Facebook", "KeyHash:"
                        + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    /**
     * ms_handler is null until init runs, so both overloads need init first.
     */
    public static void sendMsg(int what) {
        sendMsg(what, null);
    }

    public static void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        ms_handler.sendMessage(msg);
    }

    public void msgHandlerFunc() {
        // Messages with other what codes are ignored.
        ms_handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch(msg.what) {
                    case HANDLER_LOGIN: {
                        onLogin();
                        break;
                    }

                    case HANDLER_LOGOUT: {
                        onLogout();
                        break;
                    }

                    case HANDLER_POST: {
                        onPost((String)msg.obj);
                        break;
                    }
                }
            }
        };
    }

    /**
     * Both methods assume that init has set an active session; onStop removes the callback that
     * onStart adds.
     */
    public void onStart() {
        Session.getActiveSession().addCallback(m_statusCallback);
    }

    public void onStop() {
        Session.getActiveSession().removeCallback(m_statusCallback);
    }

    /**
     * Passes the login or permission activity's result to the session, which finishes the open and
     * fires the status callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Session.getActiveSession().onActivityResult(ms_activity, requestCode, resultCode, data);
    }

    public void onSaveInstanceState(Bundle outState) {
        //기존 연결 세션 유지
        Session session = Session.getActiveSession();
        Session.saveSession(session, outState);
    }

    public native void nativeOnConnected();
    public native void nativeOnNotConnected();

    /**
     * Ignores its arguments; onUpdate reads the active session again.
     */
    private class SessionStatusCallback implements Session.StatusCallback {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            onUpdate();
        }
    }

    private void onLogin() {
        m_isCreatedTokenLoaded = false;
        m_isRequestLogin = true;

        Session session = Session.getActiveSession();
        // A session that is neither opened nor closed, such as the one created in init, is opened
        // in place. An opened or closed one is replaced through openActiveSession, with login UI
        // allowed.
        if (!session.isOpened() && !session.isClosed()) {
            session.openForRead(new Session.OpenRequest(ms_activity).setCallback(m_statusCallback));
        } else {
            Session.openActiveSession(ms_activity, true, m_statusCallback);
        }
    }

    private void onLogout() {
        Session session = Session.getActiveSession();
        // Closing also clears the cached token, so the next init does not find
        // CREATED_TOKEN_LOADED.
        if (!session.isClosed()) {
            session.closeAndClearTokenInformation();
        }
    }

    private boolean hasPublishPermission() {
        Session session = Session.getActiveSession();
        return session != null && session.getPermissions().contains(PERMISSION);
    }

    private void onPost(String msg) {
        // Without the permission, the text is dropped after the permission is requested; the
        // caller must call PostMessage again once it is granted.
        if (hasPublishPermission()) {
            // We can do the post action
            Request request = Request.newStatusUpdateRequest(Session.getActiveSession(), msg, null, null,
                new Request.Callback() {
                    // The post's response is ignored, so native code learns nothing of success or
                    // failure.
                    @Override
                    public void onCompleted(Response response) {
                    }
            });

            request.executeAsync();

        } else {
            // We need to get the publish permission first
            Session session = Session.getActiveSession();
            session.requestNewPublishPermissions(new Session.NewPermissionsRequest(ms_activity, PERMISSION));
        }
    }

    private void onUpdate() {
        Log.d("AEL.sns.Facebook", "onUpdate");

        Session session = Session.getActiveSession();
        // When the session is open, the user is fetched with an asynchronous me request. The token
        // is stored even when no user comes back.
        if (session.isOpened()) {
            Log.d("com.lanroto.sns.facebook", "opened");
            Request.newMeRequest(session, new Request.GraphUserCallback() {
                @Override
                public void onCompleted(GraphUser user, Response response) {
                    Log.d("com.lanroto.sns.facebook", "onCompleted");
                    Session session = Session.getActiveSession();
                    m_userToken = session.getAccessToken();

                    if (user != null) {
                        //Native - nativeOnConnect
                        Log.d("AEL.sns.Facebook", "connected");
                        m_userID = user.getId();
                        m_userName = user.getName();
                        nativeOnConnected();
                    } else {
                        //Native - nativeOnNotConnect
                        Log.d("AEL.sns.Facebook", "not connected");
                        nativeOnNotConnected();
                    }
                }
            }).executeAsync();
        } else {
            Log.d("com.lanroto.sns.facebook", "not opened");
            // The first non-open change after onLogin only clears the flag, so that login is
            // reported only from the opened branch. Later non-open changes call
            // nativeOnNotConnected.
            if (m_isRequestLogin) {
                m_isRequestLogin = false;
            } else {
                //Native - nativeOnNotConnect
                nativeOnNotConnected();
            }
        }
    }

    //연결 시점 감지 여부.
    static boolean GetIsLoginOnStart() {
        // True only when init opened a cached-token session and no Connect has run since.
        Log.d("AEL.sns.facebook", "GetIsLoginOnStart");

        return getInst().m_isCreatedTokenLoaded;
    }

    //네이티브에서 연결 요청.
    static void Connect() {
        // Returns at once; the login runs later on the Handler thread, and its outcome arrives
        // through onUpdate.
        Log.d("AEL.sns.facebook", "Connect");

        sendMsg(HANDLER_LOGIN);
    }

    //네이티브에서 연결 해제 요청.
    static void Disconnect() {
        Log.d("AEL.sns.facebook", "Disconnect");

        sendMsg(HANDLER_LOGOUT);
    }

    //연결 된 UID 기록.
    static String GetUserID() {
        // Empty until onUpdate's me request returns a user; Disconnect does not reset it.
        Log.d("AEL.sns.facebook", "GetUserID-" + getInst().m_userID);

        return getInst().m_userID;
    }

    //연결 된 유저의 이름 기록.
    static String GetUserName() {
        Log.d("AEL.sns.facebook", "GetUserName-" + getInst().m_userName);

        return getInst().m_userName;
    }

    //연결 된 유저의 토큰 기록.
    static String GetUserToken() {
        Log.d("AEL.sns.facebook", "GetUserToken");

        // Taken from the session on every completed me request, even when no user came back.
        return getInst().m_userToken;
    }

    //메시지 포스트 요청.
    static void PostMessage(String msg) {
        // The text travels as msg.obj and is cast back to String in the Handler.
        sendMsg(HANDLER_POST, msg);
    }
}
