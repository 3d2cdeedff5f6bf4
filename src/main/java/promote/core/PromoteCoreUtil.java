/*
 * Chooses which promoted app to show for a placement flag from the parsed config, loads its image
 * and returns it as a ProBean. findProBean and findProBeanWithAd walk the placement's index list
 * in order, skip indexes already recorded as shown for that flag and skip installed packages. They
 * take the first entry whose image decodes, then append its index to the shown list so the next
 * call moves on. When nothing is left they may clear the shown list and retry once, and the ad
 * variant can ask a ThirdAD to show instead. getPromoteList returns all displayable entries at
 * once, caching them by file name.
 */
package promote.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class PromoteCoreUtil {

	/**
	 * Holds at most 10 ProBeans strongly, keyed by image file name, for getPromoteList; evicted
	 * ones stay reachable while referenced elsewhere.
	 */
	public static LruWeakCache<String, ProBean> proBeanCache = new LruWeakCache<String, ProBean>(10);

	/**
	 * An empty default image means no fallback drawable, and canLoop true allows one
	 * reset-and-retry pass.
	 */
	public static ProBean getProBeanAndFlagShowedNoAd(Activity activity, int flag) {
		return findProBean(activity, flag, "", true);
	}

	public static ProBean getProBeanAndFlagShowedNoAd(Activity activity, int flag, String defaultImage) {
		return findProBean(activity, flag, defaultImage, true);
	}

	public static ProBean getProBeanAndFlagShowedWithAd(Activity activity, int flag, ThirdAD thirdAD) {
		return findProBeanWithAd(activity, flag, thirdAD, "", true);
	}

	public static ProBean getProBeanAndFlagShowedWithAd(Activity activity, int flag, ThirdAD thirdAD, String defaultImage) {
		return findProBeanWithAd(activity, flag, thirdAD, defaultImage, true);
	}

	/**
	 * Tries the store app's market URI first; if no activity handles it, opens the web page for
	 * the package, and any failure there is dropped silently.
	 */
	public static void linkToGp(Context context, String pkg) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + pkg));
			intent.setPackage("com.android.vending");
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Does nothing offline or without a config; otherwise opens the store page of toPkg when it is
	 * set.
	 */
	public static void forceToGoToPkg(Context context) {
		if (!ConfigLoader.isNetworkAvailable(context)) {
			return;
		}

		ConfigBean configBean = ConfigLoader.loadConfig(context);
		if (configBean == null) {
			return;
		}
		String toPkg = configBean.getToPkg();
		if (toPkg != null && !"".equals(toPkg)) {
			linkToGp(context, toPkg);
		}
	}

	/**
	 * Returns an empty string when no config loads; otherwise data_version, which may be null.
	 */
	public static String getConfigDataVersion(Context context) {
		ConfigBean configBean = ConfigLoader.loadConfig(context);
		if (configBean == null) {
			return "";
		}
		return configBean.getDataVersion();
	}

	/**
	 * canLoop is true on the first call and false on the retry, so recursion is at most one level
	 * deep. Example: promoteInd "1,2,3" with shown list "1,2" tries only index 3. If its package
	 * is not installed and an image loads, "1,2,3" is stored and its ProBean returned.
	 */
	public static ProBean findProBean(Activity activity, int flag, String defaultImage, boolean canLoop) {

		if (!ConfigLoader.isNetworkAvailable(activity)) {
			return null;
		}

		ConfigBean configBean = ConfigLoader.loadConfig(activity);
		if (configBean == null) {
			return null;
		}
		configBean.getAppName();

		// no promotion is shown while a forced target package is configured
		String toPkg = configBean.getToPkg();
		if (toPkg != null && !"".equals(toPkg)) {
			return null;
		}

		ConfigBean.PromoteElement promoteElement = configBean.getPromoteElement(flag);
		if (promoteElement == null) {
			return null;
		}

		if (!promoteElement.isOpen()) {
			return null;
		}
		List<ConfigBean.PromoteBean> promoteBeanList = configBean.getPromoteList();
		if (promoteBeanList == null) {
			return null;
		}
		String idsStr = promoteElement.getPromoteInd();
		if (idsStr == null || "".equals(idsStr)) {
			return null;
		}
		String[] ids = idsStr.split(",");
		int showInd = -1;
		String title = null;
		String des = null;
		String pkg = null;
		Bitmap bm = null;
		// Indexes already returned for this flag, an empty string when none were stored.
		String showedIndStr = PromoteStore.getShowedInd(activity, flag);
		final String showSeparator = ",";
		boolean containsInLocal = false;
		String[] promoteShowedInInd = showedIndStr.split(",");
		for (int i = 0; i < ids.length; i++) {
			if ("".equals(ids[i])) {
				continue;
			}
			int promoteshowed = -1;
			containsInLocal = false;

			int indx;
			try {
				indx = Integer.parseInt(ids[i]);
			} catch (Exception ignored) {
				continue;
			}

			for (String aPromoteShowedInInd : promoteShowedInInd) {
				if ("".equals(aPromoteShowedInInd))continue;
				promoteshowed = Integer.parseInt(aPromoteShowedInInd);
				if (indx == promoteshowed) {
					containsInLocal = true;
					break;
				}
			}

			if (containsInLocal) {
				continue;
			}

			ConfigBean.PromoteBean promoteBean = null;
			for (int m = 0; m < promoteBeanList.size(); m++) {
				if (indx == promoteBeanList.get(m).getIndex()) {
					promoteBean = promoteBeanList.get(m);
					break;
				}
			}

			if (promoteBean == null) {
				continue;
			}

			pkg = promoteBean.getPkg();
			// Installed apps are never promoted; an entry whose image fails to load is also passed
			// over and the search continues.
			if (!ConfigLoader.isPackageInstalled(activity, pkg)) {
				//start to load image
				bm = null;
				String fileName = promoteBean.getFileName();

				String pkgName = activity.getPackageName();
				String promoteDir = PromoteFiles.getPromoteDir(activity);
				// Image sources in order: a drawable named by the file name without extension
				// (such as "banner" for "banner.png"), a file in the promote directory, then the
				// caller's default drawable.
				boolean isDrawableExit = PromoteFiles.hasDrawableResource(activity, fileName);
				if (isDrawableExit) {
					String s = fileName.split("\\.")[0];
					int resId = activity.getResources().getIdentifier(s, "drawable", pkgName);
					if (resId > 0) {
						bm = BitmapFactory.decodeResource(activity.getResources(), resId);
					}
				} else if (PromoteFiles.promoteFileExists(promoteDir, fileName)) {
					bm = BitmapFactory.decodeFile(promoteDir + fileName);
				} else {
					if (defaultImage != null && !"".equals(defaultImage)) {
						int resId = activity.getResources().getIdentifier(defaultImage, "drawable", pkgName);
						if (resId > 0) {
							bm = BitmapFactory.decodeResource(activity.getResources(), resId);
						}
					}
				}
				if (bm != null) {
					showInd = indx;
					title = promoteBean.getTitle();
					des = promoteBean.getDes();
					break;
				}
			}
		}
		ConfigLoader.clearInstalledPackages();

		if (showInd != -1) {
			// Avoids a leading comma: "" becomes "5", while "1,2" becomes "1,2,5".
			if ("".equals(showedIndStr)) {
				showedIndStr += showInd;
			} else {
				showedIndStr += showSeparator + showInd;
			}
			PromoteStore.setShowedInd(activity, flag , showedIndStr);
			return new ProBean(bm, title, des, pkg);
		} else {
			// With looping on, the shown list is cleared and the search runs once more with
			// canLoop false; if that retry also finds nothing, the list is cleared again and null
			// is returned.
			if (promoteElement.isNeedLoop() && canLoop) {
				//recycle
				showedIndStr = "";
				PromoteStore.setShowedInd(activity, flag, showedIndStr);
				return findProBean(activity, flag, defaultImage, false);
			} else if (promoteElement.isNeedLoop()) {
				PromoteStore.setShowedInd(activity, flag, "");
			}
			return null;
		}
	}

	/**
	 * Same selection as findProBean, plus ThirdAD fallbacks. When no config loads for the enter
	 * placement, or an ad-enabled placement has an empty index list, the third-party ad is asked
	 * to show and null is returned.
	 */
	public static ProBean findProBeanWithAd(Activity activity, int flag, ThirdAD thirdAD, String defaultImage, boolean canLoop) {

		if (!ConfigLoader.isNetworkAvailable(activity)) {
			return null;
		}

		ConfigBean configBean = ConfigLoader.loadConfig(activity);
		if (configBean == null && flag == ProType.PROMOTE_FLAG_ENTER) {
			if (thirdAD  != null) {
				thirdAD .showThirdAdIfNecessary();
			}
			return null;
		} else if (configBean == null) {
			return null;
		}
		configBean.getAppName();

		// no promotion is shown while a forced target package is configured
		String toPkg = configBean.getToPkg();
		if (toPkg != null && !"".equals(toPkg)) {
			return null;
		}

		ConfigBean.PromoteElement promoteElement = configBean.getPromoteElement(flag);
		if (promoteElement == null) {
			return null;
		}

		if (!promoteElement.isOpen()) {
			return null;
		}
		List<ConfigBean.PromoteBean> promoteBeanList = configBean.getPromoteList();
		if (promoteBeanList == null) {
			return null;
		}
		String idsStr = promoteElement.getPromoteInd();
		if (idsStr == null || "".equals(idsStr)) {
			if (promoteElement.isEnableAd() && thirdAD != null) {
				thirdAD.showThirdAdIfNecessary();
			}
			return null;
		}
		String[] ids = idsStr.split(",");
		int showInd = -1;
		String title = null;
		String des = null;
		String pkg = null;
		Bitmap bm = null;
		String showedIndStr = PromoteStore.getShowedInd(activity, flag);
		final String showSeparator = ",";
		boolean containsInLocal = false;
		String[] promoteShowedInInd = showedIndStr.split(",");
		// Set when any not-installed entry is reached, even if its image could not be loaded; it
		// decides below whether the retry first clears the shown list.
		boolean hasUninstalledOne = false;
		for (int i = 0; i < ids.length; i++) {
			if ("".equals(ids[i])) {
				continue;
			}
			containsInLocal = false;
			int indx;
			try {
				indx = Integer.parseInt(ids[i]);
			} catch (Exception ignored) {
				continue;
			}

			for (String aPromoteShowedInInd : promoteShowedInInd) {
				if ("".equals(aPromoteShowedInInd))continue;
				if (indx == Integer.parseInt(aPromoteShowedInInd)) {
					containsInLocal = true;
					break;
				}
			}

			if (containsInLocal) {
				continue;
			}

			ConfigBean.PromoteBean promoteBean = null;
			int m = 0;
			while (m < promoteBeanList.size()) {
				if (indx == promoteBeanList.get(m).getIndex()) {
					promoteBean = promoteBeanList.get(m);
					break;
				}
				m++;
			}

			if (promoteBean == null) {
				continue;
			}

			pkg = promoteBean.getPkg();
			if (!ConfigLoader.isPackageInstalled(activity, pkg)) {
				hasUninstalledOne = true;
				//start to load image
				bm = null;
				String fileName = promoteBean.getFileName();

				String pkgName = activity.getPackageName();
				String promoteDir = PromoteFiles.getPromoteDir(activity);
				boolean isDrawableExit = PromoteFiles.hasDrawableResource(activity, fileName);
				if (isDrawableExit) {
					String s = fileName.split("\\.")[0];
					int resId = activity.getResources().getIdentifier(s, "drawable", pkgName);
					if (resId > 0) {
						bm = BitmapFactory.decodeResource(activity.getResources(), resId);
					}
				} else if (PromoteFiles.promoteFileExists(promoteDir, fileName)) {
					bm = BitmapFactory.decodeFile(promoteDir + fileName);
				} else {
					if (defaultImage != null && !"".equals(defaultImage)) {
						int resId = activity.getResources().getIdentifier(defaultImage, "drawable", pkgName);
						if (resId > 0) {
							bm = BitmapFactory.decodeResource(activity.getResources(), resId);
						}
					}
				}
				if (bm != null) {
					showInd = indx;
					title = promoteBean.getTitle();
					des = promoteBean.getDes();
					break;
				}
			}
		}
		ConfigLoader.clearInstalledPackages();

		if (showInd != -1) {
			if ("".equals(showedIndStr)) {
				showedIndStr += showInd;
			} else {
				showedIndStr += showSeparator + showInd;
			}
			PromoteStore.setShowedInd(activity, flag , showedIndStr);
			return new ProBean(bm, title, des, pkg);
		} else {
			// nothing could be shown: fall back to the third-party ad or loop
			if (promoteElement.isEnableAd()) {
				// With ads enabled no retry happens: the third-party ad replaces the promotion and
				// null is returned. The shown list is cleared only when a ThirdAD was given and
				// looping is on.
				if (thirdAD != null) {
					thirdAD.showThirdAdIfNecessary();
				} else {
					return null;
				}
				if (!promoteElement.isNeedLoop()) {
					return null;
				}
				showedIndStr = "";
				PromoteStore.setShowedInd(activity, flag, showedIndStr);
				return null;
			} else {
				// Without ads, the first call always retries when an uninstalled entry existed.
				// Otherwise it retries only for a looping placement, after clearing the shown
				// list.
				if (canLoop) {
					// retry once if an uninstalled promote had no image
					if (hasUninstalledOne) {
						return findProBeanWithAd(activity, flag, thirdAD, defaultImage, false);
					} else {
						if (!promoteElement.isNeedLoop()) {
							return null;
						}
						showedIndStr = "";
						PromoteStore.setShowedInd(activity, flag, showedIndStr);
						return findProBeanWithAd(activity, flag, thirdAD, defaultImage, false);
					}
				} else {
					// On the retry call, a looping placement has its shown list cleared so the
					// next call starts over, but null is returned now.
					if (!promoteElement.isNeedLoop()) {
						return null;
					}
					showedIndStr = "";
					PromoteStore.setShowedInd(activity, flag, showedIndStr);
					return null;
				}
			}
		}
	}

	/**
	 * Unlike the single pickers, this ignores the shown list and network state and uses no default
	 * image; it collects, in index-list order, every not-installed entry whose image loads. An
	 * empty list, never null, is returned when any part of the config is missing.
	 */
	public static ArrayList<ProBean> getPromoteList(Activity activity, int flag) {
		ArrayList<ProBean> list = new ArrayList<>();

		ConfigBean configBean = ConfigLoader.loadConfig(activity);

		if (configBean == null) {
			return list;
		}
		configBean.getAppName();

		// no promotion is shown while a forced target package is configured
		String toPkg = configBean.getToPkg();
		if (toPkg != null && !"".equals(toPkg)) {
			return list;
		}

		ConfigBean.PromoteElement promoteElement = configBean.getPromoteElement(flag);
		if (promoteElement == null) {
			return list;
		}

		if (!promoteElement.isOpen()) {
			return list;
		}
		List<ConfigBean.PromoteBean> promoteBeanList = configBean.getPromoteList();
		if (promoteBeanList == null) {
			return list;
		}
		String idsStr = promoteElement.getPromoteInd();
		if (idsStr == null || "".equals(idsStr)) {
			return list;
		}
		String[] ids = idsStr.split(",");
		for (int i = 0; i < ids.length; i++) {
			if ("".equals(ids[i])) {
				continue;
			}
			int indx;
			try {
				indx = Integer.parseInt(ids[i]);
			} catch (Exception ignored) {
				continue;
			}

			ConfigBean.PromoteBean promoteBean = null;
			for (int m = 0; m < promoteBeanList.size(); m++) {
				if (indx == promoteBeanList.get(m).getIndex()) {
					promoteBean = promoteBeanList.get(m);
					break;
				}
			}

			if (promoteBean == null) {
				continue;
			}
			String pkg = promoteBean.getPkg();
			String fileName = promoteBean.getFileName();
			if (!ConfigLoader.isPackageInstalled(activity, pkg)) {
				// A hit skips decoding; two entries sharing a file name share one ProBean,
				// including its title and package.
				ProBean proBean = proBeanCache.get(fileName);
				if (proBean != null) {
					list.add(proBean);
					continue;
				}
				//start to load image
				String promoteDir = PromoteFiles.getPromoteDir(activity);
				Bitmap bm = null;

				boolean isDrawableExit = PromoteFiles.hasDrawableResource(activity, fileName);
				if (isDrawableExit) {
					String pkgName = activity.getPackageName();
					String s = fileName.split("\\.")[0];
					int resId = activity.getResources().getIdentifier(s, "drawable", pkgName);
					if (resId > 0) {
						bm = BitmapFactory.decodeResource(activity.getResources(), resId);
					}
				} else if (PromoteFiles.promoteFileExists(promoteDir, fileName)) {
					bm = BitmapFactory.decodeFile(promoteDir + fileName);
				}

				// Entries without an image are left out rather than added with a null bitmap.
				if (bm == null) {
					continue;
				}

				String title = promoteBean.getTitle();
				String des = promoteBean.getDes();
				proBean = new ProBean(bm, title, des, pkg);
				proBeanCache.put(fileName, proBean);
				list.add(proBean);
			}
		}
		ConfigLoader.clearInstalledPackages();

		return list;
	}

}
