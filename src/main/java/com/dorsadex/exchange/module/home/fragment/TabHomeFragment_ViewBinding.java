/*
 * Connects the home fragment's view fields to views under a root view and wires its clicks. The
 * constructor looks up each required view by id and casts it to the field's type. For the login
 * button and the three cards, it also keeps the view and attaches a debouncing listener that
 * forwards to the fragment's onClick. unbind sets every one of those fields to null and detaches
 * the four listeners, and a second unbind throws IllegalStateException.
 */
package com.dorsadex.exchange.module.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.home.widget.AnnouncementCardLayout;
import com.dorsadex.exchange.module.home.widget.MyAssetsCardLayout;
import com.dorsadex.exchange.module.home.widget.RecTicketLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

public class TabHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there is what makes a second unbind fail.
   */
  private TabHomeFragment target;

  /**
   * This field and the three views below are kept only so unbind can detach their listeners.
   */
  private View loginBtnView;

  private View announcementCardView;

  private View myAssetsCvView;

  private View recTicketsCvView;

  @UiThread
  public TabHomeFragment_ViewBinding(final TabHomeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class fails with an error that names the field in the
    // given string.
    target.mLoginedLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'mLoginedLayout'", LinearLayout.class);
    target.mUnLoginLayout = Utils.findRequiredViewAsType(source, R.id.ll_unlogin, "field 'mUnLoginLayout'", RelativeLayout.class);
    // Clickable views are first found as plain views, so the same reference can be cast into the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", AppCompatButton.class);
    loginBtnView = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    target.accountNameTv = Utils.findRequiredViewAsType(source, R.id.hello_user_tv, "field 'accountNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.announcement_card, "field 'mAnnouncementCardLayout' and method 'onClick'");
    target.mAnnouncementCardLayout = Utils.castView(view, R.id.announcement_card, "field 'mAnnouncementCardLayout'", AnnouncementCardLayout.class);
    announcementCardView = view;
    view.setOnClickListener(new AnnouncementClickListener(this, target));
    target.mMyAssetsCardLayout = Utils.findRequiredViewAsType(source, R.id.my_assets_card, "field 'mMyAssetsCardLayout'", MyAssetsCardLayout.class);
    target.recTicketLayout = Utils.findRequiredViewAsType(source, R.id.rec_ticket_layout, "field 'recTicketLayout'", RecTicketLayout.class);
    target.mAnnouncementBanner = Utils.findRequiredViewAsType(source, R.id.announcement_banner, "field 'mAnnouncementBanner'", Banner.class);
    target.mAnnouncementCv = Utils.findRequiredViewAsType(source, R.id.announcement_rl, "field 'mAnnouncementCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.my_assets_cv, "field 'mMyAssetsCv' and method 'onClick'");
    target.mMyAssetsCv = Utils.castView(view, R.id.my_assets_cv, "field 'mMyAssetsCv'", CardView.class);
    myAssetsCvView = view;
    view.setOnClickListener(new MyAssetsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rec_tickets_cv, "field 'mRecTicketsCv' and method 'onClick'");
    target.mRecTicketsCv = Utils.castView(view, R.id.rec_tickets_cv, "field 'mRecTicketsCv'", CardView.class);
    recTicketsCvView = view;
    view.setOnClickListener(new RecTicketsClickListener(this, target));
    target.mNoticeLll = Utils.findRequiredViewAsType(source, R.id.noticeLinearLayout, "field 'mNoticeLll'", LinearLayout.class);
    target.mNoticeMarqueeView = Utils.findRequiredViewAsType(source, R.id.noticeMarqueeView, "field 'mNoticeMarqueeView'", MarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so an unbind that fails partway still blocks a repeat.
    this.target = null;

    // Fragment code that runs after this sees null view fields; BannerCallback checks its banner
    // for null before using it.
    target.mLoginedLayout = null;
    target.mUnLoginLayout = null;
    target.mLoginBtn = null;
    target.accountNameTv = null;
    target.mAnnouncementCardLayout = null;
    target.mMyAssetsCardLayout = null;
    target.recTicketLayout = null;
    target.mAnnouncementBanner = null;
    target.mAnnouncementCv = null;
    target.mMyAssetsCv = null;
    target.mRecTicketsCv = null;
    target.mNoticeLll = null;
    target.mNoticeMarqueeView = null;

    // Detaching the listeners drops the views' references to this binding and the fragment.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    announcementCardView.setOnClickListener(null);
    announcementCardView = null;
    myAssetsCvView.setOnClickListener(null);
    myAssetsCvView = null;
    recTicketsCvView.setOnClickListener(null);
    recTicketsCvView = null;
  }
}
