/*
 * A text-input row made of an EditText with a clear icon and a password toggle, an underline, and
 * a message line below. The constructor inflates the layout and applies the styled attributes:
 * hint, regex filter, all-caps, password masking and numeric keyboard. setupListeners then wires
 * the clear icon, the toggle and an InputItemWatcher on the text. setErrorText and setNoticeText
 * share the message line through hasError and noticeText. An error shows in the error colour
 * whenever set; a notice shows only while no error is set and is restored when the error is
 * cleared.
 */
package com.dorsadex.exchange.module.global.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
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

import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.exchange.R;

public class InputItemView extends LinearLayout {

    final ImageView clearIv;
    final EditText editText;
    private final ImageView toggleIv;
    final TextView errorTv;
    private final Context context;
    final View underline;
    /**
     * Starts false, matching the masked state set in the constructor when input_password is on.
     */
    private boolean passwordVisible;

    public InputItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_7f0c01c0, this, true);

        this.context = context;

        clearIv = findViewById(R.id.iv_input_clear);
        editText = findViewById(R.id.item_content);
        toggleIv = findViewById(R.id.iv_show_pwd);
        errorTv = findViewById(R.id.item_input_error);
        underline = findViewById(R.id.divider_input);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.InputItemView);
        if (attributes != null) {
            String content = attributes.getString(R.styleable.InputItemView_input_hint);
            if (!TextUtils.isEmpty(content)) {
                editText.setHint(content);
            }
            String format = attributes.getString(R.styleable.InputItemView_input_regex);
            if (!TextUtils.isEmpty(format)) {
                // setFilters replaces whatever filters the EditText already had, such as a length
                // limit from the layout, so the regex filter starts out alone.
                editText.setFilters(new InputFilter[] {new RegexInputFilter(this, format)});
            }

            // setAllCaps only changes how the text is displayed. The AllCaps filter appended below
            // also uppercases the stored text.
            editText.setAllCaps(attributes.getBoolean(R.styleable.InputItemView_input_all_caps, false));
            // The existing array is copied so the regex filter stays ahead of AllCaps and sees
            // characters before they are uppercased. Example: with a regex set, filters.length is
            // 1 and the new array holds two entries, with AllCaps at index 1.
            if (attributes.getBoolean(R.styleable.InputItemView_input_all_caps, false)) {
                InputFilter[] filters = editText.getFilters();
                InputFilter[] resultFilters = new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, resultFilters, 0, filters.length);
                resultFilters[filters.length] = new InputFilter.AllCaps();
                editText.setFilters(resultFilters);
            }

            boolean showToggle = attributes.getBoolean(R.styleable.InputItemView_input_password, false);
            toggleIv.setVisibility(showToggle ? VISIBLE : GONE);
            // setTransformationMethod replaces the all-caps display transformation set above, so
            // in password mode only the AllCaps filter keeps text uppercase.
            if (showToggle) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            if (attributes.getBoolean(R.styleable.InputItemView_input_numeric, false)) {
                // setRawInputType changes only the keyboard type the input method sees, leaving
                // the password transformation and the filters set above in place.
                editText.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            }

            attributes.recycle();
        }

        setupListeners();
    }

    /**
     * 获取清除按钮视图
     *
     * @return clearIv
     */
    public ImageView getClearIv() {
        return clearIv;
    }

    /**
     * 获取输入编辑框
     *
     * @return editText
     */
    public EditText getEditText() {
        return editText;
    }

    // 是否为错误状态
    boolean hasError = false;

    /**
     * 错误文本
     * @param errText 为空时清除错误状态
     */
    public void setErrorText(String errText) {
        // Clearing an error falls back to the stored notice. Example: after setNoticeText("6-20
        // chars") and setErrorText("Too short"), the line shows the error in the error colour;
        // setErrorText(null) then shows "6-20 chars" again in the notice colour.
        if (TextUtils.isEmpty(errText)) {
            underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_7f060076));
            if (TextUtils.isEmpty(noticeText)) {
                // INVISIBLE rather than GONE keeps the message line's space, so the row does not
                // change height as messages come and go.
                errorTv.setVisibility(INVISIBLE);
            } else {
                errorTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_7f060067));
                errorTv.setVisibility(VISIBLE);
                errorTv.setText(noticeText);
            }
            hasError = false;
        } else {
            underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_7f06007e));
            errorTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_7f06007e));
            errorTv.setVisibility(VISIBLE);
            errorTv.setText(errText);
            hasError = true;
        }

    }

    /**
     * Kept while an error is showing so that clearing the error can bring it back.
     */
    String noticeText = "";

    public void setNoticeText(String noticeText) {
        this.noticeText = noticeText;
        // The notice is stored before this check, so it survives an active error even though the
        // view is left alone.
        if (hasError) {
            return;
        }

        if (TextUtils.isEmpty(noticeText)) {
            underline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_7f060076));
            errorTv.setVisibility(INVISIBLE);
        } else {
            errorTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_7f060067));
            errorTv.setVisibility(VISIBLE);
            errorTv.setText(noticeText);
        }
    }

    // 文本改变的监听器
    OnTextChangedListener textChangedListener;

    /**
     * 设置文本改变监听器
     *
     * @param listener 监听器
     */
    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.textChangedListener = listener;
    }

    /**
     * 设置输入框的监听器
     */
    private void setupListeners() {
        // 清空按钮监听器
        clearIv.setOnClickListener(v -> editText.setText(""));

        // 切换密码可见性监听器
        toggleIv.setOnClickListener(v -> {
            // Each tap flips between the masked and the plain transformation and swaps the eye
            // icon to match.
            if (passwordVisible) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                toggleIv.setImageResource(R.drawable.drawable_7f08016a);
                passwordVisible = false;
            } else {
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                toggleIv.setImageResource(R.drawable.drawable_7f08016b);
                passwordVisible = true;
            }
            // Swapping the transformation re-sets the displayed text, which moves the cursor; it
            // is put back at the end. Empty text is skipped.
            String textStr = editText.getText().toString();
            if (!TextUtils.isEmpty(textStr)) {
                editText.setSelection(textStr.length());
            }
        });

        // 输入框文本监听器
        editText.addTextChangedListener(new InputItemWatcher(this));
    }

    public interface OnTextChangedListener {
        void onTextChanged(String editText);
    }

    public void focusAndShowKeyboard() {
        // 设置输入框获取焦点并显示软键盘
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        DialogUtils.showSoftInput(context, editText);
    }
}
