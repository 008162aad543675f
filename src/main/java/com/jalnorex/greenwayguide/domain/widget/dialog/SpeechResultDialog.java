/*
 * Lists speech recognition results in a cancellable dialog and can show a message when the list is
 * empty. The ListView is found in initView, which runs from BaseDialog.onCreate, so both public
 * methods need the dialog created first.
 */
package com.jalnorex.greenwayguide.domain.widget.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.adapter.SearchAdapter;
import com.jalnorex.greenwayguide.domain.adapter.baseadapter.ListViewBaseAdapter;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;
import com.jalnorex.greenwayguide.domain.widget.dialog.base.BaseDialog;

import java.util.List;

/**
 * 语音识别ListView显示类
 */
public class SpeechResultDialog extends BaseDialog {
    private ListView m_listView;
    public SpeechResultDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_speech_recognizer_result;
    }

    @Override
    public void initView() {
        m_listView = (ListView) m_contentView.findViewById(R.id.listView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 刷新ListView
     * @param list
     */
    public void notifyDataSetChangedListView(List<CXPntAtt> list){
        // The first call finds no adapter and installs a new SearchAdapter. Later calls keep that
        // adapter and pass it the new list through setData.
        ListViewBaseAdapter adapter = (ListViewBaseAdapter) m_listView.getAdapter();
        if (adapter == null) {
            SearchAdapter adapter1 = new SearchAdapter(m_activity, list);
            m_listView.setAdapter(adapter1);
        } else {
            adapter.setData(list);
        }
    }

    /**
     * 显示空布局
     * @param emptyString
     */
    public void showEmptyView(String emptyString){
        // Does nothing if the layout has no tv_empty view.
        TextView textView = (TextView) m_contentView.findViewById(R.id.tv_empty);
        if (textView != null) {
            textView.setText(emptyString);
            // The empty view is attached only when the first child of emptyParentView is an
            // AdapterView. Otherwise the text is set but no list is told to use it.
            View childAt = ((ViewGroup) m_contentView.findViewById(R.id.emptyParentView)).getChildAt(0);
            if (childAt instanceof AdapterView) {
                AdapterView adapterView = (AdapterView) childAt;
                adapterView.setEmptyView(textView);
            }
        }
    }
}
