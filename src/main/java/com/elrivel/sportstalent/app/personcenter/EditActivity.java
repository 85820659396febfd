/*
 * Shows a user's profile for editing and saves each change to the server. onCreate fills the rows
 * from the CenterUserInfo passed in the "item" extra and wires each row to a sub-screen, a dialog,
 * the inherited location popup or an image picker. Text edits come back through onActivityResult,
 * which copies them into the shared item and sends the whole object with
 * AliYunManager.updateUserInfo. Image picks go through a crop step, then showResizeImage uploads
 * the bitmap and saves its URL. currentRequestCode carries which image flow, head or cover, is in
 * progress across the picker and crop round trips.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.aliyun.AliYunManager;
import com.elrivel.sportstalent.app.bean.BaseReslut;
import com.elrivel.sportstalent.app.bean.CenterUserInfo;
import com.elrivel.sportstalent.app.bean.UploadPicResults;
import com.elrivel.sportstalent.app.live.logic.ITCUserInfoMgrListener;
import com.elrivel.sportstalent.app.live.logic.TCUserInfoMgr;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.login.SelectHobbyActivity;
import com.elrivel.sportstalent.app.utils.FileUtil;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.duanqu.qupai.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * Extends CascadeActivity, from which it takes getPopupWindowInstance and the
 * onFinshedClickListener hook used for the location row, and whose showProgressDialog it
 * overrides.
 */
