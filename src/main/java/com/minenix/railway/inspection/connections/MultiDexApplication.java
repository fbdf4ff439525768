/*
 * The Application class installs MultiDex while attaching its base context, and inherits
 * ConnCheck's instance handle and listener registration.
 */
package com.minenix.railway.inspection.connections;

import android.content.Context;

import androidx.multidex.MultiDex;

public class MultiDexApplication extends ConnCheck {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
