package com.lm.lanyi.video;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvp.BaseMvpAcitivity;
import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;

/**
 * Anchor application screen (opened from the mine menu with the "bond" extra): its title bar.
 */
public class ApplyZhuBoActivity extends BaseMvpAcitivity {

    @Override
    protected void initWidget() {
        CommonTitleBar titlebar = findViewById(R.id.title_bar);
        titlebar.setListener((v, action, extra) -> finish());
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public BaseContract.BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseContract.BaseView createView() {
        return null;
    }

    @Override
    public int getContentId() {
        return R.layout.activity_apply_zhubo;
    }
}
