/*
 * Basic identity form: it collects name, gender, birth date, ID type and ID number, then forwards
 * them to the work-certification screen. The birth date comes from a wheel time picker and the ID
 * type from a bottom dialog with two fixed options; both dialogs are built once in initDate and
 * reused. The gender check boxes and text watchers are wired in initView. Pressing next checks
 * each field in order, stops at the first failure with a toast, and otherwise packs the five
 * values into a map. A notice line appears only when the page extra equals "code".
 */
package com.cn.lanberen.view.activity.authentication;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cn.lanberen.R;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.utils.RegularUtil;
import com.cn.lanberen.utils.StartActivityUtil;
import com.cn.lanberen.view.Base.BaseActivity;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.interfaces.authentication.IAuthenticationIdCardView;
import com.cn.lanberen.view.presenter.authentication.AutehnticationIdCardPresenter;
import com.weigan.loopview.LoopView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基本信息页面
 */

public class AuthenticationIdCardActivity extends BaseActivity< AutehnticationIdCardPresenter> implements IAuthenticationIdCardView {

    //  标题名称
    @BindView(R.id.base_title_title)
    TextView mTitle_tv;

    //  返回按钮
    @BindView(R.id.base_title_back)
    AutoRelativeLayout mBack_layout;

    //  姓名
    @BindView(R.id.authentication_realname_et)
    EditText mName_et;

    //  男/女
    @BindView(R.id.authentication_man_check)
    CheckBox mMan_check;
    /**
     * Pairs with mMan_check; the listeners in initView keep at most one of the two checked.
     */
    @BindView(R.id.authentication_woman_check)
    CheckBox mWomen_check;

    //  出生日期
    @BindView(R.id.authentication_birthday_tv)
    TextView mBirthday_tv;

    //  证件类型
    @BindView(R.id.authentication_idcard_tv)
    TextView mCardType_tv;

    //  证件号码
    @BindView(R.id.authentication_cardnum_et)
    EditText mCardNum_et;

    //  提交按钮
    @BindView(R.id.auth_idcard_next_layout)
    TextView mNext_layout;

    //  出生日期弹框
    private TimePickerView mBirthdayDialog;

    //  证件类型弹框
    private Dialog mCardType_dialog;

    //  邀请码显示
    @BindView(R.id.tv_auth_attention)
    TextView tv_auth_attention;


    @Override
    protected int getLayout() {
        return R.layout.activity_authentication_idcard;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected  AutehnticationIdCardPresenter initPresenter() {
        return new AutehnticationIdCardPresenter(mContext);
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    @Override
    protected void initDate() {
        mTitle_tv.setText("身份认证");
        // Comparing on the literal means a missing extra gives false instead of throwing, so the
        // notice stays hidden.
        String from = getIntent().getStringExtra(AppContast.PAGE_DATE);
        if ("code".equals(from)){
            tv_auth_attention.setVisibility(View.VISIBLE);
            tv_auth_attention.setText("您还没有邀请码，认证通过后将会赠予您20个邀请码");
        }else {
            tv_auth_attention.setVisibility(View.GONE);
        }
        //  初始化弹框
        initBithdayDialog();
        // Both dialogs exist before any click listener is set, so the show calls in onClick never
        // find them unbuilt.
        initCardTypeDialog();

        //  添加监听
        mBack_layout.setOnClickListener(this);
        mBirthday_tv.setOnClickListener(this);
        mCardType_tv.setOnClickListener(this);
        mNext_layout.setOnClickListener(this);
    }

    @Override
    protected void initView() {

        //  选择男
        mMan_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Reacts only to a box becoming checked; unchecking leaves the other box alone, so
                // both can end up unchecked.
                if(b){
                    mWomen_check.setChecked(false);
                }
            }
        });

