/*
 * Builds and submits a video post. The video URL, cover URL and video id come in as intent extras,
 * and toFaBu sends them to the presenter with a required title, address, coordinates and product
 * id. Images from the picker results and from the avatar dialog are uploaded through the
 * presenter, and each upload swaps coverURL when it returns. Product and address come back from
 * request 88 and request 99. A one-shot location fix sets the coordinates and city, then starts a
 * POI search whose results fill a horizontal list through the shared poiItems.
 */
package com.lm.lanyi.video;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.base.mvp.BaseMvpAcitivity;
import com.lm.lanyi.component_base.util.SelectAvatarAlertDialog;
import com.lm.lanyi.tanchuang.SelectPhotoPopup;
import com.lm.lanyi.titlebar.widget.CommonTitleBar;
import com.lm.lanyi.util.ToolsUtils;
import com.lm.lanyi.video.adapter.RyAddressListAdapter;
import com.lm.lanyi.video.mvp.Contract.SendVideoContract;
import com.lm.lanyi.video.mvp.presenter.SendVideoPresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SendVideoActivity extends BaseMvpAcitivity<SendVideoContract.View,
        SendVideoContract.Presenter> implements SendVideoContract.View,
        SelectAvatarAlertDialog.SelectAvatarListener,
        AMapLocationListener, PoiSearch.OnPoiSearchListener {

    private String videoURL;
    private String coverURL;
    private String videoId;

    @BindView(R.id.title_bar)
    CommonTitleBar titlebar;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_good_img)
    ImageView iv_good_img;
    @BindView(R.id.tv_good_name)
    TextView tv_good_name;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @Override
    public int getContentId() {
        return R.layout.activity_send_video;
    }

    @Override
    protected void initWidget() {

        // The listener ignores which title bar action fired, so any of them asks for confirmation
        // before leaving. The dialog cannot be cancelled from outside: the positive button
        // finishes the screen and the negative button only closes the dialog.
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                new AlertDialog.Builder(getContext()).setTitle(
                        getContext().getString(R.string.ugckit_tips))
                        .setCancelable(false)
                        .setMessage(R.string.ugckit_confirm_cancel_edit_content)
                        .setPositiveButton(R.string.ugckit_btn_back,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                })
                        .setNegativeButton(getContext().getString(R.string.ugckit_wrong_click),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .create()
                        .show();
            }
        });

        // Requires extras on the launching intent. These values reach sendVideo unchanged, except
        // that a newly uploaded cover replaces coverURL.
        videoURL = getIntent().getExtras().getString("videoURL");
        coverURL = getIntent().getExtras().getString("coverURL");
        videoId = getIntent().getExtras().getString("videoId");

        // The popup receives this activity as its second argument and is shown by toFengMian.
        selectPhotoPopup = new SelectPhotoPopup(getContext(), this);


        // Created here because onActivityResult hands every result to it, so it must exist before
        // any result arrives.
        avatarAlertDialog = new SelectAvatarAlertDialog(mActivity);
        avatarAlertDialog.setSelectAvatarListener(this);

        Glide.with(this).load(coverURL).into(iv_img);

        // The adapter is created before location starts, because the POI callback calls
        // mAddressAdapter.notifyDataSetChanged().
        initAdapter();

        initLocation();

    }

    @Override
    public void onBackPressed() {
        // Back shows the same non-cancelable confirm dialog as the title bar, so system back never
        // closes the screen directly.
        new AlertDialog.Builder(getContext()).setTitle(
                getContext().getString(R.string.ugckit_tips))
                .setCancelable(false)
                .setMessage(R.string.ugckit_confirm_cancel_edit_content)
                .setPositiveButton(R.string.ugckit_btn_back,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                .setNegativeButton(getContext().getString(R.string.ugckit_wrong_click),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .create()
                .show();
    }

    RyAddressListAdapter mAddressAdapter;

    public void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(layoutManager);
        // The adapter wraps poiItems itself, and onPoiSearched refills that same list in place
        // before notifying. If poiItems were reassigned, the adapter would keep showing the old
        // list.
        mAddressAdapter = new RyAddressListAdapter(poiItems);
        recyclerView.setAdapter(mAddressAdapter);

        mAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });


    }

    @OnClick(R.id.tv_fabu)
    public void toFaBu() {
        String title = et_title.getText().toString().trim();
        // A blank or whitespace-only title stops the post with a toast.
        if (TextUtils.isEmpty(title)) {
            ToastUtil.toastLongMessage("请输入标题");
            return;
        }
        // Coordinates are sent as strings, longitude before latitude: 120.15 becomes "120.15".
        // With no fix and no picked address they stay 0.0 and go as "0.0". address stays empty and
        // goods_id stays null until their pickers return.
        getPresenter().sendVideo(videoId, videoURL, coverURL, title, address,
                longitude + "", latitude + "", goods_id);
    }

    private SelectPhotoPopup selectPhotoPopup;

    @OnClick(R.id.iv_img)
    public void toFengMian() {
        new XPopup.Builder(getContext())
                .asCustom(selectPhotoPopup)
                .show();
    }

    private String goods_id;
    String img = "";
    String name = "";

    @OnClick(R.id.ll_good)
    public void toGood() {
        // isOne true puts the product screen into single choice, so the id, img and name returned
        // under request 88 describe one product.
        Bundle b = new Bundle();
        b.putBoolean("isOne", true);
        gotoActivityForResult(SelectShopActivity.class, 88, b);
    }

    public static final int QR_CODE_CODE = 0x1111;

    @OnClick(R.id.ll_city)
    public void toCity() {
        Intent intent = new Intent(this, AddressXuanZhiActivity.class);
        // Request code 99 matches the case in onActivityResult that reads the longitude, latitude,
        // title and content extras.
        startActivityForResult(intent, 99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the avatar dialog first, whatever its request code, before the
        // switch handles this screen's own codes.
        avatarAlertDialog.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 10086:
                // Only the first picked item is used. An empty list means the pick was cancelled.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.isEmpty()) break;// 取消选择：没有图片
                String O_path = "";
                // A content path is resolved to a file path through ToolsUtils before upload; any
                // other path is used as the cropped path as it is.
                if (selectList.get(0).getPath().startsWith("content")) {
                    //如果是以content开头的路径
                    Uri uri = Uri.parse(selectList.get(0).getCutPath());
                    O_path = ToolsUtils.getRealPathFromUri(getContext(), uri);
                } else {
                    O_path = selectList.get(0).getCutPath();
                }
                Log.d("sddsd", "qiniuyun01" + O_path);
                // The callback replaces coverURL and reloads the preview, so a later toFaBu sends
                // the uploaded cover instead of the one from the intent.
                mPresenter.uploadImg(O_path, str -> {
                    Log.e("123123img", str);
                    coverURL = str;
                    Glide.with(this).load(coverURL).into(iv_img);
                });
                break;
            // Handled the same way as request 10086.
            case 10087:
                List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                if (selectList2.isEmpty()) break;// 取消选择：没有图片
                String O_path2 = "";
                if (selectList2.get(0).getPath().startsWith("content")) {
                    //如果是以content开头的路径
                    Uri uri = Uri.parse(selectList2.get(0).getCutPath());
                    O_path2 = ToolsUtils.getRealPathFromUri(getContext(), uri);
                } else {
                    O_path2 = selectList2.get(0).getCutPath();
                }
                Log.d("sddsd", "qiniuyun01" + O_path2);
                mPresenter.uploadImg(O_path2, str -> {
                    Log.e("123123img", str);
                    coverURL = str;
                    Glide.with(this).load(coverURL).into(iv_img);
                });
                break;
            case 88:
                // Returning here when the intent is missing also skips the super call at the end
                // of this method.
                if (data == null) return;
                goods_id = data.getStringExtra("id");
                img = data.getStringExtra("img");
                name = data.getStringExtra("name");

                Glide.with(this).load(img).into(iv_good_img);
                tv_good_name.setText(name);

                break;
            case 99:
                if (data == null) return;
                // The picked place overwrites the coordinates from the location fix, and a missing
                // extra becomes 0.0. Only the title is shown and sent; the content is kept in
                // addressContent.
                longitude = data.getDoubleExtra("longitude", 0.0);
                latitude = data.getDoubleExtra("latitude", 0.0);
                address = data.getStringExtra("title");
                addressContent = data.getStringExtra("content");


                tv_address.setText(address);
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void processLogic() {

    }

    @Override
    public SendVideoContract.View createView() {
        return this;
    }

    @Override
    public SendVideoContract.Presenter createPresenter() {
        return new SendVideoPresenter();
    }

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mOption = null;
    /**
     * Both start at 0.0 and are written by the location fix and by the address picker, whichever
     * comes last.
     */
    double latitude = 0.0;//纬度
    double longitude = 0.0;//经度
    /**
     * The same list object serves as mAddressAdapter's data.
     */
    List<PoiItem> poiItems = new ArrayList<>();
    private AMapLocationListener mLocationListener;
    private String cityName;
    /**
     * Stays empty until the address picker returns, because the location fix sets only the
     * coordinates and the city.
     */
    private String address = "";
    private String addressContent = "";

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A failed fix (no permission, no signal) has no place: nothing is kept or searched.
        if (aMapLocation.getErrorCode() != 0) return;
        latitude = aMapLocation.getLatitude();
        longitude = aMapLocation.getLongitude();
        // cityName limits the POI search to this city, and the fix's full address is used as the
        // search keyword.
        cityName = aMapLocation.getCity() + "";
        doSearchQuery(aMapLocation.getAddress());
    }


    private void initLocation() {
        mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setLocationCacheEnable(true);//可选，设置是否使用缓存定位，默认为true
        mOption.setOnceLocationLatest(true);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        mOption.setOnceLocation(true);//可选，设置是否单次定位。默认是false

        // The client is kept in a field so onDestroy can release it. Because this activity is the
        // listener, the fix arrives in onLocationChanged. With onceLocation set, startLocation
        // delivers a single fix.
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationOption(mOption);
        mLocationClient.setLocationListener(this);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 开始进行poi搜索
     */
    private void doSearchQuery(String keyword) {
        // The keyword is the fix's address, the type is left empty, and cityName sets the search
        // area.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", cityName);
        //keyWord表示搜索字符串，第二个参数表示POI搜索类型，二者选填其一，
        //POI搜索类型共分为以下20种：汽车服务|汽车销售|
        //汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|
        //住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|
        //金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施
        //cityCode表示POI搜索区域，（这里可以传空字符串，空字符串代表全国在全国范围内进行搜索）
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        // Only the first page of up to 30 results is requested, and no later page is fetched
        // anywhere.
        query.setPageNum(0);//设置查询页码
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // The search runs asynchronously and reports to onPoiSearched on this activity.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Only result code 1000 updates the list. Any other code leaves the items from the last
        // successful search on screen.
        if (rcode == 1000) {//搜索POI的结果
            ArrayList<PoiItem> pois = result.getPois();
            Log.e("123123", new Gson().toJson(pois) + "--------------");
            // Cleared and refilled in place because the adapter holds this same list.
            poiItems.clear();
            poiItems.addAll(pois);
            mAddressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    private SelectAvatarAlertDialog avatarAlertDialog;

    @Override
    public void selectAvatarSuccess(File file, Uri uri) {
        // Uses the same upload path as the picker results: the returned URL becomes coverURL and
        // is shown in the preview.
        mPresenter.uploadImg(file.getPath(), str -> {
            Log.e("123123img", str);
            coverURL = str;
            Glide.with(this).load(coverURL).into(iv_img);
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the client created in initLocation, with its listener.
        if (mLocationClient != null)
            mLocationClient.onDestroy();
    }

    @Override
    public void sendSuccess() {
        ToastUtil.toastLongMessage("视频发布成功，等待审核");
        Intent intent = new Intent();
        // The broadcast carries only the action "sendSuccess" and no extras, and any receiver
        // registered for that action gets it. The screen closes afterwards.
        intent.setAction("sendSuccess");
        // 发送 一个无序广播
        this.sendBroadcast(intent);
        finish();
    }
}
