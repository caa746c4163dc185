/*
 * Shows a recommender's profile page: the header is filled from the launching intent's extras, and
 * a ViewPager holds three tab fragments for that recommender. onCreate reads the extras first.
 * initViews then binds the widgets and shows the loading dialog. After that, initData reads the
 * stored user ID, starts a background user-info load, builds the pager adapter, adds the fragments
 * and wires the tabs. Follow and unfollow each re-read the stored user ID and send their request
 * on a new thread.
 */
package com.evmerel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.h_2;
import com.evmerel.adapter.IntroPagerAdapter;
import com.evmerel.fragment.TabFragment;
import com.evmerel.util.CircleTransformUtils;
import com.evmerel.util.DialogUtils;
import com.evmerel.util.PrefUtils;

import java.util.ArrayList;

/**
  *
  * 达人中心
  */
public class RecommenderCenterActivity extends BaseFragmentActivity {


    /** 主容器 */
    private  LinearLayout mainLayout;

    /** 标题文本 */
    private  TextView titleText;

    /** 返回按钮 */
    private  ImageButton goBackButton;

    /** 推荐TAG */
    private  TextView recommendTab;

    /** 关注TAG */
    private  TextView followTab;

    /** 收藏TAG */
    private  TextView collectionTab;

    /** 推荐人头像 */
    private  ImageView recommenderImg;

    /** 推荐人昵称 */
    private  TextView nicknameText;

    /** 推荐人描述 */
    private  TextView describeText;

    /** 关注人数 */
    TextView followerNumText;

    /** 粉丝人数 */
    TextView fansNumText;

    /** 关注按钮 */
    TextView followButton;

    /** 适配器 */
    private IntroPagerAdapter pagerAdapter;

    /** 内容主体 */
    ViewPager viewPager;

    /** 碎片集合 */
    private ArrayList fragments=new ArrayList();;

    /** TAG集合 */
    private TextView[] tabViews;

    /** 用户ID */
    String userId="";

    /** 推荐人ID */
    String recommenderId="";

    /** 加载对话框 */
    android.support.v7.app.AlertDialog loadingDialog;

    /**
     * Must run after onCreate has read the extras, because the title, the nickname label and the
     * header image use nickname and imgUrl. It must also come before initData, which uses
     * viewPager and tabViews.
     */
    public void initViews(){
        loadingDialog=DialogUtils.createDialog(this, R.layout.loading_dialog);
        DialogUtils.showDialog(loadingDialog);

        goBackButton=(ImageButton)findView(R.id.topbar_goback_btn);
        goBackButton.setOnClickListener(new BackClickListener(this));

        titleText=(TextView)findView(R.id.topbar_title);
        titleText.setText(nickname);

        mainLayout=(LinearLayout)findView(R.id.main_layout);

        recommendTab=(TextView)findView(R.id.recommend_tab);

        followTab=(TextView)findView(R.id.follow_tab);

        collectionTab=(TextView)findView(R.id.collection_tab);

        // This array order is the index used by bindTabListeners and selectTab: 0 recommend, 1
        // follow, 2 collection.
        tabViews=new TextView[]{recommendTab,followTab,collectionTab};

        recommenderImg=(ImageView)findView(R.id.recommender_img);

        h_2.b(getApplicationContext()).a(imgUrl).a(com.a.a.d.b.e_2.NONE).a(new com.a.a.i.c_2(CircleTransformUtils.getCacheKey())).a(R.drawable.img_user_header_default).d().a(recommenderImg);

        nicknameText=(TextView)findView(R.id.recommender_nickname);
        nicknameText.setText(nickname);

        describeText=(TextView)findView(R.id.recommender_describe);

        followerNumText=(TextView)findView(R.id.follower_num);

        fansNumText=(TextView)findView(R.id.fans_num);

        followButton=(TextView)findView(R.id.follow_btn);
        followButton.setOnClickListener(new FollowClickListener(this));

        viewPager=(ViewPager)findView(R.id.id_stickynavlayout_viewpager);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Order matters: setupPager must run before createFragments, which calls notifyDataSetChanged
     * on the adapter that setupPager creates.
     */
    public void initData(){
        loadUserId();
        setupPager();
        createFragments();
        bindTabListeners();
    }

    /** 加载用户ID */
    private void loadUserId(){
        userId= PrefUtils.getString(this, "userInfor", "userID");
        new Thread(new UserInfoLoader(this)).start();
    }

    /** 标签绑定 */
    public void bindTabListeners(){
        // Each tab's tag is its position 0–2, which matches the order in which createFragments
        // adds the fragments.
        for(int i=0;i<3;i++){
            tabViews[i].setTag(i);
            tabViews[i].setOnClickListener(new TabClickListener(this));
        }
    }

    /** 初始化适配器 */
    public void setupPager(){
        // The adapter receives the fragments list while it is still empty; createFragments fills
        // that list afterwards and then notifies the adapter.
        pagerAdapter=new IntroPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    /** 创建碎片 */
    public void createFragments(){
        TabFragment tabFragment=null;
        for(int i=0;i<3;i++){
            tabFragment=new TabFragment();
            Bundle bundle=new Bundle();
            // tabType is 1-based: i+1 is added as ints before the string join, so i=0 gives "1"
            // and i=2 gives "3".
            bundle.putString("tabType",i+1+"");
            // recommenderId comes from the intent in onCreate, so every fragment gets the same
            // recommender.
            bundle.putString("recommenderID",recommenderId);
            tabFragment.setArguments(bundle);
            fragments.add(tabFragment);
        }
        pagerAdapter.notifyDataSetChanged();
        // Highlights the first tab to match the pager's starting page.
        selectTab(0);
    }

    /** 查找组件 */
    private View findView(int id){
        return super.findViewById(id);
    }

    /** 关注 */
    final void follow(){
        com.baidu.mobstat.StatService.onEvent(this, "follow", "关注:达人中心页面");
        // Re-reads the stored ID so the field holds the current value when the request thread
        // starts.
        userId= PrefUtils.getString(this, "userInfor", "userID");
        new Thread(new FollowRequest(this)).start();
    }

    /** 取消关注 */
    final void unfollow(){
        com.baidu.mobstat.StatService.onEvent(this, "follow", "取消关注:达人中心页面");
        userId= PrefUtils.getString(this, "userInfor", "userID");
        new Thread(new UnfollowRequest(this)).start();
    }

    /** 选中TAG */
    public void selectTab(int index){
        // Only the tab at index is marked selected; an index outside 0–2 leaves all three
        // unselected.
        for(int j=0;j<3;j++){
            if(j==index){
                tabViews[j].setSelected(true);
            }else{
                tabViews[j].setSelected(false);
            }
        }
    }

    /**
     * Created when the activity object is constructed, before onCreate runs.
     */
    Handler handler=new HeaderHandler(this);

    /** 推荐人昵称 */
    private String nickname="";
    private String imgUrl="";
    boolean isFollowing=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recommender_center);

        Intent intent=getIntent();
        recommenderId=intent.getStringExtra("recommenderID");
        nickname=intent.getStringExtra("recommenderNickname");
        imgUrl=intent.getStringExtra("recommenderImgUrl");

        initViews();
        initData();
    }
}
