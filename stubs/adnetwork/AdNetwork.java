/*
 * Stand-in for the ad network, the one outside service, which is not rebuilt here: for each
 * request it hands back a plain placeholder view that names the kind of ad asked for.
 */
package adnetwork;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class AdNetwork {

    /**
     * @param kind banner, native or feed
     */
    public static View loadAd(Context context, String kind) {
        TextView ad = new TextView(context);
        ad.setText(kind + " ad");
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(Color.rgb(0xFF, 0xF5, 0x9D));
        ad.setPadding(24, 24, 24, 24);
        return ad;
    }
}
