/*
 * Builds a table view in code: a header row of column titles sits above a ListView of records,
 * both inside a horizontal scroller, with a bar below holding a search ImageButton. The
 * constructor stores the column names and record rows, resets a shared preference, then builds the
 * whole view tree once. DataGridAdapter renders the rows and gets the same column list, records,
 * checkbox list and cell sizes. Tapping a row flips the CheckBox found in that row's view, and
 * callers reach the title views, the list and the button through the getters.
 */
package com.jalnorex.zcommon.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnorex.zcommon.adapter.DataGridAdapter;
import com.jalnorex.zcommon.util.LayoutUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义表格类
 */
public class CxDataGrid extends LinearLayout {

    /**
     * Title TextViews in column order, so index i holds the header for column i of
     * m_listColumnName.
     */
    private List<TextView> m_listTextView = new ArrayList<TextView>();
    private LinearLayout m_RootView;
    private ListView m_MainListView;
    private List<String[]> m_listRecord = new ArrayList<String[]>();
    private List<String> m_listColumnName;
    private Context m_Context;

    /**
     * Header cell height and width, each passed through LayoutUtil.dpToPi before use and also
     * handed to DataGridAdapter.
     */
    private static int ROW_HEIGHT = 30;
    private static int COL_WIDTH = 120;

    /**
     * findViewWithTag compares tags with equals, so a tapped row view needs a CheckBox whose tag
     * is the Integer 1, or the lookup returns null.
     */
    private static int CHECKBOX_TAG = 1;

    private List<CheckBox> m_listCheckbox;

    private DataGridAdapter m_Adapter;

    private CheckBox m_cbSelect;

    private ImageButton m_BtnSearch;
    private SharedPreferences m_sharedPreference;
    private SharedPreferences.Editor m_spEditor;

