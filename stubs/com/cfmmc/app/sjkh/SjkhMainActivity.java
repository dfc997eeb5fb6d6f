// Stand-in for the CFMMC account-opening SDK, which no registry serves: its other opening screen,
// shown as CfmmcMainActivity's stand-in shows.
package com.cfmmc.app.sjkh;

import com.cfmmc.app.cfmmckh.activity.CfmmcMainActivity;

public class SjkhMainActivity extends CfmmcMainActivity {
}
