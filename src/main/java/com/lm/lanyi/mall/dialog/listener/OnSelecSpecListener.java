package com.lm.lanyi.mall.dialog.listener;

/**
 * Opens the spec choice of the product detail screen.
 */
public interface OnSelecSpecListener {
    void selecSpecButton();
}
