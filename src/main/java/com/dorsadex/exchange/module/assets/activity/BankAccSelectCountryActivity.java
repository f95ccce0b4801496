/*
 * Country picker that loads area codes off the main thread, shows them with section tops and a
 * letter index bar, filters them by name as the user types, and returns the tapped entry.
 * loadCountries builds indexLetters and marks the first entry of each index group with setTop.
 * areaCodes holds the full list and shownCodes holds whatever the adapter currently shows, so
 * scrollToIndex can map a letter to a row. SearchHandler runs filterCountries on the current
 * search text when it receives message 1.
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

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import com.dorsadex.core.image.ImageLoader;
import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.core.util.DialogUtils;
import com.dorsadex.core.util.DisplayUtils;
import com.dorsadex.exchange.R;
import com.dorsadex.exchange.base.FBaseActivity;
import com.dorsadex.exchange.module.asset.AreaCodeRepository;
import com.dorsadex.exchange.module.bean.AreaCode;
import com.dorsadex.exchange.module.kyc.widget.IndexView;
import com.dorsadex.exchange.module.kyc.widget.SectionItemDecoration;
import com.dorsadex.exchange.uiLib.adapter.ButterKnifeViewHolder;
import com.dorsadex.exchange.uiLib.adapter.RecyclerAdapter;
import com.dorsadex.exchange.uiLib.adapter.ViewHolderBinder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BankAccSelectCountryActivity extends FBaseActivity implements ViewHolderBinder<AreaCode, BankAccSelectCountryActivity.StringViewHolder> {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.searchEditText)
    EditText searchEditText;

    @BindView(R.id.indexView)
    IndexView indexView;
    private RecyclerAdapter<AreaCode, StringViewHolder> adapter;

    private List<AreaCode> areaCodes;
    /**
     * Either the same list as areaCodes or the latest filter result; scrollToIndex searches it.
     */
    private List<AreaCode> shownCodes;
    SearchHandler handler;
    /**
     * Filled on the io thread in loadCountries and read on the main thread after emission;
     * filterCountries only ever adds to it.
     */
    private List<String> indexLetters;
    private boolean showCode;
    /**
     * Passed to AreaCodeRepository.getAreaCodes to choose which list is loaded.
     */
    private boolean showSepa;

    @OnClick(R.id.tvCancel)
    public void cancelSearch() {
        DialogUtils.hideKeyboard(this);
        finish();
    }

    @Override
    protected void initViews() {
        showCode = getIntent().getBooleanExtra("isCode", false);
        showSepa = getIntent().getBooleanExtra("isSepa", false);
        handler = new SearchHandler(this);
    }

    @Override
    protected void initData() {
        adapter = new RecyclerAdapter<>(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);


        // The section height is 30 dp and the text size is 16 sp, each converted to pixels for the
        // decoration.
        int sectionHeight = DisplayUtils.dpToPx(30.0F);
        int sectionColor = ContextCompat.getColor(this, R.color.qiu_808080);
        int textSize = DisplayUtils.spToPx(16.0F);
        int textColor = ContextCompat.getColor(this, R.color.qiu_1a1a1a);
        SectionItemDecoration itemDecoration = new SectionItemDecoration(sectionHeight, sectionColor, textSize, textColor);
        mRecyclerView.addItemDecoration(itemDecoration);

        mRecyclerView.setAdapter(adapter);

        //搜索框
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        loadCountries();
    }

    private void loadCountries() {
        // The subscription is added to the base class's disposables, and the repository is read on
        // the io thread.
        disposables.add(Observable.create((ObservableOnSubscribe<List<AreaCode>>) emitter -> {
            List<AreaCode> list = AreaCodeRepository.getInstance().getAreaCodes(showSepa);
            indexLetters = new ArrayList<>();
            String previous = null;
            for (AreaCode areaCode : list) {
                // Entries with an empty dial code never start a section and do not update
                // previous. For example, indices A, A, B mark the first A and the B as tops and
                // give indexLetters [A, B].
                if (!TextUtils.isEmpty(areaCode.getDial_code())) {
                    String index = areaCode.getIndex();
                    if (!TextUtils.equals(index, previous)) {
                        indexLetters.add(index);
                        areaCode.setTop(true);
                    }
                    previous = index;
                }
            }
            emitter.onNext(list);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List<AreaCode>>) list -> {
                    areaCodes = list;
                    shownCodes = list;
                    indexView.setIndexList(indexLetters);
                    adapter.appendItems(areaCodes);
                    // The index listener is only attached once data has arrived, so touches on the
                    // index bar before that do nothing.
                    indexView.setOnSelectedListener(data -> scrollToIndex(data));
                }));
    }

    private void scrollToIndex(String data) {
        // The search finds the first shown entry with that index. A letter absent from the
        // filtered list leaves position at -1, and nothing scrolls.
        int position = -1;
        for (int i = 0; i < shownCodes.size(); i++) {
            if (shownCodes.get(i).getIndex().equals(data)) {
                position = i;
                break;
            }
        }
        if (-1 == position) return;
        mRecyclerView.scrollToPosition(position);
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // An offset of 0 puts the section's first row at the top edge, while scrollToPosition
        // alone only brings it into view.
        mLayoutManager.scrollToPositionWithOffset(position, 0);
    }


    @Override
    public void finish() {
        super.finish();
        DialogUtils.hideKeyboard(this);
    }

    static class SearchHandler extends Handler {
        /**
         * A weak reference keeps a queued message from holding the activity; once it is collected,
         * messages are ignored.
         */
        final WeakReference<BankAccSelectCountryActivity> activityRef;

        SearchHandler(BankAccSelectCountryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                BankAccSelectCountryActivity activity = activityRef.get();
                if (activity == null) return;
                // The current field text is read rather than a message payload, so a delayed
                // message always filters by the latest input.
                activity.filterCountries(activity.searchEditText.getText().toString());
            }
        }
    }

    public void filterCountries(String code) {
        if (TextUtils.isEmpty(code)) {
            // Filtering overwrites the top flags on the shared AreaCode objects, so an empty query
            // recomputes them before the full list is shown again.
            if (areaCodes != null) markSectionTops(areaCodes);
            shownCodes = areaCodes;
            adapter.replaceItems(areaCodes);
            return;
        }
        // Before the first load, or with an empty list, a query leaves the rows unchanged.
        if (CommonUtils.isEmpty(areaCodes)) return;
        List<AreaCode> res = new ArrayList<>();
        String previous = null;
        for (AreaCode areaCode : areaCodes) {
            // The match is a case-insensitive substring test on the country name, so "ind" matches
            // both "India" and "Indonesia".
            if (areaCode.getCountryName().toUpperCase().contains(code.toUpperCase())) {
                res.add(areaCode);
                String index = areaCode.getIndex();
                // Unlike loadCountries, every match can start a section here, including entries
                // with an empty dial code.
                boolean top = !TextUtils.equals(index, previous);
                if (top && !indexLetters.contains(index)) {
                    indexLetters.add(index);
                }
                areaCode.setTop(top);
                previous = index;
            }
        }
        shownCodes = res;
        adapter.replaceItems(res);
    }

    /**
     * Every flag is reset first, then the loadCountries rule is reapplied: the first entry with a
     * non-empty dial code in each index group becomes a top.
     */
    private static void markSectionTops(List<AreaCode> list) {
        String previous = null;
        for (AreaCode areaCode : list) {
            areaCode.setTop(false);
            if (TextUtils.isEmpty(areaCode.getDial_code())) continue;
            String index = areaCode.getIndex();
            if (!TextUtils.equals(index, previous)) areaCode.setTop(true);
            previous = index;
        }
    }

    public static void launchForResult(Activity activity, int requestCode, boolean showCode, boolean showSepa) {
        Intent intent = new Intent(activity, BankAccSelectCountryActivity.class);
        intent.putExtra("isCode", showCode);
        intent.putExtra("isSepa", showSepa);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public StringViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new StringViewHolder(LayoutInflater.from(this).inflate(R.layout.item_area_code, parent, false));
    }

    @Override
    public void bindViewHolder(int position, StringViewHolder holder, final AreaCode data) {
        String country = data.getCountryName();
        if (showCode) {
            // The country name and dial code are separated by three spaces.
            holder.textArea.setText(String.format("%s   %s", country, data.getDial_code()));
        } else {
            holder.textArea.setText(country);
        }
        // The flag comes from the app's assets at country_flags/<code>.png.
        ImageLoader.load(holder.countryIv, String.format("file:///android_asset/country_flags/%s.png", data.getCode()));

        holder.itemView.setTag(data);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("AreaCode", data);
            // The chosen AreaCode goes back under the extra "AreaCode", with result code
            // RESULT_CANCELED.
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        });
    }

    static class StringViewHolder extends ButterKnifeViewHolder {
        @BindView(R.id.textArea)
        TextView textArea;
        @BindView(R.id.countryIv)
        ImageView countryIv;

        StringViewHolder(View view) {
            super(view);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_area_code_select;
    }
}
