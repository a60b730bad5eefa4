/*
 * Binds layout_device_params in the same way: inflate builds the tree unattached, optionally adds
 * it to parent, and bind resolves seventeen child views by ID before building the holder.
 * paramLayout is not searched for; bind takes it from the root itself, so paramLayout and the
 * private root field refer to the same PercentLinearLayout. The first ID with no matching view
 * stops binding with a NullPointerException naming that ID, and the root must be a
 * PercentLinearLayout or the cast at the start of bind throws.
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

public final class LayoutDeviceParamsBinding implements ViewBinding {
  /**
   * Same object as paramLayout; getRoot returns it typed as PercentLinearLayout.
   */
  @NonNull
  private final PercentLinearLayout root;

  /**
   * Set from the root view itself rather than by lookup, so it is never a separate child of the
   * root.
   */
  @NonNull
  public final PercentLinearLayout paramLayout;

  @NonNull
  public final RecyclerView paramScene;

  @NonNull
  public final RelativeLayout textAuto;

  @NonNull
  public final RelativeLayout textProfession;

  @NonNull
  public final StateContainerView autoContainer;

  @NonNull
  public final TabLayout tab;

  /**
   * Typed as plain View, so any view type with ID device_params_tab_divider satisfies bind.
   */
  @NonNull
  public final View tabDivider;

  @NonNull
  public final NoScrollViewPage viewpager;

  @NonNull
  public final StateContainerView extraMikeContainer;

  @NonNull
  public final TextView micPrompt;

  @NonNull
  public final PercentLinearLayout micStatusContainer;

  @NonNull
  public final StateContainerView mikeMicContainer;

  /**
   * Holds the view with ID param_setting_bottom_mic_container; the field keeps only the
   * bottomMicContainer part of that name.
   */
  @NonNull
  public final PercentLinearLayout bottomMicContainer;

  @NonNull
  public final StateContainerView phoneMicContainer;

  @NonNull
  public final ImageView phoneMicState;

  @NonNull
  public final FrameLayout professionSettingContainer;

  @NonNull
  public final ImageView swbExtraMike;

  @NonNull
  public final ImageView swbMike;

  /**
   * Receives the root twice, as rootView and as deviceParamLayout; bind passes the same object for
   * both, which keeps root and paramLayout in agreement.
   */
  private LayoutDeviceParamsBinding(@NonNull PercentLinearLayout rootView,
      @NonNull PercentLinearLayout deviceParamLayout, @NonNull RecyclerView deviceParamScene,
      @NonNull RelativeLayout deviceParamTextAuto, @NonNull RelativeLayout deviceParamTextProfession,
      @NonNull StateContainerView deviceParamsAutoContainer, @NonNull TabLayout deviceParamsTab,
      @NonNull View deviceParamsTabDivider, @NonNull NoScrollViewPage deviceParamsViewpager,
      @NonNull StateContainerView extraMikeContainer, @NonNull TextView micPrompt,
      @NonNull PercentLinearLayout micStatusContainer, @NonNull StateContainerView mikeMicContainer,
      @NonNull PercentLinearLayout paramSettingBottomMicContainer,
      @NonNull StateContainerView phoneMicContainer, @NonNull ImageView phoneMicState,
      @NonNull FrameLayout professionSettingContainer, @NonNull ImageView swbExtraMike,
      @NonNull ImageView swbMike) {
    this.root = rootView;
    this.paramLayout = deviceParamLayout;
    this.paramScene = deviceParamScene;
    this.textAuto = deviceParamTextAuto;
    this.textProfession = deviceParamTextProfession;
    this.autoContainer = deviceParamsAutoContainer;
    this.tab = deviceParamsTab;
    this.tabDivider = deviceParamsTabDivider;
    this.viewpager = deviceParamsViewpager;
    this.extraMikeContainer = extraMikeContainer;
    this.micPrompt = micPrompt;
    this.micStatusContainer = micStatusContainer;
    this.mikeMicContainer = mikeMicContainer;
    this.bottomMicContainer = paramSettingBottomMicContainer;
    this.phoneMicContainer = phoneMicContainer;
    this.phoneMicState = phoneMicState;
    this.professionSettingContainer = professionSettingContainer;
    this.swbExtraMike = swbExtraMike;
    this.swbMike = swbMike;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDeviceParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated layout root, not parent, comes back and can be
    // passed to bind.
    View root = inflater.inflate(R.layout.layout_device_params, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceParamsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a PercentLinearLayout throws
      // ClassCastException before any ID is checked and the missing-view message is never reached.
      PercentLinearLayout deviceParamLayout = (PercentLinearLayout) rootView;

      // Each lookup sets id before searching, so id always equals the ID whose view may be
      // missing.
      id = R.id.device_param_scene;
      RecyclerView deviceParamScene = rootView.findViewById(id);
      if (deviceParamScene == null) {
        break missingId;
      }

      id = R.id.device_param_text_auto;
      RelativeLayout deviceParamTextAuto = rootView.findViewById(id);
      if (deviceParamTextAuto == null) {
        break missingId;
      }

      id = R.id.device_param_text_profession;
      RelativeLayout deviceParamTextProfession = rootView.findViewById(id);
      if (deviceParamTextProfession == null) {
        break missingId;
      }

      id = R.id.device_params_auto_container;
      StateContainerView deviceParamsAutoContainer = rootView.findViewById(id);
      if (deviceParamsAutoContainer == null) {
        break missingId;
      }

      id = R.id.device_params_tab;
      TabLayout deviceParamsTab = rootView.findViewById(id);
      if (deviceParamsTab == null) {
        break missingId;
      }

      id = R.id.device_params_tab_divider;
      // Any View type matches here; the null check is the only requirement for the divider.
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

      id = R.id.mic_prompt;
      TextView micPrompt = rootView.findViewById(id);
      if (micPrompt == null) {
        break missingId;
      }

      id = R.id.mic_status_container;
      PercentLinearLayout micStatusContainer = rootView.findViewById(id);
      if (micStatusContainer == null) {
        break missingId;
      }

      id = R.id.mike_mic_container;
      StateContainerView mikeMicContainer = rootView.findViewById(id);
      if (mikeMicContainer == null) {
        break missingId;
      }

      id = R.id.param_setting_bottom_mic_container;
      PercentLinearLayout paramSettingBottomMicContainer = rootView.findViewById(id);
      if (paramSettingBottomMicContainer == null) {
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

      // Casting rootView again yields the same object already held in deviceParamLayout.
      return new LayoutDeviceParamsBinding((PercentLinearLayout) rootView, deviceParamLayout,
          deviceParamScene, deviceParamTextAuto, deviceParamTextProfession, deviceParamsAutoContainer,
          deviceParamsTab, deviceParamsTabDivider, deviceParamsViewpager, extraMikeContainer,
          micPrompt, micStatusContainer, mikeMicContainer, paramSettingBottomMicContainer,
          phoneMicContainer, phoneMicState, professionSettingContainer, swbExtraMike, swbMike);
    }
    // Example: if every view up to mic_prompt is found but mic_status_container is absent, id
    // still holds R.id.mic_status_container and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Aborts with the resolved resource name rather than returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
