/*
 * Hosts the five-tab home screen: a pager of fragments that cannot be swiped, driven by an icon
 * tab indicator whose center icon opens a publish popup. From the popup the user can record a
 * video, pick up to nine photos through TakePhoto, or write text, and picked photos are forwarded
 * to PubActivity. EventBus events set the tab bar color and the user's verification status. A
 * connectivity receiver registered in onCreate is unregistered in onDestroy. A guide overlay shows
 * on first run, and an integral extra in the intent opens a first-login dialog.
 */
package com.cn.lanberen.activity.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.activity.pub.AlivcSvideoRecordActivity;
import com.cn.lanberen.activity.pub.PubActivity;
import com.cn.lanberen.adapter.TabPagerAdapter;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.fragment.EmptyFragment;
import com.cn.lanberen.fragment.FindFragment;
import com.cn.lanberen.fragment.MineFragment;
import com.cn.lanberen.fragment.MsgFragment;
import com.cn.lanberen.manager.BadgeViewManager;
import com.cn.lanberen.model.BaseUserBean;
import com.cn.lanberen.model.event.BottomBgEvent;
import com.cn.lanberen.model.event.ReCommendEvent;
import com.cn.lanberen.model.event.UserInfoEvent;
import com.cn.lanberen.model.event.UserStarusEvent;
import com.cn.lanberen.model.message.IntegralResult;
import com.cn.lanberen.reciever.WifiOpenReceiver;
import com.cn.lanberen.utils.SpUtil;
import com.cn.lanberen.utils.StartActivityUtil;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.utils.WiFiUtils;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.customview.SlidingViewPager;
import com.cn.lanberen.view.customview.popuwindow.MoreWindow;
import com.cn.lanberen.view.fragment.IndexFragment;
import com.viewpagerindicator.BaseIconFragment;
import com.viewpagerindicator.IconTabPageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TMainActivity extends BaseActivity<BasePresenter> implements IView, MoreWindow.OnPubWindowClickListener, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.indicator)
    IconTabPageIndicator indicator;
    @BindView(R.id.view_pager)
    SlidingViewPager view_pager;
    @BindView(R.id.rl_guide)
    RelativeLayout rl_guide;
    //发布更多内容窗口
    private MoreWindow mMoreWindow;
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;
    private Dialog authDialog;

    private WifiOpenReceiver receiver;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto is created here and given the saved state before any photo flow starts, so it
        // can restore itself after the activity is recreated.
        getTakePhoto().onCreate(savedInstanceState);
        
        registReceiver();
        // The auto-play flag follows whether the device is on Wi-Fi at the moment the activity is
        // created.
        setAutoPlay(WiFiUtils.isWifiNet(TMainActivity.this));
    }

    @Override
    protected void onLayout() {
        setBody(R.layout.activity_main_new);
    }

   @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets TakePhoto store its own state in the same bundle as the activity's.
        getTakePhoto().onSaveInstanceState(outState);
    }

    @Override
    protected Context getContext() {
        return TMainActivity.this;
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
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with registReceiver in onCreate. Android throws if a receiver that was never
        // registered is unregistered, so the two calls must stay in step.
        unregisterReceiver(receiver);
    }
    /**
     * Listens for CONNECTIVITY_ACTION broadcasts. The instance is kept in receiver so onDestroy
     * unregisters the very same object.
     */
    private void registReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new WifiOpenReceiver();
        registerReceiver(receiver,filter);
    }

    @Override
    protected void initView() {
        hideTitle();
        initViewPager();
        showDialogOrNo();
    }

    /*上次是否显示过*/
    private void showDialogOrNo() {
        // Any non-empty stored value marks the guide as seen. The key is written with its own name
        // as the value right after the overlay is shown, so the overlay appears only until that
        // preference is cleared.
        String showGuilde = SpUtil.instance(mContext).getString("SHOW_INDEX_GUIDE", "");
        if (showGuilde.equals("")){
            rl_guide.setVisibility(View.VISIBLE);
            SpUtil.instance(mContext).setString("SHOW_INDEX_GUIDE","SHOW_INDEX_GUIDE");
        }
        // A non-null integral extra is the only trigger for the first-login dialog. Its contents
        // are not read here.
        IntegralResult.IntegralBase.Integral integral = (IntegralResult.IntegralBase.Integral) getIntent().getSerializableExtra(AppContast.PAGE_DATE);
        if (integral!=null){
            FirstLoginDialog();
        }
    }

    /*初始化底部导航*/
    private void initViewPager() {
        List<BaseIconFragment> fragments = initFragments();
        // Swiping is off, so pages change only through the indicator. A limit of 5 covers every
        // one of the five pages, so no fragment's view is torn down when switching tabs.
        view_pager.setNoScroll(true);
        view_pager.setOffscreenPageLimit(5);
        view_pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        indicator.setViewPager(view_pager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 reapplies the last color received in a BottomBgEvent, which is
                // translucent until an event arrives. Every other page uses color_white_bg_10.
                if (position == 0) {
                    changeBottomeBg(homeCurrentColor);
                } else {
                    changeBottomeBg(R.color.color_white_bg_10);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        indicator.setCenterIconListener(new IconTabPageIndicator.CenterIconListener() {
            @Override
            public void onCenterClick() {
                // A false result from pubCheck aborts before the popup is shown.
                if (!pubCheck())
                    return;
                showMoreWindow(indicator);
            }
        });

        indicator.setOnTabReselectedListener(new IconTabPageIndicator.OnTabReselectedListener() {
            @Override
            public void onTabReselected(int position) {
                // Tapping the tab at position 0 while it is already selected posts ReCommendEvent.
                // Reselecting any other tab does nothing.
                if (position == 0) {
                    EventBus.getDefault().post(new ReCommendEvent());
                }
            }
        });

        // Tab view 1 belongs to MsgFragment in the list from initFragments, so the badge attaches
        // there. Reordering that list would move the badge.
        BadgeViewManager.getInstance().initBadgeViewManager(this, indicator.getTabViews().get(1));
    }

    //初始布fragment
    private List<BaseIconFragment> initFragments() {
        // The order fixes the tab positions: 0 IndexFragment, 1 MsgFragment, 2 EmptyFragment, 3
        // FindFragment, 4 MineFragment. Positions 0 and 1 are relied on elsewhere in this class.
        List<BaseIconFragment> fragments = new ArrayList<>();
        fragments.add(new IndexFragment());
        fragments.add(new MsgFragment());
        fragments.add(new EmptyFragment());
        fragments.add(new FindFragment());
        fragments.add(new MineFragment());
        return fragments;
    }


    /**
     * Remembers the color for tab 0, so returning to it restores the latest BottomBgEvent value
     * rather than the white used by the other tabs.
     */
    private int homeCurrentColor = R.color.translate;

    private void changeBottomeBg(int colorRes) {
        // Takes a color resource id, not a color value, and resolves it before applying it.
        indicator.setBackgroundColor(getResources().getColor(colorRes));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserStarusEvent event) {
        // An event status of "2001" for a user whose status is not yet "3000" sets it to "3000",
        // posts UserInfoEvent, and shows the success dialog unless one is already visible. For
        // example, event "2001" with stored "1000" does all three, while a repeated "2001" finds
        // "3000" and skips them. In every case the event status becomes auth_status, and the bean
        // is saved to the application and the user DAO.
        BaseUserBean bean = getUser_2();
        if (event.getStatus().equals("2001") && !"3000".equals(bean.getStatus())) {
            bean.setStatus("3000");
            EventBus.getDefault().post(new UserInfoEvent());
            // authDialog is kept in a field so a second event cannot stack another dialog over one
            // still on screen.
            if (authDialog == null || !authDialog.isShowing())
                showAuthSuccess();
        }
        bean.setAuth_status(event.getStatus());
        application.setUserBean(bean);
        resetUserDao(bean);
    }

    //认证成功提示框
    private void showAuthSuccess() {
        authDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View mDialogView = View.inflate(mContext, R.layout.dialog_auth_success, null);
        authDialog.setContentView(mDialogView);
        mDialogView.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authDialog.dismiss();
            }
        });
        // Stretching the window to MATCH_PARENT and clearing the decor view's padding lets the
        // dialog layout cover the whole screen.
        android.view.WindowManager.LayoutParams params = authDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        authDialog.getWindow().setAttributes(params);
        authDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        authDialog.show();
    }

    /**
     * 改变底部状态
     *
     * @param event
     */
    @Subscribe
    public void onEvent(BottomBgEvent event) {
        // The color is stored before it is applied, so the page listener can reapply it on tab 0.
        // With no thread mode given, EventBus runs this on the posting thread, so posters are
        // expected to be on the main thread.
        homeCurrentColor = event.getColorRes();
        changeBottomeBg(event.getColorRes());
    }

    //发布更多内容
    private void showMoreWindow(View view) {
        // The popup is built and initialized once and reused on later taps. Its click and dismiss
        // listeners are set again on every show.
        if (mMoreWindow == null) {
            mMoreWindow = new MoreWindow(TMainActivity.this);
            mMoreWindow.init();
        }
        // Runs after mMoreWindow exists, because it sets a field on that instance.
        fitPopupWindowOverStatusBar();
        mMoreWindow.setPubWindowListener(this);
        mMoreWindow.showMoreWindow(view);
        mMoreWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view_pager.getCurrentItem();
            }
        });
    }


    public void fitPopupWindowOverStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Reflection sets PopupWindow's private mLayoutInScreen flag on the popup, on
                // Lollipop and later only. If the field is absent or inaccessible, the error is
                // just printed.
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(mMoreWindow, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
    }
    public void FirstLoginDialog() {
        // The dialog is a final local so its three click listeners can dismiss it. The id-card
        // option dismisses before opening the authentication screen with an empty argument. The
        // window is sized the same way as in showAuthSuccess.
        final Dialog mFristLoginDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View mDialogView = View.inflate(mContext, R.layout.dialog_index_loginsuccess, null);
        ImageView mClose_img = (ImageView) mDialogView.findViewById(R.id.dialog_index_loginsuccess_close);
        RelativeLayout authenticationIdCard = (RelativeLayout) mDialogView.findViewById(R.id.dialog_index_loginsuccess_authenticationidcard_layout);
        mFristLoginDialog.setContentView(mDialogView);
        mDialogView.findViewById(R.id.rl_dissimss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFristLoginDialog.dismiss();
            }
        });
        mClose_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFristLoginDialog.dismiss();
            }
        });
        authenticationIdCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFristLoginDialog.dismiss();
                StartActivityUtil.startAuthenticationIdCard(mContext,"");
            }
        });
        android.view.WindowManager.LayoutParams params = mFristLoginDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mFristLoginDialog.getWindow().setAttributes(params);
        mFristLoginDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        mFristLoginDialog.show();
    }


    @OnClick(R.id.rl_guide)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_guide:
                // Hides the overlay for this session. The preference written in showDialogOrNo
                // keeps it hidden on later launches.
                rl_guide.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onVideoClick() {
        // mMoreWindow is non-null here, because these callbacks are registered only in
        // showMoreWindow after the popup is created.
        mMoreWindow.dismiss();
        startRecord();
    }

    /**
     * 开始录制
     */
    private void startRecord() {
        AlivcSvideoRecordActivity.startRecord(this);
    }

    @Override
    public void onPicClick() {
        mMoreWindow.dismiss();
        // Allows up to 9 images. Results return through onActivityResult and arrive in
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onPickMultiple(9);
    }

    @Override
    public void onTextClick() {
        Intent intent = new Intent(TMainActivity.this, PubActivity.class);
        // The "from" extra tells PubActivity which mode to open: "text" here, and "image" in
        // takeSuccess.
        intent.putExtra("from", "text");
        startActivity(intent);
        mMoreWindow.dismiss();
    }

    @Override
    public void onCloseClick() {

    }


    /**
     * Creates the TakePhoto proxy once, bound so that its permission checks go through invoke.
     * Luban compression is reapplied on every call, limiting images to 1080 by 1080 and 512000
     * bytes (500 × 1024). The false flag turns off the compression progress dialog.
     */
    public TakePhoto getTakePhoto() {

        if (takePhoto == null) {
            //这一处的Activity一定要实现TakeResultListener, InvokeListener两个接口
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        LubanOptions option = new LubanOptions.Builder()
                .setMaxHeight(1080)
                .setMaxWidth(1080)
                .setMaxSize(512000)
                .create();

        CompressConfig compressConfig = CompressConfig.ofLuban(option);
        takePhoto.onEnableCompress(compressConfig, false);

        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        Intent intent = new Intent(TMainActivity.this, PubActivity.class);
        // result.getImages() is the list of picked images, passed as the page data with "from" set
        // to "image".
        intent.putExtra(AppContast.PAGE_DATE, result.getImages());
        intent.putExtra("from", "image");
        startActivity(intent);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a runtime permission request is still open. The pending call is saved so
        // onRequestPermissionsResult can hand it back once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type))
            this.invokeParam = invokeParam;
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the saved invokeParam back to PermissionManager, which resumes or drops the
        // TakePhoto call according to the user's grant.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to TakePhoto, which turns camera or picker returns into the
        // take callbacks above.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        //不在首页点击 回退 回到首页
        if (view_pager.getCurrentItem()!=0)
            indicator.setCurrentItem(0);
        else
        super.onBackPressed();
    }
}
