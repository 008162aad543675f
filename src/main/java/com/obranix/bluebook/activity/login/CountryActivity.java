/*
 * Country and dialing-code picker with a search box and an A–Z side index. initData runs initView,
 * setListener and getCountryList in that order: views and helpers are created, listeners are
 * attached, and then the list is filled from the country_code_list_ch string array, given
 * pinyin-based sort letters, sorted and pushed to the adapter. Typing filters the list through
 * GetCountryNameSort.search. Tapping a row sends the chosen name and number in an Intent with
 * "from" set to "choose" and closes this screen.
 */
package com.obranix.bluebook.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.login.Tools.CharacterParserUtil;
import com.obranix.bluebook.activity.login.Tools.CountryComparator;
import com.obranix.bluebook.activity.login.Tools.CountrySortAdapter;
import com.obranix.bluebook.activity.login.Tools.CountrySortModel;
import com.obranix.bluebook.activity.login.Tools.GetCountryNameSort;
import com.obranix.bluebook.activity.login.Tools.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryActivity extends XActivity {
    String TAG = "CountryActivity";

    private EditText country_edt_search;
    private ListView country_lv_countryList;
    private TextView dialog;
    /**
     * Side index. Touching a letter jumps the list to that letter's first row.
     */
    private SideBar sideBar; // 快速索引
    private CountrySortAdapter adapter;
    private List<CountrySortModel> mAllCountryList; // 数据集合
    private CountryComparator pinyinComparator; // 排序
    private GetCountryNameSort countryChangeUtil; // 搜索
    private CharacterParserUtil characterParserUtil;
    /**
     * Caller tag from the "from" extra. Any value other than "signUp" routes the result and back
     * presses to ForgetPwdActivity.
     */
    private String from;


    private void initView() {
        country_edt_search = (EditText) findViewById(R.id.country_et_search);
        country_lv_countryList = (ListView) findViewById(R.id.country_lv_list);
        dialog = (TextView) findViewById(R.id.country_dialog);
        sideBar = (SideBar) findViewById(R.id.country_sidebar);
        sideBar.setTextView(dialog);

        mAllCountryList = new ArrayList<>();
        pinyinComparator = new CountryComparator();
        countryChangeUtil = new GetCountryNameSort();
        characterParserUtil = new CharacterParserUtil();

        Collections.sort(mAllCountryList, pinyinComparator);// 根据a-z进行排序源数据

        // The adapter gets the same list object that getCountryList fills later; that method then
        // tells the adapter to refresh.
        adapter = new CountrySortAdapter(CountryActivity.this, mAllCountryList);
        country_lv_countryList.setAdapter(adapter);
        from = getIntent().getStringExtra("from");
    }

    private void setListener() {
        country_edt_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 根据输入框输入值的改变来过滤搜索
                String inputContent = country_edt_search.getText().toString();
                // Non-empty text shows the search result, and clearing the box restores the full
                // list. Either way, the view scrolls back to the first row.
                if (inputContent.length() > 0) {
                    ArrayList<CountrySortModel> searchList =
                            (ArrayList<CountrySortModel>) countryChangeUtil.search(inputContent, mAllCountryList);
                    adapter.updateListView(searchList);
                } else {
                    adapter.updateListView(mAllCountryList);
                }
                country_lv_countryList.setSelection(0);
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    country_lv_countryList.setSelection(position);
                }
            }
        });
        //ListView选项的点击事件
        country_lv_countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                String countryName = null;
                String countryNumber = null;
                // Repeats the text watcher's search so that position indexes the list the user is
                // actually looking at. Without this, a tap on a filtered row would pick from the
                // full list.
                String inputContent = country_edt_search.getText().toString();
                if (inputContent.length() > 0) {
                    ArrayList<CountrySortModel> searchList =
                            (ArrayList<CountrySortModel>) countryChangeUtil.search(inputContent, mAllCountryList);
                    countryName = searchList.get(position).countryName;
                    countryNumber = searchList.get(position).countryNumber;
                } else {
                    countryName = mAllCountryList.get(position).countryName;
                    countryNumber = mAllCountryList.get(position).countryNumber;
                }

                Intent intent = new Intent();
                // Only callers other than "signUp" get ForgetPwdActivity as the target class.
                if (!from.equals("signUp")) {
                    intent.setClass(CountryActivity.this, ForgetPwdActivity.class);
                }

                // ForgetPwdActivity checks for "choose" to read these two extras instead of
                // showing its default country.
                intent.putExtra("from", "choose");
                intent.putExtra("countryName", countryName);
                intent.putExtra("countryNumber", countryNumber);
                startActivity(intent);
                Log.e(TAG, "countryName: + " + countryName + "countryNumber: " + countryNumber);
                finish();
            }
        });
    }

    // 获取国家及区号信息列表
    private void getCountryList() {
        // Each entry holds a name and a code separated by '*'. split takes a regex, hence the
        // escaped asterisk; index 0 is the name and index 1 is the number.
        String[] countryList = getResources().getStringArray(R.array.country_code_list_ch);
        for (String nameNo : countryList) {
            String[] nameNoArr = nameNo.split("\\*");
            String countryName = nameNoArr[0]; //字符串数组中的国家名字
            String countryNumber = nameNoArr[1]; // 国家对应的数字
            String countryNameSelling = characterParserUtil.getSelling(countryName);  // 获取汉字转换成拼音
            CountrySortModel model = new CountrySortModel(countryName, countryNumber, countryNameSelling);
            // The sort letter comes from the pinyin spelling. When that yields null, the raw name
            // is tried instead.
            String sortLetter = countryChangeUtil.getSortLetterBySortKey(countryNameSelling);
            if (null == sortLetter) {
                sortLetter = countryChangeUtil.getSortLetterBySortKey(countryName);
            }
            model.sortLetters = sortLetter;
            mAllCountryList.add(model);
        }

        // 根据a-z进行排序源数据
        Collections.sort(mAllCountryList, pinyinComparator);
        adapter.updateListView(mAllCountryList);
        Log.e(TAG, "changdu" + mAllCountryList.size());
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        setListener();
        getCountryList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.coogame_country;
    }

    /**
     * No presenter: this screen works only from local resources.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reopens ForgetPwdActivity with "from" set to "back", so that screen shows its
        // default country. When opened from sign-up, back only closes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            if (!from.equals("signUp")) {
                intent.setClass(this, ForgetPwdActivity.class);
            } else {
                // No screen here to hand the sign-up back to: this one just closes.
                finish();
                return true;
            }
            intent.putExtra("from", "back");
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
