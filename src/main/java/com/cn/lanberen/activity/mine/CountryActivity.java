/*
 * Lets the user pick a country and then a city, and passes the city choice back to whoever started
 * this screen. initDate fetches the country list through HttpUtil2 into the adapter's list.
 * Tapping a country, or the mine_country label, opens CityActivity with request code 901 and a
 * country id. When CityActivity replies with code 200, its intent is returned as this screen's
 * result with code 200, and this screen finishes.
 */
package com.cn.lanberen.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.adapter.CountryAdapter;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.http.HttpUtil2;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.model.area.CountryResult;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.customview.CustomListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CountryActivity extends BaseActivity<BasePresenter> implements IView {

    @BindView(R.id.mine_country)
    TextView mineCountry;
    @BindView(R.id.mylist)
    CustomListView mylist;
    private CountryAdapter adapter;
    /**
     * Same list instance the adapter renders; after creation it is only appended to.
     */
    private List<CountryResult.Country> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onLayout() {
        setBody(R.layout.activity_country);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter();
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    @Override
    protected void initDate() {
        data = new ArrayList<>();
        adapter = new CountryAdapter(this, data);
        mylist.setAdapter(adapter);
        loadData();

    }

    private void loadData() {
        // The one-argument getBodyMap overload is used because the country list request sends no
        // parameters.
        Map<String, String> bodyMap = HttpUtil2.getBodyMap("api/flight/app/region/country");


        HttpUtil2.instance(this).loadDateForNet(CountryResult.class, HttpUtil2.mApiService.requestCountry(bodyMap), new MyObserver<CountryResult>() {
            @Override
            protected void onSuccess(CountryResult countryResult) {
                if (countryResult.getCode() == 1) {
                    // Countries are appended to the adapter's list and then redrawn; a non-1 code
                    // shows the server message instead.
                    data.addAll(countryResult.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(countryResult.getMsg());
                }
            }

            @Override
            protected void onFail(String e) {
                ToastUtils.showToast(AppContast.NET_ERROR);
            }
        });

    }

    @Override
    protected void initView() {
        setTitle("选择国家");
        mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CountryActivity.this, CityActivity.class);
                // The tapped row's id becomes the country_id that CityActivity sends when it loads
                // cities.
                intent.putExtra(AppContast.PAGE_DATE, data.get(position).getId());
                startActivityForResult(intent, 901);
            }
        });
    }

    @OnClick(R.id.mine_country)
    public void onViewClicked() {
        Intent intent = new Intent(CountryActivity.this, CityActivity.class);
        // This shortcut always opens cities for the fixed country id "1", whatever row is shown.
        intent.putExtra(AppContast.PAGE_DATE, "1");
        startActivityForResult(intent, 901);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass. 901 is the request code used by both launches above, and 200 is
        // the code CityActivity sets. A back press there returns neither, so this screen stays
        // open.
        if (requestCode == 901 && resultCode == 200) {
           data.getStringExtra("city_name");
           // The intent from CityActivity, carrying city_name and city, is passed on unchanged as
           // this screen's own result.
           setResult(200,data);
           finish();
        }

    }
}
