/*
 * Wires a MainActivity instance to the views in an inflated layout. The constructor looks up each
 * view by resource id, checks its type and stores it in a field of the activity. For seventeen of
 * those views it also attaches a debounced click listener that forwards to the activity's single
 * onViewClicked(View) handler. The clickable views are kept in this object's own private fields as
 * well, so that unbind() can detach their listeners after the activity's fields have already been
 * cleared. Construction happens once on the main thread, and unbind() may be called only once; a
 * second call throws.
 */
package com.evmerel.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmerel.activity.R;
import com.evmerel.model.tablayout.XTabLayout;
import com.evmerel.view.CommonLoadingView;
import com.evmerel.view.RushBuyCountDownTimerHomeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Implements ButterKnife's Unbinder so the owner can release every reference taken here with one
 * call. T is generic, so a subclass of MainActivity can be bound through this same type. Every
 * target field written below must be visible from this package, which rules out private fields in
 * MainActivity.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is set first in the constructor and nulled as the
   * last step of unbind(), and a null value here is what marks this binding as already released.
   */
  protected T target;

  /**
   * Private copies of each view that got a click listener, one per clickable id. unbind() needs
   * them because it nulls the matching activity fields before it removes the listeners, and
   * without these copies it would have no handle left on those views.
   */
  private View viewImagePuba;

  private View viewMsearch;

  private View viewMsort;

  private View viewTypeImage;

  private View viewLlShouqi;

  private View viewToTopBtn;

  private View viewLlMiaosha;

  private View viewLlPingtuan;

  private View viewLlCzuan;

  private View viewLlZerobuy;

  private View viewLlZerobuyNew;

  private View viewLlEverydayGoodsshop;

  private View viewLlGooddianpu;

  private View viewTvSub1;

  private View viewTvSub2;

  private View viewTvSub3;

  private View viewTvSub4;

  /**
   * Runs on the UI thread, as view lookups and listener changes must. If an id is absent from
   * source, or a view's type does not match, the ButterKnife lookup throws an
   * IllegalStateException naming the field from the description string. Fields and listeners
   * assigned before that point stay on the target, and since the constructor never returns, there
   * is no binding to release them with.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so the same found instance is cast into the
    // activity field, stored privately, and given its listener.
    View view;
    // findRequiredViewAsType combines the lookup and the type check in one call. The quoted text
    // is only used to build the error message, so it should keep naming the field it fills.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", RelativeLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.box1 = Utils.findRequiredViewAsType(source, R.id.box1, "field 'box1'", LinearLayout.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.box2 = Utils.findRequiredViewAsType(source, R.id.box2, "field 'box2'", LinearLayout.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.box3 = Utils.findRequiredViewAsType(source, R.id.box3, "field 'box3'", LinearLayout.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.box4 = Utils.findRequiredViewAsType(source, R.id.box4, "field 'box4'", LinearLayout.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
    target.box5 = Utils.findRequiredViewAsType(source, R.id.box5, "field 'box5'", LinearLayout.class);
    // Clickable views take two steps: a plain lookup whose description names both the field and
    // the handler, then a separate cast. This keeps the uncast View at hand so it can be stored
    // for listener cleanup.
    view = Utils.findRequiredView(source, R.id.image_puba, "field 'imagePuba' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView; on a mismatch it throws, and the
    // listener below is never attached.
    target.imagePuba = Utils.castView(view, R.id.image_puba, "field 'imagePuba'", ImageView.class);
    viewImagePuba = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable step posted by an
    // earlier click from any debouncing listener has run. Two fast taps therefore produce a single
    // onViewClicked call, even when they land on two different views bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view funnels into this one handler and passes itself as the argument, so
        // onViewClicked has to tell the seventeen views apart by the view it receives, for example
        // by its id.
        target.onViewClicked(v);
      }
    });
    target.mviewflipper = Utils.findRequiredViewAsType(source, R.id.mviewflipper, "field 'mviewflipper'", ViewFlipper.class);
    target.jingtopic = Utils.findRequiredViewAsType(source, R.id.jingtopic, "field 'jingtopic'", LinearLayout.class);
    target.bannerGuanggao = Utils.findRequiredViewAsType(source, R.id.banner_guanggao, "field 'bannerGuanggao'", Banner.class);
    target.guanggaoLayout = Utils.findRequiredViewAsType(source, R.id.guanggao_layout, "field 'guanggaoLayout'", RelativeLayout.class);
    target.toolbaretail = Utils.findRequiredViewAsType(source, R.id.toolbaretail, "field 'toolbaretail'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", XTabLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // refreshLayout and refresh are two separate SmartRefreshLayout views found under different
    // ids. Both are required, so the layout must contain both.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // msearch and most later clickable views are cast to LinearLayout, so the layout must declare
    // them as LinearLayout or a subclass. Any other container type at these ids throws at the
    // cast.
    view = Utils.findRequiredView(source, R.id.msearch, "field 'msearch' and method 'onViewClicked'");
    target.msearch = Utils.castView(view, R.id.msearch, "field 'msearch'", LinearLayout.class);
    viewMsearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageMessage = Utils.findRequiredViewAsType(source, R.id.image_message, "field 'imageMessage'", ImageView.class);
    target.newpinglun = Utils.findRequiredViewAsType(source, R.id.newpinglun, "field 'newpinglun'", RelativeLayout.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.msort, "field 'msort' and method 'onViewClicked'");
    target.msort = Utils.castView(view, R.id.msort, "field 'msort'", LinearLayout.class);
    viewMsort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.type_image, "field 'typeImage' and method 'onViewClicked'");
    target.typeImage = Utils.castView(view, R.id.type_image, "field 'typeImage'", LinearLayout.class);
    viewTypeImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.typeGrid = Utils.findRequiredViewAsType(source, R.id.type_grid, "field 'typeGrid'", GridView.class);
    view = Utils.findRequiredView(source, R.id.ll_shouqi, "field 'llShouqi' and method 'onViewClicked'");
    target.llShouqi = Utils.castView(view, R.id.ll_shouqi, "field 'llShouqi'", LinearLayout.class);
    viewLlShouqi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flType = Utils.findRequiredViewAsType(source, R.id.fl_type, "field 'flType'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.to_top_btn, "field 'toTopBtn' and method 'onViewClicked'");
    // The only clickable view cast to ImageButton. Its private copy is still typed as a plain
    // View, which is all that listener removal needs.
    target.toTopBtn = Utils.castView(view, R.id.to_top_btn, "field 'toTopBtn'", ImageButton.class);
    viewToTopBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // The field name and the id differ here: the view with id progress is stored in zLoadingView
    // and must be a CommonLoadingView. The error message reports the field name, not the id.
    target.zLoadingView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'zLoadingView'", CommonLoadingView.class);
    target.rlHome = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
    target.huodongimg = Utils.findRequiredViewAsType(source, R.id.huodongimg, "field 'huodongimg'", ImageView.class);
    target.tagList = Utils.findRequiredViewAsType(source, R.id.tag_list, "field 'tagList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_miaosha, "field 'llMiaosha' and method 'onViewClicked'");
    target.llMiaosha = Utils.castView(view, R.id.ll_miaosha, "field 'llMiaosha'", LinearLayout.class);
    viewLlMiaosha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hotRecyclerview = Utils.findRequiredViewAsType(source, R.id.hot_recyclerview, "field 'hotRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_pingtuan, "field 'llPingtuan' and method 'onViewClicked'");
    target.llPingtuan = Utils.castView(view, R.id.ll_pingtuan, "field 'llPingtuan'", LinearLayout.class);
    viewLlPingtuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pingtuanRecyclerview = Utils.findRequiredViewAsType(source, R.id.pingtuan_recyclerview, "field 'pingtuanRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_czuan, "field 'llCzuan' and method 'onViewClicked'");
    target.llCzuan = Utils.castView(view, R.id.ll_czuan, "field 'llCzuan'", LinearLayout.class);
    viewLlCzuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.czuanRecyclerview = Utils.findRequiredViewAsType(source, R.id.czuan_recyclerview, "field 'czuanRecyclerview'", RecyclerView.class);
    target.mtime = Utils.findRequiredViewAsType(source, R.id.mtime, "field 'mtime'", RushBuyCountDownTimerHomeView.class);
    target.llHuodong = Utils.findRequiredViewAsType(source, R.id.ll_huodong, "field 'llHuodong'", LinearLayout.class);
    // These views are bound as plain View with no type check, so any view class at these ids is
    // accepted; only their presence is required.
    target.viewMiaosha = Utils.findRequiredView(source, R.id.view_miaosha, "field 'viewMiaosha'");
    target.viewPingtuan = Utils.findRequiredView(source, R.id.view_pingtuan, "field 'viewPingtuan'");
    target.viewCzuan = Utils.findRequiredView(source, R.id.view_czuan, "field 'viewCzuan'");
    target.viewZerobuy = Utils.findRequiredView(source, R.id.view_zerobuy, "field 'viewZerobuy'");
    view = Utils.findRequiredView(source, R.id.ll_zerobuy, "field 'llZerobuy' and method 'onViewClicked'");
    target.llZerobuy = Utils.castView(view, R.id.ll_zerobuy, "field 'llZerobuy'", LinearLayout.class);
    viewLlZerobuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zerobuyRecyclerview = Utils.findRequiredViewAsType(source, R.id.zerobuy_recyclerview, "field 'zerobuyRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_zerobuy_new, "field 'llZerobuyNew' and method 'onViewClicked'");
    target.llZerobuyNew = Utils.castView(view, R.id.ll_zerobuy_new, "field 'llZerobuyNew'", LinearLayout.class);
    viewLlZerobuyNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zerobuyNewRecyclerview = Utils.findRequiredViewAsType(source, R.id.zerobuy_new_recyclerview, "field 'zerobuyNewRecyclerview'", RecyclerView.class);
    target.viewZerobuyNew = Utils.findRequiredView(source, R.id.view_zerobuy_new, "field 'viewZerobuyNew'");
    view = Utils.findRequiredView(source, R.id.ll_everyday_goodsshop, "field 'llEverydayGoodsshop' and method 'onViewClicked'");
    target.llEverydayGoodsshop = Utils.castView(view, R.id.ll_everyday_goodsshop, "field 'llEverydayGoodsshop'", LinearLayout.class);
    viewLlEverydayGoodsshop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.everydayGoodsshopRecyclerview = Utils.findRequiredViewAsType(source, R.id.everyday_goodsshop_recyclerview, "field 'everydayGoodsshopRecyclerview'", RecyclerView.class);
    target.viewEverydayGoodsshop = Utils.findRequiredView(source, R.id.view_everyday_goodsshop, "field 'viewEverydayGoodsshop'");
    view = Utils.findRequiredView(source, R.id.ll_gooddianpu, "field 'llGooddianpu' and method 'onViewClicked'");
    target.llGooddianpu = Utils.castView(view, R.id.ll_gooddianpu, "field 'llGooddianpu'", LinearLayout.class);
    viewLlGooddianpu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gooddianpuRecyclerview = Utils.findRequiredViewAsType(source, R.id.gooddianpu_recyclerview, "field 'gooddianpuRecyclerview'", RecyclerView.class);
    target.img6 = Utils.findRequiredViewAsType(source, R.id.img6, "field 'img6'", ImageView.class);
    // tvSub1 to tvSub4 follow the same clickable pattern but are cast to TextView, so each must be
    // a TextView in the layout.
    view = Utils.findRequiredView(source, R.id.tv_sub1, "field 'tvSub1' and method 'onViewClicked'");
    target.tvSub1 = Utils.castView(view, R.id.tv_sub1, "field 'tvSub1'", TextView.class);
    viewTvSub1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub2, "field 'tvSub2' and method 'onViewClicked'");
    target.tvSub2 = Utils.castView(view, R.id.tv_sub2, "field 'tvSub2'", TextView.class);
    viewTvSub2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub3, "field 'tvSub3' and method 'onViewClicked'");
    target.tvSub3 = Utils.castView(view, R.id.tv_sub3, "field 'tvSub3'", TextView.class);
    viewTvSub3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub4, "field 'tvSub4' and method 'onViewClicked'");
    target.tvSub4 = Utils.castView(view, R.id.tv_sub4, "field 'tvSub4'", TextView.class);
    viewTvSub4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last lookup. Once the constructor returns, every private view copy is non-null, which
    // unbind() relies on when it calls setOnClickListener on them without null checks.
    target.llSub = Utils.findRequiredViewAsType(source, R.id.ll_sub, "field 'llSub'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy so the fields can be cleared through it while this.target is still set.
    // this.target itself is cleared only at the very end, after all listener removal has finished.
    T target = this.target;
    // A successful unbind() ends by nulling target, so calling unbind() twice on the same binding
    // throws here on the second call instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing follows the same order as binding. It only drops the activity's references; the
    // views themselves stay in their hierarchy until the layout is torn down.
    target.banner = null;
    target.bannerLayout = null;
    target.img1 = null;
    target.text1 = null;
    target.box1 = null;
    target.img2 = null;
    target.text2 = null;
    target.box2 = null;
    target.img3 = null;
    target.text3 = null;
    target.box3 = null;
    target.img4 = null;
    target.text4 = null;
    target.box4 = null;
    target.img5 = null;
    target.text5 = null;
    target.box5 = null;
    target.imagePuba = null;
    target.mviewflipper = null;
    target.jingtopic = null;
    target.bannerGuanggao = null;
    target.guanggaoLayout = null;
    target.toolbaretail = null;
    target.toolbarLayout = null;
    target.tablayout = null;
    target.appBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.refresh = null;
    target.msearch = null;
    target.imageMessage = null;
    target.newpinglun = null;
    target.tvMessage = null;
    target.msort = null;
    target.lin = null;
    target.typeImage = null;
    target.typeGrid = null;
    target.llShouqi = null;
    target.flType = null;
    target.toTopBtn = null;
    target.coordinatorLayout = null;
    target.zLoadingView = null;
    target.rlHome = null;
    target.huodongimg = null;
    target.tagList = null;
    target.llMiaosha = null;
    target.hotRecyclerview = null;
    target.llPingtuan = null;
    target.pingtuanRecyclerview = null;
    target.llCzuan = null;
    target.czuanRecyclerview = null;
    target.mtime = null;
    target.llHuodong = null;
    target.viewMiaosha = null;
    target.viewPingtuan = null;
    target.viewCzuan = null;
    target.viewZerobuy = null;
    target.llZerobuy = null;
    target.zerobuyRecyclerview = null;
    target.llZerobuyNew = null;
    target.zerobuyNewRecyclerview = null;
    target.viewZerobuyNew = null;
    target.llEverydayGoodsshop = null;
    target.everydayGoodsshopRecyclerview = null;
    target.viewEverydayGoodsshop = null;
    target.llGooddianpu = null;
    target.gooddianpuRecyclerview = null;
    target.img6 = null;
    target.tvSub1 = null;
    target.tvSub2 = null;
    target.tvSub3 = null;
    target.tvSub4 = null;
    target.llSub = null;

    // Listeners are removed through the private copies because the activity fields were nulled
    // above. Each anonymous listener holds the final target captured by the constructor, so a
    // listener left attached would keep the activity reachable from its view.
    viewImagePuba.setOnClickListener(null);
    viewImagePuba = null;
    viewMsearch.setOnClickListener(null);
    viewMsearch = null;
    viewMsort.setOnClickListener(null);
    viewMsort = null;
    viewTypeImage.setOnClickListener(null);
    viewTypeImage = null;
    viewLlShouqi.setOnClickListener(null);
    viewLlShouqi = null;
    viewToTopBtn.setOnClickListener(null);
    viewToTopBtn = null;
    viewLlMiaosha.setOnClickListener(null);
    viewLlMiaosha = null;
    viewLlPingtuan.setOnClickListener(null);
    viewLlPingtuan = null;
    viewLlCzuan.setOnClickListener(null);
    viewLlCzuan = null;
    viewLlZerobuy.setOnClickListener(null);
    viewLlZerobuy = null;
    viewLlZerobuyNew.setOnClickListener(null);
    viewLlZerobuyNew = null;
    viewLlEverydayGoodsshop.setOnClickListener(null);
    viewLlEverydayGoodsshop = null;
    viewLlGooddianpu.setOnClickListener(null);
    viewLlGooddianpu = null;
    viewTvSub1.setOnClickListener(null);
    viewTvSub1 = null;
    viewTvSub2.setOnClickListener(null);
    viewTvSub2 = null;
    viewTvSub3.setOnClickListener(null);
    viewTvSub3 = null;
    viewTvSub4.setOnClickListener(null);
    viewTvSub4 = null;

    // Marks this binding as released, so the guard at the top of unbind() throws on any later
    // call.
    this.target = null;
  }
}
