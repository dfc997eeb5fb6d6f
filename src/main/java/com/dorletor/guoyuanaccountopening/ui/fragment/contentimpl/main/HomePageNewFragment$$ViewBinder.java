/*
 * Binds the seven views that HomePageNewFragment marks with @Bind. bind looks each one up by its
 * layout id and assigns it to the field of the same name. unbind clears those same fields back to
 * null, so the fragment holds no references to the old view tree.
 */
package com.dorletor.guoyuanaccountopening.ui.fragment.contentimpl.main;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorletor.guoyuanaccountopening.R;
import com.dorletor.ui.view.adapterview.NoScrollerGridView;
import com.dorletor.ui.view.banner.Banner;

public class HomePageNewFragment$$ViewBinder<T extends HomePageNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description if the id is missing from the layout, so
    // every id bound here must exist there. castView then casts the found view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.ll_open, "field 'll_open'");
    target.ll_open = finder.castView(view, R.id.ll_open, "field 'll_open'");
    view = finder.findRequiredView(source, R.id.ll_morning_paper, "field 'll_morning_paper'");
    target.ll_morning_paper = finder.castView(view, R.id.ll_morning_paper, "field 'll_morning_paper'");
    view = finder.findRequiredView(source, R.id.ll_weekly, "field 'll_weekly'");
    target.ll_weekly = finder.castView(view, R.id.ll_weekly, "field 'll_weekly'");
    view = finder.findRequiredView(source, R.id.ll_question, "field 'll_question'");
    target.ll_question = finder.castView(view, R.id.ll_question, "field 'll_question'");
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'll_setting'");
    target.ll_setting = finder.castView(view, R.id.ll_setting, "field 'll_setting'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.gv_goods, "field 'gv_goods'");
    target.gv_goods = finder.castView(view, R.id.gv_goods, "field 'gv_goods'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the seven fields that bind assigned, in the same order.
    target.ll_open = null;
    target.ll_morning_paper = null;
    target.ll_weekly = null;
    target.ll_question = null;
    target.ll_setting = null;
    target.banner = null;
    target.gv_goods = null;
  }
}
