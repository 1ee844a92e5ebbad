// Stands in for the design library's AppBarLayout, whose listener SmartRefreshLayout 2.1.0 names: none is used here.
package android.support.design.widget;

/**
 * Not a view in this stub, unlike the design library's AppBarLayout, which is a ViewGroup.
 */
public class AppBarLayout {
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
