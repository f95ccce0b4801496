/*
 * Shows deposit details for one asset: its icon and names, the deposit address with a QR image, an
 * optional memo tag, and confirmation warnings, or a not-available panel when the asset cannot be
 * deposited. The asset comes from the launching intent or from the coin picker started for result.
 * With no asset, the screen hides both panels and opens the picker itself. enableEdgeTracking is
 * the single render path, called from initViews, from onActivityResult and from the AssetManager
 * listener when a refreshed list holds the same currency. currentAsset and qrBitmap are the shared
 * state read by the copy and save actions, and the listener is registered in initViews and removed
 * in onDestroy.
 */
package com.velravo.exchange.module.assets.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.concurrent.executor.ThreadPool;
import com.velravo.exchange.lib.utils.BitmapUtils;
import com.velravo.exchange.lib.utils.DensityUtils;
import com.velravo.exchange.lib.utils.ToastUtils;
import com.velravo.exchange.lib.image.ImageLoader2;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.market.MarketDataManager;
import com.velravo.exchange.module.assets.AssetValueCalculator;
import com.velravo.exchange.module.assets.manager.AssetListener;
import com.velravo.exchange.module.assets.manager.AssetManager;
import com.velravo.exchange.module.bean.Asset;
import com.dorsadex.exchange.R;

import io.reactivex.c_2;
import io.reactivex.e_2;

import java.io.File;
import java.util.List;

public class DepositActivity extends FBaseActivity {

    @BindView(R.id.ge)
    ImageView mImgIco;

    @BindView(R.id.po)
    TextView mTvFullName;

    @BindView(R.id.gf)
    ImageView mImgQrCode;

    @BindView(R.id.ok)
    TextView mTvAddress;

    @BindView(R.id.om)
    TextView mTvTag;

    @BindView(R.id.gg)
    View mVDeposit;
    @BindView(R.id.gh)
    View mVNotWork;

    @BindView(R.id.dm)
    CustomTitleBar mTitleBar;
    @BindView(R.id.ht)
    View mVTag;
    @BindView(R.id.sm)
    TextView mTvSelectTip;
    @BindView(R.id.t3)
    TextView mTvTipConfirm;
    @BindView(R.id.t4)
    TextView mTvWarning;
    @BindView(R.id.us)
    TextView mTvWalletTip;
    @BindView(R.id.rj)
    TextView mTvName;

    /**
     * Last QR image delivered on the main thread. It stays null until the first one arrives, and
     * onSaveQrClick does nothing while it is null.
     */
    private Bitmap qrBitmap = null;

    /**
     * Asset being shown, null until one comes from the intent or the picker. It is replaced by
     * picker results and by matching entries of refreshed asset lists.
     */
    private Asset currentAsset;

    /**
     * A null asset is not put in the intent, so the screen starts empty and enableEdgeTracking
     * opens the coin picker.
     */
    public static void start(Context context, Asset asset) {
        Intent intent = new Intent(context, DepositActivity.class);
        if (asset != null)
            intent.putExtra("extra_asset", asset);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a9;
    }

    @Override
    protected void initData() {
        currentAsset = getIntent().getParcelableExtra("extra_asset");
    }

    @Override
    protected void initViews() {
        enableEdgeTracking();

        mTitleBar.getTitleBarLeftBtn().setOnClickListener(view -> finish());

        // The listener is registered before the refresh so the refreshed list can reach
        // assetListener; it is removed again in onDestroy.
        AssetManager.getInstance().addListener(assetListener);
        AssetManager.getInstance().refreshAssets(null);
    }

    @OnClick(R.id.jx)
    public void onSelectCoinClick(View view) {
        // Request code 1 matches the picker launch in enableEdgeTracking; onActivityResult does
        // not look at the request code.
        SelectCoinActivity.startForResult(this, 1, R.string.e6);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling the picker closes the screen only when nothing has been chosen yet; with an
        // asset already shown, the screen stays as it was.
        if (resultCode != Activity.RESULT_OK) {
            if (currentAsset == null) {
                finish();
            }
            return;
        }

        // A successful result that carries no asset extra also closes the screen.
        Asset intentAsset = data.getParcelableExtra("extra_asset");
        if (intentAsset == null) {
            finish();
            return;
        }

        currentAsset = intentAsset;
        enableEdgeTracking();
    }

