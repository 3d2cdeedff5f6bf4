/*
 * Prefetches promote images into the app's private promote folder so they are on disk before a
 * promote is shown. Both public methods read each promote type's comma-separated id string from
 * the config, parse each id as an int, look it up by index in the promote list, skip entries whose
 * package is already installed, and pass the image URL and file name to downloadPromoteImage.
 * prefetchPromotes downloads for every distinct id across PromoteStore.allFlags, while
 * prefetchFirstPromote stops at the first usable id for each type in PromoteStore.adFlags. Both
 * end by clearing ConfigLoader's installed-package cache, so the next check reloads it from the
 * PackageManager.
 */
package promote.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PromotePrefetcher {

    /**
     * Downloads only when the image is in neither place it could already be. For fileName
     * "promo_a.png", hasDrawableResource looks for a drawable named "promo_a", and
     * promoteFileExists checks for dataDir + "/promote_files/promo_a.png". If both are absent, the
     * bytes are fetched and saved under that name.
     */
    public static void downloadPromoteImage(Context appContext, String image, String fileName) {
        String mPromoteFolder = PromoteFiles.getPromoteDir(appContext);

        // download only if neither a drawable resource nor a cached file exists
        if (!PromoteFiles.hasDrawableResource(appContext, fileName)
                && !PromoteFiles.promoteFileExists(mPromoteFolder, fileName)) {
            PromoteFiles.downloadAndSaveImage(appContext, image, mPromoteFolder, fileName);
        }
    }

    /**
     * Prefetch promote images of all promote types.
     * @param appContext
     * @param conf
     */
    public static void prefetchPromotes(Context appContext, ConfigBean conf) {

        // A missing config or promote list means there is nothing to prefetch, so the method
        // returns quietly.
        if (conf == null) {
            return;
        }

        List<ConfigBean.PromoteBean> promotes = conf.getPromoteList();

        if (promotes == null) {
            return;
        }

        List<String> uniqueIds = new ArrayList<String>();

        // There is one slot per flag, in the same order as PromoteStore.allFlags, so inds[i] holds
        // the id string for allFlags[i].
        String inds[] = new String[PromoteStore.allFlags.length];

        for (int i = 0; i < PromoteStore.allFlags.length; i++) {
            // Each case falls back to "" when the config has no entry for that type. getPromoteInd
            // itself may still return null, which the merge loop below filters out. An
            // unrecognised flag takes the enter ids, and any duplicates this creates are dropped
            // when the ids are merged.
            switch (PromoteStore.allFlags[i]) {
                case ProType.PROMOTE_FLAG_ENTER:
                    if (conf.getPromoteEnter() != null) {
                        inds[i] = conf.getPromoteEnter().getPromoteInd();
                    } else {
                        inds[i] = "";
                    }
                    break;
                case ProType.PROMOTE_FLAG_INSERT:
                    if (conf.getPromoteInsert() != null) {
                        inds[i] = conf.getPromoteInsert().getPromoteInd();
                    } else {
                        inds[i] = "";
                    }
                    break;
                case ProType.PROMOTE_FLAG_BANNER:
                    if (conf.getPromoteBanner() != null) {
                        inds[i] = conf.getPromoteBanner().getPromoteInd();
                    } else {
                        inds[i] = "";
                    }
                    break;
                case ProType.PROMOTE_FLAG_ICON1:
                    if (conf.getPromoteIcon1() != null) {
                        inds[i] = conf.getPromoteIcon1().getPromoteInd();
                    } else {
                        inds[i] = "";
                    }
                    break;
                case ProType.PROMOTE_FLAG_EXIT:
                    if (conf.getPromoteExit() != null) {
                        inds[i] = conf.getPromoteExit().getPromoteInd();
                    } else {
                        inds[i] = "";
                    }
                    break;
                case ProType.PROMOTE_FLAG_CUSTOM:
                    if (conf.getPromoteCustom() != null) {
                        inds[i] = conf.getPromoteCustom().getPromoteInd();
                    } else {
                        inds[i] = "";
                    }
                    break;
                default:
                    if (conf.getPromoteEnter() != null) {
                        inds[i] = conf.getPromoteEnter().getPromoteInd();
                    } else {
                        inds[i] = "";
                    }
            }
        }

        // combine ids to unique list.
        for (int i = 0; i < inds.length; i++) {
            String pIdStr = inds[i];
            if (pIdStr != null && !"".equals(pIdStr)) {
                // Ids are split on commas without trimming. For enter "3,7" and banner "7,9",
                // uniqueIds becomes [3, 7, 9], keeping the order of first appearance. " 7" with a
                // space stays a separate string and later fails to parse.
                String[] pIdList = pIdStr.split(",");
                for (String pId : pIdList) {
                    if (!uniqueIds.contains(pId)) {
                        uniqueIds.add(pId);
                    }
                }
            }
        }

        // uniqueIds now has unique list of ids. Get full promotes from them and download them.

        for (String pIdSTR : uniqueIds) { // cycle ids

            if (pIdSTR == null) {
                continue;
            }

            // Empty pieces come from strings such as ",3" or "3,,7". split drops only trailing
            // empties, so leading and middle ones reach this check.
            if ("".equals(pIdSTR)) {
                continue;
            }

            int pId = -1;
            try {
                // Any id that is not a plain integer is skipped, not treated as an error.
                pId = Integer.parseInt(pIdSTR);
            } catch (Exception e) {
                continue;
            }

            // we have id. Find ID in list
            ConfigBean.PromoteBean promote = null;
            boolean founded = false;
            // The promote list is searched linearly by getIndex, so each id costs a full scan in
            // the worst case.
            for (int i = 0; i < promotes.size(); i++) {
                ConfigBean.PromoteBean current = promotes.get(i);
                if (current.getIndex() == pId) {
                    promote = current;
                    // check pkg
                    if (ConfigLoader.isPackageInstalled(appContext, promote.getPkg())) {
                        // A matching entry whose package is installed is passed over, and the scan
                        // keeps going. A later entry with the same index can therefore still be
                        // chosen. founded becomes true only for a match whose package is not
                        // installed.
                        continue;
                    }
                    founded = true;
                    break;
                }
            }

            // promote may hold an installed match even when founded is false, so this flag, not a
            // null check, decides whether to download.
            if (founded) {
                downloadPromoteImage(appContext, promote.getImage(), promote.getFileName());
            }
        }

        // clear the installed packages cache.
        ConfigLoader.clearInstalledPackages();
    }

    /**
     * Prefetch the first available promote image of each promote type.
     * @param appContext
     * @param conf
     */
    public static void prefetchFirstPromote(Context appContext, ConfigBean conf) {

        if (conf == null) {
            return;
        }

        List<ConfigBean.PromoteBean> promotes = conf.getPromoteList();

        if (promotes == null) {
            return;
        }

        // Cycle all promote types and find the first id of each
        for (int flagIndex = 0; flagIndex < PromoteStore.adFlags.length; flagIndex++) {

            // 'preInd' gets the list of promotee ids for the specific promote type.

            String preInd;
            // The flag-to-entry mapping is the same as in prefetchPromotes, including the enter
            // fallback, but it walks adFlags rather than allFlags.
            switch (PromoteStore.adFlags[flagIndex]) {
                case ProType.PROMOTE_FLAG_ENTER:
                    if (conf.getPromoteEnter() != null) {
                        preInd = conf.getPromoteEnter().getPromoteInd();
                    } else {
                        preInd = "";
                    }
                    break;
                case ProType.PROMOTE_FLAG_INSERT:
                    if (conf.getPromoteInsert() != null) {
                        preInd = conf.getPromoteInsert().getPromoteInd();
                    } else {
                        preInd = "";
                    }
                    break;
                case ProType.PROMOTE_FLAG_BANNER:
                    if (conf.getPromoteBanner() != null) {
                        preInd = conf.getPromoteBanner().getPromoteInd();
                    } else {
                        preInd = "";
                    }
                    break;
                case ProType.PROMOTE_FLAG_ICON1:
                    if (conf.getPromoteIcon1() != null) {
                        preInd = conf.getPromoteIcon1().getPromoteInd();
                    } else {
                        preInd = "";
                    }
                    break;
                case ProType.PROMOTE_FLAG_EXIT:
                    if (conf.getPromoteExit() != null) {
                        preInd = conf.getPromoteExit().getPromoteInd();
                    } else {
                        preInd = "";
                    }
                    break;
                case ProType.PROMOTE_FLAG_CUSTOM:
                    if (conf.getPromoteCustom() != null) {
                        preInd = conf.getPromoteCustom().getPromoteInd();
                    } else {
                        preInd = "";
                    }
                    break;
                default:
                    if (conf.getPromoteEnter() != null) {
                        preInd = conf.getPromoteEnter().getPromoteInd();
                    } else {
                        preInd = "";
                    }
            }

            // sanity - check for null;

            if (preInd == null || preInd.isEmpty()) {
                // A type with no ids contributes no image and does not stop the remaining types.
                continue;
            }

            // we have list of ids
            String[] pIds = preInd.split(",");

            // The label lets the download below leave this id loop at once while the outer loop
            // moves on to the next promote type. Each type is therefore handled on its own, and a
            // promote shared by two types is looked at for each of them.
            byid:
            for (String pIdSTR : pIds) { // cycle ids

                if (pIdSTR == null) {
                    continue;
                }

                if ("".equals(pIdSTR)) {
                    continue;
                }

                int pId = -1;
                try {
                    pId = Integer.parseInt(pIdSTR);
                } catch (Exception e) {
                    continue;
                }

                // we have id. Find ID in list

                ConfigBean.PromoteBean promote = null;
                boolean founded = false;
                for (int i = 0; i < promotes.size(); i++) {
                    ConfigBean.PromoteBean current = promotes.get(i);
                    if (current.getIndex() == pId) {
                        promote = current;
                        // check pkg
                        if (ConfigLoader.isPackageInstalled(appContext, promote.getPkg())) {
                            // As in prefetchPromotes, an installed match is skipped while the scan
                            // of the list continues, so the next id in preInd is tried only if no
                            // uninstalled entry has this index.
                            continue;
                        }
                        founded = true;
                        break;
                    }
                }

                if (founded) {
                    downloadPromoteImage(appContext, promote.getImage(), promote.getFileName());
                    // The first match counts as handled even when downloadPromoteImage skips the
                    // download because a drawable or cached file already exists.
                    break byid; // only one image, one promote;
                }
            }
        }

        // clear the installed packages cache.
        ConfigLoader.clearInstalledPackages();

    }

}
