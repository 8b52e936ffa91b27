/*
 * Stores an account display name and email in the private amber_live SharedPreferences file. Both
 * getters return an empty string when the key was never written. The setter compares the new pair
 * with what is stored and writes only when either value differs. It puts both keys in one editor
 * and commits them together with apply.
 */
package com.renrafen.lib.applive.util;

import android.content.Context;
import android.content.SharedPreferences;

public class LiveSPUtil {
    private static final String SP_NAME = "amber_live";
    private static final String KEY_ACCOUNT_EMAIL = "account_email";
    private static final String KEY_ACCOUNT_NAME = "account_name";

    public static String getAccountEmail(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String accountEmail = sharedPreferences.getString(KEY_ACCOUNT_EMAIL, "");

        return accountEmail;
    }

    public static String getDisplayName(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String accountName = sharedPreferences.getString(KEY_ACCOUNT_NAME,"");

        return accountName;
    }

    public static void setContactDisplayNameAndEmail(Context context, String displayName, String Email) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        String accountEmail = sharedPreferences.getString(KEY_ACCOUNT_EMAIL, "");
        String accountName = sharedPreferences.getString(KEY_ACCOUNT_NAME, "");

        // The stored values default to "" and so are never null here. A null argument compares
        // unequal and is written; putString with null acts as remove for that key.
        if(accountEmail.equals(Email) && accountName.equals(displayName)) return;

        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(KEY_ACCOUNT_NAME, displayName);
        edit.putString(KEY_ACCOUNT_EMAIL, Email);
        // apply updates the in-memory values at once and writes to disk in the background,
        // reporting no result.
        edit.apply();

    }
}
