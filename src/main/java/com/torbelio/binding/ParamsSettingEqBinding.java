/*
 * Binds the eq settings panel, whose PercentLinearLayout root holds a reset control and two lists.
 * The reset control is the project's StateContainerView with an image and a text. The lists are a
 * plain RecyclerView and the project's NoScrollRecyclerView. bind resolves the five ids in order
 * and throws for the first one missing, and both inflate overloads feed it a tree built from
 * params_setting_eq. The binding sets no adapters or listeners; it only holds the view references.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.StateContainerView;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.recyclerview.NoScrollRecyclerView;

public final class ParamsSettingEqBinding implements ViewBinding {
    @NonNull
    private final PercentLinearLayout rootView;

    @NonNull
    public final StateContainerView eqReset;

    @NonNull
    public final ImageView eqResetImg;

    @NonNull
    public final TextView eqResetText;

    /**
     * defaultEqList is a plain RecyclerView bound from params_setting_eq_default_list, while
     * eqList is a NoScrollRecyclerView bound from params_setting_eq_list. A layout element of the
     * wrong class for either id fails the cast in bind.
     */
    @NonNull
    public final RecyclerView defaultEqList;

    @NonNull
    public final NoScrollRecyclerView eqList;

    /**
     * The parameters paramsSettingEqDefaultList and paramsSettingEqList are stored as
     * defaultEqList and eqList; the three reset parameters keep their names.
     */
    private ParamsSettingEqBinding(@NonNull PercentLinearLayout rootView, @NonNull StateContainerView eqReset,
            @NonNull ImageView eqResetImg, @NonNull TextView eqResetText, @NonNull RecyclerView paramsSettingEqDefaultList,
            @NonNull NoScrollRecyclerView paramsSettingEqList) {
        this.rootView = rootView;
        this.eqReset = eqReset;
        this.eqResetImg = eqResetImg;
        this.eqResetText = eqResetText;
        this.defaultEqList = paramsSettingEqDefaultList;
        this.eqList = paramsSettingEqList;
    }

    @NonNull
    @Override
    public PercentLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ParamsSettingEqBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The three reset ids are checked before the two list ids. For example, if
            // eq_reset_text exists but params_setting_eq_default_list does not, id holds the
            // default list's id when the throw below builds its message.
            id = R.id.eq_reset;
            StateContainerView eqReset = rootView.findViewById(id);
            if (eqReset != null) {
                id = R.id.eq_reset_img;
                ImageView eqResetImg = rootView.findViewById(id);
                if (eqResetImg != null) {
                    id = R.id.eq_reset_text;
                    TextView eqResetText = rootView.findViewById(id);
                    if (eqResetText != null) {
                        id = R.id.params_setting_eq_default_list;
                        RecyclerView defaultEqList = rootView.findViewById(id);
                        if (defaultEqList != null) {
                            id = R.id.params_setting_eq_list;
                            NoScrollRecyclerView eqList = rootView.findViewById(id);
                            if (eqList != null) {
                                return new ParamsSettingEqBinding((PercentLinearLayout) rootView, eqReset, eqResetImg,
                                        eqResetText, defaultEqList, eqList);
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ParamsSettingEqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ParamsSettingEqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.params_setting_eq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
