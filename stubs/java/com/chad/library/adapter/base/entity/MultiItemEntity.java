// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad), not served here: only the
// members this app calls.
package com.chad.library.adapter.base.entity;

/**
 * A row of a BaseMultiItemQuickAdapter: its type picks the layout registered with addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}
