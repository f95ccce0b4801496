/*
 * Screen for adding a bank account: the user looks up a bank by IBAN or SWIFT code, fills in
 * beneficiary details, and attaches proof-of-address files before moving on to a confirmation
 * screen. One button runs either the lookup or the submit, depending on its current label. Files
 * come from the camera or the system picker through onActivityResult and are resolved to paths;
 * images are compressed off the main thread. The files collect in pendingFiles until every
 * selected file is accounted for, then move into fileList and are uploaded one at a time through
 * uploadNext, with currentIndex tracking progress. addPendingFiles and removeFile keep the list,
 * the megabyte total and the title in step.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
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

import com.dorsadex.core.app.AppContext;
import com.dorsadex.core.image.ImageLoader;
import com.dorsadex.core.util.BitmapUtils;
import com.dorsadex.core.util.FileUtils;
import com.dorsadex.core.util.Logger;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.AreaCode;
import com.dorsadex.exchange.module.bean.BankInfoBySwiftIBAN;
import com.dorsadex.exchange.module.bean.FileInfo;
import com.dorsadex.exchange.module.bean.Files;
import com.dorsadex.exchange.module.bean.PoAFileModel;
import com.dorsadex.exchange.module.asset.AreaCodeRepository;
import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;
import com.dorsadex.exchange.module.global.dialog.ConfirmDialog;
import com.dorsadex.exchange.module.global.dialog.SelectPhotosDialog;
import com.dorsadex.exchange.module.global.widget.InputCountryItemView;
import com.dorsadex.exchange.module.global.widget.InputItemView;
import com.dorsadex.core.network.ReqError;
import com.dorsadex.core.network.callback.ResponseCallback;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.dorsadex.exchange.uiLib.adapter.ButterKnifeViewHolder;
import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter;
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import common.uri.UriPathResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddBankAccountActivity extends FBaseActivity
    implements ViewHolderBinder<PoAFileModel, AddBankAccountActivity.PoAFileHolder> {

  @BindView(R.id.title_bar) CustomTitleBar mTitleBar;
  @BindView(R.id.tv_bank_name) TextView mTvBankName;
  @BindView(R.id.tv_IBAN) TextView mTvBankIBAN;
  @BindView(R.id.tv_bank_city) TextView mTvBankCity;
  @BindView(R.id.tv_bank_address) TextView mTvBankAddress;
  @BindView(R.id.tv_swiftCode) TextView mTvBankSwift;
  @BindView(R.id.tv_bank_branch) TextView mTvBankBranch;
  @BindView(R.id.ll_bank_info_enter) LinearLayout mLlBankInfoEnter;
  @BindView(R.id.et_beneIBAN) InputItemView mEtIBAN;
  @BindView(R.id.iv_create) LinearLayout mLlCreateBankInfo;
  @BindView(R.id.et_bene_name) InputItemView mEtBeneName;
  @BindView(R.id.et_beneIBAN2) InputItemView mEtBeneIBAN;
  @BindView(R.id.ll_IBAN) LinearLayout mLlIBAN;
  @BindView(R.id.et_city) InputItemView mEtCity;
  @BindView(R.id.et_postalCode) InputItemView mEtPostalCode;
  @BindView(R.id.et_swiftCode) InputItemView mEtSwiftCode;
  @BindView(R.id.et_BankDistrict) InputItemView mEtBankDistrict;
  @BindView(R.id.et_beneDistrict) InputItemView mEtBeneDistrict;
  @BindView(R.id.et_bank_acc) InputItemView mEtBeneAcc;
  @BindView(R.id.et_beneAdr) InputItemView mEtBeneAddr;
  @BindView(R.id.et_routingNum) InputItemView mEtRoutingNum;
  @BindView(R.id.ic_bank_country) InputCountryItemView mICBankCountry;
  @BindView(R.id.ic_select_country) InputCountryItemView mICSelectCountry;
  @BindView(R.id.tv_add_bank_acc) TextView mTvAddBankAcc;
  @BindView(R.id.bt_select_file) ImageButton btnSelectFile;
  @BindView(R.id.tv_UploadFile_title) TextView mTvUploadFileTitle;
  @BindView(R.id.tv_UploadFile_Bottom_tip) TextView mTvUploadFileBottomTip;
  @BindView(R.id.rv_fileList) RecyclerView mRvFileList;

  /**
   * Files shown in the list, in the order they were added. Status "unknown" means not yet checked,
   * and bindViewHolder shows a spinner for it.
   */
  ArrayList<PoAFileModel> fileList = new ArrayList<>();
  /**
   * Megabytes used by the files in fileList; addPendingFiles adds a batch's size and removeFile
   * subtracts one file's size.
   */
  private double totalFileSize = 0;
  private int maxFileCount = 10;
  /**
   * Limit in megabytes for totalFileSize plus the size of the incoming batch.
   */
  private double maxTotalSize = 10;
  /**
   * Files of the current selection that have been processed so far; they stay out of fileList
   * until the whole selection is in.
   */
  private ArrayList<PoAFileModel> pendingFiles = new ArrayList<>();
  /**
   * Sum in megabytes of the files in pendingFiles.
   */
  private double pendingSize = 0;
  /**
   * Number of selected files still expected. onActivityResult sets it and dropPendingFile lowers
   * it for each file that fails.
   */
  private int pendingCount = 0;
  /**
   * Must be true for submitBankAccount to continue; uploadNext sets it to false whenever an upload
   * starts.
   */
  boolean poaChecked = false;
  private AreaCode areaCode;
  /**
   * Number of fileList entries whose upload has started; the entry at currentIndex - 1 is the one
   * being uploaded.
   */
  int currentIndex = 0;
  int unusedIndex = 0;

  /**
   * Destination of the camera capture, read back when request 1001 returns.
   */
  private File photoFile;
  RecyclerAdapter<PoAFileModel, PoAFileHolder> fileAdapter;
  List<String> filePaths = new ArrayList<>();
  /**
   * Server file entries; their file paths are passed to the confirmation screen as the uploaded
   * file names.
   */
  ArrayList<Files> files = new ArrayList<>();
  /**
   * Result of the bank lookup; submitBankAccount reads its country and circleOption, so the lookup
   * must succeed before a submit.
   */
  BankInfoBySwiftIBAN bankInfo;

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_add_bank_account;
  }

  @Override
  protected void initViews() {
    areaCode = null;
  }

  @Override
  protected void initData() {
    // Back button in the title bar simply closes the screen.
    mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());
    mICSelectCountry.setOnClickListener(v -> {
      // The chosen country comes back as request 1003 in onActivityResult.
      BankAccSelectCountryActivity.launchForResult(this, 1003, false, false);
    });
    btnSelectFile.setOnClickListener(v -> checkPermissionAndSelect());
    // A change in any of the four watched fields re-checks all of them, so every error text stays
    // current.
    InputItemView.OnTextChangedListener onTextChangedListener =
        new InputItemView.OnTextChangedListener() {
          @Override
          public void onTextChanged(String text) {
            validateInputFields();
          }
        };
    mEtSwiftCode.setOnTextChangedListener(onTextChangedListener);
    mEtBankDistrict.setOnTextChangedListener(onTextChangedListener);
    mEtBeneDistrict.setOnTextChangedListener(onTextChangedListener);
    mEtBeneName.setOnTextChangedListener(onTextChangedListener);
    mEtBeneName.setNoticeText(this.getString(R.string.bene_name_requirement));
    mEtBeneAcc.setNoticeText(this.getString(R.string.the_length_should_be_min_to_max_characters));
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    mRvFileList.setLayoutManager(layoutManager);
    mRvFileList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    fileAdapter = new RecyclerAdapter<>(this);
    mRvFileList.setAdapter(fileAdapter);
    // Draws the initial "0 of 10" title and sets the picker button's visibility.
    updateFileTitle();
  }

  /**
   * Asks for camera and storage permissions, then opens the dialog for choosing between camera and
   * files.
   */
  private void checkPermissionAndSelect() {
    String[] request = new String[] {
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    // the last added file is still being uploaded
    if (fileList.size() != 0
        && fileList.get(fileList.size() - 1).getStatus().equals("unknown")) {
      ToastUtils.showTip(R.string.please_Waiting_confirm_file);
      return;
    }
    disposables.add(new RxPermissions(this).request(request).subscribe(granted -> {
      if (granted) {
        BaseDialogFragment dialog = BaseDialogFragment.show(this, SelectPhotosDialog.class);
        // show may return null; then there is no dialog to attach a listener to.
        if (dialog == null) {
          return;
        }

        dialog.setOnDialogFragmentResultListener(new AddBankAccountDialogListener(this));
      } else {
        ToastUtils.showTip(R.string.prompt_permission_deny);
      }
    }));
  }

  /**
   * Asks a camera app to write the picture straight into photoFile; the result arrives as request
   * 1001.
   */
  final void takePhoto() {
    Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    photoFile = new File(createPhotoPath());
    Uri photoUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        ? FileProvider.getUriForFile(this, "com.dorsadex.exchange.file_provider", photoFile)
        : Uri.fromFile(photoFile);

    // Lets the camera app write through the content URI it receives.
    takePhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    takePhoto.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
    startActivityForResult(takePhoto, 1001);
  }

  /**
   * Builds a unique .jpg path under the app's external files directory, creating the folder on
   * first use; addFile also uses it as the destination for compressed images.
   */
  private String createPhotoPath() {
    final String photoDir =
        getExternalFilesDir(null).getAbsolutePath() + "/examplecorp/uploads/";
    File dir = new File(photoDir);
    if (!dir.exists()) {
      dir.mkdirs();
    }

    return photoDir + System.currentTimeMillis() + ".jpg";
  }

  /**
   * Sends exactly one of IBAN or SWIFT to the bank lookup: an entered IBAN wins, and the SWIFT
   * field is read only when IBAN is empty.
   */
  private void verifySwiftOrIban() {
    String iban = mEtIBAN.getEditText().getText().toString();
    String swift = !TextUtils.isEmpty(iban) ? null :mEtSwiftCode.getEditText().getText().toString();
    if (TextUtils.isEmpty(iban)) {
      // SWIFT format: six capital letters, two capitals or digits, then optionally three more,
      // e.g. "ABCDEF12" and "ABCDEF12XYZ" pass while "abcdef12" or a 9-character code fail.
      Pattern letter = Pattern.compile("^[A-Z]{6}[A-Z0-9]{2}([A-Z0-9]{3})?$");
      Matcher str = letter.matcher(swift);
      if (!str.matches()) {
        ToastUtils.showTip(R.string.invalid_swiftCode);
        return;
      }
      // Sets the empty IBAN to null so the request carries only the SWIFT code.
      iban = null;
    }
    // A final copy is needed to hand the IBAN to the callback.
    final String ibanValue = iban;
    showDefaultDialog();
    MobileApi.instance
        .getBankInfoBySwiftIban(swift, iban)
        .enqueue(new AddBankAccountBankInfoCallback(this, ibanValue));
  }

  /**
   * Runs the checks in a fixed order and stops at the first failure with a message; when every
   * check passes, it opens the confirmation screen with request code 1004.
   */
  private void submitBankAccount() {
    if (mEtBeneName.getEditText().getText().toString().equals("")) {
      ToastUtils.showTip(R.string.please_input_bene_name);
      return;
    }
    String beneName = mEtBeneName.getEditText().getText().toString();

    // The whole name must match: a letter followed by at least one letter, space, hyphen, comma,
    // period, apostrophe or left single quote, repeated. "Anna Lee" passes; "A" (too short) and
    // "Anna2" fail.
    Pattern letter = Pattern.compile("\\b([A-Za-z][-,A-Za-z. '\u2018]+[ ]*)+");
    Matcher str = letter.matcher(beneName);
    if (!str.matches() && !TextUtils.isEmpty(beneName)) {
      ToastUtils.showMessage(getString(R.string.cannot_contain_special_characters));
      return;
    }

    if (mEtBeneAddr.getEditText().getText().toString().equals("")) {
      ToastUtils.showTip(R.string.please_input_bene_addr);
      return;
    }
    if (mEtCity.getEditText().getText().toString().equals("")) {
      ToastUtils.showTip(R.string.please_input_city);
      return;
    }
    if (mEtPostalCode.getEditText().getText().toString().equals("")) {
      ToastUtils.showTip(R.string.please_input_postalCode);
      return;
    }
    if (areaCode == null) {
      ToastUtils.showTip(R.string.please_select_country);
      return;
    }
    // For US and CA the beneficiary district is required as two capitals, e.g. "NY"; "ny" or "New
    // York" is rejected.
    if (areaCode.getCode().equalsIgnoreCase("us")
        || areaCode.getCode().equalsIgnoreCase("ca")) {
      if (mEtBeneDistrict.getEditText().getText()
          .toString()
          .equals("")) {
        ToastUtils.showTip(R.string.please_select_state_district);
        return;
      }
      String beneDistrict = mEtBeneDistrict.getEditText().getText().toString();
      Pattern str2 = Pattern.compile("^[A-Z]{2}$");
      Matcher str1 = str2.matcher(beneDistrict);
      if (!str1.matches() && !TextUtils.isEmpty(beneDistrict)) {
        ToastUtils.showMessage(getString(R.string.please_select_state_district));
        return;
      }
    }

    // The bank's country from the lookup must be known to AreaCodeRepository; its value is turned
    // into a string for the lookup.
    AreaCode code = AreaCodeRepository.getInstance().getAreaCode(String.valueOf(bankInfo.getCountry()));
    if (code == null) {
      ToastUtils.showError(R.string.invalid_country);
      return;
    }
    if (fileList == null || fileList.size() < 0) {
      ToastUtils.showError(R.string.please_upload_proof_of_address_report);
      return;
    }
    // The IBAN from the lookup field is preferred; otherwise the beneficiary IBAN field is used.
    String iban = mEtIBAN.getEditText().getText().toString();
    if (TextUtils.isEmpty(iban)) {
      iban = mEtBeneIBAN.getEditText().getText().toString();
    }
    // circleOption from the lookup decides the extra fields: 1 needs an account, a two-capital
    // bank district and a routing number; 2 needs an IBAN; 3 needs an account; any other value
    // needs none.
    int circleOption = bankInfo.getCircleOption();
    if (circleOption == 1) {
      if (mEtBeneAcc.getEditText().getText().toString().equals("")) {
        ToastUtils.showTip(R.string.please_input_bene_account);
        return;
      }
      if (mEtBankDistrict.getEditText().getText().toString().equals("")) {
        ToastUtils.showTip(R.string.please_select_state_district);
        return;
      }
      String bankDistrict = mEtBankDistrict.getEditText().getText().toString();
      Pattern letters2 = Pattern.compile("^[A-Z]{2}$");
      Matcher str1 = letters2.matcher(bankDistrict);
      if (!str1.matches() && !TextUtils.isEmpty(bankDistrict)) {
        ToastUtils.showMessage(getString(R.string.please_select_state_district));
        return;
      }
      if (mEtRoutingNum.getEditText().getText().toString().equals("")) {
        ToastUtils.showTip(R.string.please_input_routing_number);
        return;
      }
    } else if (circleOption == 2) {
      if (iban.equals("")) {
        ToastUtils.showTip(R.string.please_enter_your_iban);
        return;
      }
    } else if (circleOption == 3) {
      if (mEtBeneAcc.getEditText().getText().toString().equals("")) {
        ToastUtils.showTip(R.string.please_input_bene_account);
        return;
      }
    }
    if (fileList.size() == 0) {
      ToastUtils.showMessage(getString(R.string.please_upload_proof_of_address_report));
      return;
    }
    // False while an upload is in progress.
    if (!poaChecked) {
      ToastUtils.showMessage(getResources().getString(R.string.please_Waiting_confirm_file));
      return;
    }
    // Any infected file blocks the submit until the user removes it.
    for (PoAFileModel file : fileList) {
      if (file.getStatus().equals("infected")) {
        ToastUtils.showError(R.string.to_continue_please_remove);
        return;
      }
    }
    ArrayList<String> fileName = new ArrayList<>();
    for (Files file : files) {
      fileName.add(file.getFile_path());
    }
    AddBankConfirmActivity.Companion.start(this, 1004,
        mEtBeneName.getEditText().getText().toString(),
        mEtBeneAddr.getEditText().getText().toString(),
        mEtCity.getEditText().getText().toString(), areaCode,
        mEtPostalCode.getEditText().getText().toString(),
        mEtBeneAcc.getEditText().getText().toString(), bankInfo, iban,
        mEtBankDistrict.getEditText().getText().toString(),
        mEtBeneDistrict.getEditText().getText().toString(),
        mEtRoutingNum.getEditText().getText().toString(), fileList, fileName);
  }


  /**
   * Only sets or clears error text under each field and never blocks anything; an empty field
   * shows no error here and is left to submitBankAccount.
   */
  private void validateInputFields() {
    String beneName = mEtBeneName.getEditText().getText().toString();
    Pattern letter = Pattern.compile("\\b([A-Za-z][-,a-zA-Z. \']+[ ]*)+");
    Matcher str = letter.matcher(beneName);
    if (!str.matches() && !TextUtils.isEmpty(beneName)) {
      mEtBeneName.setErrorText(getString(R.string.cannot_contain_special_characters));
    } else {
      mEtBeneName.setErrorText("");
    }

    String swift = mEtSwiftCode.getEditText().getText().toString();
    Pattern letters = Pattern.compile("^[A-Z]{6}[A-Z0-9]{2}([A-Z0-9]{3})?$");
    Matcher str2 = letters.matcher(swift);
    if (!str2.matches() && !TextUtils.isEmpty(swift)) {
      mEtSwiftCode.setErrorText(getString(R.string.invalid_swiftCode));
    } else {
      mEtSwiftCode.setErrorText("");
    }

    String beneDistrict = mEtBeneDistrict.getEditText().getText().toString();
    Pattern letters1 = Pattern.compile("^[A-Z]{2}$");
    Matcher str1 = letters1.matcher(beneDistrict);
    if (!str1.matches() && !TextUtils.isEmpty(beneDistrict)) {
      mEtBeneDistrict.setErrorText(getString(R.string.please_select_state_district));
    } else {
      mEtBeneDistrict.setErrorText("");
    }

    String bankDistrict = mEtBankDistrict.getEditText().getText().toString();
    Pattern letters2 = Pattern.compile("^[A-Z]{2}$");
    Matcher str3 = letters2.matcher(bankDistrict);
    if (!str3.matches() && !TextUtils.isEmpty(bankDistrict)) {
      mEtBankDistrict.setErrorText(getString(R.string.please_select_state_district));
    } else {
      mEtBankDistrict.setErrorText("");
    }
  }

  @OnClick(R.id.tv_add_bank_acc)
  public void onAddAccClick() {
    // While the button shows the add_bank_acc_btn text, a click runs the bank lookup; under any
    // other label it submits.
    if (mTvAddBankAcc.getText().equals(AppContext.getContext().getString(R.string.add_bank_acc_btn))) {
      verifySwiftOrIban();
    } else {
      submitBankAccount();
    }
  }

  /**
   * Hides the file picker button once fileList holds maxFileCount (10) entries and shows it again
   * below that.
   */
  public void enableEdgeTracking() {
    if (fileList.size() >= maxFileCount) {
      btnSelectFile.setVisibility(View.GONE);
    } else {
      btnSelectFile.setVisibility(View.VISIBLE);
    }
  }

  protected void initExtras() {
    String[] mimeTypes = {"image/*", "application/pdf"};
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("*/*");
    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
    startActivityForResult(Intent.createChooser(intent, ""), 1002);
  }

  /**
   * Fills the title with count, limit, megabytes used and a fixed 10.0 MB, e.g. 3 files using 2.5
   * MB give the values 3, 10, 2.5 and 10.0, then updates the picker button.
   */
  public void updateFileTitle() {
    String format = String.format(this.getString(R.string.total_bytes_of_optional_bytes_mb),
        fileList.size(),
        maxFileCount,
        totalFileSize, 10.0);
    mTvUploadFileTitle.setText(format);
    enableEdgeTracking();
  }

  /**
   * Turns one picked path into a pending PoAFileModel. A missing file or a failed compression goes
   * to dropPendingFile so that the batch count still adds up.
   */
  private void addFile(String realPath) {
    if (!FileUtils.isFileExists(realPath)) {
      dropPendingFile();
      return;
    }
    // PDFs are taken as they are; any other file is treated as an image and compressed on an io
    // thread, with the result handled on the main thread.
    if (FileUtils.getFileExtension(realPath).equalsIgnoreCase("pdf")) {
      File file = new File(realPath);
      String fileName = file.getName();
      String fileType = FileUtils.getFileExtension(realPath);
      // Bytes to megabytes, e.g. 1,572,864 bytes / 1024 / 1024 = 1.5.
      double fileSize = (double) file.length() / 1024 / 1024;
      PoAFileModel poAFileModel =
          new PoAFileModel(fileName, fileType, fileSize, realPath, "");
      pendingFiles.add(poAFileModel);
      pendingSize = pendingSize + fileSize;
      addPendingFiles();
    } else {
      disposables.add(Observable.create((ObservableOnSubscribe<Object>) s -> {
        s.onNext(BitmapUtils.compressToFile(realPath, createPhotoPath()));
      }).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(o -> {
        File file = (File) o;
        String fileName = file.getName();
        // The type is taken from the picked path, not from the compressed copy.
        String fileType = FileUtils.getFileExtension(realPath);
        // The name, size and file path all come from the compressed copy.
        double fileSize = (double) file.length() / 1024 / 1024;
        PoAFileModel poAFileModel =
            new PoAFileModel(fileName, fileType, fileSize, file.getPath(), "");
        pendingFiles.add(poAFileModel);
        pendingSize = pendingSize + fileSize;
        addPendingFiles();
      }, throwable -> dropPendingFile()));
    }
  }

  // counts a file of the current selection that could not be processed as done
  private void dropPendingFile() {
    // Once a file has failed, re-checks whether the files that did arrive now complete the batch.
    // Example: 2 selected, 1 added and 1 failing leaves the count at 1, and addPendingFiles then
    // goes ahead with the single file.
    pendingCount--;
    if (pendingCount > 0) {
      addPendingFiles();
    }
  }

  // moves the pending files to the list once all selected files have been processed
  private void addPendingFiles() {
    // Waits until every expected file is in: with 3 selected, it returns after the first and
    // second file and continues on the third.
    if (pendingFiles.size() < pendingCount) {
      return;
    }
    // The whole batch is discarded if it would exceed the limit, e.g. 8.0 MB already used plus 2.5
    // MB pending is 10.5, which is over 10.
    if (totalFileSize + pendingSize > maxTotalSize) {
      ToastUtils.showError(R.string.beyond_total_file_capacity);
      pendingCount = 0;
      pendingFiles.clear();
      pendingSize = 0;
      return;
    }
    // Every file of the selection is marked "unknown" and they are uploaded one after another,
    // the first one now. The picker guard in checkPermissionAndSelect checks the last entry.
    currentIndex = fileList.size();
    for (PoAFileModel file : pendingFiles) {
      file.setStatus("unknown");
    }
    fileList.addAll(pendingFiles);
    pendingFiles.clear();
    totalFileSize = totalFileSize + pendingSize;
    pendingSize = 0;
    // The list is refreshed before the upload starts, so the new rows already show their spinners.
    fileAdapter.replaceItems(fileList);
    uploadNext();

    updateFileTitle();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Dispatches by request code: 1003 country, 1004 confirmation, 1001 camera, 1002 picker.
    super.onActivityResult(requestCode, resultCode, data);

    switch (requestCode) {
      case 1003:
        if (data == null) return;
        // The chosen country's name is shown, and its flag is loaded from the bundled assets by
        // country code.
        areaCode = data.getParcelableExtra("AreaCode");
        if (areaCode != null) {
          mICSelectCountry.getLeftTv().setText(areaCode.getCountryName());
          ImageLoader.load(mICSelectCountry.getCountryIv(),
              String.format("file:///android_asset/country_flags/%s.png", areaCode.getCode()));
        }
        // US and CA need a state or district for the beneficiary, so that field is shown.
        if (areaCode != null && (areaCode.getCode().equalsIgnoreCase("us")
            || areaCode.getCode().equalsIgnoreCase("ca"))) {
          mEtBeneDistrict.setVisibility(View.VISIBLE);
        }
        break;
      case 1004:
        // A successful confirmation also closes this screen.
        if (resultCode == RESULT_OK) {
          finish();
        }
        break;
      case 1001:
        if (fileList == null) return;
        // Asks the media scanner to index the new photo.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photoFile);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
        Log.e("TAG", "file---------" + photoFile.getPath());
        // A camera shot is a batch of one.
        pendingCount = 1;
        addFile(photoFile.getPath());
        break;
      case 1002:
        if (data == null) return;
        if (data.getClipData() != null) {
          // The whole selection is checked against the file limit before any file is read, e.g. 8
          // in the list plus 3 chosen is 11 > 10, so all 3 are rejected.
          pendingCount = data.getClipData().getItemCount();
          if (pendingCount + fileList.size() > maxFileCount) {
            ToastUtils.showError(R.string.total_exceeds_maximum_file_count);
            pendingCount = 0;
            return;
          }
          for (int i = 0; i < data.getClipData().getItemCount(); i++) {
            ClipData.Item path = data.getClipData().getItemAt(i);
            Uri selectedFileUri = path.getUri();
            if (selectedFileUri == null) return;
            resolveFileUri(selectedFileUri);
          }
        } else {
          Uri selectedFileUri = data.getData();
          if (selectedFileUri == null) return;
          // A single pick without ClipData is a batch of one.
          pendingCount = 1;
          resolveFileUri(selectedFileUri);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Gets a file path for a picked URI from the media DATA column, or from UriPathResolver when
   * that column is empty. A null cursor or an empty path counts as a failed file for the batch.
   */
  private void resolveFileUri(Uri selectedFileUri) {
    String[] filePathColumn = {MediaStore.Images.Media.DATA};
    Cursor cursor =
        AddBankAccountActivity.this.getContentResolver().query(selectedFileUri, filePathColumn, null,
            null, null);
    if (cursor == null) {
      dropPendingFile();
      return;
    }
    String filePath = "";
    if (cursor.moveToFirst()) {
      int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
      filePath = cursor.getString(columnIndex);
      if (TextUtils.isEmpty(filePath)) {
        filePath = UriPathResolver.getPath(getApplicationContext(), selectedFileUri);
      }
      Log.e("TAG", "filePath---------" + filePath);
    }
    // The cursor is closed before addFile, so it is released on every path except a null cursor.
    cursor.close();
    if (TextUtils.isEmpty(filePath)) {
      dropPendingFile();
      return;
    }
    addFile(filePath);
  }

  // uploads the entry after currentIndex - 1, once the one before it has been checked
  void uploadNext() {
    // Nothing happens once every entry has been started. Example: 3 entries with currentIndex 1
    // give currentIndex 2 and an upload of entry 1.
    if (currentIndex < fileList.size()) {
      currentIndex++;
      // submission waits for this file's check as well
      poaChecked = false;
      uploadFile(fileList.get(currentIndex - 1).getFilePath());
    }
  }

  /**
   * Uploads one file under the "poa" type; the callback is given this activity.
   */
  private void uploadFile(String filePath) {
    MobileApi.instance
        .uploadFile("poa", new File(filePath))
        .enqueue(new AddBankAccountUploadCallback(this));
  }

  /**
   * Asks the server for information about the given paths in one request; the callback receives
   * both the activity and the list.
   */
  void uploadFiles(List<String> filePaths) {
    String[] paths = filePaths.toArray(new String[0]);
    MobileApi.instance.getFileInfo(paths).enqueue(new AddBankAccountFileInfoCallback(this, filePaths));
  }

  @Override
  public PoAFileHolder createViewHolder(int viewType, ViewGroup container) {
    // Inflates the row without attaching it, because RecyclerView adds it to the list itself.
    View itemView = LayoutInflater.from(this)
        .inflate(R.layout.item_select_file, container, false);
    return new PoAFileHolder(itemView);
  }

  @Override
  public void bindViewHolder(int i, PoAFileHolder holder, PoAFileModel poAFileModel) {
    holder.tvFileName.setText(poAFileModel.getFileName());
    holder.tvFileSize.setText(
        String.format(
            (this.getString(R.string.optional_bytes_mb)),
            poAFileModel.getFileSizeInDouble()));
    if (poAFileModel.getFileExtension().equalsIgnoreCase("pdf")) {
      holder.ivFileIcon.setImageResource(R.mipmap.ico_pdf);
    } else {
      holder.ivFileIcon.setImageResource(R.mipmap.ico_jpeg);
    }

    if(poAFileModel.getStatus().equals("unknown")) {
      holder.mFileStatusPro.setVisibility(View.VISIBLE);
      holder.mFileStatus.setVisibility(View.GONE);
    }else if (poAFileModel.getStatus().equals("infected")){
      holder.mFileStatusPro.setVisibility(View.GONE);
      holder.mFileStatus.setVisibility(View.VISIBLE);
      holder.mFileStatus.setImageResource(R.mipmap.ic_infected);
    } else {
      holder.mFileStatusPro.setVisibility(View.GONE);
      holder.mFileStatus.setVisibility(View.VISIBLE);
      holder.mFileStatus.setImageResource(R.mipmap.ic_despatched);
    }
    // Deletion is confirmed through a dialog; PoaFileResultListener gets the row's model so the
    // right file can be removed.
    holder.btnDeleteAcc.setOnClickListener(v -> {
      BaseDialogFragment dialog = ConfirmDialog.show(this, R.string.confirm_remove_file);
      if (dialog == null) {
        return;
      }

      dialog.setOnDialogFragmentResultListener(new PoaFileResultListener(this, poAFileModel));
    });
  }

  /**
   * Removes the file from the list and, for a clean file, its matching server entry, then corrects
   * the upload position, the size total and the title.
   */
  void removeFile(PoAFileModel fileInfo) {
    // removes the file from the list once the delete is confirmed
    if (fileList.contains(fileInfo)) {
      Logger.log("fileInfoList : contains");
      int position = fileList.indexOf(fileInfo);
      // Clean files and their server paths are listed in the same order, so the file's path is
      // the one after the clean files before it.
      if (fileInfo.getStatus().equals("clean")) {
        // Example: entries [clean, infected, clean] with the target at position 2 have one clean
        // entry before it, so files.remove(1).
        int path = 0;
        for (PoAFileModel file : fileList.subList(0, position)) {
          if (file.getStatus().equals("clean")) {
            path++;
          }
        }
        files.remove(path);
      }
      // an entry before the one being checked moves it up by one
      if (position < currentIndex) {
        currentIndex--;
      }
      fileList.remove(fileInfo);
      // Frees the file's megabytes so the capacity check in addPendingFiles sees the lower total.
      totalFileSize = totalFileSize - fileInfo.getFileSizeInDouble();
      fileAdapter.replaceItems(fileList);
      updateFileTitle();
    }

    // With no files left, any earlier check result no longer applies.
    if (fileList.size() == 0) {
      poaChecked = false;
    }
  }

  /**
   * Opens this screen without extras or a result.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, AddBankAccountActivity.class);
    context.startActivity(intent);
  }

  /**
   * Views of one file row; the fields are package-private so that
   * AddBankAccountActivity$PoAFileHolder_ViewBinding can assign and clear them.
   */
  class PoAFileHolder extends ButterKnifeViewHolder {
    @BindView(R.id.iv_file_icon) ImageView ivFileIcon;
    @BindView(R.id.tv_file_name) TextView tvFileName;
    @BindView(R.id.tv_file_size) TextView tvFileSize;
    @BindView(R.id.bt_deleteAcc) ImageButton btnDeleteAcc;
    @BindView(R.id.ivFileStatus) ImageView mFileStatus;
    @BindView(R.id.pb_file_status) ProgressBar mFileStatusPro;

    private PoAFileHolder(View itemView) {
      super(itemView);
    }
  }
}
