/*
 * Lets the user enter a residential country and two address lines, attach one image or PDF as
 * proof, upload it and submit the address with the upload key. initData wires the views and starts
 * loading the saved address, with the result handled by LoadAddressObserver. Picking a file runs
 * through the permission check, the camera or document chooser, onActivityResult and the
 * pending-file staging. commitPendingFiles then moves staged files into fileList and starts the
 * upload. onAddAccClick either switches the read-only screen into edit mode or validates the form
 * and sends it. The editing flag, fileList, fileUploaded and uploadKey are shared between these
 * steps and the observer classes.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import common.uri.UriPathResolver;

import com.dorsadex.core.image.ImageLoader;
import com.dorsadex.core.util.BitmapUtils;
import com.dorsadex.core.util.FileUtils;
import com.dorsadex.core.util.Logger;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.assets.activity.BankAccSelectCountryActivity;
import com.dorsadex.exchange.module.bean.AreaCode;
import com.dorsadex.exchange.module.bean.PoAFileModel;
import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;
import com.dorsadex.exchange.module.global.dialog.ConfirmDialog;
import com.dorsadex.exchange.module.global.dialog.SelectPhotosDialog;
import com.dorsadex.exchange.module.global.widget.InputCountryItemView;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.dorsadex.exchange.uiLib.adapter.ButterKnifeViewHolder;
import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter;
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder;
import com.alibaba.fastjson.JSON;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own ViewHolderBinder, so the file list adapter calls createViewHolder and
 * bindViewHolder below for each PoAFileModel in fileList.
 */
public class VerifyResidentAddressActivity extends FBaseActivity implements ViewHolderBinder<PoAFileModel, VerifyResidentAddressActivity.PoAFileHolder> {

    @BindView(R.id.cl_title_bar)
    CustomTitleBar mTitleBar;

    @BindView(R.id.btn_select_file)
    ImageButton btnSelectFile;
    
    @BindView(R.id.tv_address_status)
    TextView mTvAddressStatus;

    @BindView(R.id.ic_residential_country)
    InputCountryItemView mICResiCountry;

    @BindView(R.id.et_residential_addr)
    InputItemView mEtResiAddr;

    @BindView(R.id.et_residential_addr1)
    InputItemView mEtResiAddr1;

    @BindView(R.id.ll_poa_container)
    LinearLayout mLlPoaContainer;


    @BindView(R.id.rv_file_list)
    RecyclerView mRvFileList;

    @BindView(R.id.tv_upload_file_title)
    TextView mTvUploadFileTitle;

    @BindView(R.id.tv_upload_file_bottom_tip)
    TextView mTvUploadFileBottomTip;

    @BindView(R.id.tv_submit_address)
    TextView mTvSubmitAddress;


    /**
     * Country picked through the country selection screen; the submit step uses it only when
     * defaultAreaCode is null.
     */
    private AreaCode selectedAreaCode;
    /**
     * Takes precedence over selectedAreaCode when non-null; it is package-private and not assigned
     * in this class.
     */
    AreaCode defaultAreaCode;
    RecyclerAdapter<PoAFileModel, PoAFileHolder> fileAdapter;

