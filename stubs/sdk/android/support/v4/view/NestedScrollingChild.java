// Stands in for the support library's NestedScrollingChild (SmartRefreshLayout 2.1.0 is built against it): the androidx one.
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
