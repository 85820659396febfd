/*
 * Loads images into views with Picasso and prepares picked photos by decoding them downsampled,
 * rotating them upright from their EXIF orientation, and writing results as JPEG files in the
 * app's image cache directory. inspectionUrl chains the latter steps: it resolves a Uri to a file
 * path and reads the EXIF angle. When rotation is needed, it decodes, rotates and saves the image,
 * then returns a file Uri to the new copy.
 */
package com.elrivel.sportstalent.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.elrivel.sportstalent.app.config.FileConfig;
import com.elrivel.sportstalent.http.xutils.common.util.MD5;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageLoaderUtil {

    public static final String TAG = ImageLoaderUtil.class.getSimpleName();

    public static String path = Environment.getExternalStorageDirectory()+"/pcdlist/system_hjyimg/";


    /**
     * Each overload skips loading entirely when its source is empty, leaving the view's current
     * image in place; the img resource serves as both placeholder and error image.
     */
    public static void LoadImage(Context context, Uri uri, int img, ImageView iv){
        if(StringUtils.isNotEmpty(uri)){
            Picasso.with(context).load(uri).error(img).placeholder(img).into(iv);
        }
    }
    public static void LoadImage(Context context, int drawableid, int img,ImageView iv,int width, int height){
        if(StringUtils.isNotEmpty(drawableid)){
            Picasso.with(context).load(drawableid).error(img).placeholder(img).resize(width,height)
                    .into(iv);
        }

    }

    public static void LoadImage(Context context, String url, int img,ImageView iv){
        if(StringUtils.isNotEmpty(url)){
            Picasso.with(context).load(url).error(img).placeholder(img).into(iv);
        }
    }

    public static void LoadImage(Context context, String url, int img,ImageView iv,int width, int height){
        if(StringUtils.isNotEmpty(url)){
            Picasso.with(context).load(url).error(img).placeholder(img).resize(width,height)
                    .into(iv);
        }

    }

    /**
     * Decodes in two passes: the first, with inJustDecodeBounds, reads only the size, and the
     * second decodes pixels with a sample size. Images wider than the screen are sampled by
     * width/1080 rounded, e.g. 4000 px gives 4 and about 1000 px; 1200 px rounds to 1 and decodes
     * at full size. A null path returns null.
     */
    public static Bitmap transform(Context context,String uripath) {

        Bitmap bitmap = null;

        if(uripath!=null){

            BitmapFactory.Options  opts = new BitmapFactory.Options();

            opts.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(uripath, opts);

            int width = opts.outWidth;

            int ScreenWidth = AppUtils.getWindowWidth(context);

            float maxWidth =1080;

            int sizeOrigin = width> ScreenWidth ? Math.round(width / maxWidth) : 1 ;

            opts.inSampleSize = sizeOrigin;

            opts.inJustDecodeBounds = false;

            bitmap = BitmapFactory.decodeFile(uripath, opts);

        }

        return bitmap;

    }



    /**
     * Writes the bitmap as a quality-50 JPEG into the cache directory, creating it if needed,
     * named by the MD5 of the current time in milliseconds. Returns the file path, or null when
     * writing throws.
     */
    public static String saveImageToFile(Bitmap mBitmap){
        FileOutputStream fos = null;
        String temp = null;
        if(mBitmap==null){
            try {
                fos.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }else{

            try {
                File dir = new File(FileConfig.APP_PUBLIC_IMAGE_CACHE_DIRECTORY);
                if(!dir.exists())
                    dir.mkdirs();
                String currentTime = new Long(System.currentTimeMillis()).toString();
                temp = FileConfig.APP_PUBLIC_IMAGE_CACHE_DIRECTORY+File.separator+ MD5.md5(currentTime)+".jpg";
                File file = new File(temp);
                if (!file.exists()) {
                    file.createNewFile();
                }
                fos = new FileOutputStream(file);
                if (null != fos) {
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);

                }

            } catch (Exception e) {
                e.printStackTrace();
                temp = null;

            }finally{
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        return temp;
    }

    /**
     * Round-trips the bitmap through a saved JPEG and decodes it back, so the result carries the
     * quality-50 compression; returns null if saving yields no path.
     */
    public static Bitmap obtainImageToFile(Bitmap mBitmap){

        Bitmap bitmap = null;
        String saveImageToFile = saveImageToFile(mBitmap);
        if(saveImageToFile !=null && !"".equals(saveImageToFile)){
            bitmap= BitmapFactory.decodeFile(saveImageToFile);

        }
        return bitmap;
    }


    //旋转图片
    public static Bitmap rotaingImageView(int angle , Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();;
        // createBitmap with this matrix returns a new bitmap sized to the rotated bounds, e.g. 90
        // degrees turns 400x300 into 300x400; filtering is on to smooth the result.
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    /**
     * Maps the EXIF orientation to clockwise degrees of 90, 180 or 270. Normal, mirrored or
     * missing orientations and an unreadable file all give 0.
     */
    public static int readPictureDegree(String path) {
        int degree  = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }


    /**
     * Returns null for a null context or uri, and the original uri when no rotation is needed.
     */
    public static Uri inspectionUrl(Context context, Uri uri){

        Uri r = null;

        if(context==null){
            return r;
        }
        if(uri==null){
            return r;
        }

        // 无需旋转时返回原始Uri
        r = uri;

        String uripath = UriUtils.getPath(context,uri);

        int readPictureDegree = readPictureDegree(uripath);
        // Only 90, 180 or 270 reach here.
        if(readPictureDegree>0){

            // Decodes at full size rather than through transform, then saves a rotated JPEG copy;
            // the source file is left unchanged.
            Bitmap bitmap = BitmapFactory.decodeFile(uripath);
            Bitmap bitmap2 =  rotaingImageView(readPictureDegree,bitmap);

            String saveImageToFile = saveImageToFile(bitmap2);

            r = Uri.parse("file://"+saveImageToFile);

        }

        return r;

    }

}
