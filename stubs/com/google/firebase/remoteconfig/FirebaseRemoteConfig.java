// Stand-in for Firebase Remote Config (no service here): fetches fail and every key answers "" (no remote values).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig sInstance = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return sInstance;
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        // Always fails, unlike Firebase's server fetch.
        return Tasks.forException(new FirebaseException("no remote config service"));
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        return "";
    }
}
