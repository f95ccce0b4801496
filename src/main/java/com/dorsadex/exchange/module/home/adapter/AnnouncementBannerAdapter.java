package com.dorsadex.exchange.module.home.adapter;

import android.widget.ImageView;

import com.dorsadex.core.image.ImageLoader;
import com.dorsadex.exchange.module.bean.AnnouncementBanner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * The home banner's pages: each shows its banner's image. Taps are handled by the banner's
 * listener.
 */
public class AnnouncementBannerAdapter extends BannerImageAdapter<AnnouncementBanner> {

    public AnnouncementBannerAdapter(List<AnnouncementBanner> banners) {
        super(banners);
    }

    @Override
    public void onBindView(BannerImageHolder holder, AnnouncementBanner data, int position, int size) {
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.load(holder.imageView, data.getImageUrl());
    }
}
