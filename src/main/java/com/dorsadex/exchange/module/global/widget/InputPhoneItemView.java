/*
 * A phone-number input row: an optional left label and icon, a country image, an EditText with
 * clear and password-toggle icons, an underline and an error line. The constructor inflates the
 * layout and reads the shared InputItemView attributes: left text, left icon, hint and password
 * mode. It hides the label when there is neither text nor icon. setupListeners then wires the
 * clear icon, the toggle and an InputPhoneItemWatcher on the text. setErrorText switches the
 * underline colour and shows or hides the error line; unlike the plain input row, it keeps no
 * notice text or error flag.
 */
package com.dorsadex.exchange.module.global.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorsadex.exchange.R;

public class InputPhoneItemView extends LinearLayout {

    private final TextView leftTv;
    final ImageView clearIv;
    final EditText editText;
    private final ImageView toggleIv;
    private final ImageView countryIv;
    private final View underline;
    /**
     * Set from input_password; the constructor shows the toggle icon only when it is true.
     */
    boolean passwordMode;
    private final TextView errorTv;
    /**
     * Starts false to match the masked text set when passwordMode is on; each toggle tap flips it.
     */
    private boolean passwordVisible;


    public InputPhoneItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_7f0c01c1, this, true);

        leftTv = findViewById(R.id.item_left);
        clearIv = findViewById(R.id.iv_input_clear);
        editText = findViewById(R.id.item_content);
        toggleIv = findViewById(R.id.iv_show_pwd);
        countryIv = findViewById(R.id.item_phone_country);
        underline = findViewById(R.id.divider_input);
        errorTv = findViewById(R.id.item_input_error);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.InputItemView);
        if (attributes != null) {

            String leftStr = attributes.getString(R.styleable.InputItemView_input_left_text);
            if (!TextUtils.isEmpty(leftStr)) {
                leftTv.setText(leftStr);
            }
            int pos = attributes.getResourceId(R.styleable.InputItemView_input_left_icon, -1);
            if (pos != -1) {
                leftTv.setCompoundDrawablesWithIntrinsicBounds(pos, 0, 0, 0);
            }

            // The label is removed only when both the text and the icon are absent. GONE frees its
            // space so the field takes the row. Example: an icon without text keeps the label as
            // an icon alone.
            if (TextUtils.isEmpty(leftStr) && pos == -1) {
                leftTv.setVisibility(GONE);
            }

            String content = attributes.getString(R.styleable.InputItemView_input_hint);
            if (!TextUtils.isEmpty(content)) {
                editText.setHint(content);
            }

            passwordMode = attributes.getBoolean(R.styleable.InputItemView_input_password, false);
            toggleIv.setVisibility(passwordMode ? VISIBLE : GONE);
            if (passwordMode) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            attributes.recycle();
        }

        setupListeners();
    }

    public ImageView getCountryIv() {
        return countryIv;
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getLeftTv() {
        return leftTv;
    }

    public void setErrorText(String errText) {
        // An empty message resets the underline colour and hides the error line with INVISIBLE, so
        // the row keeps its height. The text colour is never set here, so it stays as the layout
        // defines it.
        if (TextUtils.isEmpty(errText)) {
            underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_7f060076));
            errorTv.setVisibility(INVISIBLE);
            return;
        }
        underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_7f06007e));
        errorTv.setVisibility(VISIBLE);
        errorTv.setText(errText);
    }

    // 文本改变的监听器
    OnPhoneTextChangedListener textChangedListener;

    /**
     * 设置文本改变监听器
     *
     * @param listener 监听器
     */
    public void setOnTextChangedListener(OnPhoneTextChangedListener listener) {
        this.textChangedListener = listener;
    }

    /**
     * 设置输入框的监听器
     */
    private void setupListeners() {
        // 清空按钮监听器
        clearIv.setOnClickListener(v -> editText.setText(""));

        // 切换密码可见性监听器（仅密码输入模式下才有效）
        toggleIv.setOnClickListener(v -> {
            if (passwordVisible) {
                // Each tap swaps between the masked and the plain transformation and changes the
                // eye icon to match.
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                toggleIv.setImageResource(R.drawable.drawable_7f08016a);
                passwordVisible = false;
            } else {
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                toggleIv.setImageResource(R.drawable.drawable_7f08016b);
                passwordVisible = true;
            }
            // 调整光标到文本末尾
            String textStr = editText.getText().toString();
            if (!TextUtils.isEmpty(textStr)) {
                editText.setSelection(textStr.length());
            }
        });

        // 输入框文本监听器
        editText.addTextChangedListener(new InputPhoneItemWatcher(this));
    }

    /**
     * 文本改变监听器接口
     */
    public interface OnPhoneTextChangedListener {
        void onTextChanged(String editText);
    }

}