    /**
     * Accepted files, handed to the adapter through replaceItems; the upload and the infected
     * check at submit both look only at element 0.
     */
    ArrayList<PoAFileModel> fileList = new ArrayList<>();
    private double totalFileSizeMb = 0.0;       // 文件大小计算(单位M)
    /**
     * Used both for refusing over-large gallery picks and for hiding the add-file button.
     */
    private int maxFileCount = 1;           // 最多允许上传的图片数量
    private double maxTotalSizeMb = 10.0;       // 最多允许上传的总图片大小(单位M)
    /**
     * Staging for one pick: pendingCount is how many files the pick should yield, and
     * commitPendingFiles waits until pendingFiles reaches it. This way a multi-item pick whose
     * images finish compressing at different times is committed or refused as a whole.
     */
    private ArrayList<PoAFileModel> pendingFiles = new ArrayList<>();
    private double pendingSizeMb = 0.0;
    private int pendingCount = 0;
    /**
     * Sent with the address in createGeographicAddress; removeFile resets it to null.
     */
    String uploadKey;
    /**
     * false shows the saved address read-only. initViews sets it from the IS_EDITING extra, and
     * onAddAccClick flips it to true.
     */
    boolean editing = true;                  // 新建或修改
    /**
     * Compared with "pending" to block switching into edit mode; not assigned in this class.
     */
    String addressStatus;
    int fileCount = 0;
    /**
     * Submission is refused while this is false; removeFile resets it.
     */
    boolean fileUploaded = false;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_verifyresidentaddress;
    }

    /**
     * Applies the editing flag to the views. Read-only mode hides the file section, disables the
     * country picker and makes both address fields unfocusable with TYPE_NULL input, so they
     * cannot be typed into. Edit mode reverses each of these. Call it after changing editing.
     */
    final void setEditMode() {
        if (!editing) {
            mTvSubmitAddress.setText(R.string.resubmit);
            mLlPoaContainer.setVisibility(View.GONE);
            mICResiCountry.setEnabled(false);
            mEtResiAddr.getEditText().setFocusable(false);
            mEtResiAddr1.getEditText().setFocusable(false);
            mEtResiAddr.getEditText().setFocusableInTouchMode(false);
            mEtResiAddr1.getEditText().setFocusableInTouchMode(false);
            mEtResiAddr.getEditText().setInputType(InputType.TYPE_NULL);
            mEtResiAddr1.getEditText().setInputType(InputType.TYPE_NULL);
        } else {
            mTvSubmitAddress.setText(R.string.build_account);
            mLlPoaContainer.setVisibility(View.VISIBLE);
            mEtResiAddr.getEditText().setFocusable(true);
            mEtResiAddr1.getEditText().setFocusable(true);
            mICResiCountry.setEnabled(true);
            mEtResiAddr.getEditText().setFocusableInTouchMode(true);
            mEtResiAddr1.getEditText().setFocusableInTouchMode(true);
            mEtResiAddr.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
            mEtResiAddr1.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * Shows the loading dialog and fetches the latest saved address asynchronously;
     * LoadAddressObserver receives the reply.
     */
    private void loadAddressStatus() {
        showDefaultDialog();
        MobileApi.instance.getLatestGeographicAddress()
                .enqueue(new LoadAddressObserver(this));
    }

    /**
     * In read-only mode the button switches to edit mode unless addressStatus is "pending". In
     * edit mode it runs the checks below in order, stops at the first failure with a toast, and
     * only then submits.
     */
    @OnClick(R.id.tv_submit_address)
    public void onAddAccClick() {
        //非编辑状态，跳转修改状态，否则保存
        if (!editing) {
            if ("pending".equals(addressStatus)) {
                ToastUtils.show(R.string.address_submit_pending);
                return;
            }
            editing = true;
            setEditMode();
        } else {
            //检查必填项
            String houseNum = mEtResiAddr.getEditText().getText().toString();
            // Only an empty first line is rejected, so a line of spaces passes. Both lines are
            // capped at 70 characters, and the second line may stay empty.
            if (houseNum.equals("")) {
                ToastUtils.showError(R.string.error_field_required_address);
                return;
            }else  if (mEtResiAddr.getEditText().getText().length() > 70) {
                ToastUtils.showError(R.string.error_format_exceed_70);
                return;
            } else if(mEtResiAddr1.getEditText().getText().length() > 70){
                ToastUtils.showError(R.string.error_format_exceed_70_addr1);
                return;
            }
            // A country from either source is enough; when both exist, defaultAreaCode supplies
            // the code sent below.
            if (null == defaultAreaCode && null == selectedAreaCode) {
                ToastUtils.showError(R.string.error_field_country);
                return;
            }

            if (fileList == null || fileList.size() <= 0) {
                ToastUtils.show(R.string.error_field_required_address_poa);
                return;
            }

            // Only the first file is checked: a status of "infected" blocks submission.
            if (fileList.get(0) != null) {
                if(fileList.get(0).getStatus().equals("infected")) {
                    ToastUtils.show(getString(R.string.pending_virus_infected_tips));
                    return;
                }
            }

            // Submission needs fileUploaded to be true and a non-empty uploadKey, both set outside
            // this method.
            if (!fileUploaded) {
                ToastUtils.showWarning(getString(R.string.pending_files_tips));
                return;
            }

            if (uploadKey.isEmpty()) {
                ToastUtils.show(getString(R.string.pending_files_tips));
                return;
            }

            List<String> addressList = new ArrayList<>();
            addressList.add(mEtResiAddr.getEditText().getText().toString());
            addressList.add(mEtResiAddr1.getEditText().getText().toString());
            String jsonAddress = JSON.toJSONString(addressList);

            showDefaultDialog();
            String countryCode = defaultAreaCode == null ? selectedAreaCode.getCode() : defaultAreaCode.getCode();
            // The request gets line one alone when line two is empty, otherwise both lines, e.g.
            // ["12 Main St"] versus ["12 Main St", "Flat 3"].
            String[] address1 = new String[1];
            address1[0] = mEtResiAddr.getEditText().getText().toString();
            String[] address2;
            if (!TextUtils.isEmpty(mEtResiAddr1.getEditText().getText().toString())) {
                address2 = new String[2];
                address2[0] = mEtResiAddr.getEditText().getText().toString();
                address2[1] = mEtResiAddr1.getEditText().getText().toString();
            } else {
                address2 = address1;
            }
            submitAddress(uploadKey, countryCode, address2);
        }
    }


    /**
     * Sends the country code, the address lines, the constant "home" and the upload key;
     * SubmitAddressObserver handles the reply.
     */
    private void submitAddress(String uploadKey, String countryCode, String[] address) {
        MobileApi.instance.createGeographicAddress(
                countryCode,
                address,
                "home",
                uploadKey
        ).enqueue(new SubmitAddressObserver(this));
    }


    /**
     * Merges the staged files into fileList once the expected count has arrived. Example: with 3
     * MB already accepted, 8 MB pending exceeds the 10 MB limit, so the whole pick is discarded
     * and the pending state reset. With 5 MB pending it is accepted, the total becomes 8 MB and
     * the upload starts.
     */
    private void commitPendingFiles() {
        if (pendingFiles.size() < pendingCount) { //文件数量不相等继续
            return;
        }
        if (totalFileSizeMb + pendingSizeMb > maxTotalSizeMb) {
            ToastUtils.show(R.string.max_file_limit_msg);
            pendingCount = 0;
            pendingFiles.clear();
            pendingSizeMb = 0.0;
            return;
        }

        fileList.addAll(pendingFiles);
        pendingFiles.clear();
        totalFileSizeMb += pendingSizeMb;
        pendingSizeMb = 0.0;
        fileCount = fileList.size();
        // A status of "unknown" makes bindViewHolder show the progress spinner for the newly added
        // last file.
        fileList.get(fileCount - 1).setStatus("unknown");
        fileAdapter.replaceItems(fileList);
        // Starts the upload of fileList element 0, then refreshes the title and the add button.
        uploadGeographicAddress();
        updateUploadTitle();

    }

    /**
     * Builds a .jpg path named by the current time in milliseconds under the app-specific external
     * files folder, creating the folder first if needed. It is used for camera output and for
     * compressed copies.
     */
    private String createUploadFilePath() {
        String filePath = this.getExternalFilesDir(null).getAbsolutePath() + "/abcc/uploads/";
        File pathFile = new File(filePath);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        return filePath + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Asks for camera and storage access together. RxPermissions emits one combined value, true
     * only when every permission is granted, and only then does the photo source dialog open. Its
     * result goes to SelectPhotoResultListener, and the subscription is kept in disposables.
     */
    private void checkPermissionsAndSelectPhoto() {
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        disposables.add(new RxPermissions(this)
                .request(permissions)
                .subscribe(granted -> {
                    if (granted) {
                        final SelectPhotosDialog dialog = (SelectPhotosDialog) BaseDialogFragment.show(this, SelectPhotosDialog.class);
                        if (dialog == null) {
                            return;
                        }
                        dialog.setOnDialogFragmentResultListener(new SelectPhotoResultListener(this));
                    } else { //不授权
                        ToastUtils.showError(R.string.auth_permission_failed);
                    }
                }));
    }

    /**
     * Target of the last camera capture, read back in onActivityResult under RC_OPEN_CAMERA.
     */
    private File photoFile;

    final void openCamera() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri fileUri;
        photoFile = new File(createUploadFilePath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(this, "com.dorsadex.exchange.file_provider", photoFile);
        } else {
            fileUri = Uri.fromFile(photoFile);
        }
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(i, RC_OPEN_CAMERA);
    }

    /**
     * Request codes that onActivityResult uses to tell the three result sources apart; 1004 is
     * handled there as a literal.
     */
    private static final int RC_OPEN_CAMERA = 1001;

    private static final int RC_SELECT_PHOTO = 1002;

    private static final int RC_ADDRESS_SELECT_COUNTRY = 1003;

    /**
     * Uploads fileList element 0 with the label "geographic_address"; UploadFileObserver handles
     * the reply.
     */
    private void uploadGeographicAddress() {
        MobileApi.instance.uploadFile("geographic_address", new File(fileList.get(0).getFilePath()))
                .enqueue(new UploadFileObserver(this));
    }

    /**
     * 用requestCode判断处理各图片的地址
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // resultCode is not consulted here; addFileFromPath returns early when
            // FileUtils.isValidFile rejects the path.
            case RC_OPEN_CAMERA: {
                if (fileList == null) {
                    return;
                }
                // Tells the media scanner about the new photo so it is indexed like other gallery
                // images.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(photoFile);
                mediaScanIntent.setData(contentUri);
                this.sendBroadcast(mediaScanIntent);
                Log.e("TAG", "file---------" + photoFile.getPath());
                // A capture is one file, so the commit happens as soon as it is staged.
                pendingCount = 1;
                addFileFromPath(photoFile.getPath());
                break;
            }
            case RC_SELECT_PHOTO: {
                if (data == null) {
                    return;
                }
                // A multi-selection arrives as ClipData, and the whole pick is refused if it would
                // pass maxFileCount. Example: with 0 files accepted and a limit of 1, picking 2
                // shows the limit toast and stages nothing.
                if (data.getClipData() != null) { //多图
                    pendingCount = data.getClipData().getItemCount();

                    if (pendingCount + fileList.size() > maxFileCount) {
                        ToastUtils.show(R.string.max_file_count);
                        pendingCount = 0;
                        return;
                    }

                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        Uri uri = data.getClipData().getItemAt(i).getUri();
                        // A null item URI stops the loop; items already handed on stay staged,
                        // because the expected count is not reached.
                        if (uri == null) {
                            return;
                        }
                        addFileFromUri(uri);
                    }
                } else { //单图
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    pendingCount = 1;
                    addFileFromUri(uri);
                }
                break;
            }
            // Stores the chosen country and shows its name and a flag from the bundled assets
            // named by its code, e.g. code "FR" loads country_flags/FR.png.
            case RC_ADDRESS_SELECT_COUNTRY: {
                if (data == null) {
                    return;
                }
                selectedAreaCode = data.getParcelableExtra("AreaCode");
                if (selectedAreaCode != null) {
                    mICResiCountry.getLeftTv().setText(selectedAreaCode.getCountryName());
                    ImageLoader.load(mICResiCountry.getCountryIv(), String.format("file:///android_asset/country_flags/%s.png", selectedAreaCode.getCode()));
                }
                break;
            }
            // Request code 1004 closes this screen when the launched activity reports RESULT_OK.
            case 1004:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            default:
                break;
        }

    }

    /**
     * A PDF is staged as it is. Any other file is treated as an image: it is compressed to a new
     * .jpg and staged with the compressed file's size and path, while the suffix still comes from
     * the source path. Sizes are in MB, so 3,145,728 bytes gives 3.0.
     */
    private void addFileFromPath(String filePath) {
        if (!FileUtils.isValidFile(filePath)) {
            return;
        }

        boolean isPdf = FileUtils.getFileExtension(filePath).equalsIgnoreCase("pdf");

        if (isPdf) {
            File file = new File(filePath);
            String fileName = file.getName();
            String suffix = FileUtils.getFileExtension(filePath);
            double fileLength = file.length() / 1024.0 / 1024.0;
            PoAFileModel info = new PoAFileModel(
                    fileName,
                    suffix,
                    fileLength,
                    filePath,
                    "");

            pendingFiles.add(info);
            pendingSizeMb += fileLength;
            commitPendingFiles();
        } else {
            // Only the compression runs on the io scheduler. Staging happens after observeOn, so
            // pendingFiles, the counters and the adapter change on the main thread.
            disposables.add(Observable.create((ObservableOnSubscribe<File>) e -> {
                String path = createUploadFilePath();
                File file = BitmapUtils.compressToFile(filePath, path);
                e.onNext(file);
            }).subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(file -> {
                        String fileName = file.getName();
                        String suffix = FileUtils.getFileExtension(filePath);
                        double fileLength = file.length() / 1024.0 / 1024.0;
                        PoAFileModel info = new PoAFileModel(fileName, suffix, fileLength, file.getAbsolutePath(), "");
                        pendingFiles.add(info);
                        pendingSizeMb += fileLength;
                        commitPendingFiles();
                    }, throwable -> {
                        Log.e("TAG", "compress failed", throwable);
                        pendingCount = 0;
                        pendingFiles.clear();
                        pendingSizeMb = 0.0;
                    }));
        }
    }

    /**
     * Resolves a content URI to a file path through the DATA column, falling back to
     * UriPathResolver when that column is empty. The cursor is closed before staging, and nothing
     * is staged when no path is found.
     */
    private void addFileFromUri(Uri uri) {
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};
        Cursor cursor = this.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor == null) {
            return;
        }
        String filePath = "";
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
            filePath = cursor.getString(columnIndex);
            if (TextUtils.isEmpty(filePath)) {
                filePath = UriPathResolver.getPath(this.getApplicationContext(), uri);
            }
            Log.e("TAG", "filePath---------" + filePath);
        }
        cursor.close();

        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        addFileFromPath(filePath);
    }


    /**
     * Requests info for a single upload key; FileInfoObserver is given the same key as well.
     */
    final void scanFile(String uploadKey) {
        String[] i = new String[1];
        i[0] = uploadKey;
        MobileApi.instance.getFileInfo(i)
                .enqueue(new FileInfoObserver(this, uploadKey));
    }


    @Override
    protected void initViews() {
        selectedAreaCode = null;
        // The screen starts in edit mode when the IS_EDITING extra is absent.
        editing = getIntent().getBooleanExtra("IS_EDITING", true);

    }

    @Override
    protected void initData() {
        // Wires the back button, the country picker (its result returns under
        // RC_ADDRESS_SELECT_COUNTRY) and the add-file button.
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
        mICResiCountry.setOnClickListener(v -> BankAccSelectCountryActivity.launchForResult(this, RC_ADDRESS_SELECT_COUNTRY, false, false));
        btnSelectFile.setOnClickListener(v -> checkPermissionsAndSelectPhoto());

        LinearLayoutManager fileLinearLayoutManager = new LinearLayoutManager(this);
        fileLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvFileList.setLayoutManager(fileLinearLayoutManager);
        mRvFileList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        fileAdapter = new RecyclerAdapter<>(this);
        mRvFileList.setAdapter(fileAdapter);
        // Shows the empty-list title before any file exists, then starts loading the saved
        // address.
        updateUploadTitle();

        loadAddressStatus();
    }

    /**
     * null shows the not-verified text; "pending" and "approved" get their own text and colour;
     * any other status leaves the label unchanged.
     */
    final void setAddressStatus(String status) {
        if (status == null) {
            mTvAddressStatus.setText(R.string.not_verified);
            mTvAddressStatus.setTextColor(getColor(R.color.c_color_text_quaternary));
            return;
        }
        switch (status) {
            case "pending":
                mTvAddressStatus.setText(R.string.verif_pending);
                mTvAddressStatus.setTextColor(getColor(R.color.c_color_brand_1));
                break;
            case "approved":
                mTvAddressStatus.setText(R.string.verif_approved);
                mTvAddressStatus.setTextColor(getColor(R.color.c_color_status_success_2));
                break;
            default:
                break;
        }
    }

    /**
     * Hides the add-file button once fileList holds maxFileCount files; with the limit of 1, that
     * happens after the first file.
     */
    public void enableEdgeTracking() {
        if (fileList.size() >= maxFileCount) {
            btnSelectFile.setVisibility(View.GONE);
        } else {
            btnSelectFile.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选择多个文件
     * 从图库选择照片
     */
    protected void initExtras() {
        final String[] mimetypes = {"image/*", "application/pdf"};
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes); //设置选择文件的类型
        startActivityForResult(Intent.createChooser(intent, ""), RC_SELECT_PHOTO);
    }

    /**
     * Formats the count, the limit, the MB used and a fixed 10.0 MB cap into the title, e.g. 1, 1,
     * 2.5, 10.0. It then refreshes the add button's visibility.
     */
    public void updateUploadTitle() {
        String uploadTitle = String.format(getString(R.string.upload_file_title), fileList.size(), maxFileCount, totalFileSizeMb, 10.0);
        mTvUploadFileTitle.setText(uploadTitle);
        enableEdgeTracking();
    }

    /**
     * isEditing becomes the initial editing flag through the IS_EDITING extra.
     */
    public static void start(Context context, boolean isEditing) {
        Intent intent = new Intent(context, VerifyResidentAddressActivity.class);
        intent.putExtra("IS_EDITING", isEditing);
        context.startActivity(intent);
    }

    /**
     * Removing a file invalidates the earlier upload. The MB total drops by the file's size, and
     * fileUploaded and uploadKey are reset, so submission stays blocked until another file is
     * uploaded.
     */
    void removeFile(PoAFileModel fileModel) {
        if (fileList.contains(fileModel)) {
            Logger.debug("fileInfoList : contains");
            fileList.remove(fileModel);
            totalFileSizeMb -= fileModel.getFileSizeInDouble();
            fileUploaded = false;
            uploadKey = null;
            fileAdapter.replaceItems(fileList);
            updateUploadTitle();
        }
    }

    @Override
    public PoAFileHolder createViewHolder(int viewType, ViewGroup parent) {
        // Inflates one row without attaching it; the RecyclerView attaches it itself.
        return new PoAFileHolder(LayoutInflater.from(this).inflate(R.layout.layout_file_info_item, parent, false));
    }

    /**
     * Shows a spinner while the status is "unknown", the failure icon for "infected" and the
     * success icon for any other status. The delete button asks for confirmation first and hands
     * the row's item to DeleteFileResultListener.
     */
    @Override
    public void bindViewHolder(int position, PoAFileHolder viewHolder, PoAFileModel item) {
        viewHolder.tvFileName.setText(item.getFileName());
        viewHolder.tvFileSize.setText(String.format(getString(R.string.file_uploaded_size), item.getFileSizeInDouble()));

        if (item.getFileExtension().equalsIgnoreCase("pdf")) {
            viewHolder.ivFileIcon.setImageResource(R.drawable.kyc_ic_file_icon);
        } else {
            viewHolder.ivFileIcon.setImageResource(R.drawable.kyc_ic_image_icon);
        }

        if (item.getStatus().equals("unknown")) {
            viewHolder.mFileStatusPro.setVisibility(View.VISIBLE);
            viewHolder.mFileStatus.setVisibility(View.GONE);
        } else if (item.getStatus().equals("infected")) {
            viewHolder.mFileStatusPro.setVisibility(View.GONE);
            viewHolder.mFileStatus.setVisibility(View.VISIBLE);
            viewHolder.mFileStatus.setImageResource(R.drawable.kyc_ic_upload_fail);
        } else {
            viewHolder.mFileStatusPro.setVisibility(View.GONE);
            viewHolder.mFileStatus.setVisibility(View.VISIBLE);
            viewHolder.mFileStatus.setImageResource(R.drawable.kyc_ic_upload_success);
        }

        viewHolder.btnDeleteAcc.setOnClickListener(v -> {
            BaseDialogFragment deleteDialog = ConfirmDialog.show(this, R.string.confirm_delete_upload_file);
            if (deleteDialog == null) {
                return;
            }
            deleteDialog.setOnDialogFragmentResultListener(new DeleteFileResultListener(this, item));
        });
    }

    /**
     * Holds the views of one file row; its private constructor limits creation to code in this
     * activity.
     */
    class PoAFileHolder extends ButterKnifeViewHolder {

        @BindView(R.id.iv_file_icon)
        ImageView ivFileIcon;
        @BindView(R.id.tv_file_name)
        TextView tvFileName;
        @BindView(R.id.tv_file_size)
        TextView tvFileSize;
        @BindView(R.id.btn_delete_account)
        ImageButton btnDeleteAcc;
        @BindView(R.id.file_status)
        ImageView mFileStatus;
        @BindView(R.id.file_status_progress)
        ProgressBar mFileStatusPro;

        private PoAFileHolder(View itemView) {
            super(itemView);
        }
    }

}
