/*
 * Lets the user pick a place and returns it to the calling screen. initDate builds the list and
 * adapter and configures the AMap location client, then starts locating or asks for both location
 * permissions first. A successful fix stores the city and coordinates and starts an asynchronous
 * nearby POI search, and onPoiSearched fills the list and closes the progress dialog that
 * startLocation opened. Tapping a POI, the city label or the dismiss label ends the screen through
 * finishAc, which sets result code 200 with the extras area, latitude and longitude.
 */
package com.cn.lanberen.activity.pub;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.activity.pub.adapter.LocationAdapter;
import com.cn.lanberen.activity.pub.presenter.LocationPresenter;
import com.cn.lanberen.activity.pub.view.ILocationView;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.customview.CustomListView;
import com.cn.lanberen.view.customview.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends BaseActivity<LocationPresenter> implements ILocationView, AMapLocationListener, PoiSearch.OnPoiSearchListener {

    /**
     * The grant results are checked one by one only under this code; for any other code, a
     * non-empty result array alone counts as granted.
     */
    private static final int PERMISSION_REQUEST_CODE = 10001;
    /**
     * checkPermission passes only when both coarse and fine location are granted.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @BindView(R.id.tv_location_dismiss)
    TextView tvLocationDismiss;
    @BindView(R.id.tv_location_city)
    TextView tvLocationCity;
    @BindView(R.id.mylist)
    CustomListView mylist;

    /**
     * finishAc reuses this intent, so it relies on initDate having run first.
     */
    private Intent intent;
    /**
     * The adapter shares this list, so a click position indexes straight into it.
     */
    private List<PoiItem> data;

    private LocationAdapter adapter;
    /**
     * This stays empty until a fix succeeds, so tapping the city label before then returns an
     * empty area.
     */
    private String cityName = "";
    private AMapLocationClient locationClient = null;
    /**
     * This category filter is passed as the query type, with '|' separating the categories.
     */
    private String searchType = "餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|金融保险服务|公司企业";
    /**
     * Both coordinates hold the fix as decimal text (for example 31.23 becomes "31.23") and stay
     * empty until a fix succeeds.
     */
    private String latitude = "";
    private String longitude = "";

    @Override
    protected void onLayout() {
        setBody(R.layout.ac_location_layout);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected LocationPresenter initPresenter() {
        return new LocationPresenter(getContext());
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    @Override
    protected void initDate() {
        intent = new Intent();
        data = new ArrayList<>();
        // The adapter must wrap the same list that onPoiSearched appends to, or
        // notifyDataSetChanged would show nothing.
        adapter = new LocationAdapter(this, data);
        mylist.setAdapter(adapter);
        // The client must exist before startLocation, which silently does nothing while it is
        // null.
        initMapSDK();
        if (checkPermission()) {
            startLocation();
        } else {
            requestPermission();
        }
    }

    @Override
    protected void initView() {
        setTitle("所在位置");
        mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The POI's title is returned together with the device's own fix coordinates, not
                // the POI's position.
                LocationActivity.this.finishAc(data.get(position).getTitle(), latitude, longitude);
            }
        });
    }

    @Override
    public void locationSuccess() {

    }


    /**
     * 初始化SDK
     */
    private void initMapSDK() {
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        locationClient.setLocationListener(this);
        // 设置定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //单次定位时返回最新的定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        locationClient.setLocationOption(mLocationOption);
    }

    private void startLocation() {
        // This dialog is closed only by a failed fix or by onPoiSearched, so a null location
        // result leaves it showing.
        DialogUtils.getInstance().showProgressDialog(this, "正在定位...");
        if (null != locationClient) {
            // Stopping first restarts any request that is still running instead of stacking a
            // second one.
            locationClient.stopLocation();
            locationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result is ignored, and the progress dialog stays open.
        if (null != aMapLocation) {
            // An error code of 0 means the fix succeeded. Any other code closes the progress
            // dialog and shows a toast.
            if (aMapLocation.getErrorCode() == 0) {
                //解析定位结果
                cityName = aMapLocation.getCity();
                latitude = aMapLocation.getLatitude() + "";
                longitude = aMapLocation.getLongitude() + "";
                // The search is given the raw doubles, not the string fields set just above.
                searchLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            } else {
                DialogUtils.getInstance().dismiss();
                ToastUtils.showToast("定位失败，请检查您的位置权限");
            }
        }
    }

    private void searchLocation(double latitude, double longitude) {
        // The keyword and city are empty, so only the category filter and the search bound narrow
        // the results.
        PoiSearch.Query query = new PoiSearch.Query("", searchType, "");
        PoiSearch poiSearch = new PoiSearch(this, query);
        // The search covers a circle of radius 10000 around the fix.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 10000));//设置周边搜索的中心点以及区域
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // The city label is filled even when the search failed; the result code i is never
        // checked.
        tvLocationCity.setText(cityName);
        // 搜索失败时结果可能为空
        if (poiResult != null && poiResult.getPois() != null) {
            // Results are appended, not replaced, so any later completed search adds to the
            // existing rows.
            data.addAll(poiResult.getPois());
        }
        adapter.notifyDataSetChanged();
        DialogUtils.getInstance().dismiss();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @OnClick({R.id.tv_location_city, R.id.tv_location_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_location_city:
                // The city is returned with the fix coordinates, which are empty if no fix
                // succeeded.
                finishAc(cityName, latitude, longitude);
                break;
            case R.id.tv_location_dismiss:
                // Dismiss still uses result code 200 and sends empty strings, so the caller must
                // check whether area is empty.
                finishAc("", "", "");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates are stopped so the client stops calling back into a destroyed activity.
        locationClient.stopLocation();
    }

    private void finishAc(String area, String latitude, String longitude) {
        intent.putExtra("area", area);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        // All three exits share code 200; the permission-denied path finishes without a result, so
        // the caller gets RESULT_CANCELED.
        setResult(200, intent);
        finish();
    }


    // 检查定位权限是否已打开
    private boolean checkPermission() {
        for (String perm : NEEDED_PERMISSIONS) {
            // The check returns false at the first permission that is not granted.
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // 请求定位权限
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers no results, which counts as denied.
        boolean hasAllPermission = grantResults.length > 0;
        if (PERMISSION_REQUEST_CODE == requestCode) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    hasAllPermission = false;
                    break;
                }
            }
        }
        if (hasAllPermission) {
            startLocation();
        } else {
            ToastUtils.showToast("请开启位置权限");
            // Without permission the screen closes, and no location extras reach the caller.
            finish();
        }
    }
}
