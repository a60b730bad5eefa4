/*
 * Binds the fragment_mine layout: the inflate methods build the view tree without attaching it,
 * optionally add it to a parent, then pass the root to bind. bind looks up seventeen child views
 * by ID under that root and hands them, with the root, to the private constructor. Every lookup
 * must succeed; the first ID that finds no view ends the search and is reported by name in a
 * NullPointerException. The result holds only final references, so it reflects the tree as it was
 * at bind time and never searches again.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.BadgeView;
import com.torbelio.widgets.RoundImageView;
import com.torbelio.widgets.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; bind casts the passed view to
   * LinearLayout only after all seventeen lookups succeed, so a root of another type fails with
   * ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView functionListOne;

  @NonNull
  public final RecyclerView functionListThree;

  @NonNull
  public final RecyclerView functionListTwo;

  @NonNull
  public final RoundImageView icon;

  @NonNull
  public final CardView memberPlus;

  @NonNull
  public final BadgeView titleSetting;

  @NonNull
  public final TextView userName;

  /**
   * Holds the view with ID ll_mine_red_region; the field name drops the ll_mine_ prefix of that
   * ID.
   */
  @NonNull
  public final LinearLayoutCompat redRegion;

  /**
   * Holds the view with ID ll_mine_user_info.
   */
  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This field and the next four come from IDs that begin with user_center_highlight_function, and
   * bind looks them up in that same order.
   */
  @NonNull
  public final LinearLayoutCompat highlightFunction;

  @NonNull
  public final ImageView highlightFunctionIcon;

  @NonNull
  public final AppCompatTextView highlightFunctionName;

  @NonNull
  public final AppCompatTextView highlightFunctionNext;

  @NonNull
  public final LinearLayoutCompat highlightFunctionRegion;

  /**
   * Holds the view with ID user_center_view_title.
   */
  @NonNull
  public final TitleView viewTitle;

  /**
   * Holds the SmartRefreshLayout found under view_refresh.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  private FragmentMineBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView fragmentMineFunctionListOne,
      @NonNull RecyclerView fragmentMineFunctionListThree,
      @NonNull RecyclerView fragmentMineFunctionListTwo, @NonNull RoundImageView fragmentMineIcon,
      @NonNull CardView fragmentMineMemberPlus, @NonNull BadgeView fragmentMineTitleSetting,
      @NonNull TextView fragmentMineUserName, @NonNull LinearLayoutCompat llMineRedRegion,
      @NonNull LinearLayout llMineUserInfo, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayoutCompat userCenterHighlightFunction,
      @NonNull ImageView userCenterHighlightFunctionIcon,
      @NonNull AppCompatTextView userCenterHighlightFunctionName,
      @NonNull AppCompatTextView userCenterHighlightFunctionNext,
      @NonNull LinearLayoutCompat userCenterHighlightFunctionRegion,
      @NonNull TitleView userCenterViewTitle, @NonNull SmartRefreshLayout viewRefresh) {
    this.root = rootView;
    this.functionListOne = fragmentMineFunctionListOne;
    this.functionListThree = fragmentMineFunctionListThree;
    this.functionListTwo = fragmentMineFunctionListTwo;
    this.icon = fragmentMineIcon;
    this.memberPlus = fragmentMineMemberPlus;
    this.titleSetting = fragmentMineTitleSetting;
    this.userName = fragmentMineUserName;
    this.redRegion = llMineRedRegion;
    this.userInfo = llMineUserInfo;
    this.scrollView = scrollView;
    this.highlightFunction = userCenterHighlightFunction;
    this.highlightFunctionIcon = userCenterHighlightFunctionIcon;
    this.highlightFunctionName = userCenterHighlightFunctionName;
    this.highlightFunctionNext = userCenterHighlightFunctionNext;
    this.highlightFunctionRegion = userCenterHighlightFunctionRegion;
    this.viewTitle = userCenterViewTitle;
    this.refresh = viewRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was given to bind, already narrowed to LinearLayout, so callers need
    // no cast.
    return root;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root from its layout_
    // attributes, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent but
    // still return the inflated root itself; with true it would return parent, which bind could
    // not use as the root.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so after a break it names the view that was not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw below;
    // the block ends only by returning or by breaking.
    missingId: {
      // findViewById searches rootView and all its descendants; each result is checked before the
      // next lookup, so only the first missing ID is ever reported.
      id = R.id.fragment_mine_functionList_one;
      RecyclerView functionListOne = rootView.findViewById(id);
      if (functionListOne == null) {
        break missingId;
      }

      id = R.id.fragment_mine_functionList_three;
      RecyclerView functionListThree = rootView.findViewById(id);
      if (functionListThree == null) {
        break missingId;
      }

      id = R.id.fragment_mine_functionList_two;
      RecyclerView functionListTwo = rootView.findViewById(id);
      if (functionListTwo == null) {
        break missingId;
      }

      id = R.id.fragment_mine_icon;
      RoundImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.fragment_mine_member_plus;
      CardView memberPlus = rootView.findViewById(id);
      if (memberPlus == null) {
        break missingId;
      }

      id = R.id.fragment_mine_title_setting;
      BadgeView titleSetting = rootView.findViewById(id);
      if (titleSetting == null) {
        break missingId;
      }

      id = R.id.fragment_mine_userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.ll_mine_red_region;
      LinearLayoutCompat redRegion = rootView.findViewById(id);
      if (redRegion == null) {
        break missingId;
      }

      id = R.id.ll_mine_user_info;
      LinearLayout userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.user_center_highlight_function;
      LinearLayoutCompat userCenterHighlightFunction = rootView.findViewById(id);
      if (userCenterHighlightFunction == null) {
        break missingId;
      }

      id = R.id.user_center_highlight_function_icon;
      ImageView userCenterHighlightFunctionIcon = rootView.findViewById(id);
      if (userCenterHighlightFunctionIcon == null) {
        break missingId;
      }

      id = R.id.user_center_highlight_function_name;
      AppCompatTextView userCenterHighlightFunctionName = rootView.findViewById(id);
      if (userCenterHighlightFunctionName == null) {
        break missingId;
      }

      id = R.id.user_center_highlight_function_next;
      AppCompatTextView userCenterHighlightFunctionNext = rootView.findViewById(id);
      if (userCenterHighlightFunctionNext == null) {
        break missingId;
      }

      id = R.id.user_center_highlight_function_region;
      LinearLayoutCompat userCenterHighlightFunctionRegion = rootView.findViewById(id);
      if (userCenterHighlightFunctionRegion == null) {
        break missingId;
      }

      id = R.id.user_center_view_title;
      TitleView userCenterViewTitle = rootView.findViewById(id);
      if (userCenterViewTitle == null) {
        break missingId;
      }

      id = R.id.view_refresh;
      SmartRefreshLayout viewRefresh = rootView.findViewById(id);
      if (viewRefresh == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view.
      return new FragmentMineBinding((LinearLayout) rootView, functionListOne, functionListThree,
          functionListTwo, icon, memberPlus, titleSetting, userName, redRegion, userInfo,
          scrollView, userCenterHighlightFunction, userCenterHighlightFunctionIcon,
          userCenterHighlightFunctionName, userCenterHighlightFunctionNext,
          userCenterHighlightFunctionRegion, userCenterViewTitle, viewRefresh);
    }
    // getResourceName turns the int ID into its package:type/entry name; for example, if the three
    // lists are found but fragment_mine_icon is absent, id still holds R.id.fragment_mine_icon and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view aborts binding with an exception instead of returning a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
