/*
 * Shows a list of verified VASPs fetched from the mobile API and returns the one the user taps to
 * the calling activity. initData wires the back button and the RecyclerView, shows a loading
 * dialog and starts the request, whose response goes to VaspListCallback. The activity also acts
 * as the adapter's ViewHolderBinder, creating and filling each row. Tapping a row returns the
 * chosen NotabeneVASP under the key NOTABENE_VASP with RESULT_OK and then finishes.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.NotabeneVASP;
import com.dorsadex.exchange.uiLib.CustomTitleBar;
import com.dorsadex.exchange.uiLib.adapter.ButterKnifeViewHolder;
import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter;
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder;

import java.util.List;

public class VASPSelectActivity extends FBaseActivity implements ViewHolderBinder<NotabeneVASP, VASPSelectActivity.VASPHolder> {
    @BindView(R.id.tb_title)
    CustomTitleBar mTitleBar;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.v_empty)
    View vEmpty;

    RecyclerAdapter<NotabeneVASP, VASPHolder> adapter;
    List<NotabeneVASP> vaspList = null;

    private void loadVaspList() {
        // Returns early if binding has not set the RecyclerView, so no request is made without a
        // list to show results in.
        if (mRecyclerView == null) {
            return;
        }
        MobileApi.instance.getVerifiedVasps().enqueue(new VaspListCallback(this));

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_vasp_select;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        mTitleBar.getTitleBarLeftBtn().setOnClickListener(v -> {
            finish();
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The activity itself is passed as the binder, so createViewHolder and bindViewHolder
        // below build every row.
        adapter = new RecyclerAdapter<>(this);
        mRecyclerView.setAdapter(adapter);
        // The loading dialog is shown before the request starts, so it covers the whole fetch.
        showDefaultDialog();
        loadVaspList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Launches for a result. The caller's onActivityResult gets the VASP under NOTABENE_VASP when
     * one is picked, or the default canceled result if the user backs out.
     */
    public static void start(Activity activity, int requestCode) {
        Intent starter = new Intent(activity, VASPSelectActivity.class);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    public VASPSelectActivity.VASPHolder createViewHolder(int viewType, ViewGroup parent) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself while still
        // applying the parent's layout params.
        return new VASPHolder(LayoutInflater.from(this).inflate(R.layout.recycle_vasp_item, parent, false));
    }

    @Override
    public void bindViewHolder(int position, VASPSelectActivity.VASPHolder holder, NotabeneVASP data) {
        holder.tvVASP.setText(data.getName());
        holder.tvVASP.setOnClickListener(v -> {
            Intent backData = new Intent();
            // putExtra only accepts the VASP if NotabeneVASP is Parcelable or Serializable.
            backData.putExtra("NOTABENE_VASP", data);
            setResult(Activity.RESULT_OK, backData);
            finish();
        });
    }

    class VASPHolder extends ButterKnifeViewHolder {

        @BindView(R.id.tv_vasp)
        TextView tvVASP;

        private VASPHolder(View itemView) {
            super(itemView);
        }
    }
}