public class EditActivity extends CascadeActivity {
	private RelativeLayout rl_head_icon,rl_nickname,rl_sex, rl_location,rl_Introduction,rl_cover,rl_video,rl_sports,rl_honor;
	private LinearLayout linear_return;
	private TextView tv_nick,tv_sex,tv_location,tv_Introduction,tv_cover,tv_video,tv_sports,tv_honor_name;
	private ImageView image_header_icon,image_authentication;
	private String urlpic;
	/**
	 * Index into the sex dialog's {"男", "女"} array, so only 0 or 1. It is recomputed from the
	 * label each time the dialog opens.
	 */
	private int sexNum=0;
	/**
	 * Profile received in the "item" extra. Every edit mutates this one object, and each update
	 * request sends all of it, not just the changed field.
	 */
	private CenterUserInfo  item ;
	private ProgressDialog progressDialog;
	/**
	 * flag is set by onActivityResult when a returned text changed item, so one update covers it.
	 * isExpert is fixed in onCreate from item's type and decides whether nickname and honor can be
	 * edited.
	 */
	private boolean flag,isExpert;
	private ImageView img_honor_arrow,img_attention_arrow;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);

		item = (CenterUserInfo) getIntent().getParcelableExtra("item");
		if (StringUtils.isNotEmpty(item)) {


		}

		// Created once here and reused by showProgressDialog and dismissProgressDialog around the
		// image upload.
		progressDialog =  new ProgressDialog(this);
		linear_return = (LinearLayout) findViewById(R.id.linear_return);
		linear_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		rl_head_icon = (RelativeLayout) findViewById(R.id.rl_head_icon);
		rl_head_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(EditActivity.this, "101501");
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				startActivityForResult(intent, 0);
				// Recorded because the crop result later returns under RESIZE_REQUEST_CODE and
				// cannot tell head from cover. The literal 0 equals IMAGE_REQUEST_CODE, which
				// showResizeImage reads as the head picture.
				currentRequestCode = 0;
			}
		});

		image_header_icon = (ImageView) findViewById(R.id.image_header_icon);
		if (StringUtils.isNotEmpty(item)) {
			urlpic = item.getAboutHead();
			ImageLoaderUtil.LoadImage(EditActivity.this, urlpic, R.drawable.header_expert_icon, image_header_icon);
		}

		// Only the exact type value compared below shows the badge and sets isExpert. An empty
		// type or any other value hides the badge and leaves the user editable.
		String type = item.getType();
		image_authentication = (ImageView) findViewById(R.id.image_authentication);
		if (StringUtils.isNotEmpty(type)) {
			if (type.equals("dzsd4107100310010002")) {
				image_authentication.setVisibility(View.VISIBLE);
				isExpert = true;
			}else {
				image_authentication.setVisibility(View.GONE);
				isExpert = false;
			}
		}else {
			image_authentication.setVisibility(View.GONE);
			isExpert = false;

		}



		tv_nick = (TextView) findViewById(R.id.tv_nick_name);
		if (StringUtils.isNotEmpty(item)) {
			if (StringUtils.isNotEmpty(item.getNickName())) {
				tv_nick.setText(item.getNickName());
			}
		}
		rl_nickname = (RelativeLayout) findViewById(R.id.rl_nickname);

		img_attention_arrow = (ImageView) findViewById(R.id.img_attention_arrow);
		rl_honor = (RelativeLayout) findViewById(R.id.rl_honor);
		tv_honor_name = (TextView) findViewById(R.id.tv_honor_name);
		img_honor_arrow = (ImageView) findViewById(R.id.img_honor_arrow);

		// Experts get no click listener on the nickname and honor rows, so those fields are
		// read-only for them, and the arrows are hidden to match.
		if (isExpert) {//专家用户
			img_attention_arrow.setVisibility(View.INVISIBLE);
			img_honor_arrow.setVisibility(View.INVISIBLE);
		}else {//普通用户
			img_attention_arrow.setVisibility(View.VISIBLE);
			img_honor_arrow.setVisibility(View.VISIBLE);

			rl_nickname.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(EditActivity.this, "101502");
					String name = tv_nick.getText().toString();
					Intent intent = new Intent(EditActivity.this,ModifyNickNameActivity.class);
					if (StringUtils.isNotEmpty(name)) {
						intent.putExtra("name", name);
					}
					// Request 200. onActivityResult uses the reply only if it comes back with
					// result code 200 and a "name" extra.
					startActivityForResult(intent, 200);
				}
			});

			rl_honor.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(EditActivity.this, "101509");
					String honorName = tv_honor_name.getText().toString();
					Intent intent = new Intent(EditActivity.this,HonorActivity.class);
					if (StringUtils.isNotEmpty(honorName)) {
						intent.putExtra("honorName", honorName);
					}
					// Request 204, which is answered with result code 204 and a "honorName" extra.
					startActivityForResult(intent, 204);
				}
			});

		}

		// The honor title is read from Manager's user info, not from item. If that is null, the
		// label keeps its layout text.
		CenterUserInfo userInfo = Manager.getInstance().getUserInfo();
		if (userInfo != null){
			tv_honor_name.setText(userInfo.getTitle());
		}

		tv_sex = (TextView) findViewById(R.id.tv_sex);
		// The value compared first shows 男. Any other non-empty value shows 女, and a missing item
		// or sex shows 男.
		if (StringUtils.isNotEmpty(item) && StringUtils.isNotEmpty(item.getSex())) {
			if ("dzsd4107100510010002".equals(item.getSex().trim())){
				tv_sex.setText("男");
			}else if ("dzsd4107100510010001".equals(item.getSex().trim())){
				tv_sex.setText("女");
			}else {
				tv_sex.setText("女");
			}

		}else {
			tv_sex.setText("男");
		}
		rl_sex = (RelativeLayout) findViewById(R.id.rl_sex);
		rl_sex.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(EditActivity.this, "101503");
				AlertDialog.Builder builder = new AlertDialog.Builder(EditActivity.this);
				builder.setTitle("请选择性别");

				final String[] sex = new String[] {"男", "女"};
				// Preselects from the current label: "女" gives index 1 and anything else gives 0.
				// Because of this, a choice made and then cancelled is not carried into the next
				// opening.
				sexNum = "女".equals(tv_sex.getText().toString()) ? 1 : 0;
				builder.setSingleChoiceItems(sex, sexNum, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only records the choice. Nothing is saved until the confirm button.
						sexNum = which;
					}
				});

				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Writes the label, then maps index 0 to the code the label logic reads as
						// 男 and index 1 to the code it reads as 女, so a reload shows the same
						// text. For example, picking 女 gives sexNum 1 and stores the second code.
						tv_sex.setText(sex[sexNum]);
						String sexValue = "dzsd4107100510010001";
						if (item!=null){
							if(sexNum==0){
								sexValue = "dzsd4107100510010002";
								item.setSex(sexValue);
							}else {
								sexValue = "dzsd4107100510010001";
								item.setSex(sexValue);
							}
						}
						item.setSex(sexValue);
						// The success toast needs a non-null result, while any error shows the
						// failure toast.
						AliYunManager.getInstance().updateUserInfo(item, new OnUpdateUserInfoListener() {
							@Override
							public void onSuccess(BaseReslut baseReslut) {
								if (baseReslut != null) {
									Toast.makeText(EditActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
								}
							}


							@Override
							public void onError(Throwable throwable, boolean isOnCallback) {
								Toast.makeText(EditActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
							}
						});
					}
				});

				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});

				builder.show();

			}
		});

		tv_location = (TextView) findViewById(R.id.tv_location);
		if (StringUtils.isNotEmpty(item)) {
			if (StringUtils.isNotEmpty(item.getLocationName())) {
				tv_location.setText(item.getLocationName());
			}	
		}
		rl_location = (RelativeLayout) findViewById(R.id.rl_location);
		rl_location.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				MobclickAgent.onEvent(EditActivity.this, "101504");
				// Shows the inherited location popup at the bottom of the window. The selection is
				// saved in onFinshedClickListener, not in onActivityResult.
				getPopupWindowInstance().showAtLocation(
						getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

			}
		});

		tv_Introduction = (TextView) findViewById(R.id.tv_Introduction);
		if (StringUtils.isNotEmpty(item)) {
			if (StringUtils.isNotEmpty(item.getAboutDesc())) {
				tv_Introduction.setText(item.getAboutDesc());
			}
		}
		rl_Introduction = (RelativeLayout) findViewById(R.id.rl_Introduction);
		rl_Introduction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(EditActivity.this, "101505");
				String instroduce = tv_Introduction.getText().toString();
				Intent intent = new Intent(EditActivity.this,CenterIntroduceActivity.class);
				if (instroduce != null) {
					intent.putExtra("instroduce", instroduce);
				}
				// Request 201, which is answered with result code 201 and an "instroduce" extra.
				EditActivity.this.startActivityForResult(intent, 201);
			}
		});

		tv_cover = (TextView) findViewById(R.id.tv_cover);
		if (StringUtils.isNotEmpty(item)) {
			if (StringUtils.isNotEmpty(item.getAboutCover())) {
				// The cover row only says whether a cover URL exists. It never shows the URL
				// itself.
				tv_cover.setText("已设置");
			}else {
				tv_cover.setText("未设置");
			}
		}
		rl_cover = (RelativeLayout) findViewById(R.id.rl_cover);
		rl_cover.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				MobclickAgent.onEvent(EditActivity.this, "101506");
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				// Recorded so that the upload after cropping writes aboutCover instead of
				// aboutHead.
				startActivityForResult(intent, COVER_REQUEST_CODE);
				currentRequestCode = COVER_REQUEST_CODE;
				
			}
		});
		
		tv_video = (TextView) findViewById(R.id.tv_video);
		if (StringUtils.isNotEmpty(item)) {
			if (StringUtils.isNotEmpty(item.getAboutVideoCover())) {
				tv_video.setText("已上传");
			}else {
				tv_video.setText("未上传");
			}
		}
		rl_video = (RelativeLayout) findViewById(R.id.rl_video);
		rl_video.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				MobclickAgent.onEvent(EditActivity.this, "101507");
		    	  
		    	  // The video row only shows a tip message. Nothing is picked or uploaded.
		    	  Toast.makeText(EditActivity.this, getResources().getString(R.string.debug_info_tips),
		    	   		  			Toast.LENGTH_SHORT).show();
		    	  
			}
		});
		
		tv_sports = (TextView) findViewById(R.id.tv_sports);
		if (StringUtils.isNotEmpty(item)) {
			if (StringUtils.isNotEmpty(item.getAboutTagName())) {
				tv_sports.setText(item.getAboutTagName());
			}	
		}
		rl_sports = (RelativeLayout) findViewById(R.id.rl_sports);
		rl_sports.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(EditActivity.this, "101508");
				Intent intent = new Intent(EditActivity.this,SelectHobbyActivity.class);
				// Passes the current sport name and code to the picker, which replies with result
				// code 203 and both values.
				intent.putExtra("sportName", item.getAboutTagName());
				intent.putExtra("sportCode", item.getAboutTag());
				startActivityForResult(intent, 203);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cleared first so that only a text result handled in this call triggers an update. Each
		// branch needs resultCode equal to requestCode, because these sub-screens reply with their
		// own code rather than RESULT_OK. For example, honor replying 204/204 with "honorName" set
		// to "X" sets the label and item's title to "X", sets flag, and sends one update.
		flag = false;
		if ( requestCode==200 && resultCode==200) {
			if (data!=null) {
				String name = data.getStringExtra("name");
				tv_nick.setText(name);
				flag = true;
				item.setNickName(name);
				// 会话昵称
				if(StringUtils.isNotEmpty(name)){
					// The nickname is also pushed to the chat user info through TCUserInfoMgr. A
					// rejection only shows the returned message; the label and item keep the new
					// name.
					TCUserInfoMgr.getInstance().setUserNickName(name, new ITCUserInfoMgrListener() {
						@Override
						public void OnSetUserInfo(int errorCode, String errorMsg) {
							if (errorCode == 0) {
							}else{
								ToastUtils.showToast(EditActivity.this, "昵称不合法，请更换 : "+errorMsg);
							}

						}

						@Override
						public void OnQueryUserInfo(int errorCode, String errorMsg) {
							ToastUtils.showToast(EditActivity.this, errorMsg);
						}
					});
				}
			}
		}else if (requestCode==201 && resultCode==201) {
			if (data!=null) {
				String instroduce = data.getStringExtra("instroduce");
				tv_Introduction.setText(instroduce);
				flag = true;
				item.setAboutDesc(instroduce);
			}
		}else if (requestCode==202 && resultCode==202) {
			if (data!=null) {
				String location = data.getStringExtra("location");
				tv_location.setText(location);
				flag = true;
				item.setLocationName(location);
			}
		}else if (requestCode==203 && resultCode==203) {
			if (data!=null) {
				String sportName = data.getStringExtra("sportName");
				String sportCode = data.getStringExtra("sportCode");
				tv_sports.setText(sportName);
				flag = true;
				item.setAboutTagName(sportName);
				item.setAboutTag(sportCode);
			}
		}else if (requestCode == 204 && resultCode ==204){
			if (data!=null) {
				String honorName = data.getStringExtra("honorName");
				tv_honor_name.setText(honorName);
				item.setTitle(honorName);
				flag = true;
			}
		}
		// One server update for whichever field changed above. Both callbacks clear flag again.
		if (flag) {
			AliYunManager.getInstance().updateUserInfo(item, new OnUpdateUserInfoListener(){

				@Override
				public void onSuccess(BaseReslut baseReslut) {
					flag = false;
					if (baseReslut != null) {
						Toast.makeText(EditActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
					}
				}
				@Override
				public void onError(Throwable throwable, boolean isOnCallback) {
					flag = false;
					Toast.makeText(EditActivity.this, "修改失败", Toast.LENGTH_SHORT).show();

				}
			});
		}
		
		
		//结果码为成功时
        if ( resultCode == RESULT_OK) {  
            // A second stage, independent of the first. RESULT_OK is -1, so it never equals the
            // 200–204 replies, and the image codes 0–3 never match those branches. Picker results
            // are sent to cropping, and the crop result goes to showResizeImage.
            switch (requestCode) {  
                case COVER_REQUEST_CODE:  
                    resizeImage(data.getData());  
                    break;  
              case IMAGE_REQUEST_CODE:  
                    resizeImage(data.getData());  
                    break;  
                case CAMERA_REQUEST_CODE:  
                    // A camera photo is cropped from the fixed header.jpg file, and only when
                    // external storage is mounted.
                    if (isSdcardExisting()) {  
                        resizeImage(getImageUri());  
                    } else {  
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();  
                    }  
                    break;  
                case RESIZE_REQUEST_CODE:  
                    // The crop output is used only when the reply carries data.
                    if (data != null) {  
                        showResizeImage(data);  
                    }  
                    break;  
            }  
        }  
    }  
	
	public void resizeImage(Uri uri) {  
	        // Asks for a square crop scaled to 150×150. "return-data" makes the crop reply carry
	        // the bitmap in the "data" extra that showResizeImage reads. The reply arrives under
	        // RESIZE_REQUEST_CODE.
	        Intent intent = new Intent("com.android.camera.action.CROP");  
	        intent.setDataAndType(uri, "image/*");  
	        intent.putExtra("crop", "true");  
	        intent.putExtra("aspectX", 1);//宽高设置比例效果,1,1就是正方形
	        intent.putExtra("aspectY", 1);  
	        intent.putExtra("outputX", 150);  //宽高设置数值大小
	        intent.putExtra("outputY", 150);  
	        intent.putExtra("return-data", true);  
	        startActivityForResult(intent, RESIZE_REQUEST_CODE);  
	    }  
	
	private void showResizeImage(Intent data) {  
		// Shows progress and saves the bitmap to temphead.jpg through FileUtil. It then uploads
		// that path with uploadAvatar for both head and cover, stores the URL according to
		// currentRequestCode, and sends the updated item.
		showProgressDialog();

		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			// Built from the cropped bitmap now, but set on image_header_icon only after the
			// server accepts the new head URL.
			Drawable drawable = new BitmapDrawable(photo);
			String urlpath = FileUtil.saveFile(EditActivity.this, "temphead.jpg", photo);
			AliYunManager.getInstance().uploadAvatar(urlpath, new OnUploadPictureResourceListener() {
				@Override
				public void onSuccess(UploadPicResults uploadPicResults) {
					if (uploadPicResults != null) {
						String fileUrl = uploadPicResults.getFileUrl();
						// Picks which field gets the uploaded URL. Any other value, including -1,
						// resets the code, closes the dialog and stops without a profile update.
						switch (currentRequestCode){
							case IMAGE_REQUEST_CODE:
								item.setAboutHead(fileUrl);
								// 会话头像
								if(StringUtils.isNotEmpty(fileUrl)){
									// The head URL is also sent to the chat user info. A failure
									// only shows a toast.
									TCUserInfoMgr.getInstance().setUserHeadPic(fileUrl, new ITCUserInfoMgrListener() {
										@Override
										public void OnSetUserInfo(int errorCode, String errorMsg) {
											if (errorCode != 0 ) {
												Toast.makeText(getApplicationContext(), "设置头像URL失败"+errorMsg,1).show();
											}
										}

										@Override
										public void OnQueryUserInfo(int errorCode, String errorMsg) {

										}
									});

								}
								break;
							case COVER_REQUEST_CODE:
								item.setAboutCover(fileUrl);
								break;

							default:{
								currentRequestCode=-1;
								dismissProgressDialog();
								return;
							}

						}

						// The profile update runs only after the upload returned a URL, so item
						// never holds a head or cover URL that failed to upload.
						AliYunManager.getInstance().updateUserInfo(item, new OnUpdateUserInfoListener(){
							@Override
							public void onSuccess(BaseReslut baseReslut) {
								dismissProgressDialog();
								// Head shows the cropped image and cover changes the label.
								// currentRequestCode is then reset to -1 so a later crop is not
								// written to the wrong field.
								switch (currentRequestCode){
									case IMAGE_REQUEST_CODE:if (baseReslut != null) {
										Toast.makeText(EditActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
										image_header_icon.setImageDrawable(drawable);
									}
										break;
									case COVER_REQUEST_CODE:
										if (baseReslut != null) {
											Toast.makeText(EditActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
											tv_cover.setText("已设置");
										}
										break;
								}
								currentRequestCode=-1;
							}
							@Override
							public void onError(Throwable throwable, boolean isOnCallback) {
								currentRequestCode=-1;
								dismissProgressDialog();
								Toast.makeText(EditActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
							}
						});

					}
				}
				@Override
				public void onError(Throwable throwable, boolean isOnCallback) {
					// Upload failure resets the flow, closes the dialog, shows a toast and logs
					// the throwable.
					currentRequestCode=-1;
					EditActivity.this.dismissProgressDialog();
					Toast.makeText(EditActivity.this, "上传照片失败", Toast.LENGTH_SHORT).show();
					Log.e(TAG, throwable.getMessage(), throwable);
				}
			});
		} else {
			// The crop reply had no extras, so nothing is uploaded and the flow is reset.
			currentRequestCode=-1;
			dismissProgressDialog();
		}
	}


	/**
	 * Always points at header.jpg in the root of external storage, the file the camera branch
	 * crops.
	 */
	private Uri getImageUri() {  
	        return Uri.fromFile(new File(Environment  
	                .getExternalStorageDirectory(), IMAGE_FILE_NAME));  
	    }  
	  
	  
	    private static final String TAG = "EditActivity";
		private static final String IMAGE_FILE_NAME = "header.jpg";  
	    /**
	     * Request codes 0–3 are matched only with RESULT_OK. DEFAULT_REQUEST_CODE (-1) means no
	     * image flow is in progress.
	     */
	    public static final int IMAGE_REQUEST_CODE = 0;  
	    public static final int CAMERA_REQUEST_CODE = 1;  
	    public static final int RESIZE_REQUEST_CODE = 2;  
	    public static final int COVER_REQUEST_CODE = 3;  
	    public static final int DEFAULT_REQUEST_CODE = -1;
	    private int currentRequestCode = DEFAULT_REQUEST_CODE;

	    /**
	     * Returns true only for MEDIA_MOUNTED. Read-only, removed or other states give false.
	     */
	    private boolean isSdcardExisting() {  
	        final String state = Environment.getExternalStorageState();  
	        if (state.equals(Environment.MEDIA_MOUNTED)) {  
	            return true;  
	        }  
	        return false;  
	    }

	@Override
	protected void showProgressDialog(){
		// Shown only when not already showing, so repeated calls do not stack. A touch outside the
		// dialog cannot cancel it.
		if(progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.setMessage("请稍候...");
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}
	}

	protected void dismissProgressDialog(){
		if(progressDialog != null){
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the dialog is not left attached to a finished
		// activity.
		dismissProgressDialog();
		super.onDestroy();
	}

	@Override
	protected void onFinshedClickListener(View view, String provence,
			String city, String area) {
		// Closes the popup, then joins province, city and area with no separator; for example,
		// "A", "B" and "C" become "ABC". The result is written to the label and item and sent in
		// one update.
		getPopupWindowInstance().dismiss();

		String info = "province: " + provence + " city: " + city + " district: " + area;
		String locationName = provence+city+area;
		tv_location.setText(locationName);
		item.setLocationName(locationName);

		AliYunManager.getInstance().updateUserInfo(item, new OnUpdateUserInfoListener(){

			@Override
			public void onSuccess(BaseReslut baseReslut) {
				if (baseReslut != null) {
					Toast.makeText(EditActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
				}
			}
			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				Toast.makeText(EditActivity.this, "修改失败", Toast.LENGTH_SHORT).show();

			}
		});
	}
}
