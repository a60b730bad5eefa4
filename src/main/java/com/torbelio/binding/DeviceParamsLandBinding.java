/*
 * Binds the layout_device_params_land layout to typed fields, one for each view it looks up, so
 * callers can reach the tab, pager, list and container views directly. inflate builds the tree and
 * hands its root to bind. bind first casts the root to PercentLinearLayout, then finds twenty-two
 * descendants by id in a fixed order, and calls the private constructor only when all of them are
 * found. The root is stored twice: as the private rootView that getRoot returns and as the public
 * deviceParamLayout, which are the same object. Any absent id stops binding with an exception that
 * names it, so a partly filled binding is never returned.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torbelio.R;
import com.torbelio.widgets.StateContainerView;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.viewPage.NoScrollViewPage;

public final class DeviceParamsLandBinding implements ViewBinding {
  /**
   * Same object as deviceParamLayout; kept private so getRoot can return it with the narrower
   * PercentLinearLayout type.
   */
  @NonNull
  private final PercentLinearLayout rootView;

  /**
   * Not looked up by id: bind assigns it from the root cast, so changing the root's type in the
   * layout breaks this field and rootView together.
   */
  @NonNull
  public final PercentLinearLayout deviceParamLayout;

  @NonNull
  public final RelativeLayout deviceParamTextAuto;

  @NonNull
  public final RelativeLayout deviceParamTextProfession;

  @NonNull
  public final PercentLinearLayout deviceParamsFinalaceAutoContainer;

  @NonNull
  public final PercentLinearLayout deviceParamsMicStatus;

  @NonNull
  public final TabLayout deviceParamsTab;

  /**
   * Typed as a plain View, so the lookup accepts whatever element carries this id; callers who
   * need a subtype must cast it themselves.
   */
  @NonNull
  public final View deviceParamsTabDivider;

  @NonNull
  public final NoScrollViewPage deviceParamsViewpager;

  /**
   * Only the reference is stored; binding neither reads nor changes this container's state.
   */
  @NonNull
  public final StateContainerView extraMikeContainer;

  @NonNull
  public final RelativeLayout finalaceParamTextAuto;

  @NonNull
  public final RelativeLayout finalaceParamTextProfession;

  @NonNull
  public final PercentLinearLayout finalaceParamsSceneContainer;

  /**
   * Bound only as a view; bind attaches no adapter or layout manager, so callers must set them
   * before any items appear.
   */
  @NonNull
  public final RecyclerView finalaceParamsSceneList;

  @NonNull
  public final TextView micPrompt;

  @NonNull
  public final StateContainerView mikeMicContainer;

  @NonNull
  public final StateContainerView phoneMicContainer;

  @NonNull
  public final ImageView phoneMicState;

  @NonNull
  public final FrameLayout professionSettingContainer;

  @NonNull
  public final RelativeLayout singmicParamTextAuto;

  @NonNull
  public final RelativeLayout singmicParamTextProfession;

  @NonNull
  public final PercentLinearLayout singmicParamsContainer;

  @NonNull
  public final ImageView swbExtraMike;

  @NonNull
  public final ImageView swbMike;

  /**
   * The parameter order must match the argument list built in bind. Several neighbouring
   * parameters share a type (RelativeLayout, PercentLinearLayout, StateContainerView, ImageView),
   * so a swap would still compile and would quietly bind the wrong views.
   */
  private DeviceParamsLandBinding(@NonNull PercentLinearLayout rootView,
      @NonNull PercentLinearLayout deviceParamLayout,
      @NonNull RelativeLayout deviceParamTextAuto,
      @NonNull RelativeLayout deviceParamTextProfession,
      @NonNull PercentLinearLayout deviceParamsFinalaceAutoContainer,
      @NonNull PercentLinearLayout deviceParamsMicStatus, @NonNull TabLayout deviceParamsTab,
      @NonNull View deviceParamsTabDivider, @NonNull NoScrollViewPage deviceParamsViewpager,
      @NonNull StateContainerView extraMikeContainer,
      @NonNull RelativeLayout finalaceParamTextAuto,
      @NonNull RelativeLayout finalaceParamTextProfession,
      @NonNull PercentLinearLayout finalaceParamsSceneContainer,
      @NonNull RecyclerView finalaceParamsSceneList, @NonNull TextView micPrompt,
      @NonNull StateContainerView mikeMicContainer,
      @NonNull StateContainerView phoneMicContainer, @NonNull ImageView phoneMicState,
      @NonNull FrameLayout professionSettingContainer,
      @NonNull RelativeLayout singmicParamTextAuto,
      @NonNull RelativeLayout singmicParamTextProfession,
      @NonNull PercentLinearLayout singmicParamsContainer, @NonNull ImageView swbExtraMike,
      @NonNull ImageView swbMike) {
    // Plain assignments; no view is changed, given a listener or moved to another parent while
    // binding.
    this.rootView = rootView;
    this.deviceParamLayout = deviceParamLayout;
    this.deviceParamTextAuto = deviceParamTextAuto;
    this.deviceParamTextProfession = deviceParamTextProfession;
    this.deviceParamsFinalaceAutoContainer = deviceParamsFinalaceAutoContainer;
    this.deviceParamsMicStatus = deviceParamsMicStatus;
    this.deviceParamsTab = deviceParamsTab;
    this.deviceParamsTabDivider = deviceParamsTabDivider;
    this.deviceParamsViewpager = deviceParamsViewpager;
    this.extraMikeContainer = extraMikeContainer;
    this.finalaceParamTextAuto = finalaceParamTextAuto;
    this.finalaceParamTextProfession = finalaceParamTextProfession;
    this.finalaceParamsSceneContainer = finalaceParamsSceneContainer;
    this.finalaceParamsSceneList = finalaceParamsSceneList;
    this.micPrompt = micPrompt;
    this.mikeMicContainer = mikeMicContainer;
    this.phoneMicContainer = phoneMicContainer;
    this.phoneMicState = phoneMicState;
    this.professionSettingContainer = professionSettingContainer;
    this.singmicParamTextAuto = singmicParamTextAuto;
    this.singmicParamTextProfession = singmicParamTextProfession;
    this.singmicParamsContainer = singmicParamsContainer;
    this.swbExtraMike = swbExtraMike;
    this.swbMike = swbMike;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceParamsLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params come only from
    // whatever container the caller later adds it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceParamsLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind needs for its
    // cast; the parent still supplies the layout params.
    View root = inflater.inflate(R.layout.layout_device_params_land, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceParamsLandBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below, with its id still set.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view error, and no id is reported.
      PercentLinearLayout deviceParamLayout = (PercentLinearLayout) rootView;

      // Each lookup searches the root and its whole subtree, so ids only need to be unique within
      // this layout. If an id appears twice, findViewById returns the first match its search
      // reaches.
      id = R.id.device_param_text_auto;
      // The result is cast to the type of the variable, so a view of another class at this id
      // fails here with ClassCastException rather than the missing-view error.
      RelativeLayout deviceParamTextAuto = rootView.findViewById(id);
      if (deviceParamTextAuto == null) {
        break missingId;
      }

      id = R.id.device_param_text_profession;
      RelativeLayout deviceParamTextProfession = rootView.findViewById(id);
      if (deviceParamTextProfession == null) {
        break missingId;
      }

      id = R.id.device_params_finalace_auto_container;
      PercentLinearLayout deviceParamsFinalaceAutoContainer = rootView.findViewById(id);
      if (deviceParamsFinalaceAutoContainer == null) {
        break missingId;
      }

      id = R.id.device_params_mic_status;
      PercentLinearLayout deviceParamsMicStatus = rootView.findViewById(id);
      if (deviceParamsMicStatus == null) {
        break missingId;
      }

      id = R.id.device_params_tab;
      TabLayout deviceParamsTab = rootView.findViewById(id);
      if (deviceParamsTab == null) {
        break missingId;
      }

      id = R.id.device_params_tab_divider;
      View deviceParamsTabDivider = rootView.findViewById(id);
      if (deviceParamsTabDivider == null) {
        break missingId;
      }

      id = R.id.device_params_viewpager;
      NoScrollViewPage deviceParamsViewpager = rootView.findViewById(id);
      if (deviceParamsViewpager == null) {
        break missingId;
      }

      id = R.id.extra_mike_container;
      StateContainerView extraMikeContainer = rootView.findViewById(id);
      if (extraMikeContainer == null) {
        break missingId;
      }

      id = R.id.finalace_param_text_auto;
      RelativeLayout finalaceParamTextAuto = rootView.findViewById(id);
      if (finalaceParamTextAuto == null) {
        break missingId;
      }

      id = R.id.finalace_param_text_profession;
      RelativeLayout finalaceParamTextProfession = rootView.findViewById(id);
      if (finalaceParamTextProfession == null) {
        break missingId;
      }

      id = R.id.finalace_params_scene_container;
      PercentLinearLayout finalaceParamsSceneContainer = rootView.findViewById(id);
      if (finalaceParamsSceneContainer == null) {
        break missingId;
      }

      id = R.id.finalace_params_scene_list;
      RecyclerView finalaceParamsSceneList = rootView.findViewById(id);
      if (finalaceParamsSceneList == null) {
        break missingId;
      }

      id = R.id.mic_prompt;
      TextView micPrompt = rootView.findViewById(id);
      if (micPrompt == null) {
        break missingId;
      }

      id = R.id.mike_mic_container;
      StateContainerView mikeMicContainer = rootView.findViewById(id);
      if (mikeMicContainer == null) {
        break missingId;
      }

      id = R.id.phone_mic_container;
      StateContainerView phoneMicContainer = rootView.findViewById(id);
      if (phoneMicContainer == null) {
        break missingId;
      }

      id = R.id.phone_mic_state;
      ImageView phoneMicState = rootView.findViewById(id);
      if (phoneMicState == null) {
        break missingId;
      }

      id = R.id.profession_setting_container;
      FrameLayout professionSettingContainer = rootView.findViewById(id);
      if (professionSettingContainer == null) {
        break missingId;
      }

      id = R.id.singmic_param_text_auto;
      RelativeLayout singmicParamTextAuto = rootView.findViewById(id);
      if (singmicParamTextAuto == null) {
        break missingId;
      }

      id = R.id.singmic_param_text_profession;
      RelativeLayout singmicParamTextProfession = rootView.findViewById(id);
      if (singmicParamTextProfession == null) {
        break missingId;
      }

      id = R.id.singmic_params_container;
      PercentLinearLayout singmicParamsContainer = rootView.findViewById(id);
      if (singmicParamsContainer == null) {
        break missingId;
      }

      // The order of the checks decides which id the exception names: if swb_extra_mike and
      // swb_mike are both absent, only swb_extra_mike is reported.
      id = R.id.swb_extra_mike;
      ImageView swbExtraMike = rootView.findViewById(id);
      if (swbExtraMike == null) {
        break missingId;
      }

      id = R.id.swb_mike;
      ImageView swbMike = rootView.findViewById(id);
      if (swbMike == null) {
        break missingId;
      }

      // The first argument and deviceParamLayout are the same root object, so the constructor
      // receives it twice.
      return new DeviceParamsLandBinding((PercentLinearLayout) rootView, deviceParamLayout,
          deviceParamTextAuto, deviceParamTextProfession, deviceParamsFinalaceAutoContainer,
          deviceParamsMicStatus, deviceParamsTab, deviceParamsTabDivider, deviceParamsViewpager,
          extraMikeContainer, finalaceParamTextAuto, finalaceParamTextProfession,
          finalaceParamsSceneContainer, finalaceParamsSceneList, micPrompt, mikeMicContainer,
          phoneMicContainer, phoneMicState, professionSettingContainer, singmicParamTextAuto,
          singmicParamTextProfession, singmicParamsContainer, swbExtraMike, swbMike);
    }
    // Reached only through a break, so id holds the id whose lookup failed; getResourceName turns
    // it into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
