/*
 * Base activity that lets subclasses obtain an image from the camera or the gallery, optionally
 * crop it with UCrop, and receive it through onMediaResult. A tap in either popup goes to
 * itemOnClick, which starts the camera, the gallery picker or an image save. Each launcher first
 * checks runtime permissions, then starts an activity whose result comes back to onActivityResult.
 * That method either starts cropping, using the aspect ratio from mediaBuilder, or reports the
 * image directly; a finished crop is handled by handleCropResult. The camera file name is kept
 * both in tempImageFile and in private SharedPreferences, so a photo can still be found if the
 * activity was recreated while the camera app was open.
 */
package com.elrivel.sportstalent.app.base;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.config.FileConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.utils.MD5Util;
import com.elrivel.sportstalent.app.utils.SaveQRCodeUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.app.utils.UriUtils;
import com.elrivel.sportstalent.http.xutils.common.util.MD5;
import com.elrivel.sportstalent.imagecrop.com.yalantis.ucrop.UCrop;
import com.elrivel.sportstalent.widget.popupwindow.DownLoadPicPopupWindow;
import com.elrivel.sportstalent.widget.popupwindow.SelectPicPopupWindow;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.Calendar;

/**
 * 多媒体的基本类
 * <BR>
 * <p>
 * <BR>
 */
public abstract class BaseMediaActivity extends BaseCropActivity {

    public final static int REQUEST_TAKE_PHOTOS = 1; // 拍照
    public final static int RESPONSE_TAKE_PHOTOS = 2; // 回应拍照

    public final static int REQUEST_SELECT_PICTURE = 3; // 图库
    public final static int RESPONSE_SELECT_PICTURE = 4; // 回应图库

    /**
     * Preference key holding the file name of the photo being taken; getTempPhotosUri() writes it
     * and onActivityResult reads it back.
     */
    public final static String KEY_IMAGE_FILE_NAME = "temp_image_file_name"; // 缓存的图片名称

    protected final String imageSuffix = ".png"; // 保存的图片后缀
    /**
     * Target file handed to the camera as EXTRA_OUTPUT; it is null after recreation until it is
     * rebuilt from the stored name.
     */
    protected File tempImageFile; // 缓存拍照的文件
    protected MediaBuilder mediaBuilder; // 配置多媒体(裁剪)
    protected SharedPreferences sharedPreferences; // 配置缓存的图像
    protected SelectPicPopupWindow selectPicPopupWindow;
    protected DownLoadPicPopupWindow downLoadPicPopupWindow;

    /**
     * Image passed to SaveQRCodeUtils.saveImageToGallery when the save button is tapped;
     * subclasses must set it before showing the download popup.
     */
    protected String save_pic_url;

    /**
     * Activity oncreate
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onMediaConfigurate runs before sharedPreferences is assigned, so an override must not
        // touch the preferences.
        mediaBuilder = onMediaConfigurate();
        // Preference file named after the package name plus "_media", opened in private mode.
        String sharedName = getPackageName() + "_media";
        sharedPreferences = getSharedPreferences(sharedName, Context.MODE_PRIVATE); // 得到配置文件
    }

    /**
     * 获取保存拍照的路径
     *
     * @return
     */
    @NonNull
    private File getTempPhotosUri() {
        // Builds a fresh camera target named md5(current millis) + ".png" inside the public image
        // directory.
        String rootPath = FileConfig.APP_PUBLIC_IMAGE_DIRECTORY;
        Long timeStamp = Calendar.getInstance().getTimeInMillis();
        String imageLastPathSegment = MD5.md5(timeStamp.toString()) + imageSuffix;
        if (StringUtils.isNotEmpty(imageLastPathSegment)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(KEY_IMAGE_FILE_NAME, imageLastPathSegment);
            // commit() writes synchronously, so the name is on disk before the camera activity
            // starts and can survive this activity being killed.
            editor.commit();
        }
        tempImageFile = new File(rootPath, imageLastPathSegment);
        // Only the parent directories are created; the file itself is left for the camera app to
        // write.
        if (!tempImageFile.exists()) {
            File file = tempImageFile.getParentFile();
            file.mkdirs();
        }
        return tempImageFile;
    }

