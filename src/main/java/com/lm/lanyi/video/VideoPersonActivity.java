/*
 * Shows a user profile, either the signed-in user's or the one named by the see_uid extra.
 * onResume asks the presenter for the profile each time. getPersionSuccess stores the returned
 * bean, builds the works and likes tabs with their two VideoGridFragment pages on the first
 * response only, and then fills the header, counters and follow button. The bean field is shared
 * by the click handlers, the follow toggle and the back result, so most of these return early
 * while it is null. Follow changes update the bean and label as soon as the request is sent, and
 * leaving the screen returns result code 99.
 */
package com.lm.lanyi.video;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.lm.lanyi.R;
import com.lm.lanyi.base.App;
import com.lm.lanyi.component_base.base.mvp.BaseMvpAcitivity;
import com.lm.lanyi.component_base.widget.CircleImageView.CircleImageView;
import com.lm.lanyi.mall.frament.VideoGridFragment;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;
import com.lm.lanyi.video.adapter.VideoPagerAdapter;
import com.lm.lanyi.video.bean.VideoPersionBean;
import com.lm.lanyi.video.mvp.Contract.VideoPersionContract;
import com.lm.lanyi.video.mvp.presenter.VideoPersionPresenter;
import com.lm.lanyi.video.tuiactivity.ShortVideoDialog;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import java.util.ArrayList;

