/* Stand-in for LRecyclerView's refresh listener (the library is not to be had here). */
package com.github.jdsjlzx.b;

public interface g_2 {
    void a();
}
