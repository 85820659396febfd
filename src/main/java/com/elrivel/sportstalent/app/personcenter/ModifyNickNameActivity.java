/*
 * Edits the user's nickname and returns it to the caller. The field is prefilled from the "name"
 * extra. The title bar's 完成 action logs an analytics event and accepts only text of 2 to 18
 * characters, returning it under "name" with result code 200 and closing; other lengths get a
 * toast instead.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

/**
 * <p>
 * 修改昵称页面.
 * </p>
 */
public class ModifyNickNameActivity extends BaseActivity {
    private String nickName;
    private EditText nickNameView;
    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nickname);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        // The listener reads nickNameView at click time, so assigning that field after
        // registration, further down, still works.
        titleBar.setTitle("修改昵称").setRight("完成", 16, getResources().getColor(R.color.primary), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged on every tap before validation, so rejected attempts are counted too.
                MobclickAgent.onEvent(ModifyNickNameActivity.this,"101701");
                String name = nickNameView.getText().toString();
                // Length counts UTF-16 chars: 张三 is 2 and passes, a single letter is 1 and fails,
                // and an emoji outside the basic plane counts as 2.
                if(name.length()>=2 && name.length()<=18) {
                    Intent intent = new Intent();
                    intent.putExtra("name", name);
                    if (name == null || "".equals(name)) {
                        Toast.makeText(ModifyNickNameActivity.this, "昵称不能为空!", Toast.LENGTH_SHORT).show();
                    } else {
                        setResult(200, intent);
                        finish();
                    }
                }else{
                    Toast.makeText(ModifyNickNameActivity.this,"昵称在2到18个字符之间",Toast.LENGTH_SHORT).show();
                }
            }
        });
        nickNameView = (EditText) findViewById(R.id.Edit_nickname);
        nickName = getIntent().getStringExtra("name");
        // A null or empty extra leaves the field blank; otherwise the text is filled in and the
        // cursor goes to the end.
        if (nickName != null && !"".equals(nickName)) {
            nickNameView.setText(nickName);
            nickNameView.setSelection(nickNameView.getText().length());
        }
    }
}
