/*
 * Finds the tag screen's header, four tag grids, empty-state and container layouts and save and
 * share controls by id, and assigns them to the activity's fields. No listeners are attached here;
 * the activity wires its own clicks once these fields are set. Construction must happen before the
 * activity touches any of these fields. unbind clears them and may run only once.
 */
package com.mitaro.greenroad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.view.NoScrollGridView;

public class MyTagActivity_ViewBinding<T extends MyTagActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public MyTagActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // a different class. gl_trip_mode_tag is cast to a plain GridView, while the other three grids
    // are cast to NoScrollGridView.
    target.vBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'vBack'", RelativeLayout.class);
    target.vHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'vHeaderTitle'", TextView.class);
    target.vGlTripModeTag = Utils.findRequiredViewAsType(source, R.id.gl_trip_mode_tag, "field 'vGlTripModeTag'", GridView.class);
    target.vGlIdentityTag = Utils.findRequiredViewAsType(source, R.id.gl_identity_tag, "field 'vGlIdentityTag'", NoScrollGridView.class);
    target.vGlMyLikeTag = Utils.findRequiredViewAsType(source, R.id.gl_my_like_tag, "field 'vGlMyLikeTag'", NoScrollGridView.class);
    target.vGlMyTag = Utils.findRequiredViewAsType(source, R.id.gl_my_tag, "field 'vGlMyTag'", NoScrollGridView.class);
    target.vLlNoTag = Utils.findRequiredViewAsType(source, R.id.ll_no_tag, "field 'vLlNoTag'", LinearLayout.class);
    target.vLlMyTagView = Utils.findRequiredViewAsType(source, R.id.ll_my_tag_view, "field 'vLlMyTagView'", LinearLayout.class);
    target.vLlShowData = Utils.findRequiredViewAsType(source, R.id.ll_show_data, "field 'vLlShowData'", LinearLayout.class);
    target.vTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'vTvSkip'", TextView.class);
    target.vShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'vShare'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vBack = null;
    target.vHeaderTitle = null;
    target.vGlTripModeTag = null;
    target.vGlIdentityTag = null;
    target.vGlMyLikeTag = null;
    target.vGlMyTag = null;
    target.vLlNoTag = null;
    target.vLlMyTagView = null;
    target.vLlShowData = null;
    target.vTvSkip = null;
    target.vShare = null;

    // Cleared last so the guard above rejects any later call.
    this.target = null;
  }
}
