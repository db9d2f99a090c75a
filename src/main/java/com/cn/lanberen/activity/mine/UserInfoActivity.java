/*
 * Edits the user's profile in a two-step form. initDate fills the fields from the UserInfoBean
 * passed in the launching intent, and child screens send back the current city, wanted cities,
 * phone and email through onActivityResult. On submit, doUpdate blanks each field that still
 * equals its old value. If no new avatar was picked it calls updateInfo directly; otherwise it
 * asks for file info, uploads the image, and calls updateInfo from pushImgSuccess. TakePhoto needs
 * the lifecycle, result and permission callbacks forwarded to it. A successful update posts a
 * UserInfoEvent and may show a points dialog.
 */
package com.cn.lanberen.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.activity.mine.presenter.UserInfoPresenter;
import com.cn.lanberen.activity.mine.view.IUserInfoView;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.model.FileResult;
import com.cn.lanberen.model.event.UserInfoEvent;
import com.cn.lanberen.model.mine.CityBean;
import com.cn.lanberen.model.mine.SignResult;
import com.cn.lanberen.model.mine.UpInfoResult;
import com.cn.lanberen.model.mine.UserInfoResult;
import com.cn.lanberen.utils.CommentUtils;
import com.cn.lanberen.utils.ImageLoader;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.customview.dialog.ActionSheetDialog;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

