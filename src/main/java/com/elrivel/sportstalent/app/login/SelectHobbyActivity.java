/*
 * Lets the user pick sport hobbies from a server-supplied list and returns the choice to the
 * caller. Names passed in the "sportName" extra are pre-selected when the list arrives. onCreate
 * reads the extras, wires up the back, save and grid-click handlers, then calls getData. getData
 * posts a JSON request carrying the user token from Manager; on status 1 it marks the pre-selected
 * items, fills the adapter and only then attaches it to the grid. Save joins the names and codes
 * of all flagged items and returns them with result code 203.
 */
package com.elrivel.sportstalent.app.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.BaseRequest;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.bean.SportCategoryList;
import com.elrivel.sportstalent.app.bean.SportCategoryResults;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.google.gson.Gson;

import java.util.List;

public class SelectHobbyActivity extends Activity {
	private LinearLayout linear_return;
	private TextView tv_save;
	private SelectAdapter mSelectAdapter;
	private GridView grid_view_select_hobby;
	private static final String TAG="SelectHobbyActivity";
	/**
	 * Taken from the launching intent; sportName may hold several names separated by commas and is
	 * read by selectitem.
	 */
	private String sportName,sportCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_hobby2);
		Intent it=getIntent();
		if(it!=null){
		 sportName=it.getStringExtra("sportName");
		 sportCode=it.getStringExtra("sportCode");
		}
		linear_return=(LinearLayout)findViewById(R.id.linear_return);
		linear_return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SelectHobbyActivity.this.finish();
			}
		});
		tv_save=(TextView)findViewById(R.id.tv_save);
		tv_save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent=new Intent();
				// These local builders shadow the sportName and sportCode fields inside this
				// handler.
				StringBuilder sportCode = new StringBuilder();
				StringBuilder sportName = new StringBuilder();
				List<SportCategoryList> dataSet = mSelectAdapter.getDataSet();
				String sportNameValue = "";
				String sportCodeValue = "";
				for (SportCategoryList item : dataSet) {
					Boolean isblack = item.getIsblack();
					if (isblack != null && isblack) {
						sportName.append(item.getName() + ",");
						sportCode.append(item.getCode() + ",");
					}
				}
				// Drops the trailing comma: items A and B give "A,B," and then "A,B". With nothing
				// selected, both values stay empty strings.
				if (sportName.length() > 0) {
					sportNameValue = sportName.toString().substring(0, sportName.length() - 1);
					sportCodeValue = sportCode.toString().substring(0, sportCode.length() - 1);
				}
				intent.putExtra("sportName", sportNameValue);
				intent.putExtra("sportCode", sportCodeValue);
				// The caller receives result code 203 with the "sportName" and "sportCode" extras;
				// the two lists are in the same order.
				setResult(203, intent);
				SelectHobbyActivity.this.finish();
			}
		});
		
		grid_view_select_hobby=(GridView)findViewById(R.id.grid_view_select_hobby);
		mSelectAdapter=new SelectAdapter(this);
		grid_view_select_hobby.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Flips the tapped item's selection flag and redraws the grid.
				mSelectAdapter.changeBackground(position);
				
			}
		});
		// The grid has no adapter until this request succeeds, so it stays empty on failure.
		getData();
	}
	private void getData() {
		// The body is a BaseRequest wrapping a KeyInfo with a key and the current user token,
		// serialised by Gson and sent as the JSON body parameter "input".
		BaseRequest mBaseRequest=new BaseRequest();
		KeyInfo mKeyInfo=new KeyInfo();
		mKeyInfo.setKey("tesetkey");
		mKeyInfo.setToken(Manager.getInstance().getUserToken());
		mBaseRequest.setZoo(mKeyInfo);
		Gson gson=new Gson();
		String gstring=gson.toJson(mBaseRequest);
		RequestParams params=new RequestParams(ServiceConfig.SPORT_CATEGORY_SERVICE);
		params.addHeader("content-type","application/json");
		params.addBodyParameter("input", gstring, "application/json");
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				LogUtil.i(TAG, "result="+result);
				// A null result does nothing; a failed parse or any status other than 1 shows the
				// failure toast.
				if(result!=null){
					SportCategoryResults  mSportCategoryResults=JsonParseUtils.json2Obj(result, SportCategoryResults.class);
					if(mSportCategoryResults!=null&&mSportCategoryResults.getStatus()==1){
						List<SportCategoryList> sportCategoryLists=mSportCategoryResults.getSports();
						// Flags are set before setList so the first draw already shows the
						// pre-selected items; setList copies the same item objects.
						selectitem(sportCategoryLists);
						mSelectAdapter.setList(sportCategoryLists);
						grid_view_select_hobby.setAdapter(mSelectAdapter);
					}else{
						Toast.makeText(SelectHobbyActivity.this, "获取数据失败!", Toast.LENGTH_SHORT).show();
					}
				}
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(SelectHobbyActivity.this, "获取数据失败!", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
			}

			@Override
			public void onFinished() {

			}
		});
	}
	/**
	 * Marks each category whose name exactly matches one of the comma-separated names passed in.
	 * For example, "Football,Swim" flags both of those categories. There is no trimming, so "
	 * Swim" would not match "Swim". Flags are only ever set to true here, never cleared.
	 */
	private  void selectitem(	List<SportCategoryList> sportCategoryLists){
		if (sportName != null && !sportName.equals("")) {
			for (int j = 0; j < sportCategoryLists.size(); j++) {
				String[] temp;
				if (sportName.contains(",")) {
					temp = sportName.split(",");
				} else {
					temp = new String[] { sportName };
				}

				for (int i = 0; i < temp.length; i++) {
					if (temp[i] == sportCategoryLists.get(j).getName() || temp[i].equals(sportCategoryLists.get(j).getName())) {
						sportCategoryLists.get(j).setIsblack(true);
					}
				}
			}
		}
	}
}
