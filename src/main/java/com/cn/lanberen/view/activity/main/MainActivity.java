/*
 * Runs the main screen by filling in BaseActivity's hooks: the activity_main layout, itself as
 * context and view callback, and a plain BasePresenter. In initDate it adds the index fragment to
 * R.id.main_framelayout and shows it. It also builds the message, find and mine fragments, but
 * does not add them. If SpUtil holds no value under SignManager.FRISTOPEN, it first shows a
 * one-time dialog. That dialog's close icon opens the invitation-code screen, and its ID-card row
 * opens the authentication screen.
 */
package com.cn.lanberen.view.activity.main;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.lanberen.R;
import com.cn.lanberen.fragment.FindFragment;
import com.cn.lanberen.fragment.MineFragment;
import com.cn.lanberen.fragment.MsgFragment;
import com.cn.lanberen.utils.SpUtil;
import com.cn.lanberen.utils.StartActivityUtil;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.controller.SignManager;
import com.cn.lanberen.view.fragment.IndexFragment;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<BasePresenter> implements IView {


    @Override
    protected void onLayout() {
        setBody(R.layout.activity_main);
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


    private FragmentManager mFragmentManager;//fragment管理
    private IndexFragment mIndexFramgnet;//首页
    private MsgFragment mMsgFragment;//会话
    private FindFragment mFindFragment;//发现
    private MineFragment mMineFragment;//我的

    /**
     * Lists the fragments already added to the manager; initDate puts only the index fragment
     * here.
     */
    private List<Fragment> mFragmentList;
    @BindView(R.id.main_tab_pub)
    AutoRelativeLayout mainTabPub;

    @Override
    protected void initDate() {

        // An empty stored value marks the first launch. FirstLoginDialog writes the flag straight
        // away, so on later launches with the same preferences this check fails and no dialog
        // appears.
        if (SpUtil.instance(mContext).getString(SignManager.FRISTOPEN, "").equals("")) {
            FirstLoginDialog();
        }


        //初始化fragmentManager
        mFragmentManager = getSupportFragmentManager();

        // All four fragments are built, but only the index fragment goes into a transaction below;
        // the other three stay as fields only.
        mIndexFramgnet = new IndexFragment();
        mMsgFragment = new MsgFragment();
        mFindFragment = new FindFragment();
        mMineFragment = new MineFragment();

        //默认填入首页
        mFragmentManager.beginTransaction().add(R.id.main_framelayout, mIndexFramgnet).show
                (mIndexFramgnet).commit();

        //将首页fragment加入集合
        mFragmentList = new ArrayList<>();
        mFragmentList.add(mIndexFramgnet);
    }

    @Override
    @OnClick(R.id.main_tab_pub)
    public void onClick(View v) {
        v.getId();
    }

    @Override
    protected void initView() {
    }


    public void FirstLoginDialog() {
        // The flag is written before the dialog is built or shown, so the dialog does not come
        // back on the next launch even if the user leaves it without tapping anything.
        SpUtil.instance(mContext).setString(SignManager.FRISTOPEN, SignManager.FRISTOPEN);
        final Dialog mFristLoginDialog = new Dialog(mContext, R.style
                .ActionSheetDialogStyle);
        View mDialogView = View.inflate(mContext, R.layout
                .dialog_index_loginsuccess, null);

        ImageView mClose_img = mDialogView.findViewById(R.id
                .dialog_index_loginsuccess_close);
        AutoRelativeLayout authenticationIdCard =
                mDialogView.findViewById(R.id
                        .dialog_index_loginsuccess_authenticationidcard_layout);

        mFristLoginDialog.setContentView(mDialogView);

        // The close icon does two things: it starts the invitation-code screen and then dismisses
        // the dialog.
        mClose_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.startInVicationCode(mContext);
                mFristLoginDialog.dismiss();
            }
        });

        // This row starts the ID-card screen but leaves the dialog open.
        authenticationIdCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.startAuthenticationIdCard(mContext, "");
            }
        });
        mFristLoginDialog.show();

    }

}
