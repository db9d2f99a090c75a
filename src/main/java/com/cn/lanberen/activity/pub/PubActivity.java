/*
 * Screen for publishing a post made of text plus either picked images or a composed video, chosen
 * by the "from" intent extra. For video, a compose run starts while the screen is set up and
 * writes to a fixed external-storage file. While it runs, isComposing blocks leaving, picking a
 * location and submitting until the compose callback clears it. On submit, video posts fetch
 * upload credentials through the presenter, upload the composed file with its thumbnail, and post
 * with the returned video id. Image posts request upload URLs by sending the images' file
 * extensions, upload the images, and post once the success count matches the image count;
 * text-only posts go straight to postPublic. Presenter results come back through the IPubView
 * callbacks, and a successful post opens the feed list and finishes this screen.
 */
package com.cn.lanberen.activity.pub;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.aliyun.common.utils.ToastUtil;
import com.aliyun.demo.publish.ComposeFactory;
import com.aliyun.qupai.editor.AliyunICompose;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.activity.main.TMainActivity;
import com.cn.lanberen.activity.mine.MyFeedListActivity;
import com.cn.lanberen.activity.pub.presenter.PubPresenter;
import com.cn.lanberen.activity.pub.view.IPubView;
import com.cn.lanberen.adapter.ImageAdapter;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.constant.BaseUrl;
import com.cn.lanberen.model.FileResult;
import com.cn.lanberen.model.event.IntegralEvent;
import com.cn.lanberen.model.pub.PubResult;
import com.cn.lanberen.model.pub.VideoStsResult;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.customview.CustomGridView;
import com.cn.lanberen.view.customview.DialogBase;
import com.cn.lanberen.view.customview.dialog.DialogUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.greenrobot.eventbus.EventBus;

/**
 * 发布页面
 */
