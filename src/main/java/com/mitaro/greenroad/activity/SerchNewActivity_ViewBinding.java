/*
 * Binds the search screen's views into fields of a SerchNewActivity and sends clicks on four views
 * to its onViewClicked(View), then undoes both in unbind(). The constructor looks up each view by
 * id in the given source view and casts it where the field type needs it. It keeps the four
 * clickable views in private fields so unbind() can detach their listeners later. unbind() may run
 * once per instance: a second call finds target null and throws IllegalStateException.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SerchNewActivity_ViewBinding<T extends SerchNewActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null at the end of unbind(), which is how a
   * repeated unbind() is detected.
   */
  protected T target;

  /**
   * Clickable views are kept only so unbind() can remove their listeners; back, cancel and clear
   * have no matching field on the target.
   */
  private View ivDeleteView;

  private View backView;

  private View cancelView;

  private View clearView;

  @UiThread
  public SerchNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from source or the view has another type, so every id listed here must exist in the layout.
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.flowLayoutHistory = Utils.findRequiredViewAsType(source, R.id.flowLayout_history, "field 'flowLayoutHistory'", TagFlowLayout.class);
    target.flowLayoutHot = Utils.findRequiredViewAsType(source, R.id.flowLayout_hot, "field 'flowLayoutHot'", TagFlowLayout.class);
    target.flowlayoutRecommend = Utils.findRequiredViewAsType(source, R.id.flowlayout_recommend, "field 'flowlayoutRecommend'", TagFlowLayout.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.rvSerch = Utils.findRequiredViewAsType(source, R.id.rv_serch, "field 'rvSerch'", RecyclerView.class);
    target.llSerchListView = Utils.findRequiredViewAsType(source, R.id.ll_serch_list_view, "field 'llSerchListView'", LinearLayout.class);
    target.llSerchHistory = Utils.findRequiredViewAsType(source, R.id.ll_serch_history, "field 'llSerchHistory'", LinearLayout.class);
    target.llSerchHot = Utils.findRequiredViewAsType(source, R.id.ll_serch_hot, "field 'llSerchHot'", LinearLayout.class);
    target.llSerchRecommend = Utils.findRequiredViewAsType(source, R.id.ll_serch_recommend, "field 'llSerchRecommend'", LinearLayout.class);
    target.tvSerchError = Utils.findRequiredViewAsType(source, R.id.tv_serch_error, "field 'tvSerchError'", TextView.class);
    // The delete icon needs both a field and a listener, so the view is looked up once, then cast
    // for the field and reused for the click binding.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick; all four views
    // share onViewClicked, where the activity tells them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local first so the null check and the clearing work on the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity no longer holds views of the torn-down layout, and any access to
    // these fields gives null.
    target.input = null;
    target.flowLayoutHistory = null;
    target.flowLayoutHot = null;
    target.flowlayoutRecommend = null;
    target.headerTitle = null;
    target.rvSerch = null;
    target.llSerchListView = null;
    target.llSerchHistory = null;
    target.llSerchHot = null;
    target.llSerchRecommend = null;
    target.tvSerchError = null;
    target.ivDelete = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the target activity.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    clearView.setOnClickListener(null);
    clearView = null;

    this.target = null;
  }
}
