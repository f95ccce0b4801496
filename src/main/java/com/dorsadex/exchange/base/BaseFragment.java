/*
 * Base fragment that inflates the subclass layout, binds its views with ButterKnife, and tracks
 * when the fragment becomes visible or hidden to the user. Both cases are forwarded through
 * dispatchUserVisible to child BaseFragments. Order: onCreate passes the arguments to
 * handleArguments, onCreateView inflates and binds, and onViewCreated dispatches a first visible
 * event and then calls initViews. It can show one non-cancellable loading dialog, and on destroy
 * it closes that dialog, disposes the Rx subscriptions and unbinds the views.
 */
package com.dorsadex.exchange.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.R;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment extends Fragment {
	public Activity activity;
	protected View rootView;

	public final CompositeDisposable disposables = new CompositeDisposable();

	private Unbinder unbinder;
	/**
	 * hintSet records that setUserVisibleHint ran after the view existed. dataLoaded records that
	 * a visible event was sent and not yet followed by a hidden one.
	 */
	private boolean hintSet, dataLoaded;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleArguments(getArguments());
		resetVisibilityFlags();
	}

	private void resetVisibilityFlags() {
		hintSet = false;
		dataLoaded = false;
	}

	/**
	 * Final, so subclasses supply only getLayoutId and never inflate the view themselves.
	 */
	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		rootView = inflater.inflate(getLayoutId(), container, false);
		unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		dismissDialog();
		// After dispose, the CompositeDisposable disposes anything added to it, so subscriptions
		// must not be added once the fragment is destroyed.
		disposables.dispose();
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Covers a fragment that is visible from the start: an earlier setUserVisibleHint returned
		// before the view existed, so hintSet is still false here.
		if (!hintSet && getUserVisibleHint()) {
			dispatchUserVisible(true);
			dataLoaded = true;
		}
		initViews();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Before the view exists, only the framework hint is stored; onViewCreated sends the event
		// instead.
		if (rootView == null) {
			return;
		}
		hintSet = true;
		if (isVisibleToUser) {
			dispatchUserVisible(true);
			dataLoaded = true;
		} else if (dataLoaded) {
			dispatchUserVisible(false);
			dataLoaded = false;
		}
	}

	protected abstract void handleArguments(@Nullable Bundle arguments);

	protected abstract void initViews();

	protected void showDialog(String msg) {
		// Any dialog still open is closed first, so only one loading dialog is referenced at a
		// time.
		dismissDialog();
		loadingDialog = createDialog(msg);
		loadingDialog.show();
	}

	protected abstract int getLayoutId();

	protected void showDialog(int stringRes) {
		showDialog(getString(stringRes));
	}

	public  Dialog createDialog(final String msg) {
		View v = LayoutInflater.from(activity).inflate(R.layout.f_widget_pop_loading, null);
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
		tipTextView.setText(msg);

		final Dialog loadingDialog = new Dialog(activity, R.style.loading_dialog_style);
		// Consumes the first Back press while the dialog shows, so Back cannot close it.
		loadingDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
		// 设置布局
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		loadingDialog.setContentView(layout, linearParams);
		return loadingDialog;
	}
	public void dismissDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
	}

	/**
	 * Here it only walks the children recursively; a fragment reacts to visibility by overriding
	 * it.
	 */
	public void dispatchUserVisible(boolean visible) {
		List<Fragment> fragments = getChildFragmentManager().getFragments();
		if (CommonUtils.isEmpty(fragments)) {
			return;
		}
		for (Fragment fragment : fragments) {
			if (fragment instanceof BaseFragment) {
				((BaseFragment) fragment).dispatchUserVisible(visible);
			}
		}
	}

	private Dialog loadingDialog;

	protected void showDefaultDialog() {
		showDialog(R.string.common_loading_tip);
	}
}
