/*
 * Stand-in for the Adlantis SDK's banner view (the ad network can't be reached here): an empty
 * view that keeps its publisher id and draws no ad.
 */
package jp.adlantis.android;

import android.content.Context;
import android.view.View;

public class AdlantisView extends View {
    private String m_publisherID = "";

    public AdlantisView(Context context) {
        super(context);
    }

    public void setPublisherID(String publisherID) {
        m_publisherID = publisherID;
    }

    public String getPublisherID() {
        return m_publisherID;
    }

    public void clearAds() {
    }
}