    /**
     * 获取保存拍照的路径
     *
     * @param imageFileName
     * @return
     */
    @NonNull
    protected File getTempPhotosUri(String imageFileName) {
        // Rebuilds the camera file from a stored name; returns null when the name is null or empty
        // or the file does not exist, despite the @NonNull annotation.
        File imageFile = null;
        if (StringUtils.isNotEmpty(imageFileName)) {
            String rootPath = FileConfig.APP_PUBLIC_IMAGE_DIRECTORY;
            imageFile = new File(rootPath, imageFileName);
            if (!imageFile.exists()) {
                imageFile = null;
            }
        }
        return imageFile;
    }

    /**
     * 拍照
     */
    protected void takePhotos() {
        // Write-storage is checked before camera, and each check returns after requesting, so one
        // call asks for at most one permission and does not open the camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale), 102);
                return;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermission(Manifest.permission.CAMERA, getString(R.string.permission_camera_rationale), 103);
                return;
            }
        }
        // Each call makes a new target file and overwrites the stored name, so only the latest
        // photo can be recovered.
        File uri = getTempPhotosUri();
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(uri));
        startActivityForResult(intent, REQUEST_TAKE_PHOTOS);
    }

    /**
     * 从图库选择
     */
    protected void selectFromGallery() {
        // When read permission is missing, the request is made with code 101 and the picker is not
        // opened on this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.permission_read_storage_rationale), 101);
                return;
            }
        }
        Intent i = new Intent();
        i.setType("image/*");    //set the type to display only image formates
        i.setAction(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(i, getString(R.string.label_select_picture)), REQUEST_SELECT_PICTURE);
    }

    /**
     * 启动裁剪Activity
     *
     * @param uri
     */
    protected void startUCropActivity(@NonNull Uri uri) {
        // Crop output goes to the app cache dir as millis + ".png", e.g. "12345.png", with a 840
        // px bitmap limit and quality 100; no aspect ratio is set here.
        long currentTimes = System.currentTimeMillis();
        final String SAMPLE_CROPPED_IMAGE_NAME = String.valueOf(currentTimes) + imageSuffix;
        Uri mDestinationUri = Uri.fromFile(new File(getCacheDir(), SAMPLE_CROPPED_IMAGE_NAME));
        UCrop uCrop = UCrop.of(uri, mDestinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setMaxBitmapSize(840);
        options.setCompressionQuality(100);
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    /**
     * Same as startUCropActivity(Uri) but with the crop fixed at 4:3.
     */
    protected void startUCropOfDefaultActivity(@NonNull Uri uri) {
        long currentTimes = System.currentTimeMillis();
        final String SAMPLE_CROPPED_IMAGE_NAME = String.valueOf(currentTimes) + imageSuffix;
        Uri mDestinationUri = Uri.fromFile(new File(getCacheDir(), SAMPLE_CROPPED_IMAGE_NAME));
        UCrop uCrop = UCrop.of(uri, mDestinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setMaxBitmapSize(840);
        options.setCompressionQuality(100);
        uCrop.withOptions(options);
        uCrop.withAspectRatio(4f, 3f);
        uCrop.start(this);
    }

    /**
     * 启动裁剪Activity
     *
     * @param uri
     * @param aspectParameter
     */
    protected void startUCropActivity(@NonNull Uri uri, int[] aspectParameter) {
        long currentTimes = System.currentTimeMillis();
        final String SAMPLE_CROPPED_IMAGE_NAME = String.valueOf(currentTimes) + imageSuffix;
        Uri mDestinationUri = Uri.fromFile(new File(getCacheDir(), SAMPLE_CROPPED_IMAGE_NAME));
        UCrop uCrop = UCrop.of(uri, mDestinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setMaxBitmapSize(840);
        options.setCompressionQuality(100);
        uCrop.withOptions(options);
        // Both entries must be positive, e.g. {4, 3}; a null array or a zero or negative side
        // throws, and an array shorter than two entries throws ArrayIndexOutOfBoundsException
        // before UCrop starts.
        if (null != aspectParameter && aspectParameter[0] > 0 && aspectParameter[1] > 0) {
            uCrop.withAspectRatio(aspectParameter[0], aspectParameter[1]);
        } else {
            throw new IllegalArgumentException("The aspect the parameter is not in conformity with the provisions .");
        }
        uCrop.start(this);
    }

    /**
     * 处理裁剪图片后的结果
     *
     * @param result
     */
    private void handleCropResult(@NonNull Intent result) {
        // Receives the UCrop result; without write permission it requests it and returns, and the
        // cropped image is not reported to onMediaResult.
        Uri imageUri = UCrop.getOutput(result);
        if (null != imageUri) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale), 102);
                return;
            }
            // Only file-scheme output is copied; any other scheme shows the generic error toast.
            if(null != imageUri && imageUri.getScheme().equals("file")) {
                try {
                    String rootPath = FileConfig.APP_PUBLIC_IMAGE_CACHE_DIRECTORY;
                    File directory = new File(rootPath);
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    // The copy is named md5(cropped file name) + ".png", e.g. md5("12345.png") +
                    // ".png", so cropping the same output name twice overwrites the same copy.
                    String imageLastPathSegment = MD5Util.getMD5String(imageUri.getLastPathSegment()) + imageSuffix;
                    File saveFile = new File(rootPath, imageLastPathSegment);
                    // 通过FileChannel复制裁剪结果
                    FileInputStream inStream = new FileInputStream(new File(imageUri.getPath()));
                    // The nested try/finally blocks close the output stream and then the input
                    // stream, even if transferTo fails.
                    try {
                        FileOutputStream outStream = new FileOutputStream(saveFile);
                        try {
                            FileChannel inChannel = inStream.getChannel();
                            FileChannel outChannel = outStream.getChannel();
                            inChannel.transferTo(0, inChannel.size(), outChannel);
                        } finally {
                            outStream.close();
                        }
                    } finally {
                        inStream.close();
                    }
                    Uri.parse(saveFile.getAbsolutePath());
                    // Subclasses receive the UCrop output URI in the cache dir, not the copied
                    // file.
                    onMediaResult(imageUri);
                } catch (Exception e) {
                    // Any I/O failure is shown as a toast of the exception message, and
                    // onMediaResult is not called.
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getString(R.string.toast_unexpected_error), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "无法裁减图像!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 配置多媒体参数
     *
     * @return
     */
    public MediaBuilder onMediaConfigurate() {
        // Default configuration: cropping on with a 4:3 ratio; subclasses override this to change
        // the ratio or turn cropping off.
        MediaBuilder mediaBuilder = MediaBuilder.build(new int[]{4, 3}, true);
        return mediaBuilder;
    }

    /**
     * Application的多媒体返回
     *
     * @param imageUri
     */
    public void onMediaResult(Uri imageUri) {
        // Default handler only logs the path; subclasses override it to use the image.
        if (null != imageUri) LogUtil.d(TAG, imageUri.getPath());
    }

    /**
     * Hook for the popup's cancel button; empty by default.
     */
    protected void onMediaCancle() {

    }

    /**
     * 多媒体配置类
     * <BR>
     * <p>
     * <BR>
     */
    public static class MediaBuilder {
        /**
         * Null after build(); with isPhotoCrop true, a null or invalid ratio makes
         * startUCropActivity throw from onActivityResult.
         */
        private int[] defaultAspectRatio; // 默认裁剪比例
        /**
         * False unless set, so build() and build(int[]) produce configurations that skip cropping.
         */
        private boolean isPhotoCrop; // 是否允许裁剪

        public int[] getDefaultAspectRatio() {
            return defaultAspectRatio;
        }

        public void setDefaultAspectRatio(int[] defaultAspectRatio) {
            this.defaultAspectRatio = defaultAspectRatio;
        }

        public boolean isPhotoCrop() {
            return isPhotoCrop;
        }

        public void setPhotoCrop(boolean photoCrop) {
            isPhotoCrop = photoCrop;
        }

        /**
         * 默认多媒体配置
         *
         * @return
         */
        static public MediaBuilder build() {
            MediaBuilder mediaBuilder = new MediaBuilder();
            return mediaBuilder;
        }

        /**
         * 配置默认裁减比例
         *
         * @param defaultAspect 配置裁剪比例
         * @return
         */
        static public MediaBuilder build(int[] defaultAspect) {
            MediaBuilder mediaBuilder = new MediaBuilder();
            mediaBuilder.setDefaultAspectRatio(defaultAspect);
            return mediaBuilder;
        }

        /**
         * 配置默认裁减比例及是否允许裁剪
         *
         * @param defaultAspect
         * @param isPhotoCrop
         * @return
         */
        static public MediaBuilder build(int[] defaultAspect, boolean isPhotoCrop) {
            MediaBuilder mediaBuilder = new MediaBuilder();
            mediaBuilder.setDefaultAspectRatio(defaultAspect);
            mediaBuilder.setPhotoCrop(isPhotoCrop);
            return mediaBuilder;
        }
    }

    /**
     * Activity回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera apps given EXTRA_OUTPUT may return no data Intent; in that branch only a
        // successful camera result is handled and super is not called.
        if (null == data) { // 当用户拖到拍照,系统回调为失败
            LogUtil.w(TAG, "the delivering result is failure.");
            if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TAKE_PHOTOS) {
                // The file is found only through the stored name, since tempImageFile may be null
                // after recreation; if the file is missing nothing is reported.
                String imageFileName = sharedPreferences.getString(KEY_IMAGE_FILE_NAME, null);
                File uri = getTempPhotosUri(imageFileName);
                if (null != uri) {
                    tempImageFile = uri;
                    Uri imageUri = Uri.fromFile(tempImageFile);
                    if (imageUri != null) {
                        if (null != mediaBuilder && mediaBuilder.isPhotoCrop) {
                            startUCropActivity(imageUri, mediaBuilder.getDefaultAspectRatio());
                        } else {
                            onMediaResult(imageUri);
                        }
                    } else {
                        Toast.makeText(this, "拍照有问题无法进行裁剪!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else {
            // Non-null results are always forwarded to the base class first, then handled here
            // only for RESULT_OK.
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == REQUEST_SELECT_PICTURE) {
                    Uri imageUri = data.getData();
                    if (imageUri != null) {
                        if (null != mediaBuilder && mediaBuilder.isPhotoCrop) {
                            // The gallery content URI goes straight to cropping, using the
                            // configured ratio.
                            startUCropActivity(data.getData(), mediaBuilder.getDefaultAspectRatio());
                        } else {
                            onMediaResult(imageUri);
                        }
                    } else {
                        Toast.makeText(this, "图片有问题无法进行裁剪!", Toast.LENGTH_SHORT).show();
                    }
                } else if (requestCode == REQUEST_TAKE_PHOTOS) {
                    // If this activity was recreated, tempImageFile is restored from the name
                    // saved in preferences.
                    if (null == tempImageFile) {
                        tempImageFile = getTempPhotosUri(sharedPreferences.getString(KEY_IMAGE_FILE_NAME, null));
                    }
                    // If neither the field nor the stored name leads to an existing file, the
                    // error toast is shown instead.
                    Uri imageUri = null == tempImageFile ? null : Uri.fromFile(tempImageFile);
                    if (imageUri != null) {
                        if (null != mediaBuilder && mediaBuilder.isPhotoCrop) {
                            startUCropActivity(imageUri, mediaBuilder.getDefaultAspectRatio());
                        } else {
                            onMediaResult(imageUri);
                        }
                    } else {
                        Toast.makeText(this, "拍照有问题无法进行裁剪!", Toast.LENGTH_SHORT).show();
                    }
                } else if (requestCode == UCrop.REQUEST_CROP) {
                    // UCrop.REQUEST_CROP is the code UCrop.start(this) uses, so the crop result
                    // lands here.
                    handleCropResult(data);
                }
            }
        }
    }

    /**
     * The popup is created once and reused; it is shown at the bottom centre of the decor view.
     */
    protected void showSelectedPopupWindow() {
        if (selectPicPopupWindow == null) {
            selectPicPopupWindow = new SelectPicPopupWindow(this, R.layout.media_dialog, itemOnClick);
        }
        selectPicPopupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    protected void hideSelectedPopupWindow() {
        if (selectPicPopupWindow != null && selectPicPopupWindow.isShowing()) {
            selectPicPopupWindow.dismiss();
        }
    }

    /**
     * Download popup, created once; it shares itemOnClick with the selection popup.
     */
    protected void showDownloadPopupWindow() {
        if (downLoadPicPopupWindow == null) {
            downLoadPicPopupWindow = new DownLoadPicPopupWindow(this, R.layout.download_media_dialog, itemOnClick);
        }
        downLoadPicPopupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    protected void hideDownloadPopupWindow() {
        if (downLoadPicPopupWindow != null && downLoadPicPopupWindow.isShowing()) {
            downLoadPicPopupWindow.dismiss();
        }
    }

    /**
     * From uri acquisition of the absolute path
     *
     * @param uri
     * @return
     */
    public String getAbsolutePathByUri(Uri uri) {
        // Delegates path resolution to UriUtils.getPath with this activity as context.
        return UriUtils.getPath(this, uri);
    }

    /**
     * From absolute path to obtain the uri
     *
     * @param uri
     * @return
     */
    public Uri getUriByAbsolutePath(Uri uri) {
        // Returns null unless the URI uses the file scheme and MediaStore has an image row whose
        // DATA column equals its decoded path.
        Uri resultUri = null;
        if (null != uri && uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            String imagePath = uri.getEncodedPath();
            if (null != imagePath) {
                imagePath = Uri.decode(imagePath);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=?")
                        .append(")");
                Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{imagePath}, null);
                int index = 0;
                try {
                    // If several rows match, the ID from the last one is kept.
                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                        index = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                        index = cursor.getInt(index);
                    }
                } finally {
                    cursor.close();
                }
                if (0 != index) {
                    Uri tempUri = Uri.parse("content://media/external/images/media/" + index);
                    if (null != tempUri) {
                        resultUri = tempUri;
                    }
                }
            }
        }
        return resultUri;
    }


    /**
     * Both popups share this listener; it dismisses whichever one is showing before acting on the
     * tapped button.
     */
    protected View.OnClickListener itemOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            hideSelectedPopupWindow();
            hideDownloadPopupWindow();
            switch (v.getId()) {
                case R.id.btn_cancel:
                    onMediaCancle();
                    break;
                case R.id.btn_take_photo:
                    takePhotos();
                    break;
                case R.id.btn_pick_photo:
                    selectFromGallery();
                    break;
                case R.id.btn_save_photo:
                    // Save is posted through the inherited handler rather than run here;
                    // handleMessage picks it up by what == 10060.
                    Message msg = handler.obtainMessage();
                    msg.what = 10060; // 保存图片
                    handler.sendMessage(msg);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 10060: // 保存图片
                SaveQRCodeUtils.saveImageToGallery(this, save_pic_url);
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

}
