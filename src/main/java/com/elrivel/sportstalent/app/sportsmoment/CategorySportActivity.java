/*
 * Builds the publish picker screen. It shows today's date and weekday, fills a tip text from a
 * cached or freshly fetched ChickenSoupBean, and sets up the Qupai recording SDK. Most entries
 * first check the login state in Manager and send logged-out users to LoginActivity. Otherwise an
 * entry opens an editor directly, a selection popup or the Qupai recorder, depending on a "save"
 * flag in shared preferences. Results from the recorder and the media picker come back through
 * onActivityResult and onMediaResult and are passed to the matching publish screen, after which
 * this activity finishes.
 */
package com.elrivel.sportstalent.app.sportsmoment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.sdk.android.AlibabaSDK;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.application.SportsTalentApplication;
import com.elrivel.sportstalent.app.base.BaseMediaActivity;
import com.elrivel.sportstalent.app.bean.ChickenSoupBean;
import com.elrivel.sportstalent.app.config.HttpService;
import com.elrivel.sportstalent.app.live.views.PublishLiveActivity;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.app.video.AuthTest;
import com.elrivel.sportstalent.app.video.Contant;
import com.elrivel.sportstalent.app.video.PublishVideoActivity;
import com.elrivel.sportstalent.app.video.RecordResult;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.duanqu.qupai.sdk.android.QupaiService;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 发布
 */
public class CategorySportActivity extends BaseMediaActivity {

    /**
     * Request code passed to showRecordPage and matched in onActivityResult to receive the
     * recorded video.
     */
    public static int RECORDE_SHOW = 10001;

    /**
     * ButterKnife fills these package-visible fields when bind runs in onCreate and sets them back
     * to null on unbind, so they can only be used between those two calls.
     */
    @BindView(R.id.category_item_1)
    LinearLayout categoryItem1;
    @BindView(R.id.category_item_2)
    LinearLayout categoryItem2;
    @BindView(R.id.category_item_3)
    LinearLayout categoryItem3;
    @BindView(R.id.category_item_4)
    LinearLayout categoryItem4;
    @BindView(R.id.category_calendar)
    TextView categoryCalendar;
    @BindView(R.id.category_date)
    TextView categoryDate;
    @BindView(R.id.category_tips)
    TextView categoryTips;
    @BindView(R.id.category_cancel)
    ImageView categoryCancel;

