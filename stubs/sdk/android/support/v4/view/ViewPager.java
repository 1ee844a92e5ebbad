// Stands in for the support library's ViewPager, which SmartRefreshLayout 2.1.0 checks its children against: none is used here.
package android.support.v4.view;

/**
 * Not a view in this stub, unlike the support library's ViewPager, which is a ViewGroup.
 */
public class ViewPager {
}
