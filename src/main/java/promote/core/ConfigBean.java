/*
 * Gson target for the promotion config JSON: field names match JSON keys, so renaming a field
 * changes what is read. promoteList holds one PromoteBean per advertised app with its package,
 * texts, index and image file name. Six placement objects, one per ProType flag, each say whether
 * the placement is open, whether it loops, whether a third-party ad may fill it, and which indexes
 * it shows. getPromoteElement maps a flag to its placement.
 */
package promote.core;

import java.util.List;

public class ConfigBean {

	public class PromoteBean {

		public String pkg;
		public String icon192;
		/**
		 * Identifier that placement index lists refer to; matched against each parsed number of
		 * promoteInd.
		 */
		public int index;
		public String des;
		/**
		 * Looked up first as a drawable named by the text before the first dot, then as a file in
		 * the promote directory.
		 */
		public String fileName;
		public String title;
		public String icon96;
		public String middleScreen;
		public String image;
		public String fullScreenV;
		public String fullScreenH;

		public String getPkg() {
			return pkg;
		}

		public int getIndex() {
			return index;
		}

		public String getDes() {
			return des;
		}

		public String getFileName() {
			return fileName;
		}

		public String getTitle() {
			return title;
		}

		public String getImage() {
			return image;
		}
	}

	public class PromoteElement {

		public boolean open;
		/**
		 * When true, the list of shown indexes for the placement is cleared once no unshown entry
		 * is left.
		 */
		public boolean needLoop;
		public boolean enableAd;
		/**
		 * Comma-separated PromoteBean indexes in display order, for example "3,1,7"; blank or
		 * non-numeric parts are skipped by the readers.
		 */
		public String promoteInd;

		public boolean isOpen() {
			return open;
		}

		public boolean isNeedLoop() {
			return needLoop;
		}

		public boolean isEnableAd() {
			return enableAd;
		}

		public String getPromoteInd() {
			return promoteInd;
		}
	}

	public class PromoteEnter extends PromoteElement{}

	public class PromoteInsert extends PromoteElement{}

	public class PromoteBanner extends PromoteElement{}

	public class PromoteIcon1 extends PromoteElement{}

	public class PromoteExit extends PromoteElement{}

	public class PromoteCustom extends PromoteElement{}

	public String data_version;

	public String getDataVersion() {
		return data_version;
	}

	public String appName;

	public String getAppName() {
		return appName;
	}

	/**
	 * When non-empty, every placement yields no promotion and forceToGoToPkg opens this package's
	 * store page.
	 */
	public String toPkg;

	public String getToPkg() {
		return toPkg;
	}

	public String remark;

	public String pattern_version;

	public String lastUpdate;

	public PromoteEnter promoteEnter;

	public PromoteBanner promoteBanner;

	public PromoteIcon1 promoteIcon1;

	public PromoteExit promoteExit;

	public PromoteCustom promoteCustom;

	public PromoteInsert promoteInsert;

	public List<PromoteBean> promoteList;

	public List<PromoteBean> getPromoteList() {
		return promoteList;
	}


	/**
	 * Unknown flags fall back to the enter placement; the result is null when that placement is
	 * absent from the JSON.
	 */
	public PromoteElement getPromoteElement(int flag) {
		PromoteElement element;
		switch (flag) {
			case ProType.PROMOTE_FLAG_BANNER:
				element = getPromoteBanner();
				break;
			case ProType.PROMOTE_FLAG_ENTER:
				element = getPromoteEnter();
				break;
			case ProType.PROMOTE_FLAG_EXIT:
				element = getPromoteExit();
				break;
			case ProType.PROMOTE_FLAG_ICON1:
				element = getPromoteIcon1();
				break;
			case ProType.PROMOTE_FLAG_INSERT:
				element = getPromoteInsert();
				break;
			case ProType.PROMOTE_FLAG_CUSTOM:
				element = getPromoteCustom();
				break;
			default:
				element = getPromoteEnter();
		}
		return element;
	}

	public PromoteBanner getPromoteBanner() {
		return promoteBanner;
	}

	public PromoteIcon1 getPromoteIcon1() {
		return promoteIcon1;
	}

	public PromoteExit getPromoteExit() {
		return promoteExit;
	}

	public PromoteInsert getPromoteInsert() {
		return promoteInsert;
	}


	public PromoteEnter getPromoteEnter() {
		return promoteEnter;
	}

	public PromoteCustom getPromoteCustom() {
		return promoteCustom;
	}
}
