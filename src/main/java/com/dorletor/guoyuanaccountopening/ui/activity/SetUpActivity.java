package com.dorletor.guoyuanaccountopening.ui.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * 标题取自清单中的 label
 */
public class SetUpActivity extends AppCompatActivity {
}
