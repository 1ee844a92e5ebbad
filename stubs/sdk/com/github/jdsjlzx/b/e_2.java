/* Stand-in for LRecyclerView's load-more listener (the library is not to be had here). */
package com.github.jdsjlzx.b;

public interface e_2 {
    void a();
}
