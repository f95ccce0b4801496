/*
 * Lists contact entries, each a 'label|value' string, with the value rendered as HTML and a row
 * action chosen from its content. One fixed label gets a long press that copies a fixed text and
 * shows a toast. Otherwise a value containing '@' opens a mailto: view intent, and any other value
 * is opened as a URI with a view intent.
 */
package com.dorsadex.exchange.module.setting.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.ToastUtils;
import com.dorsadex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ContactUsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ContactUsAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        final String[] split = item.split("\\|");
        helper.setText(R.id.mine_item_cv, split[0]);
        final TextView valueTv = helper.getView(R.id.mine_item_rtv);
        valueTv.setText(Html.fromHtml(split[1]));
        // The label check comes first, so that row never gets the email or link click even if its
        // value contains '@'.
        if (split[0].equals("微信:")) {
            helper.itemView.setOnLongClickListener(v -> {
                CommonUtils.copyText(v.getContext(), "example_cn:");
                ToastUtils.showToast(R.string.copy_success);
                // Returning false leaves the long press unconsumed.
                return false;
            });
        } else if (split[1].contains("@")) {
            helper.itemView.setOnClickListener(v -> {
                try {
                    Uri uri = Uri.parse("mailto:" + split[1]);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    valueTv.getContext().startActivity(it);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            });
        } else {
            helper.itemView.setOnClickListener(v -> {
                try {
                    Uri uri = Uri.parse(split[1]);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    valueTv.getContext().startActivity(it);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
