/*
 * Adds no behaviour to AppCompatActivity; the home page's question tile opens it.
 */
package com.dorletor.guoyuanaccountopening.ui.activity;

import android.support.v7.app.AppCompatActivity;

public class OpinionActivity extends AppCompatActivity {
}
