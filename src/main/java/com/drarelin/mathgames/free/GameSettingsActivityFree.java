/*
 * Settings screen of the free edition: it adds a handler to the remove-ads button that opens
 * PremiumDialogActivity with "mode" set to 1.
 */
package com.drarelin.mathgames.free;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarelin.mathgames.GameSettingsActivity;
import com.drarelin.mathgames.R;

public class GameSettingsActivityFree extends GameSettingsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button is looked up after super.onCreate, which has to have set a layout containing
        // btn_remove_ads, or this lookup returns null.
        findViewById(R.id.btn_remove_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPremiumDialog();
            }
        });
    }

    private void showPremiumDialog(){
        Intent intent = new Intent(this, PremiumDialogActivity.class);
        intent.putExtra("mode", 1);
        startActivity(intent);
    }
}
