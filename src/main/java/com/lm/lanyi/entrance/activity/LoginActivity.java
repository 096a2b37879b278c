/*
 * initWidget wires up the title bar and the login button. login() reads the two fields, trimmed,
 * and stops with a toast at the first empty one. It then calls MineModel.login with a BaseObserver
 * that maps the reply into a LoginBean. onSuccess copies the user fields into App.model before
 * announcing the login and closing the screen.
 */
package com.lm.lanyi.entrance.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.lm.lanyi.R;
import com.lm.lanyi.base.App;
import com.lm.lanyi.component_base.base.mvc.BaseMvcAcitivity;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.mine.bean.LoginBean;
import com.lm.lanyi.mine.mvp.model.MineModel;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;

/**
 * Login with mobile and password (Mine/1001), path "/entrance/LoginActivity". The user the server
 * gives is kept in App.model (which stores it in BaseSharedPreference); then the "loginSuccess"
 * broadcast goes out and the screen closes.
 */
public class LoginActivity extends BaseMvcAcitivity {
    private EditText etMobile;
    private EditText etPassword;

    @Override
    public int getContentId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initWidget() {
        CommonTitleBar titleBar = findViewById(R.id.title_bar);
        // Any action on the title bar closes the screen.
        titleBar.setListener((v, action, extra) -> finish());
        etMobile = findViewById(R.id.et_mobile);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.tv_login).setOnClickListener(v -> login());
    }

    @Override
    protected void processLogic() {
    }

    private void login() {
        String mobile = etMobile.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Mobile is checked first, so with both fields empty only the mobile prompt shows.
        if (TextUtils.isEmpty(mobile)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        // The observer gets this activity and LoginBean.class to build the result handed to
        // onSuccess.
        MineModel.getInstance().login(mobile, password, new BaseObserver<BaseResponse, LoginBean>(this, LoginBean.class, true) {
            @Override
            protected void onSuccess(LoginBean bean) {
                // The user data is stored before the broadcast goes out, so receivers reading
                // App.model already see the new token.
                App.model.setAccess_token(bean.getAccess_token());
                App.model.setUid(bean.getUid());
                App.model.setNick_name(bean.getNick_name());
                App.model.setAvatar(bean.getAvatar());
                App.model.setIs_business(bean.getIs_business());
                // setPackage limits delivery to receivers inside this app.
                sendBroadcast(new Intent("loginSuccess").setPackage(getPackageName()));
                showToast("登录成功");
                finish();
            }
        });
    }
}
