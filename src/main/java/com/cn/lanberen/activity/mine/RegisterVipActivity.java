/*
 * A membership sign-up form with fields for name, phone, verification code, ID number and remark.
 * Two bottom-sheet picker dialogs are built once in initView: one offers two ID types, and one
 * offers three card types, each of which also sets a price text. Clicks on the get-code, next,
 * card-type and ID-type views all pass through onViewClicked. "Next" first requires the agreement
 * box to be checked, then getInput reads every field and checks them in a fixed order, showing a
 * toast for the first one that is empty.
 */
package com.cn.lanberen.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

public class RegisterVipActivity extends BaseActivity<BasePresenter> implements IView {
    @BindView(R.id.ed_vip_name)
    EditText edVipName;
    @BindView(R.id.ed_vip_phone)
    EditText edVipPhone;
    @BindView(R.id.ed_vip_code)
    EditText edVipCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_card_price)
    TextView tvCardPrice;
    @BindView(R.id.tv_card_time)
    TextView tvCardTime;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;


    @BindView(R.id.tv_card_end_time)
    TextView tvCardEndTime;
    @BindView(R.id.ed_vip_ramark)
    EditText edVipRamark;
    @BindView(R.id.tv_vip_next)
    TextView tvVipNext;

    @BindView(R.id.tv_zhengjian_type)
    TextView tvZhengjianType;
    @BindView(R.id.ed_vip_card_num)
    EditText edVipCardNum;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;

    /**
     * Values from the last getInput call. They are only set once the agreement box is checked.
     */
    private String name;
    private String phone;
    private String cardType;
    private String cardNum;
    private String remark;
    private String code;



    //证件相关布局
    private Dialog mCardType_dialog;

    //会员卡类型选择
    private Dialog vipDialog;

    @Override
    protected void onLayout() {
        setBody(R.layout.activity_register_vip);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void initView() {
        setTitle("办理会员");
        // Both dialogs are built here, before any click can show them. Each one's starting wheel
        // position comes from the text its target view holds at this moment.
        initCardTypeDialog();
        initVipDialog();

    }


    @OnClick({R.id.tv_get_code, R.id.tv_vip_next,R.id.tv_card_type,R.id.tv_zhengjian_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                break;
            case R.id.tv_card_type:
                vipDialog.show();
                break;
            case R.id.tv_vip_next:
                // The agreement check comes before any field is read, so with the box unchecked no
                // input is stored.
                if(cbAgree.isChecked()){
                    getInput();
                }else {
                    ToastUtils.showToast("请选择同意协议");
                }

                break;
            case R.id.tv_zhengjian_type:
                mCardType_dialog.show();
                break;
        }
    }

    //获取输入参数
    private void getInput() {
         name = edVipName.getText().toString();
         phone = edVipPhone.getText().toString();
         code = edVipCode.getText().toString();
         cardType = tvZhengjianType.getText().toString();
         cardNum = edVipCardNum.getText().toString();
         remark = edVipRamark.getText().toString();
         // Checks stop at the first empty field. With name and phone both empty, only the name
         // toast appears. Remark is never checked. cardType is read from tvZhengjianType's text,
         // so it is empty only if that view shows no text.
         if(TextUtils.isEmpty(name)){
             ToastUtils.showToast("姓名不能为空");
         return;
         }else if(TextUtils.isEmpty(phone)){
             ToastUtils.showToast("手机号码不能为空");
       return;
         }else if(TextUtils.isEmpty(code)){
             ToastUtils.showToast("验证码不能为空");
       return;
         }else if(TextUtils.isEmpty(cardType)){
             ToastUtils.showToast("请选择证件类型");
        return;
         }else if(TextUtils.isEmpty(cardNum)){
             ToastUtils.showToast("证件号码不能为空");
return;
         }
    }


    public void initCardTypeDialog() {

        mCardType_dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View mDialogView = View.inflate(mContext, R.layout.dialog_cardtype, null);

        TextView mCancel_tv = mDialogView.findViewById(R.id.cardtype_cancel_tv);
        TextView mSure_tv = mDialogView.findViewById(R.id.cardtype_sure_tv);
        // Wheel indexes map straight into this list, and the confirm handler reads
        // mTypeList.get(selected).
        final List<String> mTypeList = new ArrayList<>();
        mTypeList.add("身份证");
        mTypeList.add("护照");

        final LoopView mTypeLoop = mDialogView.findViewById(R.id.cardtype_type_loop);

        mCardType_dialog.setContentView(mDialogView);

        // Only the WRAP_CONTENT height lasts. The width is replaced further down by the display
        // width.
        WindowManager.LayoutParams params = mCardType_dialog.getWindow().getAttributes();
        params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        mCardType_dialog.getWindow().setAttributes(params);

        //默认选择为身份证
        mTypeLoop.setItems(mTypeList);
        // Starts on the option whose label matches the current ID-type text, otherwise 0. For
        // example, "护照" gives 1, while empty or unknown text gives 0.
        int mCardTypePosition = 0;
        for (int i = 0; i < mTypeList.size(); i++) {
            if (mTypeList.get(i).equals(tvZhengjianType.getText().toString())) {
                mCardTypePosition = i;
            }
        }
        mTypeLoop.setInitPosition(mCardTypePosition);
        mTypeLoop.setNotLoop();
        //设置字体大小
        mTypeLoop.setTextSize(16);

        //取消选择
        mCancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCardType_dialog.dismiss();
            }
        });
        //完成选择
        mSure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Copies the chosen label into tvZhengjianType, which getInput later reads as
                // cardType.
                tvZhengjianType.setText(mTypeList.get(mTypeLoop.getSelectedItem()));

                mCardType_dialog.dismiss();
            }
        });

        // Bottom gravity combined with the full display width set next makes the dialog a
        // full-width bottom sheet.
        mCardType_dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mCardType_dialog.getWindow().getAttributes();

        lp.width = (display.getWidth()); //设置宽度

        mCardType_dialog.getWindow().setAttributes(lp);
    }
    /**
     * Uses the same layout and wheel setup as the ID-type dialog, but offers three card types and
     * updates tvCardType and tvCardPrice.
     */
    public void initVipDialog() {
        vipDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        View mDialogView = View.inflate(mContext, R.layout.dialog_cardtype, null);

        TextView mCancel_tv = mDialogView.findViewById(R.id.cardtype_cancel_tv);
        TextView mSure_tv = mDialogView.findViewById(R.id.cardtype_sure_tv);
        final List<String> mTypeList = new ArrayList<>();
        mTypeList.add("钻石会员卡");
        mTypeList.add("白金会员卡");
        mTypeList.add("白银会员卡");

        final LoopView mTypeLoop = mDialogView.findViewById(R.id.cardtype_type_loop);

        vipDialog.setContentView(mDialogView);

        WindowManager.LayoutParams params = vipDialog.getWindow().getAttributes();
        params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        vipDialog.getWindow().setAttributes(params);

        mTypeLoop.setItems(mTypeList);
        int mCardTypePosition = 0;
        // The starting position matches tvCardType's current text, falling back to 0 when nothing
        // matches.
        for (int i = 0; i < mTypeList.size(); i++) {
            if (mTypeList.get(i).equals(tvCardType.getText().toString())) {
                mCardTypePosition = i;
            }
        }
        mTypeLoop.setInitPosition(mCardTypePosition);
        mTypeLoop.setNotLoop();
        //设置字体大小
        mTypeLoop.setTextSize(16);

        //取消选择
        mCancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipDialog.dismiss();
            }
        });
        //完成选择
        mSure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvCardType.setText(mTypeList.get(mTypeLoop.getSelectedItem()));

                // The selected index also picks the price text: 0 gives "69800", 1 gives "39800",
                // and any other index gives "19800". The value is set as a plain string with no
                // unit.
                if(mTypeLoop.getSelectedItem()==0){
                    tvCardPrice.setText("69800");
                }else if(mTypeLoop.getSelectedItem()==1){
                    tvCardPrice.setText("39800");
                }else {
                    tvCardPrice.setText("19800");
                }

                vipDialog.dismiss();
            }
        });

        // Anchored to the bottom and widened to the display width, like the ID-type dialog.
        vipDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = vipDialog.getWindow().getAttributes();

        lp.width = (display.getWidth()); //设置宽度

        vipDialog.getWindow().setAttributes(lp);
    }

}
