/*
 * Lists the cities of one country and returns the tapped one to the caller. The country id arrives
 * in the intent under AppContast.PAGE_DATE. initDate creates the list and adapter, then fetches
 * the cities through HttpUtil2 and appends them to the shared data list. Tapping a row puts that
 * city's name and id into a result intent with code 200 and finishes the screen.
 */
package com.cn.lanberen.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.adapter.CityAdapter;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.http.HttpUtil2;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.model.area.CityResult;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.customview.CustomListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityActivity extends BaseActivity<BasePresenter> implements IView {
    private CityAdapter adapter;
    /**
     * Same list instance the adapter renders, so it is appended to and never replaced.
     */
    private List<CityResult.City> data;
    @BindView(R.id.mine_country)
    TextView mineCountry;
    @BindView(R.id.mylist)
    CustomListView mylist;
    private String countryId;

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
        // countryId must be set before loadData runs, because loadData sends it as country_id.
        countryId = getIntent().getStringExtra(AppContast.PAGE_DATE);
        data = new ArrayList<>();
        adapter = new CityAdapter(this, data);
        mylist.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("country_id", countryId);
        Map<String, String> bodyMap = HttpUtil2.getBodyMap("api/flight/app/region/city", params);

        HttpUtil2.instance(this).loadDateForNet(CityResult.class, HttpUtil2.mApiService.requestCity(bodyMap), new MyObserver<CityResult>() {
            @Override
            protected void onSuccess(CityResult cityResult) {
                if (cityResult.getCode() == 1) {
                    // Rows are appended to the list the adapter already holds, and
                    // notifyDataSetChanged then redraws it.
                    data.addAll(cityResult.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(cityResult.getMsg());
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
        setTitle("选择城市");
        // The layout is shared with CountryActivity, so its mine_country label is hidden on this
        // screen.
        mineCountry.setVisibility(View.GONE);
        mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes data directly, which holds because the adapter was built on
                // this same list.
                intent.putExtra("city_name", data.get(position).getName());
                intent.putExtra("city", data.get(position).getId());
                // CountryActivity waits for result code 200 on request 901 and forwards this
                // intent to its own caller.
                setResult(200,intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

}
