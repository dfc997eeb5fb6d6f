/*
 * Launch screen whose only job is to place HomePageNewFragment in the window's content view.
 */
package com.dorletor.guoyuanaccountopening.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorletor.guoyuanaccountopening.ui.fragment.contentimpl.main.HomePageNewFragment;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the FragmentManager restores the existing fragment, so adding it again
        // would stack a second copy on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new HomePageNewFragment())
                    .commit();
        }
    }
}
