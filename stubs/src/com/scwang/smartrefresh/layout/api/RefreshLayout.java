// Stand-in for SmartRefreshLayout 1.1's RefreshLayout (com.scwang.smartrefresh.layout.api): the layout as handed to its listeners.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here; the library's RefreshLayout declares methods such as finishRefresh and
 * finishLoadMore.
 */
public interface RefreshLayout {
}
