package com.cn.lanberen.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.activity.mine.AccountActivity;
import com.cn.lanberen.activity.mine.IntegralInstruActivity;
import com.cn.lanberen.activity.mine.MyFansListActivity;
import com.cn.lanberen.activity.mine.MyFeedListActivity;
import com.cn.lanberen.activity.mine.MyFollowListActivity;
import com.cn.lanberen.activity.mine.SettingActivity;
import com.cn.lanberen.activity.mine.UserInfoActivity;
import com.cn.lanberen.activity.mine.VipCenterActivity;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.model.BaseUserBean;
import com.cn.lanberen.model.event.FollowEvent;
import com.cn.lanberen.model.event.IntegralEvent;
import com.cn.lanberen.model.event.UserInfoEvent;
import com.cn.lanberen.model.event.UserStarusEvent;
import com.cn.lanberen.model.mine.SignResult;
import com.cn.lanberen.model.mine.UserInfoResult;
import com.cn.lanberen.utils.ImageLoader;
import com.cn.lanberen.utils.StartActivityUtil;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.activity.inviction.GetInVicaTionActivity;
import com.viewpagerindicator.BaseIconFragment;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "Mine" tab. It loads the profile from the server into data, keeps the cached local user's
 * status in step with it, and reloads whenever a profile, status, integral or follow event
 * arrives.
 */
public class MineFragment extends BaseIconFragment {