/**
 * 个人信息页面
 */
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements IUserInfoView, TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_women)
    RadioButton rbWomen;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.ed_ndustry)
    EditText edNdustry;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_want_city)
    TextView tvWantCity;
    @BindView(R.id.tv_name)
    EditText ed_Name;
    @BindView(R.id.tv_sign)
    EditText ed_Sign;
    @BindView(R.id.tv_email)
    TextView tv_Email;

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * Local path of the compressed avatar picked in this session; while it is empty, doUpdate
     * skips the upload chain.
     */
    private String headerUrl = "";
    private String name = "";
    /**
     * Set from the old user in initDate and then kept in step with the radio group; doUpdate may
     * overwrite it with an empty string.
     */
    private String gender;
    private String sign = "";
    /**
     * Id of a newly picked current city; it stays empty unless request 10001 returns a result.
     */
    private String city = "";
    /**
     * Comma-joined wanted-city ids, seeded in initDate from the old user and extended by
     * getCityString on each submit.
     */
    private String citys = "";
    private String birth = "";
    private String ndustry = "";

    /**
     * Avatar address built in getFileInfoSuccess and sent by pushImgSuccess.
     */
    private String uploadUrl = "";
    private LinearLayout ll_step_1;
    private LinearLayout ll_step_2;
    /**
     * True while step 2 is shown; the title-bar back action uses it to return to step 1 instead of
     * finishing.
     */
    private boolean isNext = false;
    private UserInfoResult.UserInfoBean oldUser;
    /**
     * Wanted-city ids picked in this session that are not yet merged into citys.
     */
    private List<String> citysId;
    private TimePickerView mBirthdayDialog;


    /**
     * Request codes for the phone and email screens, matched in onActivityResult.
     */
    private int PHONE_CODE = 204;
    private int EMAIL_CODE = 205;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto keeps its own state across recreation; onSaveInstanceState below is the
        // matching half.
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getTakePhoto().onSaveInstanceState(outState);
    }

    @Override
    protected void onLayout() {
        setBody(R.layout.activity_user_info);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected UserInfoPresenter initPresenter() {
        // The presenter receives the user id and header from the base class, so every request it
        // makes carries them.
        return new UserInfoPresenter(this, getUserId_2(), getHeader());
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    @Override
    protected void initDate() {
        citysId = new ArrayList<>();

        // The caller must put a UserInfoBean under AppContast.PAGE_DATE, because every later step
        // reads oldUser without a null check.
        oldUser = (UserInfoResult.UserInfoBean) getIntent()
                .getSerializableExtra(AppContast.PAGE_DATE);

        ImageLoader.getInstance().loadHeader(ivHeader, oldUser.getHead_url());

        // Any value other than "woman", including null, shows as man and sets gender to "man".
        if ("woman".equals(oldUser.getGender())) {
            rbWomen.setChecked(true);
            gender = "woman";
        } else {
            rbMan.setChecked(true);
            gender = "man";
        }

        if (!TextUtils.isEmpty(oldUser.getBirth())) {
            tvBirth.setText(oldUser.getBirth());
        }

        if (!TextUtils.isEmpty(oldUser.getNdustry())) {
            edNdustry.setText(oldUser.getNdustry());
        }

        ed_Name.setText(oldUser.getNick_name());
        ed_Name.setFocusable(true);
        ed_Name.setFocusableInTouchMode(true);
        ed_Name.requestFocus();
        // Moves the cursor to the end, so typing continues after the existing nickname.
        ed_Name.setSelection(ed_Name.getText()
                .toString()
                .length());

        ed_Sign.setText(oldUser.getSign());

        tvPhone.setText(oldUser.getMobile_phone());

        if (!TextUtils.isEmpty(oldUser.getEmail())) {
            tv_Email.setText(oldUser.getEmail());
        }

        if (!TextUtils.isEmpty(oldUser.getCity_name())) {
            tvCity.setText(oldUser.getCity_name());
        }

        List<CityBean> cityBeanList = oldUser.getCityIds();
        if (cityBeanList != null && cityBeanList.size() > 0) {

            String wantCity = "";
            // Two cities, (id 3, name A) and (id 5, name B), give the label "A  B  " and citys
            // "3,5"; only the last id has no trailing comma.
            for (int i = 0; i < cityBeanList.size(); i++) {
                wantCity += cityBeanList.get(i)
                        .getName() + "  ";

                if (i == cityBeanList.size() - 1) {
                    citys += cityBeanList.get(i)
                            .getId();
                } else {
                    citys += cityBeanList.get(i)
                            .getId() + ",";
                }

            }
            tvWantCity.setText(wantCity);
        }

        // This must run after oldUser is set, because the picker reads its start date from the
        // saved birth date.
        initBithdayDialog();
    }

    public void initBithdayDialog() {

        // Without a valid saved birth date, the picker opens on 1990-01-01.
        Calendar selectedDate = Calendar.getInstance();
        /**判断需要传入的日期是否为空**/
        if (!TextUtils.isEmpty(oldUser.getBirth())) {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // The parse uses yyyy-MM-dd, the same pattern onTimeSelect writes to tvBirth, so a
                // saved date opens the picker on that day.
                selectedDate.setTime(df.parse(oldUser.getBirth()));
            } catch (ParseException e) {
                selectedDate.set(1990, Calendar.JANUARY, 01);
                e.printStackTrace();
            }
        } else {
            selectedDate.set(1990, Calendar.JANUARY, 01);
        }

        /**开始时间**/
        Calendar startDate = Calendar.getInstance();
        // The picker range runs from 1000-01-01 to 3001-01-01.
        startDate.set(1000, Calendar.JANUARY, 01);
        /**截止时间**/
        Calendar endDate = Calendar.getInstance();
        endDate.set(3001, Calendar.JANUARY, 01);

        // Picking a date only changes the label; doUpdate later reads the birth date back from
        // tvBirth.
        mBirthdayDialog = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                tvBirth.setText(df.format(date));
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_birthday, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView mCancle_tv = (TextView) v.findViewById(R.id.birthday_cancel_tv);
                        TextView mSure_tv = (TextView) v.findViewById(R.id.birthday_sure_tv);
                        mCancle_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mBirthdayDialog.dismiss();
                            }
                        });
                        mSure_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData passes the wheel's date to onTimeSelect before the
                                // dialog closes; the cancel button closes it without doing so.
                                mBirthdayDialog.returnData();
                                mBirthdayDialog.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.8f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(Color.DKGRAY)
                .build();
    }

    @Override
    protected void initView() {

        setTitle("个人信息");
        // The title-bar back action goes back from step 2 to step 1 and only finishes the activity
        // from step 1.
        setFinished(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNext) {
                    ll_step_2.setVisibility(View.GONE);
                    ll_step_1.setVisibility(View.VISIBLE);
                    isNext = false;
                } else {
                    finish();
                }
            }
        });

        // The two step containers are looked up directly rather than bound with ButterKnife.
        ll_step_1 = (LinearLayout) findViewById(R.id.ll_step_1);
        ll_step_2 = (LinearLayout) findViewById(R.id.ll_step_2);

        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_man counts as woman.
                if (checkedId == R.id.rb_man) {
                    gender = "man";
                } else {
                    gender = "woman";
                }
            }
        });
    }

    @OnClick({R.id.tv_submit, R.id.tv_city, R.id.tv_want_city, R.id.iv_header, R.id.tv_email, R.id.tv_phone, R.id.tv_next, R.id.tv_birth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                Intent cityIntent = new Intent(this, CountryActivity.class);
                // Request 10001 is the current-city pick and 10002 is the wanted-city pick;
                // onActivityResult tells them apart by these codes.
                startActivityForResult(cityIntent, 10001);
                break;
            case R.id.iv_header:
                // The keyboard is closed first so that it does not cover the action sheet.
                CommentUtils.closeBoardIfShow(this);
                showDialog();
                break;
            case R.id.tv_want_city:
                Intent wantIntent = new Intent(this, CountryActivity.class);
                startActivityForResult(wantIntent, 10002);
                break;
            case R.id.tv_submit:
                doUpdate();
                break;

            case R.id.tv_next:
                CommentUtils.closeBoardIfShow(this);
                // Step 2 is shown in place of step 1, and isNext records this for the back action.
                isNext = true;
                ll_step_1.setVisibility(View.GONE);
                ll_step_2.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_phone:
                Intent intent = new Intent(this, UpPhoneActivity.class);
                // The current phone and email are passed to their edit screens, which return the
                // new value under "phone" or "email".
                intent.putExtra(AppContast.PAGE_DATE, oldUser.getMobile_phone());
                startActivityForResult(intent, PHONE_CODE);
                break;

            case R.id.tv_email:
                Intent emailIntent = new Intent(this, UpEmailActivity.class);
                emailIntent.putExtra(AppContast.PAGE_DATE, oldUser.getEmail());
                startActivityForResult(emailIntent, EMAIL_CODE);
                break;

            case R.id.tv_birth:
                CommentUtils.closeBoardIfShow(this);
                mBirthdayDialog.show();
                break;
            default:
                break;
        }
    }


    private void doUpdate() {

        // Each field value is read from the screen at submit time, so edits made since initDate
        // are picked up.
        name = ed_Name.getText()
                .toString();
        sign = ed_Sign.getText()
                .toString();
        birth = tvBirth.getText()
                .toString();
        ndustry = edNdustry.getText()
                .toString();

        // Each unchanged field becomes an empty string before the presenter call, so only edited
        // values are filled; for example, an untouched nickname "Tom" is sent as "".
        if (name.equals(oldUser.getNick_name())) {
            name = "";
        }

        if (sign.equals(oldUser.getSign())) {
            sign = "";
        }
        if (city.equals(oldUser.getCity_id())) {
            city = "";
        }

        // gender itself is overwritten here, so after a submit with an unchanged gender it stays
        // "" until the radio group changes again.
        if (gender.equals(oldUser.getGender())) {
            gender = "";
        }

        if (ndustry.equals(oldUser.getNdustry())) {
            ndustry = "";
        }

        if (birth.equals(oldUser.getBirth())) {
            birth = "";
        }

        // citys is always passed in full, including the seeded ids, whether or not any wanted city
        // changed.
        citys = getCityString();

        // Without a picked avatar there is one updateInfo call with an empty avatar argument.
        if (TextUtils.isEmpty(headerUrl)) {
            mPresenter.updateInfo("", name, gender, "", city, ndustry, sign, "", citys, birth);
            return;
        }

        // suffix comes from the picked file in takeSuccess; the reply arrives in
        // getFileInfoSuccess.
        mPresenter.getFileData(suffix);
    }

    private String suffix;

    @Override
    public void getFileInfoSuccess(FileResult.FileData fileData) {

        // Only the first returned URL is used.
        String url = fileData.getUrl()
                .get(0);
        // With prefix "P" and url "h/upload/a.jpg?x=1", uploadUrl becomes "P/upload/a.jpg"; the
        // url must contain "/upload" before "?", or substring throws.
        uploadUrl = fileData.getPrefix() + url.substring(url.indexOf("/upload"), url.indexOf("?"));
        // The local file is uploaded to the full URL; the presenter then reports back through
        // pushImgSuccess or pushImgFail.
        mPresenter.uploadHeader(url, headerUrl);
    }


    /**
     * Appends newly picked ids to the existing list. With citys "3" and picks 7 and 9, the result
     * is "3,7,9"; with no existing ids it is "7,9". The picks are then cleared, so a second submit
     * does not append them again.
     */
    private String getCityString() {
        // A separator is added only when ids already exist and new ones are waiting to be
        // appended.
        if (!TextUtils.isEmpty(citys) && citysId.size() > 0) {
            citys += ",";
        }

        for (int i = 0; i < citysId.size(); i++) {
            if (i != citysId.size() - 1) {
                citys += citysId.get(i) + ",";
            } else {
                citys += citysId.get(i);
            }
        }
        citysId.clear();
        return citys;
    }

    private void showDialog() {
        // Choosing the camera captures into a fresh file from getImageCropUri, and choosing the
        // gallery opens the picker; both end in takeSuccess or takeFail.
        new ActionSheetDialog(getContext()).builder()
                .addSheetItem("拍照",
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                getTakePhoto().onPickFromCapture(getImageCropUri());
                            }
                        })
                .addSheetItem("照片", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        getTakePhoto().onPickFromGallery();
                    }
                })

                .setCancelable(true)
                .show();
    }


    @Override
    public void updateSuccess(UpInfoResult.UpIntegral upIntegral) {

        // The event is posted whether or not points were awarded.
        EventBus.getDefault()
                .post(new UserInfoEvent());

        // When the server awards no points, the screen closes straight away.
        if (upIntegral == null || upIntegral.getIntegral() == null || upIntegral.getIntegral()
                .size() <= 0) {
            finish();
            return;
        }

        // Only the first awarded item is shown.
        showIntegral(upIntegral.getIntegral()
                .get(0));
    }

    private void showIntegral(SignResult.Integral integral) {

        // The dialog fills the screen and cannot be cancelled, so the close button and the rules
        // button are the only ways out, and both finish the activity.
        final Dialog dialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
        View mDialogView = View.inflate(getContext(), R.layout.dialog_sign_loginsuccess, null);

        TextView tv_desc = mDialogView.findViewById(R.id.tv_desc);
        TextView tv_jifen = mDialogView.findViewById(R.id.tv_jifen_add);

        tv_desc.setText(integral.getContent());
        tv_jifen.setText("+" + integral.getAmount());

        mDialogView.findViewById(R.id.iv_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finish();
                    }
                });

        mDialogView.findViewById(R.id.tv_see_guize)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The rules screen is started before this activity finishes, so the user
                        // lands on it.
                        startActivity(new Intent(UserInfoActivity.this, IntegralInstruActivity.class));
                        dialog.dismiss();
                        finish();
                    }
                });
        dialog.setContentView(mDialogView);
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = dialog.getWindow()
                .getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow()
                .setAttributes(params);
        dialog.getWindow()
                .getDecorView()
                .setPadding(0, 0, 0, 0);
        dialog.show();
    }

    @Override
    public void pushImgSuccess() {
        // This reuses the values doUpdate left in the fields, so it depends on doUpdate having run
        // for this submit.
        mPresenter.updateInfo(uploadUrl, name, gender, "", city, ndustry, sign, "", citys, birth);
    }

    @Override
    public void pushImgFail() {
        // On failure no updateInfo is sent, and the fields keep the values doUpdate blanked.
        ToastUtils.showToast("头像上传失败");
    }


    /*************************************** 拍照和相册 ***************************************/
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Binding through TakePhotoInvocationHandler sends each TakePhoto call through
            // invoke() below, which checks permissions first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        // Compression is set up again on every call: at most 1080 by 1080 pixels and 500 * 1024
        // bytes.
        LubanOptions option = new LubanOptions.Builder().setMaxHeight(1080)
                .setMaxWidth(1080)
                .setMaxSize(500 * 1024)
                .create();

        CompressConfig config = CompressConfig.ofLuban(option);
        takePhoto.onEnableCompress(config, false);
        return takePhoto;
    }

    private Uri getImageCropUri() {
        // Each capture gets a new file under the lanberen folder on external storage, named by the
        // current time in milliseconds; the folder is created on first use.
        File file = new File(Environment.getExternalStorageDirectory(),
                "/lanberen/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile()
                .exists()) file.getParentFile()
                .mkdirs();
        return Uri.fromFile(file);
    }

    @Override
    public void takeSuccess(final TResult result) {

        // The work is posted to the UI thread because it updates views.
        UserInfoActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                headerUrl = result.getImage()
                        .getCompressPath();

                File f = new File(headerUrl);
                // suffix is the text after the last dot; "a.b.jpg" gives "jpg", and a name with no
                // dot gives the whole name, because lastIndexOf returns -1 and -1 + 1 is 0.
                suffix = f.getName()
                        .substring(f.getName()
                                .lastIndexOf(".") + 1);

                ImageLoader.getInstance()
                        .loadPicCircle(ivHeader, headerUrl);
            }
        });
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

        PermissionManager.TPermissionType type = PermissionManager.checkPermission(
                TContextWrap.of(this),
                invokeParam.getMethod());
        // When the permission request is still waiting, the call is stored so that
        // onRequestPermissionsResult can resume it.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {

            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        PermissionManager.TPermissionType type =
                PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // handlePermissionsResult uses the stored invokeParam to continue or drop the pending
        // capture or pick.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /*************************************** 拍照和相册 ***************************************/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first; the codes below are this screen's own.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == 200) {
            // The "city" extra holds the id that is sent to the server, and "city_name" holds the
            // label.
            city = data.getStringExtra("city");
            tvCity.setText(data.getStringExtra("city_name"));
        } else if (requestCode == 10002 && resultCode == 200) {
            // Wanted cities accumulate and are never removed here; getCityString appends them to
            // the existing ids on submit and then clears them.
            citysId.add(data.getStringExtra("city"));
            tvWantCity.setText(tvWantCity.getText() + "    " + data.getStringExtra("city_name"));
        } else if (requestCode == PHONE_CODE && resultCode == 200) {
            String phone = data.getStringExtra("phone");
            // Phone and email only update the labels here; doUpdate does not send them.
            tvPhone.setText(phone);
        } else if (requestCode == EMAIL_CODE && resultCode == 200) {
            String email = data.getStringExtra("email");
            tv_Email.setText(email);
        }
    }


}
