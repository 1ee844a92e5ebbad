// Stands in for the support library's ViewCompat (SmartRefreshLayout 2.1.0 calls its statics): the androidx one.
package android.support.v4.view;

public class ViewCompat extends androidx.core.view.ViewCompat {
    protected ViewCompat() {
    }
}
