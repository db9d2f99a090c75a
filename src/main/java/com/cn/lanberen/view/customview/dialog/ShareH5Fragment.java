/*
 * Runs a share flow inside a bottom sheet. onCreate reads the content from the arguments, onStart
 * expands the sheet, and onClick maps the two share rows to a platform and the cancel row to
 * dismiss. share checks that the target app is installed, builds a ShareAction whose content comes
 * from the overridable withContent, and attaches shareListener, which shows a toast with the
 * result and closes the sheet on success. The share API instance is released in onDestroy.
 */
package com.cn.lanberen.view.customview.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.lanberen.R;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Bottom sheet that shares an H5 page link (argument PAGE_DATE, an absolute URL) to WeChat friends or moments;
 * it reuses the feed share sheet, whose report entry stays hidden. Subclasses share other content.
 */
public class ShareH5Fragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /** The PAGE_DATE argument: what is shared. */
    protected String shareData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is created; the value is kept in shareData for
        // withContent.
        shareData = getArguments().getString(AppContast.PAGE_DATE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
    }

    /** The sheet opens fully expanded. */
    @Override
    public void onStart() {
        super.onStart();
        // design_bottom_sheet is the container in which a BottomSheetDialog places its content,
        // and its behavior holds the sheet's state.
        View bottomSheet = ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // Without this, the sheet would start in BottomSheetBehavior's default collapsed state
            // at the peek height.
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_layout, container, false);
        // Only these three ids get the listener; the report entry in the layout gets none.
        view.findViewById(R.id.tv_friend).setOnClickListener(this);
        view.findViewById(R.id.tv_friend_circle).setOnClickListener(this);
        view.findViewById(R.id.tv_share_cancle).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_friend://微信好友
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_friend_circle://微信朋友圈
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_share_cancle:
                dismiss();
                break;
        }
    }

    private void share(SHARE_MEDIA umShareMedia) {
        // Returns early with a toast when the platform app is not installed, so no ShareAction is
        // built.
        if (!UMShareAPI.get(getContext()).isInstall(getActivity(), umShareMedia)) {
            ToastUtils.showToast("未检测到客户端，请安装客户端后再试");
            return;
        }
        // withContent decides what is sent; a subclass overrides only that, and the install check,
        // the callback and the dismissal stay the same.
        withContent(new ShareAction(getActivity()).setPlatform(umShareMedia)).setCallback(shareListener).share();
    }

    /** The page link with its title, description and the app icon. */
    protected ShareAction withContent(ShareAction action) {
        // The URL is shareData as given; the title and description are fixed text, and the
        // thumbnail is the launcher icon.
        UMWeb umWeb = new UMWeb(shareData);
        umWeb.setTitle("精彩活动，快来参加吧！");
        umWeb.setDescription("看这里看这里，这里超有意思！");
        umWeb.setThumb(new UMImage(getContext(), R.mipmap.ic_launcher));
        return action.withMedia(umWeb);
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showToast("分享成功");
            // isAdded covers a result that arrives after the fragment has left its activity;
            // dismissAllowingStateLoss lets the dismiss go through even after the activity has
            // saved its state.
            if (isAdded()) dismissAllowingStateLoss();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // An error only shows a toast, and the sheet stays open.
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(getActivity()).release();
    }
}
