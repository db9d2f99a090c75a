package com.cn.lanberen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.activity.message.FansMsgActivity;
import com.cn.lanberen.activity.message.InteractionMsgActivity;
import com.cn.lanberen.activity.message.SysMsgActivity;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.manager.BadgeViewManager;
import com.cn.lanberen.model.event.UserInfoEvent;
import com.cn.lanberen.model.message.MessageResult;
import com.cn.lanberen.model.message.NewMsgResult;
import com.cn.lanberen.utils.ToastUtils;
import com.viewpagerindicator.BaseIconFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The messages tab. It shows the newest item and unread count for interaction, fans and system
 * messages, and pushes the total to the shared badge.
 */
public class MsgFragment extends BaseIconFragment {

    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_hudong_num)
    TextView tvHudongNum;
    @BindView(R.id.tv_hudong)
    TextView tvHudong;
    @BindView(R.id.tv_sys_num)
    TextView tvSysNum;
    @BindView(R.id.tv_sys)
    TextView tvSys;
    Unbinder unbinder;
    @BindView(R.id.tv_fans_time)
    TextView tvFansTime;
    @BindView(R.id.tv_hudong_time)
    TextView tvHudongTime;
    @BindView(R.id.tv_sys_time)
    TextView tvSysTime;
    private BaseActivity activity;
    /**
     * Created once in onCreate and refilled in place on each load. The click handlers hand them to
     * the detail activities.
     */
    private List<MessageResult.MessageBase.MessageBean> fansList;
    private List<MessageResult.MessageBase.MessageBean> interactionList;
    private List<MessageResult.MessageBase.MessageBean> systemList;

    private NewMsgResult.NewMsgBase newMsgBase;
    private int msgNum = 0;

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public int getIconId() {
        return R.drawable.main_index_msg;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        fansList = new ArrayList<>();
        interactionList = new ArrayList<>();
        systemList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_msg_layout, null);
        unbinder = ButterKnife.bind(this, view);
        loadData();
        return view;

    }

    /**
     * Fetches the latest messages. Code 1 means success; any other code shows the server's
     * message.
     */
    private void loadData() {
        Map<String, String> bodyMap = HttpUtil.getBodyMap("api/app/msg/new", null, activity.getUserId_2());
        HttpUtil.instance(getContext()).loadDateForNet(NewMsgResult.class, HttpUtil.mApiService.requestMsg(bodyMap, activity.getHeader()), new MyObserver<NewMsgResult>() {
            @Override
            protected void onSuccess(NewMsgResult result) {
                if (result.getCode() == 1) {
                    initView(result.getData());
                } else {
                    ToastUtils.showToast(result.getMsg());
                }
            }

            @Override
            protected void onFail(String e) {
                ToastUtils.showToast(AppContast.NET_ERROR);
            }
        });
    }

    /**
     * For each category, a non-empty list replaces the stored list and shows its item at index 0.
     * A null or empty list shows the placeholder and hides the time.
     */
    private void initView(NewMsgResult.NewMsgBase data) {
        if (getView() == null) return;
        this.newMsgBase = data;
        if (data.getInteraction() != null && data.getInteraction().size() > 0) {
            this.interactionList.clear();
            this.interactionList.addAll(data.getInteraction());
            tvHudong.setText(data.getInteraction().get(0).getTitle());
            tvHudongTime.setText(data.getInteraction().get(0).getCreated_at());
            tvHudongTime.setVisibility(View.VISIBLE);
        } else {
            tvHudong.setText("暂无新通知");
            tvHudongTime.setVisibility(View.GONE);
        }

        if (data.getFans() != null && data.getFans().size() > 0) {
            this.fansList.clear();
            this.fansList.addAll(data.getFans());
            tvFans.setText(data.getFans().get(0).getTitle());
            tvFansTime.setText(data.getFans().get(0).getCreated_at());
            tvFansTime.setVisibility(View.VISIBLE);
        } else {
            tvFans.setText("暂无新通知");
            tvFansTime.setVisibility(View.GONE);

        }

        if (data.getSystem() != null && data.getSystem().size() > 0) {
            this.systemList.clear();
            this.systemList.addAll(data.getSystem());
            tvSys.setText(data.getSystem().get(0).getTitle());
            tvSysTime.setText(data.getSystem().get(0).getCreated_at());
            tvSysTime.setVisibility(View.VISIBLE);
        } else {
            tvSys.setText("暂无新通知");
            tvSysTime.setVisibility(View.GONE);
        }


        // A count of zero or less hides that category's number.
        if (data.getInteraction_count() > 0) {
            tvHudongNum.setText("" + data.getInteraction_count());
            tvHudongNum.setVisibility(View.VISIBLE);
        } else {
            tvHudongNum.setVisibility(View.GONE);
        }
        if (data.getFans_count() > 0) {
            tvFansNum.setText("" + data.getFans_count());
            tvFansNum.setVisibility(View.VISIBLE);
        } else {
            tvFansNum.setVisibility(View.GONE);
        }
        if (data.getSystem_count() > 0) {
            tvSysNum.setText("" + data.getSystem_count());
            tvSysNum.setVisibility(View.VISIBLE);
        } else {
            tvSysNum.setVisibility(View.GONE);
        }
        // The badge shows the sum of the three counts, for example 2 fans + 0 system + 3
        // interaction = 5.
        msgNum = data.getFans_count() + data.getSystem_count() + data.getInteraction_count();
        BadgeViewManager.getInstance().setNum(msgNum);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * A click zeroes only the count in newMsgBase and recomputes the badge from the other two. For
     * example, with 2 fans, 3 interaction and 0 system, opening interaction leaves a badge of 2.
     * The next loadData replaces newMsgBase with the server's counts.
     */
    @OnClick({R.id.rl_hudong, R.id.rl_fans, R.id.rl_sys})
    public void onViewClicked(View view) {
        if (newMsgBase == null) return;
        Intent huIntent = null;
        switch (view.getId()) {
            case R.id.rl_hudong:
                newMsgBase.setInteraction_count(0);
                BadgeViewManager.getInstance().setNum(newMsgBase.getInteraction_count() + newMsgBase.getSystem_count() + newMsgBase.getFans_count());
                tvHudongNum.setText("");
                tvHudongNum.setVisibility(View.GONE);
                huIntent = new Intent(getActivity(), InteractionMsgActivity.class);
                // The cast picks the putExtra(String, Serializable) overload. The list elements
                // must be Serializable as well.
                huIntent.putExtra(AppContast.PAGE_DATE, (Serializable) this.interactionList);
                startActivity(huIntent);
                break;
            case R.id.rl_fans:
                newMsgBase.setFans_count(0);
                BadgeViewManager.getInstance().setNum(newMsgBase.getInteraction_count() + newMsgBase.getSystem_count() + newMsgBase.getFans_count());
                tvFansNum.setText("");
                tvFansNum.setVisibility(View.GONE);
                huIntent = new Intent(getActivity(), FansMsgActivity.class);
                huIntent.putExtra(AppContast.PAGE_DATE, (Serializable) this.fansList);
                startActivity(huIntent);
                break;
            case R.id.rl_sys:
                newMsgBase.setSystem_count(0);
                BadgeViewManager.getInstance().setNum(newMsgBase.getInteraction_count() + newMsgBase.getSystem_count() + newMsgBase.getFans_count());
                tvSysNum.setText("");
                tvSysNum.setVisibility(View.GONE);
                huIntent = new Intent(getActivity(), SysMsgActivity.class);
                huIntent.putExtra(AppContast.PAGE_DATE, (Serializable) this.systemList);
                startActivity(huIntent);
                break;
        }

    }

    /**
     * Sticky, so a UserInfoEvent posted before registration still triggers a reload once
     * registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEvent event) {
        loadData();
    }
}
