package com.dorletor.guoyuanaccountopening;

import static org.junit.Assert.assertNotNull;

import com.dorletor.guoyuanaccountopening.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageNewFragmentTest {

    @Test
    public void startShowsTheHomePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.ll_open));
        assertNotNull(activity.findViewById(R.id.banner));
        assertNotNull(activity.findViewById(R.id.gv_goods));
    }
}
