package com.jallera.testing;

import com.facebook.soloader.SoLoader;
import com.jallera.myvideostatus.utils.MyApplication;

/** The app under Robolectric: Fresco's SoLoader must be in test mode before Fresco starts. */
public class TestApplication extends MyApplication {
    @Override
    public void onCreate() {
        // Called first, because super.onCreate() would otherwise start Fresco before test mode is
        // set.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
