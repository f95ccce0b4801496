/*
 * Screen that collects six text entries and one photo, then submits them together with a source
 * file. That file path comes from the "fileUrl" extra read in initViews. The photo comes either
 * from the camera (request 1001) or from a gallery pick (1002); both routes end in
 * handleImagePath, which shows a preview and compresses the image on a background thread into
 * compressedFile. updateSubmitState runs after every text change and after each finished
 * compression. It enables the submit button only when all six fields are non-empty, none is longer
 * than 200 characters and both files are set.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import common.uri.UriPathResolver;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.dorsadex.core.image.ImageLoader;
import com.dorsadex.core.util.BitmapUtils;
import com.dorsadex.core.util.FileUtils;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;
import com.dorsadex.exchange.module.global.dialog.SelectPhotosDialog;
import com.dorsadex.exchange.module.kyc.widget.IdentityItemView;
import com.dorsadex.exchange.module.kyc.widget.KYCItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

public class KYTSecondActivity extends FBaseActivity {

    /**
     * Output file handed to the camera in takePhoto; the 1001 result reads it back and returns
     * early if it is still null.
     */
    private File cameraFile;

    /**
     * Built from the "fileUrl" extra and sent unchanged with the submission; updateSubmitState
     * requires it to be non-null.
     */
    private File sourceFile;
    /**
     * Null until a compression finishes on the main thread, and while null the submit button stays
     * disabled.
     */
    private File compressedFile;

    @BindView(R.id.loginBtn)
    AppCompatButton mLoginBtn;

    @BindView(R.id.customTitleBar)
    CustomTitleBar customTitleBar;

    @BindView(R.id.front_item_view)
    IdentityItemView frontItemView;

    @BindView(R.id.identifyNumItemView1)
    KYCItemView identifyNumItemView1;
    @BindView(R.id.identifyNumItemView2)
    KYCItemView identifyNumItemView2;
    @BindView(R.id.identifyNumItemView3)
    KYCItemView identifyNumItemView3;
    @BindView(R.id.identifyNumItemView4)
    KYCItemView identifyNumItemView4;
    @BindView(R.id.identifyNumItemView5)
    KYCItemView identifyNumItemView5;
    @BindView(R.id.identifyNumItemView6)
    KYCItemView identifyNumItemView6;


    /**
     * Starts this screen with the given path stored under "fileUrl"; the caller receives the
     * result under request code 10086.
     */
    public static void a(Activity activity, String urlPath) {
        Intent intent = new Intent(activity, KYTSecondActivity.class);
        intent.putExtra("fileUrl", urlPath);
        activity.startActivityForResult(intent,10086);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_kyt_identity_information;
    }


    @Override
    protected void initViews() {
        // getStringExtra returns null when the extra is absent, and new File(null) throws
        // NullPointerException, so the screen needs the extra that a supplies.
        String fileUrl = getIntent().getStringExtra("fileUrl");
        sourceFile = new File(fileUrl);
    }

    @Override
    protected void initData() {

        // Disabled at start; updateSubmitState re-enables it once every check passes.
        mLoginBtn.setEnabled(false);


        frontItemView.init();
        // A tap on the top area of the identity item starts the permission request that leads to
        // the photo source dialog.
        frontItemView.getTopRl().setOnClickListener(v -> {
            initExtras();
        });
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> {
            finish();
        });

        mLoginBtn.setOnClickListener(new LoginBtnClickListener(this));

        // One shared listener, so an edit in any of the six fields re-runs the full validation.
        KYCItemView.OnTextChangedListener listener = text -> updateSubmitState();


        identifyNumItemView1.setOnTextChangedListener(listener);
        identifyNumItemView2.setOnTextChangedListener(listener);
        identifyNumItemView3.setOnTextChangedListener(listener);
        identifyNumItemView4.setOnTextChangedListener(listener);
        identifyNumItemView5.setOnTextChangedListener(listener);
        identifyNumItemView6.setOnTextChangedListener(listener);
    }


    /**
     * Opens a chooser over image pickers with an empty title; the chosen item comes back to
     * onActivityResult under request code 1002.
     */
    protected void enableEdgeTracking() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, ""), 1002);
    }


    public void initExtras() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // RxPermissions request emits one combined boolean, so if any of the three permissions is
        // refused the denied toast is shown instead of the dialog.
        disposables.add(new RxPermissions(this)
                .request(permissions)

                .subscribe(granted -> {
                    if (granted) {
                        SelectPhotosDialog dialog = (SelectPhotosDialog) BaseDialogFragment.show(this, SelectPhotosDialog.class);
                        // show may return null; in that case no result listener is attached and
                        // the tap has no further effect.
                        if (dialog == null) return;
                        dialog.setOnDialogFragmentResultListener(new SelectPhotosResultListener(this));
                    } else {
                        ToastUtils.show(R.string.denied_permission);
                    }
                }));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored for both request codes, and unknown request codes fall
        // through the switch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    if (cameraFile == null) return;
                    // Broadcasts a media-scan request so the new photo becomes visible to gallery
                    // apps, then processes it by path.
                    Intent intentt = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intentt.setData(Uri.fromFile(cameraFile));
                    sendBroadcast(intentt);
                    Log.e("TAG", "file---------" + cameraFile.getPath());
                    handleImagePath(cameraFile.getPath());
                    break;
                case 1002:
                    if (data == null) return;
                    Uri uri = data.getData();
                    if (uri == null) return;
                    // The MediaStore DATA column is tried first. getColumnIndex returns -1 when
                    // the provider lacks it, which gives null and triggers the UriPathResolver
                    // fallback.
                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor actualimagecursor = getContentResolver().query(uri, projection, null, null, null);
                    if (actualimagecursor == null) return;
                    // Stays empty if the cursor has no rows, so the emptiness check after close
                    // ends the flow.
                    String actual_image_path = "";
                    int actual_image_column_index;
                    if (actualimagecursor.moveToFirst()) {


                        actual_image_column_index = actualimagecursor
                                .getColumnIndex(MediaStore.Images.Media.DATA);
                        actual_image_path = actual_image_column_index < 0 ? null : actualimagecursor
                                .getString(actual_image_column_index);
                        if (TextUtils.isEmpty(actual_image_path)) {
                            actual_image_path = UriPathResolver.getPath(getApplicationContext(), uri);
                        }
                        Log.e("TAG", "filePath---------" + actual_image_path);

                    }
                    // Closed before any path handling, whether or not a row was found.
                    actualimagecursor.close();
                    if (TextUtils.isEmpty(actual_image_path)) return;
                    handleImagePath(actual_image_path);
                    break;
            }
        }
    }

    /**
     * The preview loads at once from the original path. Compression runs through Schedulers.io(),
     * and the result is stored on the main thread. A path with no file does nothing.
     */
    private void handleImagePath(String localImagePath) {
        if (!FileUtils.isFileExists(localImagePath)) return;
        ImageLoader.load(frontItemView.getBackImageIv(), localImagePath);
        // Each pick starts a new compression into a fresh timestamped file, and the last one to
        // finish sets compressedFile. A failed compression is only logged, so compressedFile keeps
        // its earlier value and the button state is not recomputed.
        disposables.add(Observable.create((ObservableOnSubscribe<File>) emitter ->
                emitter.onNext(BitmapUtils.compressToFile(localImagePath, createImageFilePath())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    compressedFile = file;
                    updateSubmitState();
                }, throwable -> Log.e("TAG", "compress failed", throwable))
        );
    }


    /**
     * Clears every error text and disables the button, then returns at the first rule that fails.
     * The empty checks for all six fields run before any length check, so at most one field shows
     * "Error". Example: if field 2 is empty and field 4 holds 201 characters, no error is shown,
     * because the empty check on field 2 returns first.
     */
    private void updateSubmitState() {
        String name1 = identifyNumItemView1.getEditText().getText().toString().trim();
        String name2 = identifyNumItemView2.getEditText().getText().toString().trim();
        String name3 = identifyNumItemView3.getEditText().getText().toString().trim();
        String name4 = identifyNumItemView4.getEditText().getText().toString().trim();
        String name5 = identifyNumItemView5.getEditText().getText().toString().trim();
        String name6 = identifyNumItemView6.getEditText().getText().toString().trim();
        clearErrors();
        // the button is only enabled again once every check below passes
        mLoginBtn.setEnabled(false);
        if (TextUtils.isEmpty(name1)) {
            return;
        }
        if (TextUtils.isEmpty(name2)) {
            return;
        }
        if (TextUtils.isEmpty(name3)) {
            return;
        }
        if (TextUtils.isEmpty(name4)) {
            return;
        }
        if (TextUtils.isEmpty(name5)) {
            return;
        }
        if (TextUtils.isEmpty(name6)) {
            return;
        }
        // Length is counted after trimming: 200 characters pass and 201 mark that field with
        // "Error", so " abc " counts as 3.
        if (name1.length() > 200) {
            identifyNumItemView1.setErrorText("Error");
            return;
        }
        if (name2.length() > 200) {
            identifyNumItemView2.setErrorText("Error");
            return;
        }
        if (name3.length() > 200) {
            identifyNumItemView3.setErrorText("Error");
            return;
        }
        if (name4.length() > 200) {
            identifyNumItemView4.setErrorText("Error");
            return;
        }
        if (name5.length() > 200) {
            identifyNumItemView5.setErrorText("Error");
            return;
        }
        if (name6.length() > 200) {
            identifyNumItemView6.setErrorText("Error");
            return;
        }
        // The files are checked last, so text errors still appear before a photo has been chosen.
        if (compressedFile == null || sourceFile == null) {
            return;
        }
        mLoginBtn.setEnabled(true);
    }

    private void clearErrors() {
        identifyNumItemView1.setErrorText("");
        identifyNumItemView2.setErrorText("");
        identifyNumItemView3.setErrorText("");
        identifyNumItemView4.setErrorText("");
        identifyNumItemView5.setErrorText("");
        identifyNumItemView6.setErrorText("");
    }


    /**
     * Returns a path under "abcc/uploads/" on external storage, creating the folder if it is
     * missing. The file name is the current time in milliseconds plus ".jpg", so two calls in the
     * same millisecond give the same path.
     */
    private String createImageFilePath() {
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/abcc/uploads/";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return filePath + System.currentTimeMillis() + ".jpg";
    }

    /**
     * The output file is created before the intent starts so the 1001 result can find it. From
     * Android N on, file URIs cannot be shared with other apps, so a FileProvider content URI with
     * read permission is used. Its authority must match the provider declared for the app. Older
     * versions get a plain file URI.
     */
    final void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraFile = new File(createImageFilePath());
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                FileProvider.getUriForFile(this, "com.dorsadex.exchange.file_provider", cameraFile) :
                Uri.fromFile(cameraFile);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 1001);
    }

    /**
     * Re-reads and trims the six fields, shows the submitting dialog and sends them with both
     * files asynchronously; KytSubmitObserver receives the response. No checks are made here, so
     * the values and files are sent as they stand.
     */
    final void submitIdentity() {
        String name1 = identifyNumItemView1.getEditText().getText().toString().trim();
        String name2 = identifyNumItemView2.getEditText().getText().toString().trim();
        String name3 = identifyNumItemView3.getEditText().getText().toString().trim();
        String name4 = identifyNumItemView4.getEditText().getText().toString().trim();
        String name5 = identifyNumItemView5.getEditText().getText().toString().trim();
        String name6 = identifyNumItemView6.getEditText().getText().toString().trim();

        showLoadingDialog(R.string.comm_submitting);
        MobileApi.instance.submitKytInfo(name1,name2,name3,name4,name5,name6,
                sourceFile, compressedFile)
                .enqueue(new KytSubmitObserver(this));
    }

}
