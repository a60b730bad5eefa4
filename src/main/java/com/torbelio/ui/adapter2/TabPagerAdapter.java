/*
 * ViewPager adapter whose pages are prebuilt Views supplied through setViews. Each page's key
 * object is the View itself, so isViewFromObject is an identity check and destroyItem just
 * detaches the view.
 */
package com.torbelio.ui.adapter2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TabPagerAdapter extends PagerAdapter {
  public static final String TAG = "h";

  private final List<View> pagerViews;

  public TabPagerAdapter() {
    pagerViews = new ArrayList<>();
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    return pagerViews.size();
  }

  @Nullable
  @Override
  public CharSequence getPageTitle(int position) {
    // PagerAdapter's default returns null, so pages get no title from here.
    return super.getPageTitle(position);
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    View pagerView = pagerViews.get(position);
    // A View can have only one parent and addView throws otherwise, so a page still attached
    // elsewhere is detached first.
    if (pagerView.getParent() != null) {
      ((ViewGroup) (pagerView.getParent())).removeView(pagerView);
    }
    container.addView(pagerView);
    return pagerView;
  }

  public void setViews(List<View> items) {
    pagerViews.clear();
    // Copies the references into the adapter's own list, so later changes to the caller's list do
    // not affect paging until setViews is called again.
    pagerViews.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public int getItemPosition(@NotNull Object object) {
    // POSITION_NONE makes ViewPager destroy and re-create every page after notifyDataSetChanged,
    // so a new set of views replaces the old one.
    return POSITION_NONE;
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return view == object;
  }


}
