/*
 * Free variant of the more-apps screen. It relabels the screen's button area with the
 * premium-version and no-ads strings on two lines. Tapping the button plays the tap sound and
 * opens the premium edition's store listing.
 */
package com.drarelin.mathgames.free;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.drarelin.mathgames.MoreAppsActivity;
import com.drarelin.mathgames.R;

public class MoreAppsActivityFree extends MoreAppsActivity {
    /**
     * Opens the listing through a generic ACTION_VIEW intent. If no installed app can handle it,
     * ActivityNotFoundException is caught and the tap does nothing.
     */
    void installPremium(){
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.mathgames.pro");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try{
            startActivity(intent);
        } catch (ActivityNotFoundException ignored){}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is attached after super.onCreate, which supplies both the layout and the
        // sound player used here.
        findViewById(R.id.more_apps_btn).setOnClickListener(view -> {
            sound.play(SID.TAP.ordinal());
            installPremium();
        });
        ((TextView)findViewById(R.id.more_apps_text)).setText(String.format("%s\n%s", getString(R.string.premium_version), getString(R.string.no_ads)));
    }
}
