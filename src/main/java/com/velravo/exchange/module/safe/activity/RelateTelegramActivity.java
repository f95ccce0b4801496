/*
 * Shows one of two Telegram states and acts on it. start packs a mode flag and a text parameter
 * into the intent, initData reads them back, and initViews picks the texts from the flag. The next
 * button either sends an unbind request to the server or opens a Telegram link with the parameter.
 * When the flag is true, the parameter is displayed as the account line; otherwise it becomes the
 * start payload of the link.
 */
package com.velravo.exchange.module.safe.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.HttpCallback;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.UserApi;
import com.dorsadex.exchange.R;

public class RelateTelegramActivity extends FBaseActivity {
  @BindView(R.id.sz) TextView statesTv;
  @BindView(R.id.sx) TextView telegramTv;
  @BindView(R.id.sy) TextView telegramInfoTv;

  @BindView(R.id.dm) CustomTitleBar customTitleBar;

  private boolean isBind;
  private String startParam;

  public static void start(Context context, boolean isBind, String startParam) {
    Intent intent = new Intent(context, RelateTelegramActivity.class);
    intent.putExtra("isBind", isBind);
    intent.putExtra("tempParam", startParam);
    context.startActivity(intent);
  }

  @Override protected void initData() {
    // Missing extras read as false and null, which selects the false branch of every choice below.
    isBind = getIntent().getBooleanExtra("isBind", false);
    startParam = getIntent().getStringExtra("tempParam");
  }

  @Override protected int getLayoutId() {
    return R.layout.b0;
  }

  @Override protected void initViews() {
    customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());

    statesTv.setText(isBind ? R.string.n3 : R.string.n4);
    telegramInfoTv.setText(isBind ? R.string.n7 : R.string.n6);
    // The account line appears only in the true mode, where a parameter of abc reads as "Telegram:
    // abc".
    telegramTv.setVisibility(isBind ? View.VISIBLE : View.GONE);
    if (isBind) {
      telegramTv.setText(String.format("%s: %s", "Telegram", startParam));
    }
  }

  @OnClick(R.id.cl)
  public void onNextClick() {
    if (isBind) {
      // The screen closes only when the request succeeds; on an error it stays open and nothing is
      // shown.
      UserApi.ApiManager.unbindTelegram().enqueue(new HttpCallback<String>() {

        @Override public void onSuccess(String s) {
          RelateTelegramActivity.this.finish();
        }

        @Override public void onError(ReqError error) {
        }
      });
    } else {
      // The tg scheme needs an installed app to handle it; otherwise startActivity throws
      // ActivityNotFoundException, which sends control to the web fallback.
      try {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(String.format("tg://resolve?domain=sample_verifier&start=%s", startParam)));
        startActivity(intent);
      } catch (ActivityNotFoundException e) {
        // no Telegram app installed, open the web link instead
        Uri uri = Uri.parse(String.format("https://t.me/sample_verifier?start=%s", startParam));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
      }
      // Closes the screen right after handing off to whichever external app opened the link.
      finish();
    }
  }
}
