/*
 * Shows another user's profile details as labelled text. Data arrives through setUI and is kept in
 * info. If the views are bound it is shown at once; otherwise onCreateView shows it after binding.
 * A non-null tvCountry is the sign that the views are bound, and it becomes null again once
 * onDestroyView unbinds.
 */
package com.cn.lanberen.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cn.lanberen.R;
import com.cn.lanberen.model.mine.ItInfoResult;

public class ItInfoFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_xingzuo)
    TextView tvXingzuo;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_hangye)
    TextView tvHangye;
    private ItInfoResult.ItInfoBean info;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_itinfo_layout,null);
        unbinder = ButterKnife.bind(this,view);
        // Covers data that came through setUI while no view existed.
        if (info != null) initView(info);
        return view;
    }

    private void initView(ItInfoResult.ItInfoBean info) {
        // An empty city leaves just the region label 地区：.
        if (!TextUtils.isEmpty(info.getCity())) {
            tvCountry.setText("地区：" + info.getCity());
        } else {
            tvCountry.setText("地区：");
        }
        tvAge.setText("年龄：" + info.getAge());
        // Overwritten further down, where an empty industry shows only the label 行业： instead of
        // the raw value.
        tvHangye.setText("行业：" + info.getNdustry());
        tvXingzuo.setText("星座：" + info.getSignName());
        // The label line is set to GONE when empty and back to VISIBLE otherwise, so a later
        // non-empty value shows again after an empty one.
        if (TextUtils.isEmpty(info.getLabel())) {
            tvLabel.setVisibility(View.GONE);
        } else {
            tvLabel.setText(info.getLabel());
            tvLabel.setVisibility(View.VISIBLE);
        }

        if(!TextUtils.isEmpty(info.getNdustry())){
            tvHangye.setText("行业："+info.getNdustry());
        }else{
            tvHangye.setText("行业：");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The data may come before the pager has made this page's view; onCreateView shows it then.
     */
    public void setUI(ItInfoResult.ItInfoBean infoBean){
        info = infoBean;
        if (tvCountry != null) initView(infoBean);
    }
}
