/*
 * Lets a user type an invite code into a SecurityCodeView and submit it. The input listeners swap
 * between the hint layout and the submit layout as the code is completed or deleted. A single
 * onClick dispatches back, hint, submit, the get-code link and the customer-service button.
 * Submission goes through InVicationCodePresenter, which answers via onSuccess or onFail. Success
 * marks the stored user with status "2001", rewrites the local user table, updates the in-memory
 * user, posts a UserInviteEvent and closes; failure clears the input and shows an error dialog.
 */
package com.cn.lanberen.view.activity.inviction;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.lanberen.R;
import com.cn.lanberen.model.BaseUserBean;
import com.cn.lanberen.model.event.UserInviteEvent;
import com.cn.lanberen.utils.StartActivityUtil;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BaseActivity;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.customview.DialogBase;
import com.cn.lanberen.view.customview.SecurityCodeView;
import com.cn.lanberen.view.interfaces.invication.IInVicationCodeView;
import com.cn.lanberen.view.presenter.invication.InVicationCodePresenter;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;

public class InVicationCodeActivity extends BaseActivity<InVicationCodePresenter> implements IInVicationCodeView {
    /**
     * 邀请码输入框
     */
    @BindView(R.id.invitcode_view)
    SecurityCodeView mCode_view;
    /**
     * 输入未完成时显示的布局
     */
    @BindView(R.id.invitcode_invictionAinto_layout)
    LinearLayout mInvictionAinto_layout;
    /**
     * 输入完成的布局
     */
    @BindView(R.id.invicode_into_layout)
    TextView mIntoLayout;
    /**
     * title的文本
     */
    @BindView(R.id.base_title_title)
    TextView mTitle_tv;
    /**
     * 返回
     */
    @BindView(R.id.base_title_back)
    AutoRelativeLayout mBack_layout;
    /**
     * 未输入完成的布局
     */
    @BindView(R.id.invitcode_into_tv)
    TextView mInto_Tv;
    /**
     * 获取邀请码
     */
    @BindView(R.id.tv_get_invication)
    TextView tv_get_invication;

    @BindView(R.id.kefu)
    ImageView mKefu;


    /**
     * This BaseActivity takes a layout id from getLayout, unlike the one used by the other invite
     * screens, which calls setBody.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_invitcode;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected InVicationCodePresenter initPresenter() {
        // Only the header goes to the presenter; the user id is passed with each submit instead.
        return new InVicationCodePresenter(mContext, getHeader());
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initDate() {
        // The title is set here because initView is empty.
        mTitle_tv.setText("邀请码");

        // This listener has an empty body; the layout swapping is handled only by the
        // input-complete listener below.
        mCode_view.setEditChangelistener(new SecurityCodeView.EditChangeListener() {
            @Override
            public void editListener(boolean isEdit) {
            }
        });
        // inputComplete shows the submit view in place of the hint layout; deleteContent reverses
        // the swap whatever isDelete says.
        mCode_view.setInputCompleteListener(new SecurityCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                mInvictionAinto_layout.setVisibility(View.GONE);
                mIntoLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void deleteContent(boolean isDelete) {
                mInvictionAinto_layout.setVisibility(View.VISIBLE);
                mIntoLayout.setVisibility(View.GONE);
            }
        });
        // The activity itself listens for clicks on all five views, so onClick must handle each of
        // their ids.
        mBack_layout.setOnClickListener(this);
        mInto_Tv.setOnClickListener(this);
        mIntoLayout.setOnClickListener(this);
        mKefu.setOnClickListener(this);
        tv_get_invication.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_title_back:
                this.finish();
                break;
            case R.id.invitcode_into_tv:
                // The hint view shows while the input is incomplete, so tapping it only reminds
                // the user to enter the code.
                ToastUtils.showToast("请输入邀请码");
                break;
            case R.id.invicode_into_layout:
                String code = mCode_view.getEditContent();
                // Guards against submitting an empty code before the request is sent.
                if (code.equals("")) {
                    ToastUtils.showToast("请输入邀请码");
                    return;
                }
                mPresenter.SubmitInviteCode(code, getUserId_2());
                break;
            case R.id.tv_get_invication:
                // Opens ID-card authentication with "code" and then finishes this screen, so going
                // back does not return here.
                StartActivityUtil.startAuthenticationIdCard(this, "code");
                finish();
                break;
            case R.id.kefu:
                callKefu();
                break;
        }
    }

    @Override
    public void onSuccess() {
        // Marks the cached user with status "2001" before persisting it.
        BaseUserBean daoUser = getUser_2();
        daoUser.setStatus("2001");
        //更新数据库
        getDaoSession().getBaseUserBeanDao().deleteAll();
        getDaoSession().getBaseUserBeanDao().insertInTx(daoUser);
        //更新user
        setUser(daoUser);
        //发送event
        EventBus.getDefault().post(new UserInviteEvent());
        // The event is posted before closing so that other subscribed screens can refresh for the
        // changed user.
        finish();
    }

    @Override
    public void onFail() {
        // The input is cleared so the user retypes the whole code after a rejected submit.
        mCode_view.clearEditText();
        DialogBase.Builder builder = new DialogBase.Builder(InVicationCodeActivity.this);
        builder.setTitle("提示");
        builder.setMessage("您输入的邀请码有误,请输入正确的邀\n请码");
        // The positive button's handler is empty.
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    @Override
    public void callKefu() {
        DialogBase.Builder builder = new DialogBase.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("拨打客服热线电话400-000-0000");
        builder.setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StartActivityUtil.startCallPhone(mContext);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        DialogBase dialog = builder.create();
        dialog.show();
    }


}