public class PubActivity extends BaseActivity<PubPresenter> implements IPubView, ImageAdapter.OnImgDeleteListener, TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.tv_pub_submit)
    TextView tvPubSubmit;
    @BindView(R.id.ed_pub_content)
    EditText edPubContent;
    @BindView(R.id.myGrid)
    CustomGridView myGrid;
    private ImageAdapter adapter;
    /**
     * Picked images shown by the grid adapter; the same list is what getUpUrl uploads and what
     * onDeleteClick removes from.
     */
    private List<TImage> data;
    /**
     * Request code for the location screen; onActivityResult reads the place only when this code
     * comes back with result code 200.
     */
    private static int REQUEST_CODE = 9999;

    @BindView(R.id.tv_pub_location)
    TextView tvPubLocation;
    @BindView(R.id.iv_video_vorver)
    ImageView ivVideoVorver;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.tv_video_state)
    TextView tv_video_state;

    /**
     * Fields sent with postPublic. location, longitude and latitude stay empty unless a place is
     * picked. tempUrl gathers the comma-joined public image URLs of the current batch until
     * imgsUrl takes them, and content is read from the text box only on submit.
     */
    private String imgsUrl = "", location = "", longitude = "", latitude = "", videoId = "", tempUrl = "", content;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private String type;
    /**
     * Created and initialised in onCreate, released in onDestroy, and used only for the video
     * upload.
     */
    private VODSVideoUploadClient uploadClient;

    /**
     * Bracket one compose run so its duration can be logged on completion.
     */
    public long startTime;
    public long endTime;
    private AliyunICompose mCompose;
    /**
     * The same path is passed to compose and later to the upload session as the video file.
     */
    private String mOutputPathTemp = Environment.getExternalStorageDirectory() + File.separator + "output_compose_video_temp.mp4";
    /**
     * Set only when compose() returns 0; the back button, the title-bar back action, location and
     * submit all return early while it is true.
     */
    private boolean isComposing = false;

    //视频合成回调
    private final AliyunIComposeCallBack mCallback = new AliyunIComposeCallBack() {
        @Override
        public void onComposeError(int errorCode) {
            // Clearing isComposing lets the user leave, or pick a location and submit, after an
            // error reported once compose() started.
            isComposing = false;
            ToastUtil.showToast(getContext(), "合成失败");
        }

        // The progress value is handed to the UI thread before the bar is touched.
        @Override
        public void onComposeProgress(final int progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progress_bar.setProgress(progress);
                }
            });
        }

        @Override
        public void onComposeCompleted() {
            // Elapsed milliseconds since startComposeVideo and the output size in bytes go to the
            // debug log.
            endTime = System.currentTimeMillis();
            Log.d("AliYunVideoSDKCompose", "ComposeLength+" + (endTime - startTime) + "+" + new File(mOutputPathTemp).length() + "+" + mOutputPathTemp);
            // The first frame of the composed file is read only as a check that the output is
            // readable, so the retriever and the frame are released at once.
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(mOutputPathTemp);
            Bitmap bmp = mmr.getFrameAtTime(0);
            try {
                mmr.release();
            } catch (IOException e) {
                // The frame has already been read; there is nothing left to undo.
            }
            // With no frame the compose is reported as failed, which also clears isComposing.
            if (bmp == null) {
                onComposeError(-1);
                return;
            }
            // The check frame is freed right away; the cover on screen comes from the thumbnail
            // file instead.
            bmp.recycle();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cleared on the UI thread, the same thread whose click handlers read it.
                    isComposing = false;
                    tv_video_state.setText("合成成功");
                }
            });
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //这行是引入TakePhoto
        getTakePhoto().onCreate(savedInstanceState);
        //这行是引入视频上传
        uploadClient = new VODSVideoUploadClientImpl(getApplicationContext());
        uploadClient.init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getTakePhoto().onSaveInstanceState(outState);
    }

    @Override
    protected void onLayout() {
        setBody(R.layout.activity_pub_layout);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected PubPresenter initPresenter() {
        return new PubPresenter(getContext(), getUserId_2(), getHeader());
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    /**
     * Sets up the image grid and picks the layout by the "from" extra: "text" hides both media
     * areas, "image" shows the grid filled with images passed in, and any other value is treated
     * as video and starts composing.
     */
    @Override
    protected void initDate() {
        data = new ArrayList<>();
        adapter = new ImageAdapter(getContext(), data);
        adapter.setListener(this);
        myGrid.setAdapter(adapter);
        type = getIntent().getStringExtra("from");
        if (type.equals("text")) {//纯文字发布
            rlVideo.setVisibility(View.GONE);
            myGrid.setVisibility(View.GONE);
        } else if (type.equals("image")) {//图片发布
            rlVideo.setVisibility(View.GONE);
            myGrid.setVisibility(View.VISIBLE);
            // The images arrive as a serialized list under AppContast.PAGE_DATE.
            List<TImage> images = (ArrayList<TImage>) getIntent().getSerializableExtra(AppContast.PAGE_DATE);
            data.addAll(images);
            adapter.notifyDataSetChanged();
        } else {//视频上传 大文件上传
            rlVideo.setVisibility(View.VISIBLE);
            myGrid.setVisibility(View.GONE);
            startComposeVideo();
        }
        //设置’+‘的点击事件
        myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell one past the last image is treated as the add button. The pick asks for
                // 9 minus the current count, so with 4 images it asks for up to 5 more.
                if (position == data.size()) {
                    //选择9张图片的入口
                    getTakePhoto().onPickMultiple(9 - data.size());
                }
            }
        });
    }

    private String mConfig;
    private String mThumbnailPath;
    /**
     * Reads the project config and thumbnail paths from the intent and starts composing into
     * mOutputPathTemp. Only on a zero return does it mark composing, show status and progress, and
     * load the thumbnail in the background.
     */
    private void startComposeVideo(){
        mConfig = getIntent().getStringExtra("project_json_path");
        mThumbnailPath = getIntent().getStringExtra("svideo_thumbnail");

        mCompose = ComposeFactory.INSTANCE.getInstance();
        mCompose.init(getApplicationContext());

        startTime = System.currentTimeMillis();
        int ret = mCompose.compose(mConfig, mOutputPathTemp, mCallback);
        // A nonzero return leaves isComposing false and the status views untouched, so navigation
        // and submit stay available.
        if(ret != 0){
            return;
        }
        isComposing = true;
        tv_video_state.setVisibility(View.VISIBLE);
        tv_video_state.setText("合成中");
        progress_bar.setVisibility(View.VISIBLE);

        //异步显示视频第一帧
        new MyAsyncTask(this).execute(mThumbnailPath);
    }
    /**
     * 显示视频第一帧
     */
    private void initThumbnail(Bitmap thumbnail) {
        ivVideoVorver.setImageBitmap(thumbnail);
    }

    /**
     * Returns a copy scaled by 1/scale on each axis and recycles the source, so the passed bitmap
     * must not be used afterwards. For example, 1440x1080 with scale 2 becomes 720x540.
     */
    private static Bitmap scaleBitmap(Bitmap bmp, float scale) {
        Matrix mi = new Matrix();
        mi.setScale(1 / scale, 1 / scale);

        Bitmap temp = bmp;
        bmp = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(),
                mi, false);
        temp.recycle();
        temp = null;
        return bmp;
    }
    /**
     * Decodes the thumbnail file off the UI thread and hands it to the activity. Through the weak
     * reference, a result that arrives after the activity has been collected is dropped.
     */
    static class MyAsyncTask extends AsyncTask<String, Void, Bitmap> {

        private WeakReference<PubActivity> ref;
        private float maxWidth; // 最大宽度

        MyAsyncTask(PubActivity activity) {
            ref = new WeakReference<>(activity);
            // 240 dp in pixels, truncated to int before being stored as a float; for example, 720
            // at density 3.
            maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240, activity.getResources().getDisplayMetrics());
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            String path = params[0];
            if (TextUtils.isEmpty(path)) {
                return null;
            }

            File file = new File(path);
            if (!file.exists()) {
                return null;
            }

            BitmapFactory.Options opt = new BitmapFactory.Options();
            // The first decode only fills outWidth and outHeight, without allocating pixels.
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opt);

            final float bw = opt.outWidth;
            final float bh = opt.outHeight;
            // Fits the longer side to maxWidth. A 1440x1080 image with maxWidth 720 gives 2 and is
            // halved, while an image smaller than maxWidth gives a factor below 1 and is enlarged.
            float scale = (bw > bh) ? bw / maxWidth : bh / maxWidth;
            boolean doScale = scale != 1.0f;

            opt.inJustDecodeBounds = false;
            Bitmap bmp = BitmapFactory.decodeFile(path, opt);

            if (doScale) {
                bmp = scaleBitmap(bmp, scale);
            }
            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            // Null, returned for an empty or missing path, leaves the cover view as it was.
            if (null != bitmap) {
                if (null != ref && ref.get() != null) {
                    ref.get().initThumbnail(bitmap);
                }
            }
        }
    }

    @Override
    protected void initView() {
        setTitle("发布");
        // The title-bar back action follows the same rule as onBackPressed: ignored while
        // composing, otherwise a leave confirmation.
        setFinished(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if(isComposing){
                        return;
                    }
                showDialog();
            }
        });
    }

    @OnClick({R.id.tv_pub_location, R.id.tv_pub_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pub_location:
                if(isComposing){
                    return;
                }
                startActivityForResult(new Intent(this, LocationActivity.class), REQUEST_CODE);
                break;

            case R.id.tv_pub_submit:
                if(isComposing){
                    return;
                }
                content = edPubContent.getText().toString();
                // Video posts skip the empty check and always ask for upload credentials;
                // getVideoSuccess carries on with the upload.
                if (type.equals("video")){
                    DialogUtils.getInstance().showProgressDialog(this, "正在发布...", false);
                    mPresenter.getVideoSts();
                }else{
                    if (TextUtils.isEmpty(content) && data.size() == 0) {
                        ToastUtils.showToast("发布内容不能为空");
                    } else {
                        DialogUtils.getInstance().showProgressDialog(this, "正在发布...", false);
                        // With images, posting waits for every upload to succeed; without, it
                        // posts at once with empty video id and image list.
                        if (data.size() > 0) {
                            getUpUrl();
                        } else {
                            mPresenter.postPublic(content, location, longitude, latitude, "", "");
                        }
                    }
                }
                break;
        }
    }

    /**
     * 获取上传地址
     */
    private void getUpUrl() {
        // Each submit starts a new batch, so URLs and upload counts of an earlier, failed one are
        // dropped.
        tempUrl = "";
        uploadNum = 0;
        String suffix = "";
        // 获取所有图片
        StringBuilder sb = new StringBuilder(suffix);
        // Builds a comma-separated list of extensions from each compressed file, so a.jpg and
        // b.png give "jpg,png". A name with no dot yields the whole name, since lastIndexOf
        // returns -1 and the substring starts at 0.
        for (int i = 0; i < data.size(); i++) {
            File f = new File(data.get(i).getCompressPath());
            String endStr = f.getName().substring(f.getName().lastIndexOf(".") + 1);
            if (i != data.size() - 1) {
                sb.append(endStr + ",");
            } else {
                sb.append(endStr);
            }
        }
        mPresenter.getFileData(sb.toString());
    }

    /**
     * @param fileData 获取上传地址成功
     */
    @Override
    public void getFileInfoSuccess(FileResult.FileData fileData) {
        // Each signed URL becomes a public one by keeping the part from "/upload" up to the "?"
        // and putting the server prefix before it. For example, prefix P and
        // host/upload/a.jpg?sig=x give P/upload/a.jpg. These are appended to tempUrl, and then the
        // signed URLs and the image list go to the presenter for upload.
        List<String> urls = fileData.getUrl();
        StringBuilder sb = new StringBuilder(tempUrl);
        for (int i = 0; i < fileData.getUrl().size(); i++) {
            String url = fileData.getPrefix() + urls.get(i).substring(urls.get(i).indexOf("/upload"), urls.get(i).indexOf("?"));
            if (i != fileData.getUrl().size() - 1) {
                sb.append(url + ",");
            } else {
                sb.append(url);
            }
            // Rewritten on each pass with everything built so far, so it holds the full list after
            // the loop.
            tempUrl = sb.toString();
        }
        mPresenter.uploadPic(urls, data);
    }

    /**
     * Counts successful image uploads in the current batch; getUpUrl resets it to 0.
     */
    int uploadNum = 0;

    /**
     * 上传成功
     */
    @Override
    public void pushImgSuccess() {
        // Posting happens when the count reaches the image count, for example on the third success
        // of three. A failure only dismisses the dialog, so the count stays short and no post is
        // made.
        uploadNum++;
        if (uploadNum == data.size()) {
            imgsUrl = tempUrl;
            mPresenter.postPublic(content, location, longitude, latitude, videoId, imgsUrl);
        }
    }

    /**
     * 上传失败  fail
     */
    @Override
    public void pushImgFail() {
        DialogUtils.getInstance().dismiss();
    }

    /**
     * @param integralBeans 发布成功
     */
    @Override
    public void pubSuccess(List<PubResult.PubResultBean.IntegralBean> integralBeans) {
        // Posts IntegralEvent on the default bus, passes the first integral entry, if any, to the
        // feed list, then finishes this screen.
        DialogUtils.getInstance().dismiss();
        EventBus.getDefault().post(new IntegralEvent());
        Intent intent = new Intent(this, MyFeedListActivity.class);
        if (integralBeans != null && integralBeans.size() > 0) {
            intent.putExtra("integral", integralBeans.get(0));
        }
        intent.putExtra(AppContast.PAGE_DATE, 1);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        if(isComposing){
            return;
        }
        showDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 1008 is handed to TakePhoto; any other code is checked against the location
        // request.
        if (requestCode == 1008) {
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_CODE && resultCode == 200) {
            switch (requestCode) {
                case 9999:
                    getLocation(data);
                    break;
            }
        }
    }

    /**
     * 拿到地点信息
     *
     * @param data
     */
    private void getLocation(Intent data) {
        // Each pick replaces all three values. An empty area shows a fixed label, while the
        // coordinates returned with it are still kept.
        location = data.getStringExtra("area");
        latitude = data.getStringExtra("latitude");
        longitude = data.getStringExtra("longitude");
        if (TextUtils.isEmpty(location)) {
            tvPubLocation.setText("不显示位置");
        } else {
            tvPubLocation.setText(location);
        }
    }

    /**
     * Choosing not to save opens the main screen and finishes this one; the other button only
     * closes the dialog.
     */
    private void showDialog() {
        DialogBase.Builder builder = new DialogBase.Builder(this);
        builder.setTitle("提示")
                .setMessage("动态还未保存，现在离开？")
                .setNegativeButton("不保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(PubActivity.this, TMainActivity.class));
                        finish();
                    }
                }).setPositiveButton("继续编辑", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uploadClient != null) {
            uploadClient.release();
        }
    }

    @Override
    public void onDeleteClick(int position) {
        // Removing from data also changes what the next getUpUrl uploads.
        data.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Creates TakePhoto once, wrapped by TakePhotoInvocationHandler with this activity as its
     * InvokeListener. On every call it reapplies Luban compression capped at 1080x1080 and 500 KB
     * (512000 bytes).
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        CompressConfig config;
        LubanOptions option = new LubanOptions.Builder()
                .setMaxHeight(1080)
                .setMaxWidth(1080)
                .setMaxSize(500 * 1024)
                .create();
        config = CompressConfig.ofLuban(option);
        takePhoto.onEnableCompress(config, false);
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Picked images are appended after the current ones, and the grid refresh is posted to the
        // UI thread.
        data.addAll(result.getImages());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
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
        // On WAIT the call is kept, so onRequestPermissionsResult can hand it back to
        // handlePermissionsResult once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void getVideoSuccess(VideoStsResult.VideoSts videoSts) {// 视频上传
        uploadVideo(videoSts);
    }

    @Override
    public void pubFail() {
        DialogUtils.getInstance().dismiss();
    }

    //开始上传
    public void uploadVideo(VideoStsResult.VideoSts tokenInfo) {
        // Uploads the composed video and its thumbnail with the temporary credentials from the
        // server, using 15-second connect and socket timeouts and with transcoding on. Success
        // posts with the returned video id and no images, and failure dismisses the progress
        // dialog.
        VodHttpClientConfig clientConfig = VodHttpClientConfig.builder()
                .setConnectionTimeout(15 * 1000)
                .setSocketTimeout(15 * 1000).build();

        SvideoInfo svideoInfo = new SvideoInfo();
        svideoInfo.setTitle("video");
        svideoInfo.setDesc("video_detail");
        svideoInfo.setCateId(BaseUrl.VIDEO_CATEID);

        VodSessionCreateInfo createInfo = new VodSessionCreateInfo.Builder()
                .setImagePath(mThumbnailPath)
                .setVideoPath(mOutputPathTemp)
                .setAccessKeyId(tokenInfo.getAccessKeyId())
                .setAccessKeySecret(tokenInfo.getAccessKeySecret())
                .setSecurityToken(tokenInfo.getSecurityToken())
                .setExpriedTime(tokenInfo.getExpiration())
                .setRequestID(tokenInfo.getAssumedRoleId())
                .setIsTranscode(true)
                .setSvideoInfo(svideoInfo)
                .setVodHttpClientConfig(clientConfig)
                .build();

        uploadClient.uploadWithVideoAndImg(createInfo, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String uploadedVideoId, String imageUrl) {
                mPresenter.postPublic(content, location, longitude, latitude, uploadedVideoId, "");
            }
            @Override
            public void onUploadFailed(String code, String message) {
                DialogUtils.getInstance().dismiss();
                ToastUtils.showToast("上传视频失败");
            }

            @Override
            public void onUploadProgress(long uploadedSize, long totalSize) {

            }

            @Override
            public void onUploadRetry(String code, String message) {

            }

            @Override
            public void onUploadRetryResume() {

            }

            @Override
            public void onSTSTokenExpried() {
            }
        });
    }

}
