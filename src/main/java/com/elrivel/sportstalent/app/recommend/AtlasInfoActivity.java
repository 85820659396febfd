/*
 * Shows a multi-photo post as swipeable pages, with an author header, a caption, a page counter
 * and a bar of share, comment, like and more buttons. onCreate wires the pager and buttons, then
 * starts a detail request and a share-info request independently and reports a read of the
 * intent's content code. When the detail reply arrives, setUIdate inflates one page per photo,
 * starts each picture loading through MyViewPager.onDisplay, and shows page 0 through changeData.
 * Each later page selection calls changeData and onDisplay again. The click handlers read shared
 * state (contentInfoBean, is_like_, contentcode) and do nothing until the reply they need has
 * arrived.
 */
package com.elrivel.sportstalent.app.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BasePublishActivity;
import com.elrivel.sportstalent.app.bean.AtlasShareInfoBean;
import com.elrivel.sportstalent.app.bean.ContentDetialRequestInfo;
import com.elrivel.sportstalent.app.bean.ContentInfoBean;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.comments.OnSocialInfoChangeListener;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.personcenter.PersonActivity;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AtlasInfoActivity extends BasePublishActivity {

    CircleImageView civ_item_article_info_head;
    TextView tv_item_article_info_content;
    LinearLayout ll_item_article_info;
    TextView tv_item_article_info_name;
    TextView tv_item_article_info_now_page, tv_item_article_info_total_page;
    /**
     * Created only in setUIdate and never added to the layout; it just routes onDisplay to
     * setPageData, so it stays null until the detail reply has been handled.
     */
    private MyViewPager viewPager;
    private LayoutInflater inflater;
    private ViewPager viewpage;
    /**
     * One inflated page per photo, in the order of the detail reply; the adapter counts and
     * returns these same views, so the list must be filled before notifyDataSetChanged.
     */
    private ArrayList<View> pageview;//内容图片的view集合
    private PagerAdapter mPagerAdapter;
    private View comments;
    private ContentInfoBean contentInfoBean;
    /**
     * content_code is the post code from the intent and drives the detail, share, like, read-count
     * and more actions; contentcode is the code of the photo on screen, set in changeData and
     * passed to comment.
     */
    private String contentcode,content_code;
    /**
     * Filled by sendShareModelRequest; while it is still null, the share button does nothing.
     */
    private AtlasShareInfoBean atlasShareInfoBean;
    /**
     * Copy of the post's favor flag: changeData reloads it from the bean, and a successful like
     * callback overwrites it.
     */
    private boolean is_like_;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_info);
        initializedStubView();
        tv_item_article_info_content = (TextView) findViewById(R.id.tv_item_article_info_content);
        civ_item_article_info_head = (CircleImageView) findViewById(R.id.civ_item_article_info_head);
        tv_item_article_info_name = (TextView) findViewById(R.id.tv_item_article_info_name);
        tv_item_article_info_now_page = (TextView) findViewById(R.id.tv_item_article_info_now_page);
        tv_item_article_info_total_page = (TextView) findViewById(R.id.tv_item_article_info_total_page);
        ll_item_article_info = (LinearLayout) findViewById(R.id.ll_item_article_info);
        inflater = getLayoutInflater();
        viewpage=(ViewPager)findViewById(R.id.viewpage);
        content_code=getIntent().getStringExtra("content_code");
        pageview = new ArrayList<>();
        // Hands out the prebuilt views in pageview instead of inflating them on demand; it starts
        // with zero pages and shows photos only once setUIdate fills the list and notifies it.
        mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pageview.size();
            }
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key object, so an identity
                // comparison is enough here.
                return view == object;
            }
            /**
             * 释放一个view
             */
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View)object);
            }
            /**
             * 初始化一个view
             */
            @Override
            public Object instantiateItem(View container, final int position) {
                // Attaches the cached view for this position and returns that same view, so
                // isViewFromObject and destroyItem can match it later.
                View v =pageview.get(position);
                ((ViewPager) container).addView(v);
                return pageview.get(position);
            }
        };
        viewpage.setAdapter(mPagerAdapter);
        viewpage.addOnPageChangeListener(pageChangeListener);
        comments = findViewById(R.id.comments);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Sharing needs a login and the share reply; the share link built from content_code goes
        // out with the share bean's icon, title and text. Without a login the login screen opens,
        // and without share data the tap is ignored.
        findViewById(R.id.Linear_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Manager.getInstance().isLogin()){
                    String url = "http://api.sports-app.example/webjars/sportstatic/content_photos.html?code=" + content_code
                            + "&share=1";
                    if (atlasShareInfoBean == null) {
                        return;
                    }
                    shareContent(atlasShareInfoBean.getIconUrl(), atlasShareInfoBean.getTitle(), atlasShareInfoBean.getContent(), url);
                }else {
                    Intent intent=new Intent(AtlasInfoActivity.this,LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        findViewById(R.id.Linear_comments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comments are posted against the code of the photo on screen (contentcode), not
                // the post code, together with the author's avatar URL; taps made before the
                // detail reply are ignored.
                if (Manager.getInstance().isLogin()){
                    if (contentInfoBean == null) {
                        return;
                    }
                    ContentInfoBean.ContentBasicInfoBean.UserBasicInfoBean userbase=contentInfoBean.getContentBasicInfo().getUserBasicInfo();
                    comment(contentcode,userbase.getAboutHead());
                }else {
                    Intent intent=new Intent(AtlasInfoActivity.this,LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        findViewById(R.id.Linear_thumbUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Manager.getInstance().isLogin()) {
                    int temp;
                    if (is_like_) {
                        temp = 0;
                    } else {
                        temp = 1;
                    }
                    // A request is sent only while is_like_ is false, so temp is 1 on this path;
                    // the button stays disabled and the icon animates until the callback
                    // re-enables it.
                    if (!is_like_) {
                        findViewById(R.id.Linear_thumbUp).setEnabled(false);
                        if (!is_like_) {
                            Animation animation = AnimationUtils.loadAnimation(AtlasInfoActivity.this, R.anim.thumb_up_animation);
                            animation.start();
                            ((ImageView) findViewById(R.id.image_thumbUp)).setAnimation(animation);
                        }
                        thumbUp(temp, content_code, new OnSocialInfoChangeListener() {
                            @Override
                            public void onThumbUp(int status, boolean isLike) {
                                // Re-enabled on every callback, whatever the status, so a failed
                                // request does not leave the button locked.
                                findViewById(R.id.Linear_thumbUp).setEnabled(true);
                                // Status 1 means success. The shown count is parsed and moved by
                                // one (for example 12 becomes 13 on a like). The new flag and
                                // count are written back into the bean so changeData keeps them
                                // when the user swipes to another page.
                                if (1 == status) {
                                    is_like_ = isLike;
                                    ContentInfoBean.ContentBasicInfoBean contet = contentInfoBean.getContentBasicInfo();
                                    contet.setFavorFlag(isLike);
                                    TextView tv_thumbup = (TextView) findViewById(R.id.tv_thumbup);
                                    if (is_like_) {
                                        ((ImageView) findViewById(R.id.image_thumbUp)).setImageResource(R.drawable.sport_commend_p);
                                        tv_thumbup.setText("" + (Integer.parseInt(tv_thumbup.getText().toString()) + 1));
                                    } else {
                                        ((ImageView) findViewById(R.id.image_thumbUp)).setImageResource(R.drawable.sport_commend_n);
                                        tv_thumbup.setText("" + (Integer.parseInt(tv_thumbup.getText().toString()) - 1));
                                    }
                                    contet.setPraiseNum(Integer.parseInt(tv_thumbup.getText().toString()));
                                }
                            }
                        });
                    }
                }else {
                    Intent intent=new Intent(AtlasInfoActivity.this,LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Opens the author's profile with their user code and type; SINGLE_TOP reuses a profile
        // screen already on top instead of stacking a new one.
        civ_item_article_info_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentInfoBean == null) {
                    return;
                }
                ContentInfoBean.ContentBasicInfoBean.UserBasicInfoBean userbase=contentInfoBean.getContentBasicInfo().getUserBasicInfo();
                Intent intent=new Intent(AtlasInfoActivity.this, PersonActivity.class);
                intent.putExtra("userCode", userbase.getUserCode());
                intent.putExtra("type",userbase.getType());
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        findViewById(R.id.Linear_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Manager.getInstance().isLogin()){
                    initPopuptWindow(v, content_code);
                }else {
                    Intent intent=new Intent(AtlasInfoActivity.this,LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // The two requests run independently, so their replies may arrive in either order; each
        // handler above checks for the part it needs.
        sendHomeModelRequest();
        sendShareModelRequest();
        Manager.getInstance().contentReadCount(content_code);
    }

    /**
     * Each swipe refreshes the shared header and counter for the new page and loads that page's
     * picture again through the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
        @Override
        public void onPageSelected(int currentPage) {
            changeData(currentPage);
            viewPager.onDisplay(currentPage);
        }
    };

    /**
     * Posts the detail query as a JSON body parameter named input, holding a KeyInfo with a fixed
     * key and the user's token plus content_code. A successful reply is parsed into
     * contentInfoBean and rendered; an error only shows the no-network toast and leaves the pager
     * empty.
     */
    private void sendHomeModelRequest() {
        ContentDetialRequestInfo askAnswerHotRequestInfo = new ContentDetialRequestInfo();
        KeyInfo zoo = new KeyInfo();
        zoo.setKey("tesetkey");
        zoo.setToken(Manager.getInstance().getUserToken());
        askAnswerHotRequestInfo.setZoo(zoo);
        askAnswerHotRequestInfo.content_code = content_code;
        Gson g = new Gson();
        String gstring = g.toJson(askAnswerHotRequestInfo);
        // the request body carries the user token, so only the content code is logged
        LogUtil.i(TAG,"content_code="+ content_code);
        RequestParams params = new RequestParams(ServiceConfig.SERVICE_CONTET_PHOTOS_DETAIL);
        params.addHeader("content-type", "application/json");
        params.addBodyParameter("input", gstring, "application/json");
        Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                contentInfoBean = (ContentInfoBean) JsonParseUtils.json2Obj(result, ContentInfoBean.class);
                setUIdate();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(AtlasInfoActivity.this, getResources().getString(R.string.common_no_network) , Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        };
        x.http().post(params, callback);
    }

    /**
     * Fetches share metadata for content_code through Manager; success fills atlasShareInfoBean
     * for the share button, and failure shows the same no-network toast.
     */
    private void sendShareModelRequest() {
        Manager.getInstance().getShareInfo(content_code, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                atlasShareInfoBean=(AtlasShareInfoBean) JsonParseUtils.json2Obj(result,AtlasShareInfoBean.class);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(AtlasInfoActivity.this, getResources().getString(R.string.common_no_network) , Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds one page per photo, tags each image view with its picture URL and calls onDisplay for
     * it, so every picture starts loading now rather than on swipe. It ends by showing page 0 and
     * notifying the adapter, and only that notification makes the pages appear.
     */
    private void setUIdate() {
        viewPager = new MyViewPager(this);
        View view;
        viewPager.setOffscreenPageLimit(1);
        List<ContentInfoBean.ContentPhotosDetailsBean> list=contentInfoBean.getContentPhotosDetails();
        for(int i=0;i<list.size();i++){
            ContentInfoBean.ContentPhotosDetailsBean cont=list.get(i);
            view = inflater.inflate(R.layout.item_article_info, null);
            final  ImageView iv_item_article_info_bg=(ImageView) view.findViewById(R.id.iv_item_article_info_bg);
            iv_item_article_info_bg.setTag(cont.getPicture());
            iv_item_article_info_bg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping a photo toggles the action bar and the caption panel together, so
                    // the two stay in step.
                    if(comments.getVisibility()==View.GONE){
                        comments.setVisibility(View.VISIBLE);
                        ll_item_article_info.setVisibility(View.VISIBLE);
                    }else{
                        comments.setVisibility(View.GONE);
                        ll_item_article_info.setVisibility(View.GONE);
                    }
                }
            });
            iv_item_article_info_bg.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // The picture URL put in the tag at inflation becomes save_pic_url for the
                    // download popup; returning true consumes the long press so the tap toggle
                    // does not also fire.
                    save_pic_url=(String) v.getTag();
                    showDownloadPopupWindow();
                    return true;
                }
            });
            pageview.add(view); // 添加view
            viewPager.onDisplay(i);
        }
        changeData(0);
        mPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Refreshes everything outside the page views for one position. Counts, like state and author
     * header come from the post's basic info and are the same on every page; the caption and
     * contentcode come from that photo. The counter shows position+1 over the list size, so
     * position 2 of 5 shows 3 and /5.
     */
    private  void changeData(int position){
        List<ContentInfoBean.ContentPhotosDetailsBean> list=contentInfoBean.getContentPhotosDetails();
        ContentInfoBean.ContentPhotosDetailsBean cont =list.get(position);
        ContentInfoBean.ContentBasicInfoBean.UserBasicInfoBean userbase=contentInfoBean.getContentBasicInfo().getUserBasicInfo();
        ContentInfoBean.ContentBasicInfoBean contet= contentInfoBean.getContentBasicInfo();
        TextView tv_thumbup=(TextView) findViewById(R.id.tv_thumbup);
        tv_thumbup.setText("" + contet.getPraiseNum());
        TextView tv_comment=(TextView) findViewById(R.id.tv_comment);
        tv_comment.setText("" + contet.getRemarkNum());
        is_like_=contet.isFavorFlag();
        if (is_like_) {
            ((ImageView) findViewById(R.id.image_thumbUp)).setImageResource(R.drawable.sport_commend_p);
        } else {
            ((ImageView) findViewById(R.id.image_thumbUp)).setImageResource(R.drawable.sport_commend_n);
        }
        if(StringUtils.isNotEmpty(userbase.getAboutHead()))
            ImageLoaderUtil.LoadImage(this,userbase.getAboutHead(),R.drawable.header_expert_icon,civ_item_article_info_head);
        contentcode=cont.getContentCode();
        tv_item_article_info_content.setText(cont.getContent());
        tv_item_article_info_name.setText(userbase.getNickName());
        tv_item_article_info_now_page.setText(""+(position+1));
        tv_item_article_info_total_page.setText("/"+list.size());
        // Matches the caption panel to the action bar's current visibility, so a swipe does not
        // undo an earlier tap toggle.
        if(comments.getVisibility()==View.GONE) {
            ll_item_article_info.setVisibility(View.GONE);
        }
        else{
            ll_item_article_info.setVisibility(View.VISIBLE);
        }
        // The author type picks a badge: two fixed type codes each map to their own icon, and any
        // other type, or an empty one, hides the badge.
        if(StringUtils.isNotEmpty(userbase.getType())){
            ImageView iv=(ImageView) findViewById(R.id.iv_tem_article_info_head_v);
            if("dzsd4107100310010002".equals(userbase.getType())){
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.drawable.common_large_authentication);
            }else if("dzsd4107100310010003".equals(userbase.getType())){
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.drawable.icon_qiyebig);
            }else{
                findViewById(R.id.iv_tem_article_info_head_v).setVisibility(View.GONE);
            }
        }else{
            findViewById(R.id.iv_tem_article_info_head_v).setVisibility(View.GONE);
        }
    }

    /**
     * 设置内容显示
     * @param position
     */
    private void setPageData(int position){
        ImageView iv_item_article_info_bg=(ImageView) pageview.get(position).findViewById(R.id.iv_item_article_info_bg);
        List<ContentInfoBean.ContentPhotosDetailsBean> list=contentInfoBean.getContentPhotosDetails();
        ContentInfoBean.ContentPhotosDetailsBean cont =list.get(position);
        if(StringUtils.isNotEmpty(cont.getPicture()))
            ImageLoaderUtil.LoadImage(this,cont.getPicture(),R.drawable.defaul_background,iv_item_article_info_bg);
    }

    /**
     * Its onDisplay forwards to the enclosing activity's setPageData, which is why it is an inner
     * class rather than a static one.
     */
    class MyViewPager extends ViewPager implements IPagerDisplay {

        public MyViewPager(Context context)
        {
            super(context);
        }
        public MyViewPager(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }
        @Override
        public void onDisplay(int page) {
            setPageData(page);
        }

    }

}
