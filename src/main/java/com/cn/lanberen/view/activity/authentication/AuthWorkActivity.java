/*
 * Work-certification screen: the user attaches one proof picture, from the camera or the gallery,
 * and then moves on. Tapping the picture area first checks the camera and storage permissions,
 * then opens a sheet whose two items hand off to the presenter. onActivityResult turns a
 * successful result into a handler message: 0 for the camera, 1 for the gallery. The handler
 * stores the local path in ImageUrl and swaps the placeholder for the preview. On next step, the
 * picture is sent through OSSUtil with the user id, and the returned value is added to the map
 * received from the previous screen before that map is forwarded.
 */
package com.cn.lanberen.view.activity.authentication;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.lanberen.R;
import com.cn.lanberen.utils.ImageLoader;
import com.cn.lanberen.utils.OSSUtil;
import com.cn.lanberen.utils.StartActivityUtil;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BaseActivity;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.customview.dialog.ActionSheetDialog;
import com.cn.lanberen.view.interfaces.authentication.IAuthWorkView;
import com.cn.lanberen.view.presenter.authentication.AuthWorkPresenter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 工作认证页面
 */

public class AuthWorkActivity extends BaseActivity<AuthWorkPresenter> implements IAuthWorkView {

    //  标题名称
    @BindView(R.id.base_title_title)
    TextView mTitle_tv;

    //  返回按钮
    @BindView(R.id.base_title_back)
    AutoRelativeLayout mBack_layout;

    //  下一步
    @BindView(R.id.auth_work_next_layout)
    TextView mNext_layout;

    //  默认工作认证图片
    @BindView(R.id.authwork_auth_default_img)
    ImageView mAuth_img;

    //  工作认证框
    @BindView(R.id.authwork_auth_show_layout)
    RelativeLayout mImageviewShow_layout;

    //  工作认证图片
    @BindView(R.id.authwork_auth_show_img)
    ImageView mImageviewShow_img;

    //  删除图片
    @BindView(R.id.authwork_auth_close_img)
    ImageView mClose_img;

    //  相机权限
    private static String[] permissions = { Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE };

    //    申请权限
    private List<String> permissionsList = new ArrayList<>();

    /**
     * Target file of the latest camera request; it is set in the sheet's first item and read back
     * when the camera result arrives.
     */
    private File fileUri;

    //    图片路径
    private String ImageUrl = "";

    /**
     * Map received from the previous screen; this screen adds the img_front entry and passes the
     * map on.
     */
    Map<String,String> infoMap;

