/*
 * Footer under the asset list with one button that opens the OTC page in WebViewActivity. Each
 * constructor inflates the footer layout into this FrameLayout and binds it. Clicks reach onClick
 * through the OtcButtonClickListener that MyAssetsFooterLayout_ViewBinding installs.
 */
package com.dorsadex.exchange.module.assets.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.global.activity.WebViewActivity;

public class MyAssetsFooterLayout extends FrameLayout {
    @BindView(R.id.btn_otc_fiat)
    AppCompatButton mOtcBtn;

    public MyAssetsFooterLayout(Context context) {
        super(context);

        initView(context);
    }

    public MyAssetsFooterLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_my_assets_footer, this, true);
        ButterKnife.bind(this, contentView);
    }

    @OnClick({R.id.btn_otc_fiat})
    public void onClick(View v) {
        // A view other than btn_otc_fiat passed in here does nothing.
        if (v.getId() == R.id.btn_otc_fiat) {
            WebViewActivity.start(getContext(), getResources().getString(R.string.app_label_otc));
        }
    }
}
