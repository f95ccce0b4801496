/*
 * Collects three identity photos (front, back and a third "handle" image) and submits them to
 * UserApi along with the personal details that start put into the launching intent. Tapping a slot
 * records pickIndex and asks for permissions. The dialog's choice then starts either the camera
 * (openCamera) or an image picker (applyLocale), and onActivityResult turns either result into a
 * path for processImagePath. processImagePath shows the image, compresses it to a new file, and
 * stores that file in the matching field and in AuthCache, so a later visit can restore it.
 * updateNextButton enables Next only when all three files are set, and the caller gets back an
 * isOk extra with RESULT_OK or RESULT_CANCELED.
 */
package com.velravo.exchange.module.auth.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velravo.exchange.lib.base.FBaseActivity;
import com.velravo.exchange.lib.http.ReqError;
import com.velravo.exchange.lib.http.callback.ReqCallback;
import com.velravo.exchange.lib.utils.BitmapUtils;
import com.velravo.exchange.lib.utils.FileUtils;
import com.velravo.exchange.lib.utils.ToastUtils;
import com.velravo.exchange.lib.image.ImageLoader2;
import com.velravo.exchange.lib.uiLib.CustomTitleBar;
import com.velravo.exchange.module.UserApi;
import com.velravo.exchange.module.auth.AuthCache;
import com.velravo.exchange.module.auth.widget.IdentityItemView;
import com.velravo.exchange.module.global.dialog.ConfirmDialog;
import com.velravo.exchange.module.global.dialog.DialogHelper;
import com.dorsadex.exchange.R;
import com.zxing.UriUtils;

import io.reactivex.c_2;
import io.reactivex.e_2;

import java.io.File;

public class IdAuthStep2Activity extends FBaseActivity {
    /**
     * Request codes that let onActivityResult tell a camera capture from a gallery pick.
     */
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_FILE = 1002;

    @BindView(R.id.dm)
    CustomTitleBar customTitleBar;
    @BindView(R.id.ga)
    IdentityItemView frontItemView;
    @BindView(R.id.g9)
    IdentityItemView backItemView;
    @BindView(R.id.gb)
    IdentityItemView handleItemView;
    @BindView(R.id.g_)
    TextView desTipsTv;
    @BindView(R.id.c3)
    Button nextBtn;

    /**
     * Read from the isChina extra in initData; only when it is false does updateTipsView swap in
     * the alternate images and labels for all three slots instead of hiding the tips text.
     */
    private boolean isChina = true;

    /**
     * Compressed images per slot, null until processImagePath's compression completes or initViews
     * restores a cached path; onNextClick sends them as they stand.
     */
    private File frontFile;
    private File backFile;
    private File handleFile;

    /**
     * Slot for the next picked image: 0 front, 1 back, 2 handle. processImagePath reads it when
     * the image arrives, so the compressed file lands in the slot that was picked for it.
     */
    private int pickIndex = 0;

    /**
     * The extra keys written here must match the ones onNextClick reads back, and sexId travels
     * under "gender". The caller receives the outcome under requestCode, with an isOk boolean
     * extra.
     */
    public static void start(Activity activity, boolean isChina, String country, String firstName, String lastName, String id,
                             int sexId, String tel,
                             String postcode, int requestCode) {
        Intent intent = new Intent(activity, IdAuthStep2Activity.class);
        intent.putExtra("isChina", isChina);
        intent.putExtra("country", country);
        intent.putExtra("firstName", firstName);
        intent.putExtra("lastName", lastName);
        intent.putExtra("id_document_number", id);
        intent.putExtra("gender", sexId);
        intent.putExtra("phone", tel);
        intent.putExtra("code", postcode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Defaults to true when the extra is missing, so the hidden-tips layout is used unless the
        // caller passes false.
        isChina = intent.getBooleanExtra("isChina", true);
    }

    @Override
    protected void initViews() {
        // The title-bar back button reports isOk false with RESULT_CANCELED so the caller can tell
        // it from a finished submission.
        customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("isOk", false);
            setResult(RESULT_CANCELED, intent);
            finish();
        });

        // The index passed here is what processImagePath later uses to pick the view, field and
        // cache entry: 0 front, 1 back, 2 handle.
        frontItemView.getTopRl().setOnClickListener(v -> pickImage(0));
        backItemView.getTopRl().setOnClickListener(v -> pickImage(1));
        handleItemView.getTopRl().setOnClickListener(v -> pickImage(2));

        updateTipsView();

