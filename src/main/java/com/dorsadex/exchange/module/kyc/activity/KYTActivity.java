/*
 * Lets the user supply one identity photo, from the camera or the gallery, and prepares a
 * compressed copy of it. A tap on the item view asks for camera and storage permissions, and then
 * opens a photo-source dialog. Camera and picker results come back through onActivityResult, which
 * turns them into a file path. showAndUploadImage shows the image, enables the submit button, and
 * compresses the file in the background into photoFile. tempPhotoFile carries the camera's target
 * file from takePhoto to the result handler.
 */
package com.dorsadex.exchange.module.kyc.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import common.uri.UriPathResolver;

import com.dorsadex.core.image.ImageLoader;
import com.dorsadex.core.util.BitmapUtils;
import com.dorsadex.core.util.StringUtils;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.global.dialog.BaseDialogFragment;
import com.dorsadex.exchange.module.global.dialog.SelectPhotosDialog;
import com.dorsadex.exchange.module.kyc.widget.IdentityItemView;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

public class KYTActivity extends FBaseActivity {
	@BindView(R.id.custom_title_bar)
	CustomTitleBar customTitleBar;

	@BindView(R.id.submit_btn)
	Button mLoginBtn;

	@BindView(R.id.identity_item_view)
	IdentityItemView   frontItemView;

	/**
	 * Holds the compressed copy once background compression succeeds. It stays null if compression
	 * fails or no image was chosen.
	 */
	File photoFile;

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_kyt;
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
		frontItemView.init();
		frontItemView.getTopRl().setOnClickListener(v -> showPhotoSourceDialog());

		customTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> finish());

		// The submit button stays disabled until showAndUploadImage receives a non-empty path.
		mLoginBtn.setEnabled(false);

		mLoginBtn.setOnClickListener(new LoginClickListener(this) );
	}


	private void showAndUploadImage(String path) {
		if (!StringUtils.isNotEmpty(path)) {
			return;
		}
		mLoginBtn.setEnabled(true);
		ImageLoader.display(frontItemView.getBackImageIv(), path);
		// Compression runs on the io scheduler and the result arrives on the main thread. The
		// subscription is added to disposables. A failure is only logged, and the button stays
		// enabled while photoFile keeps its old value.
		disposables.add(Observable.create((ObservableOnSubscribe<File>) emitter -> emitter.onNext(BitmapUtils.compressToFile(path, createUploadFilePath())))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe((Consumer<File>) file -> {
				photoFile = file;
				onImageReady();
			}, throwable -> Log.e("TAG", "compress failed", throwable)));
	}

	private void onImageReady() {
	}

	/**
	 * Each call gives a new name from the current time, for example
	 * ".../abcc/uploads/1700000000000.jpg". The folder is created first if it is missing.
	 */
	private String createUploadFilePath() {
		String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/abcc/uploads/";
		File folder = new File(folderPath);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		return folderPath + System.currentTimeMillis() + ".jpg";
	}

	/**
	 * Set by takePhoto before the camera opens, and read when its result returns. If it is still
	 * null there, the result is dropped.
	 */
	private File tempPhotoFile;

	private void showPhotoSourceDialog() {
		String[] permissions = new String[] {
				Manifest.permission.CAMERA,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
		};

		// RxPermissions emits true only when all three permissions are granted. Otherwise a toast
		// points the user to settings.
		disposables.add(new RxPermissions(this)
				.request(permissions)
				.subscribe((Consumer<Boolean>) granted -> {
					if (granted) {
						// show may return null, in which case no listener is attached and nothing
						// more happens.
						final SelectPhotosDialog dialog = (SelectPhotosDialog) BaseDialogFragment.show(this, SelectPhotosDialog.class);
						if (dialog == null) {
							return;
						}
						dialog.setOnDialogFragmentResultListener(new PhotoSelectResultListener(this));
					} else {
						ToastUtils.show(R.string.you_need_to_enable_related_permissions_in_settings);
					}
				}));
	}

	final void takePhoto() {
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri imageUri = null;
		tempPhotoFile = new File(createUploadFilePath());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			imageUri = FileProvider.getUriForFile(this, "com.dorsadex.exchange.file_provider", tempPhotoFile);
		} else {
			imageUri = Uri.fromFile(tempPhotoFile);
		}

		takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(takePictureIntent, 0x03E9);
	}

	/**
	 * Opens a chooser for any image. The chosen URI is handled under request code 0x03EA in
	 * onActivityResult.
	 */
	protected void enableEdgeTracking() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(Intent.createChooser(intent, ""), 0x03EA);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			String path;
			switch (requestCode) {
				case 0x03E9:
					if (tempPhotoFile == null) {
						return;
					}
					// Asks the media scanner to index the new photo so that it appears in the
					// gallery.
					Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri contentUri = Uri.fromFile(tempPhotoFile);
					intent.setData(contentUri);
					sendBroadcast(intent);

					Log.e("TAG", "file---------" + tempPhotoFile.getPath());
					showAndUploadImage(tempPhotoFile.getPath());
					break;
				case 0x03EA:
					if (data == null) {
						return;
					}
					Uri uri = data.getData();
					if (uri == null) {
						return;
					}

					// First tries the media DATA column. If the column is absent or the value is
					// empty, UriPathResolver works the path out from the URI.
					String[] filePathColumn = {MediaStore.Images.Media.DATA};
					Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
					if (cursor == null) {
						return;
					}

					if (cursor.moveToFirst()) {
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						path = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
						if (TextUtils.isEmpty(path)) {
							path = UriPathResolver.getPath(this.getApplicationContext(), uri);
						}
						Log.e("TAG", "filePath---------" + path);
					} else {
						// A cursor with no rows gives an empty path, which then returns without
						// showing anything.
						path = "";
					}
					cursor.close();

					if (TextUtils.isEmpty(path)) {
						return;
					}
					showAndUploadImage(path);
					break;
				// This request finishes the screen only when the returned intent carries an "isOk"
				// extra.
				case 10086:
					if (data.hasExtra("isOk")) {
						finish();
					}
					break;
			}
		}
	}
}
