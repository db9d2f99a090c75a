/*
 * Bottom-sheet menu for a single feed item, offering report, share to a WeChat friend or to
 * Moments, and cancel. onCreate reads the item from the fragment arguments, and every later action
 * depends on it. A share builds a web link with a thumbnail and a title and hands it to the Umeng
 * share SDK. When the SDK reports a result, shareListener posts a ShareEvent and then tells the
 * backend about the share. A successful backend call posts a ReCommendEvent so other screens can
 * refresh.
 */
package com.cn.lanberen.view.customview.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.constant.BaseUrl;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.model.CodeBean;
import com.cn.lanberen.model.FollowBaseBean;
import com.cn.lanberen.model.event.ReCommendEvent;
import com.cn.lanberen.model.event.ShareEvent;
import com.cn.lanberen.utils.StartActivityUtil;
import com.cn.lanberen.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShareDialogFragment extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView and released in onDestroyView, so it is valid only while the view
     * exists.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_jubao)
    TextView tvJubao;
    /**
     * The host Activity must be a BaseActivity, or the cast in onCreate throws ClassCastException.
     * shareServer uses it for the user id and the request headers.
     */
    private BaseActivity activity;

    /**
     * Assigned in onStart only when the sheet container is found; bottomSheetCallback dereferences
     * it.
     */
    private BottomSheetBehavior<FrameLayout> behavior;
    private FollowBaseBean.FollowBean.FollowItem reCommendItem;

    @Override
    public void onStart() {
        super.onStart();
        // The cast holds for the BottomSheetDialog built in onCreateDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        final FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setBottomSheetCallback(bottomSheetCallback);
            // Opens fully expanded, so the whole menu is visible without dragging.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // When a drag starts, the callback asks for the collapsed state; other state changes
            // are left alone.
            if (newState == BottomSheetBehavior.STATE_DRAGGING)
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    private void showJuBao() {
        tvJubao.setVisibility(View.VISIBLE);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
        // The arguments must be non-null and hold the item under AppContast.PAGE_DATE. A missing
        // item would throw later in report and share.
        reCommendItem = (FollowBaseBean.FollowBean.FollowItem) getArguments().getSerializable(AppContast.PAGE_DATE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The report option is made visible only when the caller passes "jubao" as true. Otherwise
        // it keeps its visibility from the layout.
        boolean jubao = getArguments().getBoolean("jubao", false);
        if (jubao) {
            showJuBao();
        }
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context yet, the default dialog is used; otherwise a bottom sheet with the
        // transparent style.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings so fields such as tvJubao no longer reference the
        // destroyed view.
        unbinder.unbind();
    }


    @OnClick({R.id.tv_jubao, R.id.tv_friend, R.id.tv_friend_circle, R.id.tv_share_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Report opens the report screen with the item id as a string, then closes the sheet.
            case R.id.tv_jubao:
                //举报
                StartActivityUtil.startReport(getContext(), reCommendItem.getId() + "");
                dismiss();
                break;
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

    /**
     * Proceeds only if the chosen WeChat client is installed; otherwise it shows a toast and
     * nothing is shared.
     */
    private void share(SHARE_MEDIA umShareMedia) {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI mUMShareAPI = UMShareAPI.get(getContext());
        if (mUMShareAPI.isInstall(getActivity(), umShareMedia)) {
            mUMShareAPI.setShareConfig(config);

            // The shared link is the H5 base URL followed directly by the item id.
            UMWeb umWeb = new UMWeb(BaseUrl.SHAREA_H5 + reCommendItem.getId());
            umWeb.setDescription("看这里看这里，这里超有意思！");
            // Thumbnail fallback chain: the cover URL, else the first image, else the app icon.
            // For example, with an empty cover and images [a, b], image a is used.
            UMImage image;
            if (!TextUtils.isEmpty(reCommendItem.getCover_url())) {
                image = new UMImage(getContext(), reCommendItem.getCover_url());
            } else {
                if (reCommendItem.getImages() != null && reCommendItem.getImages().size() > 0) {
                    image = new UMImage(getContext(), reCommendItem.getImages().get(0));
                } else {
                    image = new UMImage(getContext(), R.mipmap.ic_launcher);
                }
            }
            umWeb.setThumb(image);
            // The item's content becomes the title. Only when it is empty is a title built from
            // the author's nickname.
            if (TextUtils.isEmpty(reCommendItem.getContent())) {
                umWeb.setTitle("@" + reCommendItem.getNick_name() + "在KUNGKUNG发布了一个有趣的内容，速来围观！");
            } else {
                umWeb.setTitle(reCommendItem.getContent());
            }

            // The outcome arrives asynchronously in shareListener, not as a return value here.
            new ShareAction(getActivity()).setPlatform(umShareMedia)
                    .withMedia(umWeb).setCallback(shareListener).share();

        } else {
            ToastUtils.showToast("未检测到客户端，请安装客户端后再试");
        }
    }

    /**
     * Reports the share to "api/app/feed/share" with the feed id. A failure is ignored silently,
     * and only success posts ReCommendEvent.
     */
    private void shareServer() {
        Map<String, String> map = new HashMap<>();
        map.put("feed_id", reCommendItem.getId() + "");
        Map<String, String> bodyMap = HttpUtil.getBodyMap("api/app/feed/share", map, activity.getUserId_2());
        HttpUtil.instance(getContext()).loadDateForNet(CodeBean.class, HttpUtil.mApiService.
                requestShare(bodyMap, activity.getHeader()), new MyObserver<CodeBean>() {
            @Override
            protected void onSuccess(CodeBean codeBean) {
                EventBus.getDefault().post(new ReCommendEvent());
            }

            @Override
            protected void onFail(String errorMsg) {

            }
        });
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // The local ShareEvent is posted before the backend call, so listeners hear of the
            // share even if the report fails.
            EventBus.getDefault().post(new ShareEvent());
            shareServer();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The SDK error is only shown as a toast; no retry and no backend report.
            ToastUtils.showToast("分享失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the Umeng share resources tied to this activity when the fragment is destroyed.
        UMShareAPI.get(getActivity()).release();
    }


}
