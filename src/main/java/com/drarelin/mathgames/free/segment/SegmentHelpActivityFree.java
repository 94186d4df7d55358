/*
 * Help screen for the segment game that hides the hint behind a rewarded ad. The button is
 * relabelled in onCreate, a tap checks for a connection, and only the reward callback reveals the
 * hint text and hides the button.
 */
package com.drarelin.mathgames.free.segment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.drarelin.mathgames.NetworkState;
import com.drarelin.mathgames.R;
import com.drarelin.mathgames.free.AdMobRewardedAd;
import com.drarelin.mathgames.segment.SegmentHelpActivity;

public class SegmentHelpActivityFree extends SegmentHelpActivity {

    private Button btn;
    private AdMobRewardedAd mRewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btn = findViewById(R.id.segment_help_btn);
        btn.setText(R.string.watch_ads_for_hint);
        mRewardedAd = new AdMobRewardedAd(this, getString(R.string.ADMOB_EIGHT_REWARDED_ID));
    }

    private void showEarnedHint() {
        findViewById(R.id.segment_help_text).setVisibility(View.VISIBLE);
        // INVISIBLE keeps the button's space in the layout, so the revealed text does not shift.
        btn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hintClick(View view) {
        sound.play(SegmentHelpActivity.SID.HINT.ordinal());
        NetworkState networkState = new NetworkState();
        int type = networkState.getConnectionType(this);
        // 0 means no connection
        if (type != 0) {
            mRewardedAd.showAd(()->{
                showEarnedHint();
                return null;
            });
        } else {
            // Without a connection no ad is requested and the hint stays hidden.
            Toast.makeText(getApplicationContext(), getString(R.string.connect_to_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
