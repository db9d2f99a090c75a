/*
 * Shows a banner carousel and two buttons that open H5 pages. loadData fetches the banner data
 * when the view is created and on each UserInfoEvent received through EventBus. A successful reply
 * stores the activity page address and hands the list to toList, which fills and starts the
 * banner. withAuthorization appends the authorization header value as a query parameter, but only
 * to URLs on the same scheme and host as BaseUrl.BASE_H5.
 */
package com.cn.lanberen.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.constant.BaseUrl;
import com.cn.lanberen.http.BannerImageLoder;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.model.activities.BannerResult;
import com.cn.lanberen.model.event.UserInfoEvent;
import com.cn.lanberen.utils.StartActivityUtil;
import com.cn.lanberen.utils.ToastUtils;
import com.viewpagerindicator.BaseIconFragment;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends BaseIconFragment {

    /**
     * Cast in onCreate. loadData and withAuthorization read the user id and headers from it, so it
     * must be set before any request.
     */
    private BaseActivity activity;
    Unbinder unbinder;
    private List<String> bannerList;
    /**
     * Empty until a banner reply succeeds. While it is empty, the activity button does nothing.
     */
    private String activityUrl = "";
    @BindView(R.id.view_banner)
    Banner viewBanner;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before register below, because a sticky event may be delivered during register. Its
        // handler calls loadData, which needs activity and bannerList.
        activity = (BaseActivity) getActivity();
        bannerList = new ArrayList<>();
        // Because the subscriber is sticky, a UserInfoEvent posted earlier is handed over at once.
        // loadData can therefore run here before any view exists; toList then returns early and
        // onCreateView loads again.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_find_layout, null);
        // Requested before bind. If a reply arrived before onCreateView returned, getView() would
        // still be null and toList would drop it.
        loadData();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void loadData() {
        Map<String, String> bodyMap = HttpUtil.getBodyMap(BaseUrl.BANNER_URL, null, activity.getUserId_2());
        HttpUtil.instance(getContext()).loadDateForNet(BannerResult.class, HttpUtil.mApiService.requestBanner(bodyMap, activity.getHeader()), new MyObserver<BannerResult>() {
            @Override
            protected void onSuccess(BannerResult bannerResult) {
                // Code 1 marks success. Any other code shows the server message instead.
                if (bannerResult.getCode() == 1) {
                    activityUrl = withAuthorization(bannerResult.getData().getActivity_h5(), "?");
                    toList(bannerResult.getData().getList());
                } else {
                    ToastUtils.showToast(bannerResult.getMsg());
                }
            }

            @Override
            protected void onFail(String e) {
                ToastUtils.showToast(AppContast.NET_ERROR);
            }
        });
    }

    private void toList(final List<BannerResult.BannerBase.BannerBean> list) {
        // getView() is null until onCreateView returns and again after the view is destroyed. In
        // both cases viewBanner is not usable, so the reply is dropped.
        if (getView() == null) return;
        // A null or empty list leaves the current banner as it is.
        if (null != list && list.size() > 0) {
            // images must match the positions of the current list
            bannerList.clear();
            for (int i = 0; i < list.size(); i++) {
                bannerList.add(list.get(i).getImg());
            }
            viewBanner.setBannerStyle(1);
            viewBanner.setImageLoader(new BannerImageLoder());
            viewBanner.setBannerAnimation(Transformer.DepthPage);
            viewBanner.isAutoPlay(true);
            viewBanner.setDelayTime(5000);
            viewBanner.setIndicatorGravity(6);
            // The listener keeps this list, so a click position indexes the same items whose
            // images are set below.
            viewBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Nothing opens when both links are empty. When both are present the detail
                    // link wins over the slider link, and either one gets authorization appended
                    // with & instead of ?.
                    if (!TextUtils.isEmpty(list.get(position).getActivity_detail_h5()) || !TextUtils.isEmpty(list.get(position).getSlider_h5())) {
                        if (!TextUtils.isEmpty(list.get(position).getActivity_detail_h5())) {
                            String url = withAuthorization(list.get(position).getActivity_detail_h5(), "&");
                            StartActivityUtil.startActivityH5(getContext(), url, 0);
                        } else {
                            String url = withAuthorization(list.get(position).getSlider_h5(), "&");
                            StartActivityUtil.startActivityH5(getContext(), url, 0);
                        }
                    }

                }
            });
            viewBanner.setImages(bannerList);
            viewBanner.start();
        }

    }


    private String withAuthorization(String url, String separator) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(BaseUrl.BASE_H5);
        if (base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())) {
            return url + separator + "authorization=" + activity.getHeader().get("authorization");
        }
        return url;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears viewBanner. Any reply after this point is stopped by the getView() check in
        // toList.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate. Without it, the bus would keep delivering events
        // to the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public int getIconId() {
        return R.drawable.main_index_find_drawable;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEvent event) {
        loadData();
    }


    @OnClick({R.id.tv_find_activity, R.id.tv_find_flight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_find_activity:
                if (TextUtils.isEmpty(activityUrl))
                    return;
                StartActivityUtil.startActivityH5(getContext(), activityUrl, 0);
                break;
            case R.id.tv_find_flight:
                // Unlike the banner links, the flight link always gets the authorization value,
                // with no host check, on the relative FLIGHT_URL.
                StartActivityUtil.startFlightH5(getContext(), BaseUrl.FLIGHT_URL + "?authorization=" + activity.getHeader().get("authorization"));
                break;
        }
    }
}
