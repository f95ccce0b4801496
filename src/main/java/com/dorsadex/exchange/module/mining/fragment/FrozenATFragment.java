/*
 * Shows up to three frozen AT amounts with their unfreeze dates in a full-width dialog that closes
 * on touch. The caller passes the items through setFrozenItems before the dialog is shown.
 * onCreateView inflates and binds the layout, then updateFrozenViews writes one line per item,
 * cutting each unfreeze timestamp down to a dotted date. onStart sizes and places the window and
 * installs the touch-to-dismiss listener.
 */
package com.dorsadex.exchange.module.mining.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.DisplayUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.module.bean.MiningFrozenItem;

import java.util.List;

public class FrozenATFragment extends DialogFragment {

    @BindView(R.id.mining_at_des1)
    TextView mTvFrozen1;
    
    @BindView(R.id.mining_at_des2)
    TextView mTvFrozen2;
    
    @BindView(R.id.mining_at_des3)
    TextView mTvFrozen3;
    
    @BindView(R.id.mining_at_des_layout2)
    LinearLayout mLLFrozen2;
    
    @BindView(R.id.mining_at_des_layout3)
    LinearLayout mLLFrozen3;


    public static FrozenATFragment newInstance() {
        FrozenATFragment fragment = new FrozenATFragment();
        return fragment;
    }

    /**
     * Read only when the view is created, so items set after onCreateView do not appear until the
     * view is rebuilt.
     */
    private List<MiningFrozenItem> frozenItems;

    //handle frozen item data
    private void updateFrozenViews() {
        // A null or empty list leaves every line as the layout defines it.
        if (CommonUtils.isEmpty(frozenItems)) {
            return;
        }
        // The template is filled with the amount first and the formatted date second. Items past
        // the third are ignored.
        String frozenDesTp = getString(R.string.frozen_stage_des);
        
        // 第一个冻结项
        if (frozenItems.size() >= 1) {
            mTvFrozen1.setVisibility(View.VISIBLE);
            String date = formatUnfreezeDate(frozenItems.get(0).getUnfreeze_at());
            String frozenDes = String.format(frozenDesTp, 
                String.valueOf(frozenItems.get(0).getAmount()), date);
            mTvFrozen1.setText(frozenDes);
        }
        
        // 第二个冻结项
        if (frozenItems.size() >= 2) {
            // For the second and third items, the enclosing layout is made visible rather than
            // just the text view.
            mLLFrozen2.setVisibility(View.VISIBLE);
            String date = formatUnfreezeDate(frozenItems.get(1).getUnfreeze_at());
            String frozenDes = String.format(frozenDesTp, 
                String.valueOf(frozenItems.get(1).getAmount()), date);
            mTvFrozen2.setText(frozenDes);
        }
        
        // 第三个冻结项
        if (frozenItems.size() >= 3) {
            mLLFrozen3.setVisibility(View.VISIBLE);
            String date = formatUnfreezeDate(frozenItems.get(2).getUnfreeze_at());
            String frozenDes = String.format(frozenDesTp, 
                String.valueOf(frozenItems.get(2).getAmount()), date);
            mTvFrozen3.setText(frozenDes);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getDialog() is dereferenced here, so the fragment must be shown as a dialog. The title
        // feature has to be requested before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.frozen_at_dialog, container, false);
        ButterKnife.bind(this, view);

        updateFrozenViews();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The window's vertical offset from its gravity position is set to minus 100 dp converted
        // to pixels.
        params.y = 0 - DisplayUtils.dpToPx(100.0F);
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss(); //关闭弹窗
            }
            // Every touch on the decor view is consumed, and only ACTION_DOWN calls dismiss().
            return true;
        });
    }

    public void setFrozenItems(List<MiningFrozenItem> frozenItems) {
        this.frozenItems = frozenItems;
    }

    private String formatUnfreezeDate(String unfreezeAt) {
        // Null or empty input gives an empty string, so the template still receives a date
        // argument.
        if (TextUtils.isEmpty(unfreezeAt)) {
            return "";
        }
        // 解析日期并格式化
        String[] parts = unfreezeAt.split("T");
        // Input with text after a T, such as YYYY-MM-DDThh:mm:ss, gives YYYY.MM.DD. Input with no
        // T, or with nothing after it (split drops trailing empty strings), is returned unchanged.
        if (parts.length >= 2) {
            String date = parts[0];
            return date.replace("-", ".");
        }
        return unfreezeAt;
    }
}
