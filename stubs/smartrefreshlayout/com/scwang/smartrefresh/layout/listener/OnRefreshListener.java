/*
 * Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (library not served): called when the
 * user pulls the list down far enough and lets go.
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
