/*
 * Base class for publish screens. It keeps drafts in a SharedPreferences file opened by
 * obtainSharedPreferences, which onRemoveState later clears. It asks on exit whether to save and
 * passes the answer to onBackClick. After publishing it fetches share settings into
 * baseShareResult and then calls inspectionShare. It also requests permissions, hands a saved
 * picture back as if the gallery had returned it, and holds an in-process cache shared by all
 * publish screens. Subclasses fill in the empty hooks.
 */
package com.elrivel.sportstalent.app.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.alibaba.sdk.android.AlibabaSDK;
import com.duanqu.qupai.engine.session.VideoSessionCreateInfo;
import com.duanqu.qupai.sdk.android.QupaiService;
import com.elrivel.sportstalent.app.bean.ShareTitleBarOfActivityResult;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.app.utils.UriUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布页面的父类: 草稿的保存 / 恢复 / 删除, 退出提示, 发布后的分享, 权限, 图片回图库, 进程内缓存
 */
public class BaseCropActivity extends BaseActivity {

    /**
     * 发布页面共用的进程内缓存, 例如选择发布类型页面的运动知识
     */
    private static final Map<String, Object> cache = new HashMap<>();

    protected String labelName; // 推广标签名称
    protected String labelCode; // 推广标签编码
    protected boolean isExtension; // 是否从标签推广进入

    /**
     * 草稿的配置文件, 由 obtainSharedPreferences 打开
     */
    protected SharedPreferences sharedPreferences;

    /**
     * 发布后取得的分享配置, inspectionShare 读取
     */
    protected ShareTitleBarOfActivityResult baseShareResult;

    /**
     * 隐藏系统栏, 默认不隐藏; 全屏编辑的页面覆盖它
     */
    protected void hideSystemUI() {
        // DO NOTHING.
    }

    /**
     * 打开草稿的配置文件 name (选择发布类型页面按同名文件查看草稿); name 为空时每个页面用自己的文件
     */
    protected SharedPreferences obtainSharedPreferences(String name) {
        // Example: with an empty name, a subclass Foo opens the file "<package name>_Foo", so each
        // screen class gets its own draft file.
        String sharedName = StringUtils.isNotEmpty(name) ? name : getPackageName() + "_" + getClass().getSimpleName();
        // The field is set as well as returned; onRemoveState clears whatever file was opened
        // last.
        sharedPreferences = getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        return sharedPreferences;
    }

    /**
     * 保存草稿, 子类写入自己的内容
     */
    public void onSaveState() {
        // DO NOTHING.
    }

    /**
     * 恢复草稿, 子类读回自己的内容
     */
    public void onRestoreState() {
        // DO NOTHING.
    }

    /**
     * 删除草稿
     */
    public void onRemoveState() {
        // If obtainSharedPreferences was never called, there is no file and nothing is removed.
        if (sharedPreferences != null) {
            // clear removes every key in the file, so screens sharing a named file lose each
            // other's drafts. commit writes synchronously.
            sharedPreferences.edit().clear().commit();
        }
    }

