/*
 * Runnable that shows a short toast naming the SDK held in a, plus the toggle in b when b is not
 * null, as blocked by SafeDK.
 */
package com.safedk.android.utils;

import android.widget.Toast;

import com.safedk.android.SafeDK;

public class i implements Runnable {

    String a;
    String b;

    public i(String name){
       this(name, null);
    }

    public i(String name, String toggle){
        this.a = name;
        this.b = toggle;
    }

    @Override
    public void run(){
        Toast.makeText(SafeDK.getInstance().h(), "SDK '" + a + "' "+ (b == null ? "":"Toggle '" + b + "'") +" blocked by SafeDK", Toast.LENGTH_SHORT).show();
    }
}
