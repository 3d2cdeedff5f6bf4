/*
 * Loads the promotion config JSON when the process starts and hands it to background prefetching.
 * onCreate stores the application context. Only when a network is available, it either calls
 * loadConfig directly or first fetches and activates Firebase Remote Config. That fetch's
 * completion reaches loadConfig through onRemoteConfigReady whether or not it succeeded. Static
 * fields hold the context, the config key set by setLocalConfigFile and the switches that choose
 * the JSON source, so the key needs to be set before loading starts.
 */
package promote.core;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

public class ConfigApplication extends Application {

	@SuppressLint("StaticFieldLeak")
	public static Context appContext;

	/**
	 * Remote Config key whose string value is the config JSON; setLocalConfigFile also passes it
	 * to ConfigLoader as the asset name.
	 */
	public static String fireBaseConfigName;
	public static boolean sDebug_dont_use_firebase_data = false;

	/**
	 * When set, onCreate loads at once without fetching Remote Config.
	 */
	public static boolean firebaseDisabled;

	public static void onRemoteConfigReady(ConfigApplication ins) {
		ins.loadConfig();
	}

	public static void disableFirebaseConfig() {
		firebaseDisabled = true;
		sDebug_dont_use_firebase_data = false;
	}

	public static Context getContext() {
		return appContext;
	}

	public static String getFireBaseConfigName() {
		return fireBaseConfigName;
	}

	public final void fetchRemoteConfig() {
		FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
		// fetch(0) treats any cached values as stale, so a network fetch is attempted on every
		// call.
		config.fetch(0).addOnCompleteListener(
				new OnCompleteListener<Void>() {
					@Override
					public void onComplete(@NonNull Task<Void> task) {
						if (task.isSuccessful()) {
							// Fetched values are read only once activated.
							FirebaseRemoteConfig.getInstance().activate().addOnCompleteListener(
									new OnCompleteListener<Boolean>() {
										@Override
										public void onComplete(@NonNull Task<Boolean> activated) {
											ConfigApplication.onRemoteConfigReady(ConfigApplication.this);
										}
									});
							// Return so the failure path below does not call loadConfig a second
							// time.
							return;
						}
						ConfigApplication.onRemoteConfigReady(ConfigApplication.this);
					}
				});
	}

	public final void loadConfig() {
		// The Remote Config value is used unless the debug switch is on or the value is null or
		// empty, in which case the encrypted local config is read instead.
		String json = null;
		if (FirebaseRemoteConfig.getInstance() != null) {
			json = FirebaseRemoteConfig.getInstance().getString(fireBaseConfigName);
		}
		if (sDebug_dont_use_firebase_data || json == null || "".equals(json)) {
			json = ConfigLoader.readEncryptedConfig(getApplicationContext());
		}
		final String jsonFinal = json;
		Thread thread = new Thread() {

			@Override
			public void run() {
				super.run();
				System.setProperty("http.keepAlive", "false");
				try {
					// The raw JSON is stored only after it parses, so a malformed value is not
					// saved.
					ConfigBean config = new Gson().fromJson(jsonFinal, ConfigBean.class);
					PromoteStore.setWholeOnline(getApplicationContext(), jsonFinal);

					// start prefetch first promote
					setPriority(Thread.MAX_PRIORITY);
					PromotePrefetcher.prefetchFirstPromote(getApplicationContext(), config);
					setPriority(Thread.NORM_PRIORITY);

					// start prefetch rest promotes
					PromotePrefetcher.prefetchPromotes(getApplicationContext(), config);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		thread.start();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (appContext == null) {
			appContext = getApplicationContext();
		}
		if (!ConfigLoader.isNetworkAvailable(this)) {
			return;
		}
		if (firebaseDisabled) {
			loadConfig();
		} else {
			fetchRemoteConfig();
		}
	}

	public void setLocalConfigFile(String fireBaseConfigName) {
		ConfigApplication.fireBaseConfigName = fireBaseConfigName;
		ConfigLoader.setAssetName(fireBaseConfigName);
	}
}
