/*
 * Base for the app's screens: a shared frame with a title bar (back area, title text, right icon)
 * and a body container that subclass layouts are inflated into by setBody. onCreate fixes the
 * order: full-screen status bar, portrait lock, the frame layout, and initBase to find the title
 * views. It then fills the context, application and managers, registers the screen with the
 * application, creates the presenter and attaches the callback view, and optionally registers with
 * EventBus. Finally it calls onLayout, initView and initDate. The remaining helpers read and write
 * user state held by MyApplication: the user bean, the auth header, the DAO session and the
 * auto-play flag. They also show permission dialogs chosen by the user's status codes.
 */
package com.cn.lanberen.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.lanberen.R;
import com.cn.lanberen.application.MyApplication;
import com.cn.lanberen.model.BaseUserBean;
import com.cn.lanberen.model.Event;
import com.cn.lanberen.model.dao.DaoSession;
import com.cn.lanberen.utils.CommentUtils;
import com.cn.lanberen.utils.EventBusUtil;
import com.cn.lanberen.utils.StartActivityUtil;
import com.cn.lanberen.utils.StatusBarCompat;
import com.cn.lanberen.utils.TokenUtil;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.activity.login.LoginIndexActivity;
import com.cn.lanberen.view.controller.ConfigManager;
import com.cn.lanberen.view.controller.UserManager;
import com.cn.lanberen.view.customview.DialogBase;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * T is the presenter type returned by initPresenter. The class implements OnClickListener with an
 * empty onClick that subclasses may override.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements View.OnClickListener {

    /**
     * Taken from getContext. It is cast to Activity for registration with the application and used
     * as the EventBus subscriber, so it must be the screen itself.
     */
    protected Context mContext;
    protected T mPresenter;
    protected UserManager mUserManager;
    protected ConfigManager mConfigManager;
    protected MyApplication application;

    private TextView tv_title;//title栏文本
    private AutoRelativeLayout auto_rl_back;//title栏后退栏
    private ImageView iv_more;//右上角更多按钮
    /**
     * The container that setBody adds subclass layouts to.
     */
    private FrameLayout fl_body;
    private AutoRelativeLayout includ_title;

    /**
     * 获取当前的上下文
     */
    protected abstract Context getContext();

    /**
     * 初始化自定义P层
     */
    protected abstract T initPresenter();

    /**
     * 界面回调，用于刷新UI
     */
    protected abstract IView initCallBack();

    /**
     * 初始化界面，包括数据，事件等
     */
    protected abstract void initView();

    /**
     * 初始化数据，一般为入参
     */
    protected abstract void initDate();

    /**
     * 调用绑定至本界面的布局
     */
    protected abstract void onLayout();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.fullScreen(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The frame must be set before initBase, which looks up the title views with findViewById.
        setContentView(R.layout.activity_base_layout);
        initBase();
        // Each of these is filled only if it is still null at this point.
        if (mContext == null) mContext = this.getContext();
        if (application == null) application = (MyApplication) getApplication();
        if (mUserManager == null) mUserManager = new UserManager(mContext);
        if (mConfigManager == null) mConfigManager = new ConfigManager(mContext);
        // The cast assumes getContext returns the activity itself.
        application.addAllActivity((Activity) mContext);
        mPresenter = this.initPresenter();
        mPresenter.attachView(this.initCallBack());
        // Registers only when a subclass overrides isRegisterEventBus to return true. The
        // isRegistered check avoids a second registration, which EventBus rejects with an
        // exception.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(mContext)) {
            EventBusUtil.register(mContext);
        }
        // onLayout runs before initView because views bound in setBody are only available after
        // it.
        this.onLayout();
        this.initView();
        this.initDate();
    }

    //设置状态栏padding，有些手机被侵入
    public  void setBarPadding(View barView) {
        // Below KitKat the top padding is a fixed 8dp; from KitKat on it is the status bar height,
        // so the title bar starts below the status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            barView.setPadding(barView.getPaddingLeft(), CommentUtils.dp2px(8),
                    barView.getPaddingRight(), barView.getPaddingBottom());
        } else {
            barView.setPadding(barView.getPaddingLeft(), getStatuBarHeight(),
                    barView.getPaddingRight(), barView.getPaddingBottom());
        }
    }

    //获取状态栏高度
    public  int getStatuBarHeight(){
        int result = 0;
        // Looks up the platform's status_bar_height dimension; if it is not found the height is 0
        // and no top padding is added.
        int resourceId = getResources().getIdentifier("status_bar_height","dimen","android");
        if (resourceId > 0){
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 设置标题栏标题
     */
    protected void setTitle(String text) {
        // The title-bar helpers work only after onCreate has run initBase; before that the view
        // fields are null.
        tv_title.setText(text);
    }

    /**
     * 隐藏标题栏
     */
    protected void hideTitle() {
        includ_title.setVisibility(View.GONE);
    }

    /**
     * 显示标题栏
     */
    protected void showTitle() {
        includ_title.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右边icon
     */
    protected void setRightIcon(View.OnClickListener onClickListener) {
        // Shows the icon with whatever image it already has; use the overload below to change the
        // image.
        iv_more.setVisibility(View.VISIBLE);
        iv_more.setOnClickListener(onClickListener);
    }

    /**
     * 设置icon和显示
     */
    protected void setRightIcon(int res, View.OnClickListener onClickListener) {
        iv_more.setVisibility(View.VISIBLE);
        iv_more.setImageResource(res);
        iv_more.setOnClickListener(onClickListener);
    }

    /**
     * 隐藏右边icon
     */
    protected void setRightGone() {
        iv_more.setVisibility(View.GONE);
    }

    /**
     * 设置finish事件
     */
    protected void setFinished(View.OnClickListener onClickListener) {
        // Replaces the default listener from initBase, which just calls finish.
        auto_rl_back.setOnClickListener(onClickListener);
    }

    @Override
    public void onClick(View v) {
    }

    private void initBase() {
        includ_title = (AutoRelativeLayout) findViewById(R.id.includ_title);
        setBarPadding(includ_title);
        fl_body = (FrameLayout) findViewById(R.id.fl_ac_body);
        tv_title = (TextView) findViewById(R.id.base_title_title);
        auto_rl_back = (AutoRelativeLayout) findViewById(R.id.base_title_back);
        auto_rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_more=(ImageView)findViewById(R.id.iv_more);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, so the bus does not keep this screen.
        if (isRegisterEventBus() && EventBus.getDefault().isRegistered(mContext)) {
            EventBus.getDefault().unregister(mContext);
        }
    }

    protected View setBody(int bodyId) {
        // Inflates with no parent, then binds the subclass's annotated fields to this view before
        // adding it to the body frame.
        View inflate = getLayoutInflater().inflate(bodyId, null, false);
        ButterKnife.bind(this, inflate);
        fl_body.addView(inflate);
        return inflate;
    }

    /**
     * 是否注册EventBus
     */
    protected boolean isRegisterEventBus() {
        // Subclasses return true to opt in to the EventBus handlers below.
        return false;
    }

    /***** 以下是EventBus的事件监听方法，这样做可以减轻子类重复注册事件监听的问题,如果需要其他方式可以在子类继续添加调用 *****/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        // Skips null events and passes the rest to receiveEvent, which does nothing unless
        // overridden.
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * 接收到分发到事件
     *
     * @param event 事件
     */
    protected void receiveEvent(Event event) {

    }

    /**
     * 粘性事件监听
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Event event) {
        // Also receives the last sticky Event posted before registration; it is passed to
        // receiveStickyEvent, which does nothing unless overridden.
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    protected void receiveStickyEvent(Event event) {
    }
    /* 以上是EventBus的事件监听方法 */

    //登陆/更新用户信息
    public void setUser(BaseUserBean userBean) {
        // The user is stored on the application object, so every screen reads the same bean.
        application.setUserBean(userBean);
    }

    //获取用户信息
    public BaseUserBean getUser_2() {
        return application.getUserBean();
    }

    //重置数据库
    public void  resetUserDao(BaseUserBean userBean){
        // Deletes all rows and then inserts one, so the table holds only this user afterwards.
        getDaoSession().getBaseUserBeanDao().deleteAll();
        getDaoSession().getBaseUserBeanDao().insert(userBean);
    }

    //打开客服热线弹窗
    public void callKefu(){
        DialogBase.Builder builder = new DialogBase.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("拨打客服热线电话000-00000000");
        builder.setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                StartActivityUtil.startCallPhone(mContext);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        builder.create().show();
    }

    //退出登陆
    public void exitLogin(){
        // Clears the stored user, opens the login screen and closes this one.
        application.clearUser();
        startActivity(new Intent(this, LoginIndexActivity.class));
        finish();
    }

    public String getUserId_2(){
        // Appending "" turns the id into a string; for example, id 42 gives "42".
        return getUser_2().getUser_id()+"";
    }

    //统一证书
    public Map<String,String> getHeader(){
        Map<String, String> header = new HashMap<>();
        // The token is built from the user id and the stored authorization value and is sent under
        // the "authorization" header key.
        String userToken = TokenUtil.instance().getUserToken(getUser_2().getUser_id() + "", getUser_2().getAuthorization());
        header.put("authorization",userToken);
        return  header;
    }

    //数据库
    public DaoSession getDaoSession(){
        return application.getDaoSession();
    }

    //是否可以邀请
    public boolean checkInvite(){
        // Only status "2000" blocks. With auth_status "1000" it shows the pending dialog, with
        // "1001" the failed dialog, and with anything else the invite-code dialog. Example: status
        // "2000" and auth_status "5" give the invite dialog and false; any other status returns
        // true.
        if ("2000".equals(getUser_2().getStatus())){
            if ("1000".equals(getUser_2().getAuth_status())){
                showAuthing();
            }else if ("1001".equals(getUser_2().getAuth_status())){
                showAuthFail();
            }else {
                showNoInvite();
            }
            return false;
        }
        return true;
    }

    //是否可以发布
    public boolean pubCheck(){
        // Only status "3000" allows publishing. Otherwise auth_status "0" shows the not-verified
        // dialog, "1001" the failed dialog, and any other value the pending dialog, and the method
        // returns false.
        if (!"3000".equals(getUser_2().getStatus())){
            if ("0".equals(getUser_2().getAuth_status())){
                showNoAuth();
            }else if ("1001".equals(getUser_2().getAuth_status())){
                showAuthFail();
            }else {
                showAuthing();
            }
            return false;
        }
        return true;
    }

    //失败
    public void showAuthFail(){
        Dialog create = new DialogBase.Builder(this)
                .setTitle("提示")
                .setMessage("您的认证信息审核失败，请重新申请")
                .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens identity verification with an empty argument.
                        StartActivityUtil.startAuthenticationIdCard(getContext(),"");
                    }
                })
                .create();
        create.show();
    }

    //待审核
    public void showAuthing(){
        Dialog create = new DialogBase.Builder(this)
                .setTitle("提示")
                .setMessage("您的认证信息正在审核中，请稍后再试")
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        create.show();
    }

    //未认证
    public void showNoAuth(){
        Dialog create = new DialogBase.Builder(this)
                .setTitle("提示")
                .setMessage("您还尚未认证，不可发布内容")
                .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StartActivityUtil.startAuthenticationIdCard(getContext(),"");
                    }
                })
                .create();
        create.show();
    }

    //未邀请码
    public void showNoInvite(){
        Dialog create = new DialogBase.Builder(this)
                .setTitle("提示")
                .setMessage("填写您的邀请码，继续浏览精彩内容")
                .setPositiveButton("去填写", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the screen for entering an invite code.
                        StartActivityUtil.startInVicationCode(getContext());
                    }
                })
                .create();
        create.show();
    }

    //视频播放
    public boolean isAutoPlay() {
        // The flag lives on the application, so it is shared by every screen.
        return application.isAutoPlay();
    }

    public void setAutoPlay(boolean autoPlay) {
        application.setAutoPlay(autoPlay);
    }
}
