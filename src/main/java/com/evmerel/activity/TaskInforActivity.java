/*
 * Shows one task's title, reward points and description from the launching intent's extras, and
 * the back button closes the screen. onCreate reads the extras before initViews, which writes them
 * straight into the text views.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
  *
  * 任务详情
  */
public class TaskInforActivity extends BaseActivity implements View.OnClickListener{

    /** 返回按钮 */
    private ImageButton goBackButton;

    /** 任务标题 */
    private TextView titleText;

    /** 任务积分 */
    private TextView pointsText;

    /** 任务描述 */
    private TextView describeText;

    /** 图片 */
    private ImageView taskImg;

    private void initViews(){
        goBackButton=(ImageButton)findView(R.id.topbar_goback_btn);
        goBackButton.setOnClickListener(this);
        titleText=(TextView)findView(R.id.task_title);
        pointsText=(TextView)findView(R.id.task_points);
        describeText=(TextView)findView(R.id.task_describe);
        taskImg=(ImageView)findView(R.id.task_img);

        titleText.setText(taskTitle);
        // The points text wraps the raw extra, so taskPoints "20" shows as "奖励：20积分".
        pointsText.setText("奖励："+taskPoints+"积分");
        describeText.setText(taskDescribe);
    }

    private void initEmpty(){
    }

    /**
     * Thin wrapper over findViewById; callers cast the result to the widget type they expect.
     */
    private View findView(int id){
        return super.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.topbar_goback_btn:
                //返回
                finish();
                break;
            default:
                break;
        }
    }

    /** 任务标题 */
    private String taskTitle="";

    /** 任务积分 */
    private String taskPoints="";

    /** 任务描述 */
    private String taskDescribe="";

    /** 任务图片 */
    private String taskImgUrl="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_task_infor);

        Intent intent=getIntent();
        taskTitle=intent.getStringExtra("taskTitle");
        taskPoints=intent.getStringExtra("taskPoints");
        taskDescribe=intent.getStringExtra("taskDescribe");
        taskImgUrl=intent.getStringExtra("taskImgUrl");

        initViews();
        initEmpty();
    }

    @Override
    protected void onDestroy() {
        // Replaces the content view with the empty layout and requests garbage collection before
        // the base class tears down.
        setContentView(R.layout.view_null);
        System.gc();
        super.onDestroy();
    }
}
