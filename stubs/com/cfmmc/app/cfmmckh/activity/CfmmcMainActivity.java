// Stand-in for the CFMMC account-opening SDK, which no registry serves: in place of its opening
// screen, shows the brokerId, cfmmcUrl and channel that it was started with.
package com.cfmmc.app.cfmmckh.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class CfmmcMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        TextView textView = new TextView(this);
        textView.setText(intent.getStringExtra("brokerId") + "\n" + intent.getStringExtra("cfmmcUrl")
                + "\n" + intent.getStringExtra("channel"));
        setContentView(textView);
    }
}