    /**
     * Renders the whole screen from currentAsset, so calling it again after the asset changes
     * replaces every shown value. With no asset it shows only the selection tip, at size 15 or 14
     * depending on the large-text setting, and opens the picker.
     */
    private void enableEdgeTracking() {
        if (currentAsset == null) {
            mVDeposit.setVisibility(View.GONE);
            mVNotWork.setVisibility(View.GONE);
            mTvSelectTip.setVisibility(View.VISIBLE);
            if (MarketDataManager.getInstance().useLargeText()) {
                mTvSelectTip.setTextSize(15);
            } else {
                mTvSelectTip.setTextSize(14);
            }
            SelectCoinActivity.startForResult(this, 1, R.string.e6);
            return;
        } else {
            mTvSelectTip.setVisibility(View.GONE);
        }
        // The tag row appears only for assets that require a memo, and its text comes from
        // getMemo.
        if (!currentAsset.isRequire_memo()) {
            mVTag.setVisibility(View.GONE);
        } else {
            mVTag.setVisibility(View.VISIBLE);
            mTvTag.setText(currentAsset.getMemo());
        }
        // When deposits are enabled, fill the address panel and start building the QR image.
        // Otherwise show the not-available panel with the same icon and names but no address.
        if (currentAsset.isCan_deposit()) {
            mVDeposit.setVisibility(View.VISIBLE);
            mVNotWork.setVisibility(View.GONE);
            mTvName.setText(currentAsset.getCurrency().toUpperCase());
            mTvFullName.setText(currentAsset.getReadable_name());
            mTvAddress.setText(currentAsset.getDeposit_address());
            ImageLoader2.load(mImgIco, AssetValueCalculator.getIconUrl(currentAsset.getCurrency()), R.mipmap.ao);

            // R.string.b3 takes the upper-cased currency. R.string.b4 takes the upper-cased
            // currency and then the max confirmation count, in that order; for example, btc and 12
            // become BTC and 12.
            String tipWarningStr = String.format(getResources().getString(R.string.b3), currentAsset.getCurrency().toUpperCase());
            mTvWarning.setText(tipWarningStr);
            String confirmTimes = String.format(getResources().getString(R.string.b4),
                    currentAsset.getCurrency().toUpperCase(),
                    currentAsset.getMax_confirmations());
            mTvTipConfirm.setText(confirmTimes);

            // Build the address QR code off the main thread, then show it on the main thread
            compositeDisposable.a(
                    c_2.a((e_2<Bitmap>) emitter -> {
                        // The side is 150 dp converted to pixels for the device density. When the
                        // result is null, nothing is emitted, so the image view and qrBitmap keep
                        // what they held.
                        Bitmap qrCode = com.zxing.c.a.a(currentAsset.getDeposit_address(), DensityUtils.dp2px(150F));
                        if (qrCode == null) {
                            return;
                        }
                        emitter.a(qrCode);
                    }).b(io.reactivex.f.a.a()).a(io.reactivex.a.b.a.a()).a(qrCode -> {
                                // The image is stored for saving before it is shown.
                                if (qrCode != null) {
                                    qrBitmap = qrCode;
                                    mImgQrCode.setImageBitmap(qrCode);
                                }
                            }
                    ));
        } else {
            mVDeposit.setVisibility(View.GONE);
            mVNotWork.setVisibility(View.VISIBLE);
            mTvWalletTip.setText(R.string.ab);
            mTvName.setText(currentAsset.getCurrency().toUpperCase());
            mTvFullName.setText(currentAsset.getReadable_name());
            ImageLoader2.load(mImgIco, AssetValueCalculator.getIconUrl(currentAsset.getCurrency()), R.mipmap.ao);
        }
    }

    @OnClick(R.id.on)
    public void onCopyAddressClick(View view) {
        // If the clipboard service is unavailable, nothing is copied and an error toast is shown;
        // the label "qrcode" is only the clip's description.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("qrcode", currentAsset.getDeposit_address());
        if (cmb != null) {
            cmb.setPrimaryClip(clipData);
            ToastUtils.showSuccess(R.string.e5);
        } else {
            ToastUtils.showError(R.string.e4);
        }
    }

    @OnClick(R.id.oo)
    public void onCopyTagClick(View view) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Same flow as onCopyAddressClick, but copies the memo tag.
        ClipData clipData = ClipData.newPlainText("tag", currentAsset.getMemo());
        if (cmb != null) {
            cmb.setPrimaryClip(clipData);
            ToastUtils.showSuccess(R.string.e5);
        } else {
            ToastUtils.showError(R.string.e4);
        }
    }

    @OnClick(R.id.cm)
    public void onSaveQrClick(View view) {
        // There is nothing to save until a QR image has arrived.
        if (qrBitmap == null) {
            return;
        }
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        compositeDisposable.a(
                new com.c.a.b(DepositActivity.this).b(permissions).a(granted -> {
                    // When the flag is false, nothing is saved and a warning toast is shown
                    // instead.
                    if (granted) {
                        saveQrImage();
                        ToastUtils.showSuccess(R.string.mr);
                    } else
                        ToastUtils.showWarning(R.string.jb);
                }));
    }

    /**
     * Runs on ThreadPool. It creates the demo_wallet folder under external storage if absent,
     * writes qrBitmap to a .jpg named by the current time in milliseconds, then asks the media
     * scanner to index it.
     */
    private void saveQrImage() {
        ThreadPool.execute(() -> {
            String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "demo_wallet" + File.separator;
            File file = new File(rootDir);
            if (!file.exists()) file.mkdirs();
            String filePath = rootDir + System.currentTimeMillis() + ".jpg";
            BitmapUtils.saveBitmap(filePath, qrBitmap);
            notifyMediaScanner(filePath);
        });
    }

    /**
     * Broadcasts a scan request for the file's URI so gallery apps can list the new image.
     */
    private void notifyMediaScanner(String filePath) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(filePath);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        this.sendBroadcast(intent);
    }

    /**
     * Ignored until an asset is chosen. The listed asset's getCurrency() is matched
     * against the current getCurrency(), and only the first match re-renders.
     */
    private AssetListener assetListener = new AssetListener() {
        @Override
        public void onAssetsUpdated(List<Asset> assetList) {
            if (currentAsset == null)
                return;
            // The match uses exact, case-sensitive equality of currency codes.
            for (Asset asset : assetList) {
                if (asset.getCurrency().equals(currentAsset.getCurrency())) {
                    // The fresh object is swapped in so later reads see updated values, and the
                    // screen is re-rendered.
                    currentAsset = asset;
                    enableEdgeTracking();
                    return;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The listener is removed before super so the manager keeps no reference to this closing
        // screen.
        AssetManager.getInstance().removeListener(assetListener);
        super.onDestroy();
    }
}
