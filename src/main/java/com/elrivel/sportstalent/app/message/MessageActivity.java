/*
 * Shows the personal-center message list by placing a MessageFragment into the message_container
 * frame, and it does so only on a fresh start.
 */
package com.elrivel.sportstalent.app.message;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 个人中心的消息入口: 承载消息列表 MessageFragment
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.message_container)
    FrameLayout messageContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        // A recreated activity gets its fragments back from the saved state, so adding another
        // fragment here would stack a second list in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(messageContainer.getId(), new MessageFragment())
                    .commit();
        }
    }
}
