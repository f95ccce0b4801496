/*
 * Shows a searchable country list and returns the tapped entry to the screen that opened it. start
 * launches it for a result with the isCode flag, initData reads that flag and creates the search
 * handler, and initViews wires the list, the divider and the search box before loadCountries reads
 * the area codes off the main thread. Once loaded, the list feeds both the adapter and the side
 * IndexView, whose selections scroll to the first row of a section. SearchHandler calls
 * filterCountries with the current search text, which clears and recomputes each row's top flag so
 * the section headers match the rows shown.
 */
package com.dorsadex.exchange.module.assets.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsadex.core.image.ImageLoader;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.DisplayUtils;
import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.asset.AreaCodeRepository;
import com.dorsadex.exchange.module.bean.AreaCode;
import com.dorsadex.exchange.module.kyc.widget.IndexView;
import com.dorsadex.exchange.module.kyc.widget.SectionItemDecoration;
import com.dorsadex.exchange.uiLib.adapter.BaseViewHolder;
import com.dorsadex.exchange.uiLib.adapter.SimpleRecyclerAdapter;
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FDTSelectCountryActivity extends FBaseActivity implements ViewHolderBinder<AreaCode, FDTSelectCountryActivity.StringViewHolder> {

    @BindView(R.id.list_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.indexView)
    IndexView indexView;

    @BindView(R.id.search_editText)
    EditText searchEditText;

    /**
     * Read from the isCode extra; when true, each row shows the dial code after the country name.
     */
    private boolean showDialCode;

    /**
     * Full list from the repository; it stays null until loading delivers it.
     */
    private List<AreaCode> countries;

    private SimpleRecyclerAdapter<AreaCode, StringViewHolder> adapter;

    /**
     * Section indexes in list order, built during loading and handed to IndexView.
     */
    private List<String> indexList;

    @Override
    protected void initData() {
        showDialCode = getIntent().getBooleanExtra("isCode", false);

        handler = new SearchHandler(this);
    }

    @Override
    protected void initViews() {
        adapter = new SimpleRecyclerAdapter<>(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        int bgColor = ContextCompat.getColor(this, R.color.white);
        int lineColor = ContextCompat.getColor(this, R.color.line);
        // The decoration gets 30dp and 16sp sizes converted to pixels, the white background colour
        // and the line colour.
        SectionItemDecoration divider = new SectionItemDecoration(DisplayUtils.dpToPx(30), bgColor, DisplayUtils.spToPx(16), lineColor);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(adapter);

        searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        loadCountries();
    }

    SearchHandler handler;

    private void loadCountries() {
        // Kept in disposables so this load can be disposed along with the activity's other
        // subscriptions.
        disposables.add(
                Observable.<List<AreaCode>>create(e -> {
                    List<AreaCode> temp = AreaCodeRepository.getInstance().getAreaCodes(false);
                    indexList = new ArrayList<>();
                    String oldIndex = null;
                    // Marks the first row of each run of equal index values as top and records
                    // that index once. Rows with an empty dial code stay in the list but neither
                    // start a section nor break the current run. Example: indexes A, A, B give top
                    // on rows 0 and 2 and indexList [A, B].
                    for (AreaCode ac : temp) {
                        if (!TextUtils.isEmpty(ac.getDial_code())) {
                            String index = ac.getIndex();
                            if (!TextUtils.equals(index, oldIndex)) {
                                indexList.add(index);
                                ac.setTop(true);
                            }
                            oldIndex = index;
                        }
                    }
                    e.onNext(temp);
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(areaCodes -> {
                            countries = areaCodes;
                            indexView.setIndexList(indexList);
                            adapter.setData(countries);
                            // The index listener is registered only after countries is assigned,
                            // so scrollToIndex always has a non-null list.
                            indexView.setOnSelectedListener(index -> {
                                scrollToIndex(index);
                            });
                        })
        );
    }

    private void scrollToIndex(String index) {
        // Linear search for the first row whose index equals the chosen one; when nothing matches,
        // the method returns without scrolling.
        int idx = -1;
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getIndex().equals(index)) {
                idx = i;
                break;
            }
        }

        if (-1 == idx) {
            return;
        }

        mRecyclerView.scrollToPosition(idx);
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // An offset of 0 places the row at the very top, instead of just bringing it into view as
        // scrollToPosition does.
        mLayoutManager.scrollToPositionWithOffset(idx, 0);
    }

    /**
     * An empty query first restores the full list's section flags, because an earlier filter
     * cleared and reset them on the same shared objects.
     */
    public void filterCountries(String filterText) {
        if (TextUtils.isEmpty(filterText)) {
            restoreFullListTops();
            adapter.updateData(countries);
            return;
        }

        // Before loading finishes, a non-empty query does nothing.
        if (CommonUtils.isEmpty(countries)) {
            return;
        }

        List<AreaCode> filteredCountries = new ArrayList<>();
        String oldIndex = null;
        // Matching is a case-insensitive substring test on the country name, and, unlike loading,
        // rows with an empty dial code take part. Every row's top flag is cleared and set again
        // only on the first match of each index run. Example: the query "an" over Angola (A),
        // Armenia (A) and Bhutan (B) keeps Angola and Bhutan, and both are top.
        for (AreaCode ac : countries) {
            ac.setTop(false);
            if (ac.getCountryName().toUpperCase().contains(filterText.toUpperCase())) {
                filteredCountries.add(ac);
                String index = ac.getIndex();
                if (!TextUtils.equals(index, oldIndex)) {
                    indexList.add(index);
                    ac.setTop(true);
                }
                oldIndex = index;
            }
        }
        adapter.updateData(filteredCountries);
    }

    /**
     * Applies the same top rule as loading (first row of each index run, skipping empty dial
     * codes) but leaves indexList untouched.
     */
    private void restoreFullListTops() {
        if (countries == null) {
            return;
        }
        String oldIndex = null;
        for (AreaCode ac : countries) {
            ac.setTop(false);
            if (!TextUtils.isEmpty(ac.getDial_code())) {
                String index = ac.getIndex();
                if (!TextUtils.equals(index, oldIndex)) {
                    ac.setTop(true);
                }
                oldIndex = index;
            }
        }
    }

    @Override
    public StringViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        return new StringViewHolder(LayoutInflater.from(this).inflate(R.layout.item_country, parent, false));
    }

    @Override
    public void onBindViewHolder(int position, FDTSelectCountryActivity.StringViewHolder holder, AreaCode obj) {
        String areaCode = obj.getCountryName();
        if (showDialCode) {
            // The name and the dial code are separated by three spaces.
            holder.textArea.setText(String.format("%s   %s", areaCode, obj.getDial_code()));
        } else {
            holder.textArea.setText(areaCode);
        }
        // The flag is a PNG in the app's country_flags assets, named by the entry's code; for
        // example, code XY loads country_flags/XY.png.
        ImageLoader.load(holder.countryIv, String.format("file:///android_asset/country_flags/%s.png", obj.getCode()));

        holder.itemView.setTag(obj);
        // A row tap puts that AreaCode in the AreaCode extra, sets result code 0 and closes the
        // screen.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("AreaCode", obj);
            FDTSelectCountryActivity.this.setResult(0, intent);
            FDTSelectCountryActivity.this.finish();
        });
    }

    static class StringViewHolder extends BaseViewHolder {
        @BindView(R.id.textCountry)
        TextView textArea;

        @BindView(R.id.country_iv)
        ImageView countryIv;

        StringViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_list;
    }

    @OnClick(R.id.text_cancel_search)
    public void cancelSearch() {
        DialogUtils.hideKeyboard(this);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden on every finish, including after a row tap, not only on cancel.
        DialogUtils.hideKeyboard(this);
    }

    /**
     * ifPhoneCode becomes the isCode extra that initData reads into showDialCode, and the chosen
     * entry comes back to the caller under requestCode.
     */
    public static void start(Activity activity, int requestCode, boolean ifPhoneCode) {
        Intent intent = new Intent(activity, FDTSelectCountryActivity.class);
        intent.putExtra("isCode", ifPhoneCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Holds the activity through a WeakReference, so a queued message does not keep a finished
     * activity alive.
     */
    static class SearchHandler extends Handler {
        final WeakReference<FDTSelectCountryActivity> activityRef;

        SearchHandler(FDTSelectCountryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 triggers filtering, and it reads the search box when the message is
            // handled, not when it was sent.
            switch (msg.what) {
                case 1:
                    FDTSelectCountryActivity activity = activityRef.get();
                    // If the activity has already been collected, the message is dropped.
                    if (activity != null) {
                        activity.filterCountries(activity.searchEditText.getText().toString());
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
