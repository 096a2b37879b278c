/*
 * Displays the text passed in the launching intent's "content" extra, with a back view that
 * finishes the activity.
 */
package com.lm.lanyi.video;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvp.BaseMvpAcitivity;
import com.lm.lanyi.component_base.base.mvp.inner.BaseContract;

public class ZhuBoStateActivity extends BaseMvpAcitivity {

    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected void initWidget() {
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity must be started with an extras bundle, because getExtras() is used without
        // a check. If the bundle lacks "content", the text view receives null.
        tv_content.setText(getIntent().getExtras().getString("content"));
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
        return R.layout.activity_zhubo_state;
    }
}