    /**< Constructor */
    public CxDataGrid(Context context, List listColumnName, List listColumnValue) {
        super(context);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOrientation(VERTICAL);
        // The raw lists are cast without checks, so elements of another type fail only later, for
        // example when the header loop reads a column name as a String. A null column list fails
        // in that loop, and a null record list fails at the size check.
        m_listColumnName = (List<String>) listColumnName;
        m_listRecord = (List<String[]>) listColumnValue;
        m_Context = context;

        // initMembers must run first because drawTiltleTab fills m_RootView and the lists it
        // creates; m_RootView is attached to this layout only after it has been filled.
        initMembers();
        drawTiltleTab();
        addView(m_RootView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void initMembers() {
        m_listTextView = new ArrayList<TextView>();
        m_listCheckbox = new ArrayList<CheckBox>();
        // Each construction writes GRID_SELECT_POSITION as -1 into the private sp_common file, and
        // commit stores it synchronously before the view is built.
        m_sharedPreference = m_Context.getSharedPreferences("sp_common", Context.MODE_PRIVATE);
        m_spEditor = m_sharedPreference.edit();
        m_spEditor.putInt("GRID_SELECT_POSITION", -1);
        m_spEditor.commit();

        m_RootView = new LinearLayout(m_Context);
        m_RootView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        m_RootView.setOrientation(LinearLayout.VERTICAL);
    }

    /// draw tiltle tab
    private void drawTiltleTab() {
        LinearLayout.LayoutParams lpMatch = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lpMatchWidth = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lpWrap = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        HorizontalScrollView hScrollView = new HorizontalScrollView(m_Context);
        // Zero height with weight 10 pairs with the button bar's weight 1. The height left after
        // the 0.5 divider is split 10 to 1, so with 1100 px free the table gets 1000 px and the
        // bar 100 px.
        hScrollView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 10F));

        LinearLayout MainContentView = new LinearLayout(m_Context);
        // FrameLayout params are used because the parent is the HorizontalScrollView, which is a
        // FrameLayout subclass.
        MainContentView.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        MainContentView.setOrientation(LinearLayout.VERTICAL);

        LinearLayout btwHeadContentView = new LinearLayout(m_Context);
        btwHeadContentView.setOrientation(LinearLayout.HORIZONTAL);
        btwHeadContentView.setLayoutParams(lpMatchWidth);

        CheckBox cbSelect = new CheckBox(m_Context);
        cbSelect.setLayoutParams(lpWrap);
        cbSelect.setEnabled(false);

        View btwCbListView = new View(m_Context);
        btwCbListView.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtil.dpToPi(
                m_Context, 0.5f), LayoutParams.MATCH_PARENT));
        btwCbListView.setBackgroundColor(Color.LTGRAY);

        LinearLayout headerListView = new LinearLayout(m_Context);
        headerListView.setLayoutParams(lpMatchWidth);
        headerListView.setOrientation(LinearLayout.HORIZONTAL);

        // Each column adds a title cell followed by a thin divider, so three columns give the
        // header row six children and give m_listTextView three entries.
        for (String col : m_listColumnName) {
            TextView tvText = new TextView(m_Context);
            tvText.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtil.dpToPi(
                    m_Context, COL_WIDTH), LayoutUtil.dpToPi(m_Context, ROW_HEIGHT)));
            tvText.setGravity(Gravity.CENTER);
            tvText.setText(col);
            headerListView.addView(tvText);
            m_listTextView.add(tvText);

            View dView = new View(m_Context);
            dView.setLayoutParams(new LinearLayout.LayoutParams(LayoutUtil.dpToPi(
                    m_Context, 0.5f), LayoutParams.MATCH_PARENT));
            dView.setBackgroundColor(Color.LTGRAY);
            headerListView.addView(dView);
        }

        View btwHeadListView = new View(m_Context);
        btwHeadListView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutUtil.dpToPi(m_Context, 0.5f)));
        btwHeadListView.setBackgroundColor(Color.LTGRAY);

        btwHeadContentView.addView(cbSelect);
        btwHeadContentView.addView(btwCbListView);
        btwHeadContentView.addView(headerListView);
        MainContentView.addView(btwHeadContentView);
        MainContentView.addView(btwHeadListView);

        m_MainListView = new ListView(m_Context);
        m_MainListView.setLayoutParams(lpMatch);
        // With no records, no adapter is set and m_Adapter stays null.
        if (m_listRecord.size() > 0) {
            m_Adapter = new DataGridAdapter(m_Context, m_listColumnName,
                    m_listRecord, m_listCheckbox, ROW_HEIGHT, COL_WIDTH);
            m_MainListView.setAdapter(m_Adapter);
        }
        setListViewClickListener();
        MainContentView.addView(m_MainListView);
        hScrollView.addView(MainContentView);
        m_RootView.addView(hScrollView);

        View viewListSplitButton = new View(m_Context);
        viewListSplitButton.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutUtil.dpToPi(m_Context, 0.5f)));

        viewListSplitButton.setBackgroundColor(Color.LTGRAY);
        m_RootView.addView(viewListSplitButton);

        // The bar centres the search button, which gets no image or listener here; callers set
        // them through getSearchBtn.
        LinearLayout headerButton = new LinearLayout(m_Context);
        headerButton.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 0, 1.0f));
        headerButton.setOrientation(LinearLayout.HORIZONTAL);
        headerButton.setGravity(Gravity.CENTER);
        m_RootView.addView(headerButton);

        m_BtnSearch = new ImageButton(m_Context);
        m_BtnSearch.setLayoutParams(lpWrap);
        headerButton.addView(m_BtnSearch);
    }

    /// set listview click lisetner
    private void setListViewClickListener() {
        m_MainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the checkbox's view state changes; nothing is written to the grid's fields
                // or to the shared preferences.
                CheckBox cb = (CheckBox) view.findViewWithTag(CHECKBOX_TAG);

                if (cb.isChecked()) {
                    cb.setChecked(false);
                } else {
                    cb.setChecked(true);
                }
            }
        });
    }

    public ImageButton getSearchBtn() {
        return m_BtnSearch;
    }

    /**
     * Throws IndexOutOfBoundsException unless iPos is between 0 and the column count minus one.
     */
    public TextView getTitTextByPos(int iPos) {
        return m_listTextView.get(iPos);
    }

    /**
     * The list is returned even when no adapter was set, and then its getAdapter returns null.
     */
    public ListView getMainListView() {
        return m_MainListView;
    }
}
