/*
 * Lets the user edit an introduction text passed in by the caller and returns the edited text.
 * onCreate fills the field from the instroduce extra and places the cursor at its end. The
 * complete button rejects empty text with a toast; otherwise it sets result code 201 with the text
 * under the same extra key and finishes. The return button finishes without setting a result.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能描述： 修改简介界面
 */
public class CenterIntroduceActivity extends BaseActivity {

    private EditText instroduceView;
    private LinearLayout linear_return, linear_complete;
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_introduce);
        instroduceView = (EditText) findViewById(R.id.Edit_nickname);
        // Holds the text from the instroduce extra. When it is null or empty the field is left
        // blank.
        nickName = getIntent().getStringExtra("instroduce");
        if (nickName!=null&&!"".equals(nickName)){
            instroduceView.setText(nickName);
            instroduceView.setSelection(instroduceView.getText().length());
        }
        linear_return = (LinearLayout) findViewById(R.id.linear_return);
        linear_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CenterIntroduceActivity.this.finish();
            }
        });
        linear_complete = (LinearLayout) findViewById(R.id.linear_complete);
        linear_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is recorded before validation, so it also counts attempts
                // rejected as empty.
                MobclickAgent.onEvent(CenterIntroduceActivity.this, "101801");
                String name=instroduceView.getText().toString();
                  Intent intent=new Intent();
                intent.putExtra("instroduce", name);
                // Only an empty string is refused. Text made only of whitespace passes and is
                // returned unchanged.
                if(name==null||"".equals(name)){
                    Toast.makeText(CenterIntroduceActivity.this,"简介不能为空!",Toast.LENGTH_SHORT).show();
                    return;
                }
                CenterIntroduceActivity.this.setResult(201, intent);
                CenterIntroduceActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
