package com.android.launcher3.compat;

import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user profiles whose apps the launcher shows, cached once enableAndResetCache has run.
 */
public class UserManagerCompat {
    private static final Object sInstanceLock = new Object();
    private static UserManagerCompat sInstance;

    private final UserManager mUserManager;
    private List<UserHandleCompat> mUsers;

    public static UserManagerCompat getInstance(Context context) {
        synchronized (sInstanceLock) {
            if (sInstance == null) {
                sInstance = new UserManagerCompat(context.getApplicationContext());
            }
            return sInstance;
        }
    }

    private UserManagerCompat(Context context) {
        mUserManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
    }

    /** Reads the profiles again and keeps them until the next reset. */
    public void enableAndResetCache() {
        synchronized (this) {
            mUsers = readUserProfiles();
        }
    }

    public List<UserHandleCompat> getUserProfiles() {
        synchronized (this) {
            if (mUsers != null) {
                return new ArrayList<>(mUsers);
            }
        }
        return readUserProfiles();
    }

    private List<UserHandleCompat> readUserProfiles() {
        List<UserHandle> users = mUserManager == null ? null : mUserManager.getUserProfiles();
        if (users == null || users.isEmpty()) {
            return Collections.singletonList(UserHandleCompat.myUserHandle());
        }
        List<UserHandleCompat> result = new ArrayList<>(users.size());
        for (UserHandle user : users) {
            result.add(UserHandleCompat.fromUser(user));
        }
        return result;
    }
}
