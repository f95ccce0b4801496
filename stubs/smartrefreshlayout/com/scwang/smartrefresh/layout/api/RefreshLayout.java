/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (library not served): the
 * layout handed to an OnRefreshListener, which ends the refresh with finishRefresh().
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
