/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx; the library is not to be had here): a RecyclerView
 * with pull-to-refresh (A()/y() start a refresh, k(int) ends refresh and load-more; an ended refresh
 * clears the no-more state), load-more when scrolled to the bottom, and a scroll listener told the
 * total scrolled distance.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.b.e_2;
import com.github.jdsjlzx.b.g_2;

public class LRecyclerView extends RecyclerView {
    public interface LScrollListener {
        void a();

        void b();

        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }

    private g_2 refreshListener;
    private e_2 loadMoreListener;
    private LScrollListener scrollListener;
    private boolean loadMoreEnabled;
    private boolean noMore;
    private boolean refreshing;
    private boolean loadingMore;
    private int scrolledX;
    private int scrolledY;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(g_2 listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(e_2 listener) {
        loadMoreListener = listener;
    }

    public void setLScrollListener(LScrollListener listener) {
        scrollListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
    }

    /** Starts a refresh unless one is running. */
    public void A() {
        // Only A() or y() can start a refresh in this stub, which has no refresh header;
        // LRecyclerView also starts one when the list is pulled down past its refresh header.
        if (!refreshing && refreshListener != null) {
            refreshing = true;
            refreshListener.a();
        }
    }

    public void y() {
        A();
    }

    /** Ends the refresh or load-more in progress; a refresh that ends lets paging start again. */
    public void k(int pageSize) {
        if (refreshing) {
            noMore = false;
        }
        refreshing = false;
        loadingMore = false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        scrolledX = Math.max(scrolledX + dx, 0);
        scrolledY = Math.max(scrolledY + dy, 0);
        if (scrollListener != null) {
            scrollListener.onScrolled(scrolledX, scrolledY);
        }
        if (dy > 0 && !canScrollVertically(1) && loadMoreEnabled && !noMore && !refreshing && !loadingMore
                && loadMoreListener != null) {
            loadingMore = true;
            loadMoreListener.a();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(state);
        }
    }
}
