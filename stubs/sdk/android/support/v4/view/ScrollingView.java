// Stands in for the support library's ScrollingView (SmartRefreshLayout 2.1.0 is built against it): the androidx one.
package android.support.v4.view;

public interface ScrollingView extends androidx.core.view.ScrollingView {
}
