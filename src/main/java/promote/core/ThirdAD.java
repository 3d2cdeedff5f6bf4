/*
 * Callback the ad-aware picker uses to let a third-party ad fill a placement.
 */
package promote.core;

public interface ThirdAD {
	boolean showThirdAdIfNecessary();
}
