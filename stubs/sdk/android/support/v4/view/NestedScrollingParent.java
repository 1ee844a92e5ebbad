// Stands in for the support library's NestedScrollingParent (SmartRefreshLayout 2.1.0 is built against it): the androidx one.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