    /**
     * 退出时询问是否保存草稿, 选择结果交给 onBackClick
     */
    protected void showExitDialog() {
        // Both buttons share one listener; onBackClick tells them apart by which.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onBackClick(dialog, which);
            }
        };
        new AlertDialog.Builder(this)
                .setMessage("是否保存草稿?")
                .setPositiveButton("保存", listener)
                .setNegativeButton("不保存", listener)
                .show();
    }

    /**
     * 退出提示的按钮: BUTTON_POSITIVE 为保存草稿
     */
    public void onBackClick(DialogInterface dialog, int which) {
        // The base only closes the dialog. It neither saves nor finishes, so subclasses add that.
        dialog.dismiss();
    }

    /**
     * 发布成功后取分享配置, 取到后交给 inspectionShare
     */
    protected void onKeyShare(final String code) {
        // The request is asynchronous, so inspectionShare runs later on the callback, not before
        // this method returns.
        Manager.getInstance().getShareInfo(code, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                // The field is set before inspectionShare is called, so subclasses can read it
                // there.
                baseShareResult = JsonParseUtils.json2Obj(result, ShareTitleBarOfActivityResult.class);
                inspectionShare(code);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the field is cleared and inspectionShare is not called.
                baseShareResult = null;
            }
        });
    }

    /**
     * 分享配置已在 baseShareResult 中, 子类据此分享
     */
    protected void inspectionShare(String code) {
        // DO NOTHING.
    }

    /**
     * 分享的详情链接
     */
    public String getUrlOfShareDetail(String contentCode) {
        // An empty or null code gives null, so callers must check before sharing.
        if (!StringUtils.isNotEmpty(contentCode)) {
            return null;
        }
        // Example: code "abc" gives webviewUrl + "content_detail.html?code=abc&share=1".
        return ServiceConfig.webviewUrl + "content_detail.html?code=" + contentCode + "&share=1";
    }

    /**
     * 发布完成, 子类发出刷新广播并关闭页面
     */
    protected void onFinishedOfPublish() {
        // Closes the keyboard before the subclass sends its broadcast and closes the page.
        hideKeyboard();
    }

    /**
     * 需要时先说明理由, 再申请权限
     */
    protected void requestPermission(final String permission, String rationale, final int requestCode) {
        // This is true when the user has denied the permission before without choosing never ask
        // again. Otherwise the system prompt is shown directly. Choosing cancel in the rationale
        // dialog requests nothing.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle("需要权限")
                    .setMessage(rationale)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(BaseCropActivity.this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * 把图片加入系统图库, 再以请求码 4 (BaseMediaActivity.RESPONSE_SELECT_PICTURE) 回应; 路径由 getIntentUrl 读取
     */
    protected void startIntentToGallery(Uri uri) {
        // Asks the media scanner to add the file, so it appears in the gallery.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        final Intent data = new Intent();
        data.setData(uri);
        // Posting lets the fake result arrive after this method returns, on the main thread, as a
        // real activity result would.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Calls the activity's own onActivityResult, with no activity launched, as if a
                // gallery pick had returned RESULT_OK.
                onActivityResult(4, Activity.RESULT_OK, data);
            }
        });
    }

    /**
     * 回应图库的图片路径
     */
    protected String getIntentUrl(Intent data) {
        Uri uri = data.getData();
        // A file Uri gives its path directly. Other schemes, such as content Uris, go through
        // UriUtils. Precondition: data carries a Uri.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return UriUtils.getPath(this, uri);
    }

    /**
     * 初始化趣拍录制, durationLimit 为最长录制秒数
     */
    protected void initQupaisdk(int durationLimit) {
        // If the recording service is not available, recording is not set up and nothing else
        // happens.
        QupaiService qupaiService = AlibabaSDK.getService(QupaiService.class);
        if (null != qupaiService) {
            VideoSessionCreateInfo info = new VideoSessionCreateInfo.Builder()
                    .setOutputDurationLimit(durationLimit)
                    .build();
            qupaiService.initRecord(info);
        }
    }

    /**
     * A static map, so every instance shares the same entries. They last until removed or until
     * the process ends.
     */
    protected Map<String, Object> getCache() {
        return cache;
    }

    /**
     * 发布页面的草稿
     */
    public static class SportState {
        /**
         * A plain holder for one draft's fields. Unset numbers stay 0.0 and unset strings stay
         * null.
         */
        private String title;
        private String content;
        private String tagName;
        private String tagCode;
        private String localtionName;
        private double latitude;
        private double longitude;
        private String state;
        private String coverPath;
        private String redPackFlag;
        private boolean extension;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getTagCode() {
            return tagCode;
        }

        public void setTagCode(String tagCode) {
            this.tagCode = tagCode;
        }

        public String getLocaltionName() {
            return localtionName;
        }

        public void setLocaltionName(String localtionName) {
            this.localtionName = localtionName;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public String getRedPackFlag() {
            return redPackFlag;
        }

        public void setRedPackFlag(String redPackFlag) {
            this.redPackFlag = redPackFlag;
        }

        public void setExtension(boolean extension) {
            this.extension = extension;
        }
    }
}
