/*
 * Integer flags naming the six promotion placements; ConfigBean, PromoteStore and PromoteCoreUtil
 * switch on them.
 */
package promote.core;

public class ProType {
	public static final int PROMOTE_FLAG_ENTER = 0;
	public static final int PROMOTE_FLAG_INSERT = 1;
	public static final int PROMOTE_FLAG_BANNER = 2;
	public static final int PROMOTE_FLAG_ICON1 = 3;
	public static final int PROMOTE_FLAG_EXIT = 4;
	public static final int PROMOTE_FLAG_CUSTOM = 5;

}
