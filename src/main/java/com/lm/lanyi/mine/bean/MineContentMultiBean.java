/*
 * Wraps one mine page section's entries together with the type that BaseQuickAdapter's multi-item
 * support reads through getItemType to choose a layout.
 */
package com.lm.lanyi.mine.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One block of the mine page: 1 topics, 2 orders, 3 pictures, 4 tools.
 */
public class MineContentMultiBean implements MultiItemEntity {
    /**
     * Both fields are final and set once in the constructor. A bean's section type never changes.
     */
    private final int itemType;
    private final List<MineColumnBean> data;

    public MineContentMultiBean(int itemType, List<MineColumnBean> data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<MineColumnBean> getData() {
        return data;
    }
}
