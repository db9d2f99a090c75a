/*
 * Updates the current user's profile: changing the mobile number, editing profile fields, and the
 * two steps of an avatar upload. Profile edits go through updateInfo, which sends only the
 * non-empty fields and skips the network entirely when there are none. Network calls build their
 * parameter map with HttpUtil.getBodyMap from the endpoint path, a body and the stored userId,
 * then send it with the stored header map. Only response code 1 reaches the view; other codes and
 * failures are shown as toasts. For the avatar, getFileData asks the server for upload data for a
 * file suffix, and uploadHeader then sends the local file to a url through HttpFileUtil.
 */
package com.cn.lanberen.activity.mine.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cn.lanberen.activity.mine.view.IUserInfoView;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.http.HttpFileUtil;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.model.CodeBean;
import com.cn.lanberen.model.FileResult;
import com.cn.lanberen.model.mine.UpInfoResult;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BasePresenter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class UserInfoPresenter extends BasePresenter<IUserInfoView> {

    private String userId;
    private Context mContext;
    private Map<String,String>header;

    public UserInfoPresenter(Context mContext, String userId, Map<String,String>header){
        this.mContext=mContext;
        this.userId=userId;
        this.header=header;
    }

    /**
     * Sends the old number, the new number and the code together. Success calls updateSuccess with
     * null, the same as an updateInfo call that has nothing to send.
     */
    public void updatePhone(String oldPhone,String phone,String code){
        Map<String,String> body=new HashMap<>();
        body.put("new_mobile",phone);
        body.put("old_mobile",oldPhone);
        body.put("code",code);
        Map<String,String> mMap= HttpUtil.getBodyMap("api/app/user/change-mobile",body,userId);
        HttpUtil.instance(mContext).loadDateForNet(CodeBean.class,HttpUtil.mApiService.requestUpPhone(mMap,header),
                new MyObserver<CodeBean>() {
                    @Override
                    protected void onSuccess(CodeBean codeBean) {
                        if(codeBean.getCode()==1){
                            mView.updateSuccess(null);
                        }else{
                            ToastUtils.showToast(codeBean.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(String e) {
                        ToastUtils.showToast(AppContast.NET_ERROR);
                    }
                });
    }

    public void updateEmail(String email){
        updateInfo("","","","","","","",email,"","");
    }

    /**
     * TextUtils.isEmpty skips both null and empty strings, so a caller passes "" for any field it
     * leaves unchanged. city is sent as city_id and citys as cityIds, and both may appear in one
     * request.
     */
    public void updateInfo(String headUrl, String name, String gender, String phone, String city
            , String ndustry, String sign, String email, String citys, String birth){
        Map<String,String>body=new HashMap<>();
        if(!TextUtils.isEmpty(headUrl)){
            body.put("head_url",headUrl);
        }
        if(!TextUtils.isEmpty(name)){
            body.put("nick_name",name);
        }
        if(!TextUtils.isEmpty(gender)){
            body.put("gender",gender);
        }
        if(!TextUtils.isEmpty(phone)){
            body.put("mobile_phone",phone);
        }
        if(!TextUtils.isEmpty(city)){
            body.put("city_id",city);
        }
        if(!TextUtils.isEmpty(ndustry)){
            body.put("ndustry",ndustry);
        }
        if(!TextUtils.isEmpty(sign)){
            body.put("sign",sign);
        }
        if(!TextUtils.isEmpty(email)){
            body.put("email",email);
        }
        if(!TextUtils.isEmpty(citys)){
            body.put("cityIds",citys);
        }
        if(!TextUtils.isEmpty(birth)){
            body.put("birth",birth);
        }
        // With an empty body, the view is told the update succeeded and no request is made.
        // updateSuccess then receives null instead of server data, so the view has to accept null
        // here.
        if(body.size()<=0){
            mView.updateSuccess(null);
        }else{
            Map<String,String> mMap= HttpUtil.getBodyMap("api/app/user/perfect/information",body,userId);
            HttpUtil.instance(mContext).loadDateForNet(UpInfoResult.class,HttpUtil.mApiService.requestUpUserInfo(mMap,header),
                    new MyObserver<UpInfoResult>() {
                        @Override
                        protected void onSuccess(UpInfoResult infoResult) {
                            if(infoResult.getCode()==1){
                                mView.updateSuccess(infoResult.getData());
                            }else{
                                ToastUtils.showToast(infoResult.getMsg());
                            }
                        }

                        @Override
                        protected void onFail(String e) {
                            ToastUtils.showToast(AppContast.NET_ERROR);
                        }
                    });
        }



    }

    /**
     * 获取文件上传地址
     */
    public void getFileData(String suffix) {
        // suffix is passed through as given. The returned data reaches the view through
        // getFileInfoSuccess, which is where a caller gets the upload address described above.
        Map<String ,String> body = new HashMap<>();
        body.put("suffix",suffix);
        Map<String,String> mMap= HttpUtil.getBodyMap("api/app/upload",body,userId);
        HttpUtil.instance(mContext).loadDateForNet(FileResult.class,HttpUtil.mApiService.getFileData(mMap,header),
                new MyObserver<FileResult>() {
                    @Override
                    protected void onSuccess(FileResult fileResult) {
                        if(fileResult.getCode()==1){
                            mView.getFileInfoSuccess(fileResult.getData());
                        }else{
                            ToastUtils.showToast(fileResult.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(String e) {
                        ToastUtils.showToast(AppContast.NET_ERROR);
                    }
                });
    }

    /**
     * url is the destination chosen by the caller, and filePath is the local file to send. The
     * result string is ignored and success only calls pushImgSuccess. A failure toasts the network
     * error without notifying the view.
     */
    public void uploadHeader(String url,String filePath){
        HttpFileUtil.getInstance().uploadFile(url,filePath,new HttpFileUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                mView.pushImgSuccess();
            }
            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.showToast(AppContast.NET_ERROR);
            }
        });
    }
}
