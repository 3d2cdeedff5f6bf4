/*
 * Immutable value object: the constructor stores one bitmap and three strings in final fields, and
 * each getter only returns its field, with no copying or checks.
 */
package promote.core;

import android.graphics.Bitmap;

/**
 * One promoted app: its icon, title, description and store package name.
 */
public class ProBean {
	private final Bitmap pkgBmp;
	private final String marketPkgTitle;
	private final String description;
	private final String marketPkgName;

	/**
	 * Arguments are kept as given, so a null passes straight through to its getter.
	 */
	public ProBean(Bitmap bm, String title, String des, String pkg) {
		pkgBmp = bm;
		marketPkgTitle = title;
		description = des;
		marketPkgName = pkg;
	}

	public Bitmap getPkgBmp() {
		return pkgBmp;
	}

	public String getMarketPkgTitle() {
		return marketPkgTitle;
	}

	public String getDescription() {
		return description;
	}

	public String getMarketPkgName() {
		return marketPkgName;
	}
}