    @BindView(R.id.iv_mine_header)
    ImageView ivMineHeader;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_sign_content)
    TextView tvSignContent;
    @BindView(R.id.tv_sign_in)
    ImageView iv_sign;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_mine_account)
    TextView tvMineAccount;
    @BindView(R.id.tv_mine_vip)
    TextView tvMineVip;
    @BindView(R.id.tv_mine_feed)
    TextView tvMineFeed;
    @BindView(R.id.tv_mine_like)
    TextView tvMineLike;
    @BindView(R.id.tv_mine_setting)
    TextView tvMineSetting;
    @BindView(R.id.tv_mine_service)
    TextView tvMineService;
    @BindView(R.id.tv_mine_auth)
    TextView tvMineAuth;
    @BindView(R.id.tv_mine_code)
    TextView tvMineCode;
    @BindView(R.id.tv_integral_num)
    TextView tvIntegralNum;

    Unbinder unbinder;
    private UserInfoResult.UserInfoBean data;
    private BaseActivity activity;
    private Drawable authDrawable;
    private Drawable noAuthDrawable;
    private Drawable authingDrawable;

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public int getIconId() {
        return R.drawable.main_index_mine_drawable;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
        // Registered for the fragment's whole life and unregistered in onDestroy, not tied to the
        // view's life.
        EventBus.getDefault().register(this);
        // The three auth icons are loaded once here, so initView only swaps references on each
        // refresh.
        this.authDrawable = this.getContext().getResources().getDrawable(R.drawable.icon_certification);
        this.noAuthDrawable = this.getContext().getResources().getDrawable(R.drawable.icon_no_auth);

        this.authingDrawable = this.getContext().getResources().getDrawable(R.drawable.icon_authing);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_mine_layout, null);
        unbinder = ButterKnife.bind(this, view);
        // Every time the view is created, the profile is fetched again. data stays null until the
        // first successful response.
        loadData();
        return view;

    }

    /**
     * Fetches the profile. Code 1 means success; any other code shows the server's message and
     * leaves data unchanged.
     */
    private void loadData() {
        Map<String, String> bodyMap = HttpUtil.getBodyMap("api/app/user/my/user", null, activity.getUserId_2());
        HttpUtil.instance(getContext()).loadDateForNet(UserInfoResult.class, HttpUtil.mApiService.requestMyInfo(bodyMap, activity.getHeader()), new MyObserver<UserInfoResult>() {
            @Override
            protected void onSuccess(UserInfoResult userInfoResult) {
                if (userInfoResult.getCode() == 1) {
                    data = userInfoResult.getData();
                    // Expects a non-null status in the response. The local cache is rewritten only
                    // when the server status differs from the cached one.
                    if (!data.getStatus().equals(activity.getUser_2().getStatus())) {
                        BaseUserBean daoUser = activity.getUser_2();
                        daoUser.setStatus(data.getStatus());
                        // Deleting all rows before inserting keeps exactly one user row in the
                        // table.
                        activity.getDaoSession().getBaseUserBeanDao().deleteAll();
                        activity.getDaoSession().getBaseUserBeanDao().insertInTx(daoUser);
                        // Keeps the activity's in-memory user the same as the stored row. The
                        // invite check in onViewClicked reads this copy, not data.
                        activity.setUser(daoUser);

                    }
                    // Runs only after data is assigned, because initView reads every field from
                    // it.
                    initView();
                } else {
                    ToastUtils.showToast(userInfoResult.getMsg());
                }
            }

            @Override
            protected void onFail(String e) {
                ToastUtils.showToast(AppContast.NET_ERROR);
            }
        });
    }

    /**
     * Fills the bound views from data, which must be non-null. Does nothing once the view is gone.
     */
    private void initView() {
        if (getView() == null) return;
        ImageLoader.getInstance().load(ivMineHeader, data.getHead_url(), R.drawable.ic_default_header);
        tvMineName.setText(data.getNick_name());
        if (TextUtils.isEmpty(data.getSign())) {
            tvSignContent.setText(getContext().getString(R.string.none_sign));
        } else {
            tvSignContent.setText(data.getSign());
        }
        // 0 means not yet signed in, as in the sign-in click handler. Any other value shows the
        // already-signed icon.
        if (data.getIntegralStatus()==0){
            iv_sign.setImageResource(R.drawable.icon_sign_in);
        }else{
            iv_sign.setImageResource(R.drawable.icon_sign_old);
        }

        // Status "3000" is checked before auth_status and shows the server label with the
        // certified icon. It needs a non-null status.
        if (data.getStatus().equals("3000")){
            tvMineAuth.setText(data.getLabel());
            this.tvMineAuth.setOnClickListener(null);

            this.tvMineAuth.setCompoundDrawablesWithIntrinsicBounds(
                    authDrawable, null, null, null);
        }else if("0".equals(data.getAuth_status())) {
            tvMineAuth.setText("");
            this.tvMineAuth.setCompoundDrawablesWithIntrinsicBounds(
                    noAuthDrawable, null, null, null);
            this.tvMineAuth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartActivityUtil.startAuthenticationIdCard(getContext(),"");
                }
            });
        }else if("1000".equals(data.getAuth_status())) {
            tvMineAuth.setText("");
            this.tvMineAuth.setCompoundDrawablesWithIntrinsicBounds(
                    authingDrawable, null, null, null);
            this.tvMineAuth.setOnClickListener(null);
        }else{
            tvMineAuth.setText("");
            this.tvMineAuth.setCompoundDrawablesWithIntrinsicBounds(
                    noAuthDrawable, null, null, null);
            this.tvMineAuth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartActivityUtil.startAuthenticationIdCard(getContext(),"");
                }
            });
        }
        iv_sign.setVisibility(View.VISIBLE);
        // Concatenating with "" passes a String. setText(int) would treat the number as a string
        // resource id.
        tvFollowNum.setText("" + data.getFollow_count());
        tvFansNum.setText("" + data.getFans_count());
        tvIntegralNum.setText("" + data.getIntegral());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * ButterKnife binds every id in this list, so each one must exist in fg_mine_layout.
     */
    @OnClick({R.id.iv_mine_header, R.id.tv_sign_in, R.id.ll_jifen, R.id.tv_mine_name, R.id.tv_mine_account, R.id.ll_fans, R.id.tv_mine_feed, R.id.tv_mine_like, R.id.ll_follow, R.id.tv_mine_setting, R.id.tv_mine_vip, R.id.tv_mine_service, R.id.tv_sign_content,R.id.tv_mine_code,R.id.tv_mine_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mine_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.iv_mine_header:
            case R.id.tv_mine_name:
            case R.id.tv_sign_content:
                if (data == null) return;
                jumpUserInfo();
                break;
            case R.id.ll_jifen:
                if (data == null) return;
                Intent toAccountJifen = new Intent(getActivity(), AccountActivity.class);
                // The integral is passed as a String, the same way it is shown in tvIntegralNum.
                toAccountJifen.putExtra(AppContast.PAGE_DATE, "" + data.getIntegral());
                startActivity(toAccountJifen);
                break;
            case R.id.tv_mine_account:
                if (data == null) return;
                Intent toAccount = new Intent(getActivity(), AccountActivity.class);
                toAccount.putExtra(AppContast.PAGE_DATE, "" + data.getIntegral());
                startActivity(toAccount);
                break;
            case R.id.ll_fans:
                startActivity(new Intent(getActivity(), MyFansListActivity.class));
                break;
            case R.id.tv_mine_feed:
                Intent toFeed = new Intent(getActivity(), MyFeedListActivity.class);
                // Feed and like open the same activity, told apart only by this extra: 1 for feed,
                // 2 for like.
                toFeed.putExtra(AppContast.PAGE_DATE, 1);
                startActivity(toFeed);
                break;
            case R.id.tv_mine_like:
                Intent toLike = new Intent(getActivity(), MyFeedListActivity.class);
                toLike.putExtra(AppContast.PAGE_DATE, 2);
                startActivity(toLike);
                break;
            case R.id.ll_follow:
                startActivity(new Intent(getActivity(), MyFollowListActivity.class));
                break;
            case R.id.tv_mine_vip:
                startActivity(new Intent(getActivity(), VipCenterActivity.class));
                break;
            case R.id.tv_mine_code:

                // Only status "3000" reaches the invite page. Otherwise auth_status "0" starts
                // authentication tagged "code", "1001" shows the failure prompt, and anything else
                // shows the in-progress prompt.
                if (!"3000".equals(activity.getUser_2().getStatus())) {
                    if ("0".equals(activity.getUser_2().getAuth_status())) {
                        StartActivityUtil.startAuthenticationIdCard(getContext(),"code");
                    } else if ("1001".equals(activity.getUser_2().getAuth_status())) {
                        activity.showAuthFail();
                    } else {
                        activity.showAuthing();
                    }
                    // Returns instead of breaking, so the invite activity is never started for a
                    // user without status "3000".
                    return;
                }
                startActivity(new Intent(getActivity(), GetInVicaTionActivity.class));
                break;
            case R.id.tv_mine_join:
                // The page gets the same authorization value that the API calls send in their
                // header.
                String url = "kung-h5/html/activity.html?authorization="+activity.getHeader().get("authorization");
                StartActivityUtil.startActivityH5(getContext(),url,1);
                break;
            case R.id.tv_mine_service:
                activity.callKefu();
                break;
            case R.id.tv_sign_in:
                if (data == null) return;
                if (data.getIntegralStatus()==0){//未签到
                    doSign();
                }else{
                    ToastUtils.showToast("已经签到");
                }
                break;
        }
    }

    private void jumpUserInfo() {
        Intent toUserInfo = new Intent(getActivity(), UserInfoActivity.class);
        toUserInfo.putExtra(AppContast.PAGE_DATE, data);
        startActivity(toUserInfo);
    }

    /**
     * Signs in. On success it reloads the profile, so the sign icon and the integral update. The
     * reward dialog shows only the first entry, and only when the list is non-null and non-empty.
     */
    private void doSign() {
        Map<String, String> bodyMap = HttpUtil.getBodyMap("api/app/user/sign/in", null, activity.getUserId_2());
        HttpUtil.instance(getContext()).loadDateForNet(SignResult.class, HttpUtil.mApiService.requestSign(bodyMap, activity.getHeader()), new MyObserver<SignResult>() {
            @Override
            protected void onSuccess(SignResult signResult) {
                if (getView() == null) return;
                if (signResult.getCode() == 1) {
                    loadData();
                    if (signResult.getData() != null && signResult.getData().size() > 0) {
                        showDialog(signResult.getData().get(0));
                    }
                } else {
                    ToastUtils.showToast(signResult.getMsg());
                }
            }

            @Override
            protected void onFail(String e) {
                ToastUtils.showToast(AppContast.NET_ERROR);
            }
        });
    }

    /**
     * This parameter hides the data field, so inside this method data means the reward entry.
     */
    private void showDialog(SignResult.Integral data) {
        final Dialog dialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
        View mDialogView = View.inflate(getContext(), R.layout.dialog_sign_loginsuccess, null);
        TextView tv_desc = mDialogView.findViewById(R.id.tv_desc);
        TextView tv_jifen = mDialogView.findViewById(R.id.tv_jifen_add);
        tv_desc.setText(data.getContent());
        // An amount of 5 shows as "+5".
        tv_jifen.setText("+" + data.getAmount());
        mDialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消按钮被点击，毁掉当前对话框
                dialog.dismiss();

            }
        });

        mDialogView.findViewById(R.id.tv_see_guize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), IntegralInstruActivity.class));
                dialog.dismiss();
            }
        });


        dialog.setContentView(mDialogView);

        // Window attributes are set after setContentView and before show, so the dialog fills the
        // screen. Clearing the decor padding lets the content reach the edges.
        WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(attr);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Sticky: a UserInfoEvent posted before registration is delivered during register as well as
     * later ones. Main thread is used because loadData ends up changing views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEvent event) {
        loadData();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserStarusEvent event) {
        loadData();
    }

    /**
     * Not sticky: only integral events posted while registered trigger a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IntegralEvent event) {
        loadData();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent event) {
        loadData();
    }
}
