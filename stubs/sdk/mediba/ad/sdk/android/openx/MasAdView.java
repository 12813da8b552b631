/*
 * Stand-in for the MAD SDK's banner view (the ad network can't be reached here). start requests
 * an ad; by default none is to be had, and only a run's or a test's own adAvailable = true makes
 * one arrive. The result reaches the listener on the main looper. It draws no ad.
 */
package mediba.ad.sdk.android.openx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class MasAdView extends View {
    public static boolean adAvailable = false;

    private String m_auid = "";
    private MasAdListener m_listener = null;

    public MasAdView(Context context) {
        super(context);
    }

    public void setAuid(String auid) {
        m_auid = auid;
    }

    public void setAdListener(MasAdListener listener) {
        m_listener = listener;
    }

    public void start() {
        final boolean available = adAvailable;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (m_listener == null) {
                    return;
                }
                if (available) {
                    m_listener.onReceiveAd();
                } else {
                    m_listener.onFailedToReceiveAd();
                }
            }
        });
    }
}
