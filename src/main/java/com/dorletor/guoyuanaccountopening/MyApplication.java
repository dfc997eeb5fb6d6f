/*
 * At process start, publishes the application as Config.context and parses the bundled user_info
 * raw resource into the shared UserInfoBase before any screen reads it.
 */
package com.dorletor.guoyuanaccountopening;

import android.app.Application;

import com.dorletor.Config;
import com.dorletor.guoyuanaccountopening.bean.UserInfoBase;
import com.dorletor.utils.parser.GsonUtil;

import java.util.Scanner;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Config.context = this;
        // The \\A delimiter matches only the start of input, so next() returns the whole stream as
        // one token; an empty resource makes next() throw NoSuchElementException.
        Scanner scanner = new Scanner(getResources().openRawResource(R.raw.user_info), "UTF-8").useDelimiter("\\A");
        CommNames.setUserInfoBase(GsonUtil.getObjectException(scanner.next(), UserInfoBase.class));
        scanner.close();
    }
}
