/*
 * Base for the app's dialog fragments, giving them a shared way to be shown, looked up and
 * customized. The static show method creates a subclass by reflection, adds it with its class name
 * as tag and records it in a static map. Any earlier dialog of the same class is dismissed and
 * replaced, so at most one per class is tracked, and dismissDialog closes one by that name.
 * Subclasses fill the text, image and view maps while building their layout, and onStart passes
 * those maps to the optional customization callbacks. Button results go to a
 * DialogFragmentResultListener and closing goes to an OnDismissListener.
 */
package com.dorsadex.exchange.module.global.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.HashMap;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * It is preset, so subclasses call confirm and cancel without a null check. Callers replace it
     * through setOnDialogFragmentResultListener.
     */
    protected DialogFragmentResultListener mDialogFragmentResultListener = new DialogResultAdapter(this);
    protected DialogFragmentSetText mDialogFragmentSetText;
    protected DialogFragmentSetImage mDialogFragmentSetImage;
    protected DialogFragmentSetView mDialogFragmentSetView;
    protected OnDismissListener mOnDismissListener = new DialogDismissAdapter(this);

    /**
     * This map is shared by all instances and lives as long as the process. It is keyed by
     * subclass name, so each class has at most one entry. Entries are removed only through show or
     * dismissDialog, so a dialog closed another way stays in the map until its class is shown
     * again.
     */
    private static final HashMap<String, BaseDialogFragment> mDialogFragments = new HashMap<>();

    /**
     * Subclasses fill these maps while building their views, using their own keys such as
     * TEXT_ITEM1. In this class the maps are read only in onStart.
     */
    protected final HashMap<String, TextView> mTextMaps = new HashMap<>();
    protected final HashMap<String, ImageView> mImageMaps = new HashMap<>();
    protected final HashMap<String, View> mViewMaps = new HashMap<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Returns null if the activity is finishing or the class cannot be created. Otherwise it
     * returns the new instance before its views exist, because the committed transaction runs
     * later on the main thread. Setters called on the result therefore take effect before
     * onCreateView and onStart.
     */
    public static BaseDialogFragment show(Activity activity, Class<? extends BaseDialogFragment> baseDialogFragmentClass) {
        BaseDialogFragment baseDialogFragment = null;
        try {
            if (activity.isFinishing()) {
                return null;
            }

            // The subclass needs a public no-argument constructor; without one, this reflective
            // call throws one of the exceptions caught below.
            baseDialogFragment = baseDialogFragmentClass.newInstance();
            FragmentTransaction beginTransaction = activity.getFragmentManager().beginTransaction();
            beginTransaction.add(baseDialogFragment, baseDialogFragmentClass.getName());
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state. The cost is that the transaction is not kept if the activity is later
            // restored.
            beginTransaction.commitAllowingStateLoss();
            // The earlier dialog of this class is dismissed after the new one is added. For
            // example, two quick ConfirmDialog.show calls leave only the second dialog open and
            // tracked.
            DialogFragment fragment = mDialogFragments.get(baseDialogFragmentClass.getName());
            if (fragment != null) {
                fragment.dismissAllowingStateLoss();
                mDialogFragments.remove(baseDialogFragmentClass.getName());
            }
            mDialogFragments.put(baseDialogFragmentClass.getName(), baseDialogFragment);
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            // A failure only prints the stack trace, and the method returns null.
            e.printStackTrace();
        }

        return baseDialogFragment;
    }

    /**
     * The name is the subclass's fully qualified class name, as show uses it. An unknown name does
     * nothing.
     */
    public static void dismissDialog(String name) {
        DialogFragment fragment = mDialogFragments.get(name);
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
            mDialogFragments.remove(name);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is null only if a caller has set it to null.
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after onCreateView has filled the maps, so each callback sees the real views.
        // The callbacks run on every start, for example again when the dialog comes back from the
        // background.
        if (mDialogFragmentSetText != null) {
            mDialogFragmentSetText.customDialogText(mTextMaps);
        }
        if (mDialogFragmentSetImage != null) {
            mDialogFragmentSetImage.customDialogImage(mImageMaps);
        }
        if (mDialogFragmentSetView != null) {
            mDialogFragmentSetView.customDialogView(mViewMaps);
        }
    }

    public void setOnCustomDialogText(DialogFragmentSetText dialogFragmentSetText) {
        mDialogFragmentSetText = dialogFragmentSetText;
    }

    public void setOnCustomDialogImage(DialogFragmentSetImage dialogFragmentSetImage) {
        mDialogFragmentSetImage = dialogFragmentSetImage;
    }

    public void setOnCustomDialogView(DialogFragmentSetView dialogFragmentSetView) {
        mDialogFragmentSetView = dialogFragmentSetView;
    }

    public void setOnDialogDismissListener(OnDismissListener dismissListener) {
        mOnDismissListener = dismissListener;
    }

    public void setOnDialogFragmentResultListener(DialogFragmentResultListener dialogFragmentResultListener) {
        mDialogFragmentResultListener = dialogFragmentResultListener;
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialogFragment baseDialogFragment);
    }

    /**
     * confirm receives identifying strings, such as a subclass's TEXT_ITEM1. ClearAllOrderDialog
     * and ConfirmDialog call cancel with no arguments.
     */
    public interface DialogFragmentResultListener {
        void confirm(String... obj);

        void cancel(String... obj);
    }


    public interface DialogFragmentSetText {
        void customDialogText(HashMap<String, TextView> map);
    }

    public interface DialogFragmentSetImage {
        void customDialogImage(HashMap<String, ImageView> map);
    }

    public interface DialogFragmentSetView {
        void customDialogView(HashMap<String, View> map);
    }
}
