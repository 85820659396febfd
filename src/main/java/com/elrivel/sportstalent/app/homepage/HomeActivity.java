package com.elrivel.sportstalent.app.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.MessageRecentBean;
import com.elrivel.sportstalent.app.bean.MsgNumInfoBean;
import com.elrivel.sportstalent.app.competition.CompetitionFragment;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.message.MessageFragment;
import com.elrivel.sportstalent.app.recommend.ReCommeendFragment;
import com.elrivel.sportstalent.app.sportsmoment.CategorySportActivity;
import com.elrivel.sportstalent.app.sportsmoment.OnSocializationListener;
import com.elrivel.sportstalent.app.sportsmoment.SportsFragment;
import com.elrivel.sportstalent.app.sportsmoment.SportsFragmentOfAttention;
import com.elrivel.sportstalent.app.sportsmoment.SportsFragmentOfSquare;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;

/**
 * 首页: 发现, 运动圈, 赛事, 消息, 我的 五个页签和发布按钮
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    private static final int[] TAB_IDS = {R.id.tab_discover, R.id.tab_moments, R.id.tab_competition, R.id.tab_message, R.id.tab_center};

    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private int current = -1;
    private TextView messageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.tab_publish).setOnClickListener(this);
        messageCount = (TextView) findViewById(R.id.home_message_count);
        selectTab(0);
    }

    /**
     * 登录后, 一进首页就向服务器要未读消息数; 消息页签创建后由它在每次 onResume 时更新
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Manager.getInstance().isLogin() && fragments[3] == null) {
            Manager.getInstance().getRecentMessage(new SimpleCallback() {
                @Override
                public void onSuccess(String result) {
                    MessageRecentBean messageRecentBean = JsonParseUtils.json2Obj(result, MessageRecentBean.class);
                    if (messageRecentBean != null && messageRecentBean.getStatus() == 1) {
                        inspectionUnreadMessage(messageRecentBean);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tab_publish) {
            // 发布需要登录
            Intent intent = new Intent(this, Manager.getInstance().isLogin() ? CategorySportActivity.class : LoginActivity.class);
            startActivity(intent);
            return;
        }
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                selectTab(i);
            }
        }
    }

    /**
     * 每个页签的 Fragment 第一次选中时创建, 之后只显示和隐藏
     */
    private void selectTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            findViewById(TAB_IDS[current]).setSelected(false);
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.home_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        findViewById(TAB_IDS[index]).setSelected(true);
        current = index;
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new ReCommeendFragment();
            case 1:
                return new SportsFragment();
            case 2:
                return new CompetitionFragment();
            case 3:
                return new MessageFragment();
            default:
                return new PersonCenterFragment();
        }
    }

    /**
     * 消息页签上显示未读消息总数
     */
    public void inspectionUnreadMessage(MessageRecentBean messageRecentBean) {
        int unread = 0;
        if (messageRecentBean.getMsgNumInfos() != null) {
            for (MsgNumInfoBean info : messageRecentBean.getMsgNumInfos()) {
                // 系统 (03) 和问答助手 (05) 的未读数在下面两组里
                if (!"03".equals(info.getMsgType()) && !"05".equals(info.getMsgType())) {
                    unread += info.getTotal();
                }
            }
        }
        if (messageRecentBean.getAnswerMsgInfo() != null) {
            unread += messageRecentBean.getAnswerMsgInfo().getUnReadNum();
        }
        if (messageRecentBean.getSytemMsgInfo() != null) {
            unread += messageRecentBean.getSytemMsgInfo().getUnReadNum();
        }
        messageCount.setText(String.valueOf(unread));
        messageCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        if (fragments[4] != null) {
            ((PersonCenterFragment) fragments[4]).showMessageBadge(unread > 0);
        }
    }

    /**
     * 评论页返回 (2201) 的评论数交给运动圈的列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OnSocializationListener.REQUEST_SOCIALIZATION_COMMENT && data != null && getSupportFragmentManager().getFragments() != null) {
            for (Fragment tab : getSupportFragmentManager().getFragments()) {
                // The square and following pages live in the moments tab's own fragment manager.
                if (!(tab instanceof SportsFragment) || tab.getChildFragmentManager().getFragments() == null) continue;
                for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
                    if (fragment instanceof SportsFragmentOfSquare) {
                        ((SportsFragmentOfSquare) fragment).refreshComment(data);
                    } else if (fragment instanceof SportsFragmentOfAttention) {
                        ((SportsFragmentOfAttention) fragment).refreshComment(data);
                    }
                }
            }
        }
    }
}