        // Restore images picked earlier in this authentication flow
        handleItemView.postDelayed(() -> {
            // Only non-empty cached paths are restored; the file itself is not checked here before
            // it is displayed and assigned.
            if (!TextUtils.isEmpty(AuthCache.frontPath)) {
                frontFile = new File(AuthCache.frontPath);
                ImageLoader2.display(frontItemView.getBackImageIv(), frontFile.getPath());
            }
            if (!TextUtils.isEmpty(AuthCache.backPath)) {
                backFile = new File(AuthCache.backPath);
                ImageLoader2.display(backItemView.getBackImageIv(), backFile.getPath());
            }
            if (!TextUtils.isEmpty(AuthCache.handlePath)) {
                handleFile = new File(AuthCache.handlePath);
                ImageLoader2.display(handleItemView.getBackImageIv(), handleFile.getPath());
            }
            // Recomputed after restoring, so returning with all three cached paths enables Next
            // without picking again.
            updateNextButton();
        }, 500);
    }

    /**
     * Leaves the layout's images and labels unchanged for isChina; otherwise replaces the
     * placeholder image and both captions of every slot.
     */
    private void updateTipsView() {
        if (isChina) {
            desTipsTv.setVisibility(View.GONE);
            return;
        }
        frontItemView.getBackImageIv().setImageResource(R.mipmap.b3);
        frontItemView.getTopTv().setText(R.string.fj);
        frontItemView.getBottomTv().setText(R.string.fh);

        backItemView.getBackImageIv().setImageResource(R.mipmap.b1);
        backItemView.getTopTv().setText(R.string.fd);
        backItemView.getBottomTv().setText(R.string.fb);

        handleItemView.getBackImageIv().setImageResource(R.mipmap.b5);
        handleItemView.getTopTv().setText(R.string.fn);
        handleItemView.getBottomTv().setText(R.string.fl);
    }

    /**
     * Sets the slot before the permission request, because the result handlers run later and read
     * pickIndex to decide where the picture goes. On grant it attaches a listener to a
     * ConfirmDialog already present on this activity and does nothing if none is found; on denial
     * it shows a toast.
     */
    public void pickImage(int type) {
        pickIndex = type;

        String[] permissionsArr = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        compositeDisposable.a(new com.c.a.b(this)
                .b(permissionsArr)
                .a(granted -> {
                    if (granted) {
                        ConfirmDialog dialog = (ConfirmDialog) DialogHelper.findDialog(IdAuthStep2Activity.this, ConfirmDialog.class);
                        if (dialog == null) {
                            return;
                        }
                        dialog.setConfirmListener(new DialogHelper.ConfirmListener() {
                            @Override
                            public void onConfirm(String... text) {
                                // Only the first text argument is read: "text_item1" opens the
                                // camera, "text_item2" opens the image picker, and any other value
                                // is ignored.
                                if (TextUtils.isEmpty(text[0])) {
                                    return;
                                }
                                switch (text[0]) {
                                    case "text_item1":
                                        openCamera();
                                        break;
                                    case "text_item2":
                                        applyLocale();
                                        break;
                                }
                            }

                            @Override
                            public void onCancel(String... text) {

                            }
                        });
                    } else {
                        ToastUtils.show(R.string.ja);
                    }
                }));
    }

    /**
     * Builds a .jpg path named from the current time in milliseconds under a fixed uploads folder
     * on external storage, creating the folder first if needed. It is used both for camera output
     * and for compressed copies.
     */
    private String createImagePath() {
        String parentPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/alphaBit/uploads/";
        File parentFile = new File(parentPath);
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        String name = System.currentTimeMillis() + ".jpg";
        return parentFile + File.separator + name;
    }

    /**
     * Where the camera app is told to write its photo; onSaveInstanceState keeps it, so
     * onActivityResult can still find the photo if the activity was recreated while the camera
     * ran.
     */
    private File cameraFile;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // pickIndex is saved for the same reason, so a recreated activity still routes the
        // returning image to the slot that was tapped.
        outState.putInt("pickIndex", pickIndex);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to slot 0 (front) if the key is absent.
        pickIndex = savedInstanceState.getInt("pickIndex", 0);
        String cameraPath = savedInstanceState.getString("cameraFile");
        if (cameraPath != null) {
            cameraFile = new File(cameraPath);
        }
    }

    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        cameraFile = new File(createImagePath());

        Uri imgUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imgUri = FileProvider.getUriForFile(this, "com.dorsadex.exchange.file_provider", cameraFile);
        } else {
            imgUri = Uri.fromFile(cameraFile);
        }

        // Lets the camera app access the content URI it must write to.
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    @OnClick(R.id.c3)
    public void onNextClick() {
        // Reads the details back under the keys start wrote; a missing gender becomes 0. On
        // success it returns isOk true with RESULT_OK and finishes. On error it only dismisses the
        // loading dialog, leaving the user here to try again.
        showLoadingDialogById(R.string.d6);
        Intent intent = getIntent();
        String country = intent.getStringExtra("country");
        String firstName = intent.getStringExtra("firstName");
        String lastName = intent.getStringExtra("lastName");
        String id = intent.getStringExtra("id_document_number");
        int sexId = intent.getIntExtra("gender", 0);
        String tel = intent.getStringExtra("phone");
        String postcode = intent.getStringExtra("code");
        UserApi.apiManager.submitIdAuth(country, firstName, lastName, id, sexId, tel, postcode,
                frontFile, backFile, handleFile)
                .a(new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String o) {
                        dismissLoadingDialog();
                        Intent intent = new Intent();
                        intent.putExtra("isOk", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(ReqError error) {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Opens a chooser over apps that pick any image type; the choice returns to onActivityResult
     * under REQUEST_FILE.
     */
    protected void applyLocale() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, ""), REQUEST_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user backing out, is ignored and the slot
        // keeps its previous image.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    // Asks the media scanner to index the new photo. The result intent's data is
                    // not used, since the photo is already at cameraFile.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(cameraFile);
                    intent.setData(uri);
                    sendBroadcast(intent);
                    Log.e("TAG", "file---------" + cameraFile.getPath());
                    processImagePath(cameraFile.getPath());
                    break;
                case REQUEST_FILE:
                    if (data == null) {
                        return;
                    }
                    // Resolves the picked URI to a file path through the MediaStore DATA column,
                    // falling back to UriUtils.getPath when that column is empty. A null intent,
                    // URI or cursor, or an empty final path, ends handling silently.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    Uri selectedImage = data.getData();
                    if (selectedImage == null) {
                        return;
                    }

                    Cursor cursor = getContentResolver().query(selectedImage,
                            filePathColumn, null, null, null);
                    if (cursor == null) {
                        return;
                    }
                    String filePath = "";
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        filePath = cursor.getString(columnIndex);
                        if (TextUtils.isEmpty(filePath)) {
                            filePath = UriUtils.getPath(getApplicationContext(), selectedImage);
                        }
                        Log.e("TAG", "filePath---------" + filePath);
                    }
                    // Closed before processing so the cursor is released on every path through
                    // this case that reaches here.
                    cursor.close();

                    if (TextUtils.isEmpty(filePath)) {
                        return;
                    }

                    processImagePath(filePath);
                    break;
            }
        }
    }

    private void processImagePath(String path) {
        // Paths rejected by FileUtils.isValid are dropped and leave the slot unchanged.
        if (!FileUtils.isValid(path)) {
            return;
        }
        // Copied so the background callback writes to the slot chosen now, even if the user taps
        // another slot, changing pickIndex, before compression finishes.
        final int index = pickIndex;
        // The original image is displayed immediately; the field and cache receive the compressed
        // copy only once it is ready.
        switch (pickIndex) {
            case 0:
                ImageLoader2.display(frontItemView.getBackImageIv(), path);

                break;
            case 1:
                ImageLoader2.display(backItemView.getBackImageIv(), path);
                break;
            case 2:
                ImageLoader2.display(handleItemView.getBackImageIv(), path);
                break;
        }

        // Compress the image in the background, then remember it for the selected slot
        compositeDisposable.a(c_2.a((e_2<File>) emitter -> emitter.a(BitmapUtils.compress(path, createImagePath())))
                .b(io.reactivex.f.a.a())
                .a(io.reactivex.a.b.a.a())
                .a(file -> {
                    // The compressed file goes both into the field used for submission and into
                    // AuthCache's static path, which IdAuthStep3Activity clears on creation.
                    String filePath = file.getPath();
                    switch (index) {
                        case 0:
                            this.frontFile = file;
                            AuthCache.frontPath = filePath;
                            break;
                        case 1:
                            this.backFile = file;
                            AuthCache.backPath = filePath;
                            break;
                        case 2:
                            this.handleFile = file;
                            AuthCache.handlePath = filePath;
                            break;
                    }
                    updateNextButton();
                }));
    }

    private void updateNextButton() {
        // For example, with front and back set but handle still null, Next stays disabled.
        nextBtn.setEnabled(frontFile != null && backFile != null && handleFile != null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ak;
    }
}