public class VideoPersonActivity extends BaseMvpAcitivity<VideoPersionContract.View, VideoPersionContract.Presenter> implements VideoPersionContract.View {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.title_bar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_jianjie)
    TextView tv_jianjie;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.tv_fensi)
    TextView tv_fensi;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.ll_jianjie)
    LinearLayout ll_jianjie;
    @BindView(R.id.tv_guanzhu_state)
    TextView tv_guanzhu_state;

    private String see_uid;//个人信息的uid  进入别人主页
    //作品列表
    VideoGridFragment fragment1;
    //喜欢列表
    VideoGridFragment fragment2;
    ArrayList<Fragment> fragmentArray;
    private ShortVideoDialog mShortVideoDialog;//发视频
    VideoPersionBean bean;


    /**
     * Returns result code 99 with the current follow status and uid so the caller can update its
     * copy; before the profile has loaded (bean is set only by getPersionSuccess) there is nothing
     * to report.
     */
    @Override
    public void onBackPressed() {
        if (bean == null) { finish(); return; }
        Intent intent = new Intent();
        intent.putExtra("is_follow", bean.getFollow_status());
        intent.putExtra("uid", bean.getUid());
        setResult(99, intent);
        finish();
    }

    @Override
    protected void initWidget() {


        // Any title bar action behaves like onBackPressed and returns the same code 99 result with
        // the follow status and uid.
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (bean == null) { finish(); return; }
                Intent intent = new Intent();
                intent.putExtra("is_follow", bean.getFollow_status());
                intent.putExtra("uid", bean.getUid());
                setResult(99, intent);
                finish();
            }
        });
        viewpager.setFocusable(false);
        //如果没有传进来uid  说明是看自己
        if (getIntent().getExtras() != null) {
            // If extras exist but lack see_uid, getString gives null; onResume then falls back to
            // the signed-in uid.
            see_uid = getIntent().getExtras().getString("see_uid");
        } else {
            see_uid = App.getModel().getUid();
        }
        //发视频的弹框
        mShortVideoDialog = new ShortVideoDialog();

    }

    /**
     * Must run only after bean is set, because the tab titles use its works and like counts, for
     * example works 12 gives 作品12. getPersionSuccess calls it only while fragment1 is null, so
     * later resumes do not add tabs or listeners twice.
     */
    public void fetchData() {
        tabLayout.addTab(tabLayout.newTab().setText("作品" + bean.getWorks()));
        tabLayout.addTab(tabLayout.newTab().setText("喜欢" + bean.getLike()));
        fragmentArray = new ArrayList<>();
        fragment1 = VideoGridFragment.newInstance(0, see_uid);
        fragmentArray.add(fragment1);
        fragment2 = VideoGridFragment.newInstance(1, see_uid);
        fragmentArray.add(fragment2);

        // Page 0 is the works list and page 1 the likes list, matching the tab order; both receive
        // see_uid.
        viewpager.setAdapter(new VideoPagerAdapter(getSupportFragmentManager(), fragmentArray));
        viewpager.setCurrentItem(0);
        // A limit of 3 is more than the two pages need, so both fragments stay alive after they
        // first load.
        viewpager.setOffscreenPageLimit(3);
        // This listener and the tab listener below keep the pager and the tabs in step, whichever
        // one the user moves.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    @OnClick({R.id.iv_edit})
    public void toEdit() {
        Bundle bundle = new Bundle();
        // The edit page starts from the current intro text; after loading, this may be the
        // placeholder 这家伙很懒~ that getPersionSuccess sets when the intro is empty.
        bundle.putString("content", tv_jianjie.getText().toString().trim());
        gotoActivity(EditJianJieActivity.class, false, bundle);//跳到简介页面
    }

    @OnClick(R.id.ll_sixin)
    public void toSiXin() {
        //跳私信
        startChatActivity();
    }

    /**
     * Opens the TUIC2CChatActivity page through TUICore with the viewed user's uid and nickname;
     * it reads bean, so the profile must already be loaded.
     */
    private void startChatActivity() {
        Bundle baseBundle = new Bundle();
        baseBundle.putInt("chatType", 1);
        baseBundle.putString("chatId", bean.getUid());
        baseBundle.putString("chatName", bean.getNickname());
        TUICore.startActivity("TUIC2CChatActivity", baseBundle);

    }

    @OnClick(R.id.ll_fashipin)
    public void toFaShiPin() {
        // Acts as a toggle: a tap while the dialog is attached dismisses it, and any other tap
        // shows it.
        if (mShortVideoDialog.isAdded()) {
            mShortVideoDialog.dismiss();
        } else {
            mShortVideoDialog.show(getFragmentManager(), "");
        }

    }

    @OnClick(R.id.ll_gaunzhu)
    public void toGuanZhuList() {
        // Only position differs between this handler and toFenSi (0 here, 1 there); both pass the
        // nickname, both counts and see_uid.
        if (bean == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("title", bean.getNickname());
        bundle.putInt("position", 0);
        bundle.putString("guanzhu", bean.getFollow());
        bundle.putString("fensi", bean.getFans());
        bundle.putString("see_uid", see_uid);
        gotoActivity(GzOrFsActivity.class, false, bundle);
    }

    @OnClick(R.id.ll_fensi)

    public void toFenSi() {
        if (bean == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("title", bean.getNickname());
        bundle.putInt("position", 1);
        bundle.putString("guanzhu", bean.getFollow());
        bundle.putString("fensi", bean.getFans());
        bundle.putString("see_uid", see_uid);
        gotoActivity(GzOrFsActivity.class, false, bundle);
    }


    @OnClick(R.id.ll_shop_chuchuang)
    public void toChuChuang() {
        Bundle bundle = new Bundle();
        // The shop window page receives see_uid, which is null when the intent had extras but no
        // see_uid key.
        bundle.putString("uid", see_uid);
        gotoActivity(ShopChuangActivity.class, false, bundle);//跳到橱窗页面
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on pages opened from here show up on return; an
        // empty or null see_uid falls back to the signed-in uid.
        if (TextUtils.isEmpty(see_uid)) {
            getPresenter().getPersion(App.getModel().getUid());
        } else {
            getPresenter().getPersion(see_uid);
        }
    }

    @OnClick(R.id.tv_guanzhu_state)
    public void toGuanZhu() {
        // Each tap sends action 1 (follow) or 2 (unfollow) and moves the local status at once:
        // 0→1, 1→0, 2→3 and 3→2. The label changes without waiting for guanZhuSuccess, and an
        // unknown status does nothing.
        if (bean == null) return;
        //未关注
        if ("0".equals(bean.getFollow_status())) {
            //0 未关注  1 已关注 2 粉丝。3 互相关注
            getPresenter().guanZhu(see_uid, "1");
            bean.setFollow_status("1");
            tv_guanzhu_state.setText("已关注");

        } else if ("1".equals(bean.getFollow_status())) {//已关注----取消关注
            getPresenter().guanZhu(see_uid, "2");
            bean.setFollow_status("0");
            tv_guanzhu_state.setText("关注");
        } else if ("2".equals(bean.getFollow_status())) {//粉丝----回关
            getPresenter().guanZhu(see_uid, "1");
            bean.setFollow_status("3");
            tv_guanzhu_state.setText("互相关注");
        } else if ("3".equals(bean.getFollow_status())) {//互相关注----取消关注
            getPresenter().guanZhu(see_uid, "2");
            // Going from mutual back to 2 shows 回关, the same label that getPersionSuccess uses for
            // status 2.
            tv_guanzhu_state.setText("回关");
            bean.setFollow_status("2");
        }
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public VideoPersionContract.Presenter createPresenter() {
        // The presenter sends results back to the view that createView returns, which is this
        // activity.
        return new VideoPersionPresenter();
    }

    @Override
    public VideoPersionContract.View createView() {
        return this;
    }

    @Override
    public void getPersionSuccess(VideoPersionBean bean) {
        // Each response replaces bean, so the handlers and the back result read the latest follow
        // status.
        this.bean = bean;
        // fragment1 serves as the marker that the tabs and pager are already built.
        if (fragment1 == null) {
            fetchData();
        }

        // Labels by status: 0 关注, 1 已关注, 2 回关, 3 互相关注; any other value leaves the previous label.
        if ("0".equals(bean.getFollow_status())) {
            tv_guanzhu_state.setText("关注");

        } else if ("1".equals(bean.getFollow_status())) {
            tv_guanzhu_state.setText("已关注");
        } else if ("2".equals(bean.getFollow_status())) {
            tv_guanzhu_state.setText("回关");
        } else if ("3".equals(bean.getFollow_status())) {
            tv_guanzhu_state.setText("互相关注");
        }

        Glide.with(this).load(bean.getAvatar()).into(iv_head);
        if (TextUtils.isEmpty(bean.getIntroduction())) {
            tv_jianjie.setText("这家伙很懒~");
        } else {
            tv_jianjie.setText(bean.getIntroduction());
        }
        tv_title.setText(bean.getNickname());
        // An is_me of "1" shows ll1 and the edit icon and hides ll2; any other value, null
        // included, does the reverse.
        if ("1".equals(bean.getIs_me())) {
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
            iv_edit.setVisibility(View.VISIBLE);
        } else {
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.VISIBLE);
            iv_edit.setVisibility(View.GONE);
        }

        // Adding an empty string turns each value into text, so setText takes the String overload;
        // for example, sale 5 shows 已售5件.
        tv_zan.setText(bean.getStar() + "");
        tv_guanzhu.setText(bean.getFollow() + "");//关注
        tv_fensi.setText(bean.getFans() + "");//粉丝
        tv_size.setText("已售" + bean.getSale() + "件");

    }

    @Override
    public void guanZhuSuccess() {
        // Only a toast is shown, because toGuanZhu has already changed the status and the label.
        ToastUtil.toastShortMessage("操作成功");
    }

    @Override
    public int getContentId() {
        return R.layout.activity_video_person;
    }


}