    @Override
    protected int getLayout() {
        return R.layout.activity_auth_work;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected AuthWorkPresenter initPresenter() {
        return new AuthWorkPresenter(mContext);
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    @Override
    protected void initDate() {
        mTitle_tv.setText("工作认证");

        Intent mIntent = getIntent();
        // Unchecked cast of the "msg" extra; the next-step branch writes into this map with no
        // null check, so the extra must be present.
        infoMap = (Map) mIntent.getSerializableExtra("msg");

        //  点击监听
        mBack_layout.setOnClickListener(this);
        mNext_layout.setOnClickListener(this);
        mAuth_img.setOnClickListener(this);
        mClose_img.setOnClickListener(this);
        mImageviewShow_img.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.base_title_back:
                finish();
                break;
            //  下一步
            case R.id.auth_work_next_layout:
                // An empty path means no picture has been chosen yet, or the close button has
                // removed it.
                if(ImageUrl.equals("")){
                    ToastUtils.showToast("请上传工作证明");
                }else {
                    // Uses the logged-in user's id; the string returned by this call, not the
                    // local path, is what gets stored.
                    String OSSputUrl = OSSUtil.instance(mContext).putImageViewforLocal(ImageUrl, mUserManager.getUser().getUser_id());
                    // img_front is the only key this screen adds to the map before forwarding it.
                    infoMap.put("img_front",OSSputUrl);
                    StartActivityUtil.startMakeTagActivity(mContext, infoMap);

                }
                break;
            //  选择拍照或者照片
            case R.id.authwork_auth_default_img:
            case R.id.authwork_auth_show_layout:
            case R.id.authwork_auth_show_img:
                // Cleared on every tap, so the list holds only permissions that are missing right
                // now.
                permissionsList.clear();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                        permissionsList.add(permission);
                    }
                }
                // Any missing permission blocks the picker. For example, camera granted but
                // storage denied gives a list size of 1, so the request runs and no dialog opens
                // on this tap.
                if (permissionsList.size() > 0) {
                    // Requests the full three-entry array, not only the missing ones, under
                    // request code 0.
                    ActivityCompat.requestPermissions((Activity) mContext, permissions, 0);
                }else {
                    showPicDialog();
                }
                break;
            //  关闭认证图片
            case R.id.authwork_auth_close_img:
                // Restores the placeholder and empties ImageUrl, so next step is refused until
                // another picture is chosen.
                mImageviewShow_layout.setVisibility(View.GONE);
                mAuth_img.setVisibility(View.VISIBLE);
                ImageUrl = "";
                break;
        }
    }

    //    展示拍照or相册
    public void showPicDialog(){
        // Builds the cancelable two-item action sheet; each item only delegates to the presenter,
        // and the result comes back through onActivityResult.
        new ActionSheetDialog(getContext()).builder()
                .addSheetItem("拍照", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Timestamped file in the LANBEREN folder on external storage. It is kept
                        // in fileUri because the camera result carries no path and handler case 0
                        // reads it.
                        fileUri = new File(Environment.getExternalStorageDirectory()
                                .getPath() + "/LANBEREN/"+System.currentTimeMillis() + ".jpg");
                        mPresenter.takePicture(fileUri);
                    }
                })
                .addSheetItem("照片", new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Gallery path; its result is read from the returned Intent in handler
                        // case 1, not from fileUri.
                        mPresenter.startPic();
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * Receives the messages posted by onActivityResult; both branches end by loading ImageUrl into
     * the preview image.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // Relies on fileUri set when "拍照" was chosen, kept across a recreation.
                    ImageUrl = fileUri.getPath();
                    ImageLoader.getInstance().load(mImageviewShow_img,ImageUrl);

                    // Visibility is swapped only while the preview is hidden; later picks just
                    // reload the image into the visible preview.
                    if(mImageviewShow_layout.getVisibility() == View.GONE){
                        mImageviewShow_layout.setVisibility(View.VISIBLE);
                        mAuth_img.setVisibility(View.GONE);
                    }

                    break;
                //  从相册获取
                case 1:
                    Intent data = (Intent) msg.obj;
                    // Chooses the presenter helper by API level: KITKAT and newer go through
                    // handleImageOnKitKat, older versions through handleImageBeforeKitKat.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        ImageUrl = mPresenter.handleImageOnKitKat(data);
                    } else {
                        ImageUrl = mPresenter.handleImageBeforeKitKat(data);
                    }
                    ImageLoader.getInstance().load(mImageviewShow_img,ImageUrl);
                    if(mImageviewShow_layout.getVisibility() == View.GONE){
                        mImageviewShow_layout.setVisibility(View.VISIBLE);
                        mAuth_img.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * 回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are dropped, so any picture already shown stays in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //  回调拍照
                case 0:
                    // Carries no payload; case 0 takes the path from fileUri instead.
                    Message msg = mHandler.obtainMessage(0);
                    mHandler.sendMessage(msg);
                    break;

                //   回调选择照片
                case 1:
                    Message m = mHandler.obtainMessage();
                    m.what = 1 ;
                    // The gallery Intent travels in obj, because the handler needs it to resolve
                    // the chosen picture's path.
                    m.obj = data;
                    mHandler.sendMessage(m);
                    break;
            }

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, so it can go into the bundle; onRestoreInstanceState reads it back
        // under the same "fileUri" key.
        outState.putSerializable("fileUri", fileUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Yields null if no file was saved, for example when the camera item was never chosen.
        fileUri = (File) savedInstanceState.getSerializable("fileUri");
    }
}
