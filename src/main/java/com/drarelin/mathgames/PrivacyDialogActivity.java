/*
 * Shows the privacy dialog layout, with two handlers that take a View, the signature a layout
 * onClick attribute calls. Cancel just closes the dialog. Read checks the connection first, shows
 * a toast when offline, and otherwise opens the policy link in a viewing app and closes.
 */
package com.drarelin.mathgames;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_dialog);
    }

    public void cancelClick(View v){
        finish();
    }

    public void readClick(View v){
        // Offline, the dialog stays open after the toast so the user can retry.
        if(new NetworkState().getConnectionType(this) == NetworkState.NONE){
            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.connect_to_internet), Toast.LENGTH_SHORT);
            toast.show();
        }else{
            Uri uri = Uri.parse("https://privacy-policy.example/");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
                // Runs only when startActivity succeeds, so the dialog stays open if no app can
                // handle the link.
                finish();
            }catch(ActivityNotFoundException ex){
                // No app can open the link; keep the dialog open
            }
        }
    }
}