    /**
     * Handle returned by ButterKnife.bind; onDestroy uses it to release the bound views.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks up its
        // attributes. Binding follows inflation because the views must exist before ButterKnife
        // can find them.
        setTheme(R.style.style_category);
        setContentView(R.layout.activity_category_sport);
        unbinder = ButterKnife.bind(this);
        Calendar calendar = Calendar.getInstance();
        // The date uses the device's default time zone from Calendar.getInstance and is formatted
        // as year/month/day, with month and day padded to two digits.
        CharSequence date = DateFormat.format("yyyy/MM/dd", calendar);
        String week = getWeek();
        categoryCalendar.setText(week);
        categoryDate.setText(date);

        // 设置企拍
        AuthTest.getInstance().initAuth(SportsTalentApplication.getInstance(), "YOUR_QUPAI_APP_KEY", "YOUR_QUPAI_APP_SECRET", Contant.get_space());
        // Qupai auth is set up first, then the SDK is configured with the
        // DEFAULT_DURATION_LIMIT_60 limit from Contant.
        initQupaisdk(Contant.DEFAULT_DURATION_LIMIT_60);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 读取缓存中的内容
        Object cacheValue = getCache().get(TAG);
        if (null != cacheValue && cacheValue instanceof ChickenSoupBean) {
            ChickenSoupBean chickenSoupBean = (ChickenSoupBean) cacheValue;
            categoryTips.setText(chickenSoupBean.getChickenSoup());
        } else {//获取服务器最新的内容回来
            HttpService.getInstance().getSportKnowledge(new SimpleCallback() {
                @Override
                public void onSuccess(String result) {
                    // json2Obj may return null, in which case nothing is shown and the cache is
                    // left as it was.
                    ChickenSoupBean chickenSoupBean = JsonParseUtils.json2Obj(result, ChickenSoupBean.class);
                    if (null != chickenSoupBean) {
                        // Only status 1 counts as success: the bean is cached for later starts and
                        // shown. Any other status clears the cached entry and shows the server's
                        // error text if there is one.
                        if (chickenSoupBean.getStatus() == 1) {
                            getCache().put(TAG, chickenSoupBean);
                            // The response can arrive after onDestroy has unbound the views and
                            // set this field to null, so the text is set only while the view is
                            // still bound.
                            if (categoryTips != null) {
                                categoryTips.setText(chickenSoupBean.getChickenSoup());
                            }
                        } else {
                            getCache().remove(TAG);
                            String error = chickenSoupBean.getError();
                            if (StringUtils.isNotEmpty(error)) {
                                Toast.makeText(CategorySportActivity.this, error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A failed request clears the cache so the next onStart asks the server again,
                    // and it shows a generic connection error.
                    getCache().remove(TAG);
                    Toast.makeText(CategorySportActivity.this, getString(R.string.common_connected_error), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super releases all bound views and resets the @BindView fields to null.
        unbinder.unbind();
    }

    @Override
    public void onMediaResult(Uri uri) {
        super.onMediaResult(uri);
        // A null Uri is ignored. Any other Uri goes on to startIntentToGallery from the base
        // class.
        if (uri != null) {
            startIntentToGallery(uri);
        }
    }

    @Override
    public MediaBuilder onMediaConfigurate() {
        // Supplies the media options that the base class reads; the int pair and the flag are
        // interpreted by MediaBuilder.
        return MediaBuilder.build(new int[]{4, 3}, false);
    }

    /**
     * ButterKnife binds this to six views, including category_item_5 and category_cancel, which
     * have no field here.
     */
    @OnClick({R.id.category_item_1, R.id.category_item_2, R.id.category_item_3, R.id.category_item_4,R.id.category_item_5, R.id.category_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.category_item_1:// 发布图文
                // Each publish branch except the live entry records a MobclickAgent analytics
                // event before its login check.
                MobclickAgent.onEvent(this, "100807");//友盟统计
                if (Manager.getInstance().isLogin()) {
                    // The "save" flag in SPORT_MOMENT_OF_PICTURE chooses the path. When true,
                    // ReleaseArticleActivity reopens as single-top and this screen closes. When
                    // false, which is the default when the flag is unset, the selection popup
                    // appears and this screen stays open.
                    sharedPreferences = getSharedPreferences("SPORT_MOMENT_OF_PICTURE", MODE_PRIVATE);
                    boolean save = sharedPreferences.getBoolean("save", false);
                    if (save) {
                        Intent intent = new Intent(this, ReleaseArticleActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        showSelectedPopupWindow();
                    }
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.category_item_2://发布图集
                MobclickAgent.onEvent(this, "100802");//友盟统计
                if (Manager.getInstance().isLogin()) {
                    Intent intent = new Intent(this, ReleasePicListActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                // Both the editor branch and the login branch finish this screen after starting
                // the next one.
                finish();
                break;
            case R.id.category_item_3://发布动态
                MobclickAgent.onEvent(this, "100801");//友盟统计
                if (Manager.getInstance().isLogin()) {
                    Intent intent = new Intent(this, ReleaseSportsActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.category_item_4://视频
                MobclickAgent.onEvent(this, "100808");//友盟统计
                QupaiService qupaiService = AlibabaSDK.getService(QupaiService.class);
                // If AlibabaSDK returns no QupaiService, a toast reports it and this screen stays
                // open.
                if (null == qupaiService) {
                    Toast.makeText(CategorySportActivity.this,
                            "插件没有初始化，无法获取QupaiService", Toast.LENGTH_LONG).show();
                } else {
                    if (Manager.getInstance().isLogin()) {
                        // With the SPORT_MOMENT_OF_VIDEO "save" flag set, PublishVideoActivity
                        // opens without a new recording. Otherwise the Qupai recorder starts for a
                        // result under RECORDE_SHOW, which onActivityResult handles.
                        sharedPreferences = getSharedPreferences("SPORT_MOMENT_OF_VIDEO", MODE_PRIVATE);
                        boolean save = sharedPreferences.getBoolean("save", false);
                        if (save) {
                            Intent intent = new Intent(this, PublishVideoActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            qupaiService.showRecordPage(this, RECORDE_SHOW, true);
                        }
                    } else {
                        // Unlike the other entries, the login redirect here does not finish this
                        // screen.
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.category_item_5:// 直播
                if (Manager.getInstance().isLogin()) {
                    Intent releaseIntent = new Intent(CategorySportActivity.this, PublishLiveActivity.class);
                    startActivity(releaseIntent);
                } else {
                    Intent releaseIntent = new Intent(this, LoginActivity.class);
                    startActivity(releaseIntent);
                }
                finish();
                break;
            case R.id.category_cancel:
                finish();
                break;
        }
    }

    /**
     * Builds the Chinese weekday label from Calendar.DAY_OF_WEEK read in the GMT+8 zone, where 1
     * is Sunday and 7 is Saturday. For example, a value of 1 becomes "日" and gives "星期日", and a
     * value of 4 gives "星期三".
     */
    public static String getWeek() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // The day is compared as a string. Calendar only returns 1 to 7 here, so exactly one
        // branch matches.
        String weekDay = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(weekDay)) {
            weekDay = "日";
        } else if ("2".equals(weekDay)) {
            weekDay = "一";
        } else if ("3".equals(weekDay)) {
            weekDay = "二";
        } else if ("4".equals(weekDay)) {
            weekDay = "三";
        } else if ("5".equals(weekDay)) {
            weekDay = "四";
        } else if ("6".equals(weekDay)) {
            weekDay = "五";
        } else if ("7".equals(weekDay)) {
            weekDay = "六";
        }
        return "星期" + weekDay;
    }

    @Override
    protected void onMediaCancle() {
        // Cancelling media selection closes this screen as well.
        super.onMediaCancle();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result for request code 3 or 1 closes this screen.
        if (requestCode == 3 && resultCode == RESULT_CANCELED) {
            finish();
        } else if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            finish();
        }
        // These ifs are not chained, but each one tests a different request code, so at most one
        // of the later blocks runs.
        if (requestCode == RECORDE_SHOW && resultCode == RESULT_OK) {
            RecordResult result = new RecordResult(data);
            // The recording's path, duration and first thumbnail are forwarded as "video_url",
            // "time" and "video_image". Reading thum[0] requires RecordResult to return at least
            // one thumbnail.
            String videoFile = result.getPath();
            String[] thum = result.getThumbnail();
            long timte = result.getDuration();

            Intent intent = new Intent(this, PublishVideoActivity.class);
            intent.putExtra("video_url", videoFile);
            intent.putExtra("time",timte);
            intent.putExtra("video_image", thum[0]);
            startActivity(intent);
            finish();
        }
        if (requestCode == 4 && resultCode == RESULT_OK) {
            // getIntentUrl from the base class turns the result into a file path. The path is
            // wrapped as a file Uri and passed to ReleaseArticleActivity under "uri". Because of
            // the single-top flag, an instance already at the top receives the intent instead of a
            // new copy being created.
            String intentUrl = this.getIntentUrl(data);
            File file = new File(intentUrl);
            Intent intent = new Intent(this, ReleaseArticleActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("uri", Uri.fromFile(file));
            startActivity(intent);
            finish();
        }
    }
}
