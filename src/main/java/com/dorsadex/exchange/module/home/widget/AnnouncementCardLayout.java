/*
 * Displays one announcement card. The constructors inflate the card layout into this view and bind
 * its four child views. bindBanner then fills the title, description and image from an
 * AnnouncementBanner. In vertical mode it shows the detail row and makes a tap open the banner's
 * URL in WebViewActivity; in horizontal mode it hides the detail row.
 */
package com.dorsadex.exchange.module.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsadex.core.image.ImageLoader;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.AnnouncementBanner;
import com.dorsadex.exchange.module.global.activity.WebViewActivity;

public class AnnouncementCardLayout extends RelativeLayout {
  @BindView(R.id.announcementDescribeTv) TextView mAnnouncementDescribeTv;
  @BindView(R.id.announcementTitleTv) TextView mAnnouncementTitleTv;
  @BindView(R.id.announcementIv) ImageView mAnnouncementIv;
  @BindView(R.id.detailLl) LinearLayout mDetailLl;

  /**
   * Kept from construction so the click handler in bindBanner can start WebViewActivity.
   */
  private Context context;

  public AnnouncementCardLayout(@NonNull Context context) {
    super(context);
    init(context);
  }

  public AnnouncementCardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context ctx) {
    context = ctx;
    // Inflating with attachToRoot true adds the layout's views as children of this view and
    // returns this view, so binding finds the annotated fields among those children.
    ButterKnife.bind(this, LayoutInflater.from(ctx).inflate(R.layout.layout_item_notice_card, this, true));
  }

  public void bindBanner(AnnouncementBanner banner, boolean isHorizontal) {
    mAnnouncementDescribeTv.setText(banner.getDesc());
    mAnnouncementTitleTv.setText(banner.getTitle());

    // Last argument is the placeholder image resource
    ImageLoader.load(mAnnouncementIv, banner.getImageUrl(), R.mipmap.mipmap_7f0e000e);

    if (isHorizontal) {
      mDetailLl.setVisibility(GONE);
    } else {
      mDetailLl.setVisibility(VISIBLE);
      // Each vertical call sets a listener that captures the banner passed in, so a tap opens the
      // most recently bound URL.
      setOnClickListener(v -> WebViewActivity.start(context, banner.getUrl()));
    }
  }
}