        //  选择女
        mWomen_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    mMan_check.setChecked(false);
                }
            }
        });

        //  输入姓名监听
        mName_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field is dimmed to half opacity, and any text restores it to full
                // opacity; the card number watcher below does the same.
                if (editable.toString().length() == 0){
                    mName_et.setAlpha((float) 0.5);
                }else {
                    mName_et.setAlpha((float) 1);
                }
            }
        });

        //  输入证件号监听
        mCardNum_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 0){
                    mCardNum_et.setAlpha((float) 0.5);
                }else {
                    mCardNum_et.setAlpha((float) 1);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        String real_name ;
        String gender ;
        String birthday ;
        String eid_name ;
        String eid_num ;
        switch (view.getId()){
            //  返回
            case R.id.base_title_back:
                finish();
                break;
            // 选择出生日期
            case R.id.authentication_birthday_tv:
                // Hides the keyboard of both text fields before the picker opens.
                closeKeyBoard();
                mBirthdayDialog.show();
                break;
            //  选择证件类型
            case R.id.authentication_idcard_tv:
                closeKeyBoard();
                mCardType_dialog.show();
                break;
             // 下一步认证
            case R.id.auth_idcard_next_layout:
                //  获取输入的名字
                real_name = mName_et.getText().toString().trim();
                // The value is trimmed first, so input made only of spaces counts as empty.
                if(real_name.equals("")){
                    Toast.makeText(mContext, "请输入姓名", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 获取输入的性别
                if(mMan_check.isChecked()){
                    // With neither box checked, the else branch still sends "woman", so gender
                    // never blocks the form.
                    gender = "man"  ;
                }else {
                    gender = "woman" ;
                }

                // 获取选择的出生日期
                birthday = mBirthday_tv.getText().toString().trim();
                // Empty text means no date has been picked; a picked date reads like 1990-1-5, the
                // form set in onTimeSelect.
                if(birthday.equals("")){
                    Toast.makeText(mContext, "请选择出生日期", Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    birthday.replace("年","-").replace("月","-").replace("日","");
                }

                // 获取选择的证件类型
                eid_name = mCardType_tv.getText().toString().trim();
                if(eid_name.equals("")){
                    Toast.makeText(mContext, "请选择证件类型", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 获取输入的证件号码
                eid_num = mCardNum_et.getText().toString().trim();
                if(eid_num.equals("")){
                    Toast.makeText(mContext, "请输入证件号码", Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    //   选择的证件类型为身份证是判断证件号是否合法
                    if(eid_name.equals("身份证")){
                        // Only the ID-card type is checked by RegularUtil; a passport number
                        // passes as long as it is not empty.
                        if(!RegularUtil.instance().isID(eid_num)){
                            Toast.makeText(mContext, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }

                //  储存基本信息并跳转到下一页
                Map<String,String> map = new HashMap<>();
                // These five keys are the form's whole output; the map goes to
                // startAuthWorkActivity.
                map.put("real_name",real_name);
                map.put("gender",gender);
                map.put("birthday",birthday);
                map.put("eid_name",eid_name);
                map.put("eid_num",eid_num);

                // No finish call follows, so this form stays on the back stack under the next
                // screen.
                StartActivityUtil.startAuthWorkActivity(mContext,map );
                break;
        }
    }

    //  出生日期弹框初始化
    public void initBithdayDialog(){

        // Calendar months count from zero, so (1990, 0, 1) is 1 January 1990, the wheel's starting
        // position; the allowed range runs from year 1000 to 3001.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(1990, 0, 1);
        Calendar startDate = Calendar.getInstance();
        startDate.set(1000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(3001, 0, 1);

        // The listener runs when the picker hands back its wheel values, which here happens only
        // through returnData in the custom confirm button.
        mBirthdayDialog = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect( Date date , View v) {

                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTime(date);
                int currentyear = currentCalendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, so March comes back as 2 and is shown as 3.
                int currentmonth = currentCalendar.get(Calendar.MONTH) + 1;
                int currentday = currentCalendar.get(Calendar.DAY_OF_MONTH);

                // No zero padding is added: 5 March 1990 is shown as 1990-3-5.
                mBirthday_tv.setText(currentyear+"-"+currentmonth+"-"+currentday);
                mBirthday_tv.setAlpha(1);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setLayoutRes(R.layout.dialog_birthday, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView mCancle_tv =  v.findViewById(R.id.birthday_cancel_tv);
                        final TextView mSure_tv =  v.findViewById(R.id.birthday_sure_tv);

                        mCancle_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mBirthdayDialog.dismiss();
                            }
                        });

                        mSure_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Hands the current wheel values to the OnTimeSelectListener
                                // before the picker closes; the cancel button skips this, so the
                                // shown date stays unchanged.
                                mBirthdayDialog.returnData();
                                mBirthdayDialog.dismiss();
                            }
                        });

                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年","月","日","时","分","秒")
                .setLineSpacingMultiplier(1.8f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .build();

    }

    //  证件类型弹框初始化
    public void initCardTypeDialog(){
        // The card-type dialog is built once and reused; only its content and window settings are
        // configured here.
        mCardType_dialog = new Dialog(mContext,R.style.ActionSheetDialogStyle);
        final View mDialogView = View.inflate(mContext,R.layout.dialog_cardtype,null);
        final TextView mCancel_tv = mDialogView.findViewById(R.id.cardtype_cancel_tv);
        final TextView mSure_tv = mDialogView.findViewById(R.id.cardtype_sure_tv);

        final List<String> mTypeList = new ArrayList<>();
        mTypeList.add("身份证");
        mTypeList.add("护照");
        final LoopView mTypeLoop = mDialogView.findViewById(R.id.cardtype_type_loop);

        mCardType_dialog.setContentView(mDialogView);
        Window dialogWindow = mCardType_dialog.getWindow();
        ViewGroup.LayoutParams params = dialogWindow.getAttributes();
        // Wrap content applies to the height only; the width is replaced by the display width at
        // the end of this method.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mCardType_dialog.getWindow().setAttributes((WindowManager.LayoutParams) params);
        mTypeLoop.setItems(mTypeList);

        // Preselects the wheel entry that matches the field's current text, or index 0 when
        // nothing matches. This runs only once, when the dialog is built in initDate.
        int mCardTypePosition = 0;
        for (int i  = 0 ; i < mTypeList.size() ; i ++){
            if ( mTypeList.get(i).equals(mCardType_tv.getText().toString())){
                mCardTypePosition = i;
            }
        }
        mTypeLoop.setInitPosition(mCardTypePosition);
        mTypeLoop.setNotLoop();
        mTypeLoop.setTextSize(16);

        mCancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCardType_dialog.dismiss();
            }
        });

        mSure_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wheel's selected index maps straight into mTypeList: 0 gives ID card, 1
                // gives passport.
                mCardType_tv.setText(mTypeList.get(mTypeLoop.getSelectedItem()));
                mCardType_tv.setAlpha(1);
                mCardType_dialog.dismiss();
            }
        });


        Window window = mCardType_dialog.getWindow();
        // Gravity BOTTOM plus full width makes the dialog act as a bottom sheet.
        window.setGravity(Gravity.BOTTOM);
        WindowManager wm = this.getWindowManager();
        Display display = wm.getDefaultDisplay();

        WindowManager.LayoutParams lp = mCardType_dialog.getWindow().getAttributes();
        // Overrides the earlier wrap-content width with the width of the default display.
        lp.width = display.getWidth();
        mCardType_dialog.getWindow().setAttributes(lp);
    }

    //    强制关闭键盘
    public void closeKeyBoard(){
        // Both edit texts are handled because either one may hold focus and the keyboard.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mName_et.getWindowToken(), 0); //强制隐藏键盘

        imm.hideSoftInputFromWindow(mCardNum_et.getWindowToken(), 0);
    }

}
