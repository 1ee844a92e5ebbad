// Stands in for the design library's CoordinatorLayout, which SmartRefreshLayout 2.1.0 looks for around its content: none is used here.
package android.support.design.widget;

/**
 * Not a view in this stub, unlike the design library's CoordinatorLayout, which is a ViewGroup.
 */
public class CoordinatorLayout {
}
