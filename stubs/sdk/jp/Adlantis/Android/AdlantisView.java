/*
 * Stand-in for the older Adlantis SDK's banner view, which layouts inflate (the ad network can't
 * be reached here): an empty view that draws no ad.
 */
package jp.Adlantis.Android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdlantisView extends View {
    public AdlantisView(Context context) {
        super(context);
    }

    public AdlantisView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
