// Stand-in for SmartRefreshLayout's layout interface (the app uses it only as a listener parameter type).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
