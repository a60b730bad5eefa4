/*
 * Binds the username-editing layout: a LinearLayoutCompat holding an input field, a toast-area
 * text view, a confirm text view, a label and the project's TitleView. bind resolves the five ids
 * strictly in order and stops at the first one that is missing. Because of that, the exception
 * names exactly one id even when several are absent. inflate creates the view tree first and only
 * then calls bind, so every field is set before the binding is returned.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.TitleView;

public final class ModifyUsernameBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatEditText modifyUsernameInput;

    @NonNull
    public final AppCompatTextView userNameToastArea;

    @NonNull
    public final AppCompatTextView confirmModify;

    @NonNull
    public final AppCompatTextView modifyUsernameLabel;

    @NonNull
    public final TitleView titleView;

    /**
     * Constructor parameter names follow the layout ids, while the fields use shorter names.
     * userInfoEtModifyUsername becomes modifyUsernameInput, userInfoModifyUserNameToastArea
     * becomes userNameToastArea, userInfoTvConfirmModify becomes confirmModify,
     * userInfoTvModifyUsername becomes modifyUsernameLabel, and viewTitle becomes titleView.
     */
    private ModifyUsernameBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatEditText userInfoEtModifyUsername, @NonNull AppCompatTextView userInfoModifyUserNameToastArea,
            @NonNull AppCompatTextView userInfoTvConfirmModify, @NonNull AppCompatTextView userInfoTvModifyUsername,
            @NonNull TitleView viewTitle) {
        this.rootView = rootView;
        this.modifyUsernameInput = userInfoEtModifyUsername;
        this.userNameToastArea = userInfoModifyUserNameToastArea;
        this.confirmModify = userInfoTvConfirmModify;
        this.modifyUsernameLabel = userInfoTvModifyUsername;
        this.titleView = viewTitle;
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ModifyUsernameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.user_info_et_modify_username;
            AppCompatEditText modifyUsernameInput = rootView.findViewById(id);
            if (modifyUsernameInput != null) {
                id = R.id.user_info_modify_user_name_toast_area;
                AppCompatTextView userNameToastArea = rootView.findViewById(id);
                if (userNameToastArea != null) {
                    // ModifyUserAvatarBinding binds the same id name, user_info_tv_confirm_modify.
                    // Each binding searches only the tree it was given, so the shared name never
                    // picks up a view from the other layout.
                    id = R.id.user_info_tv_confirm_modify;
                    AppCompatTextView confirmModify = rootView.findViewById(id);
                    if (confirmModify != null) {
                        id = R.id.user_info_tv_modify_username;
                        AppCompatTextView modifyUsernameLabel = rootView.findViewById(id);
                        if (modifyUsernameLabel != null) {
                            id = R.id.view_title;
                            TitleView titleView = rootView.findViewById(id);
                            if (titleView != null) {
                                return new ModifyUsernameBinding((LinearLayoutCompat) rootView, modifyUsernameInput,
                                        userNameToastArea, confirmModify, modifyUsernameLabel, titleView);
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
        // Reached only through a break, with id set to the lookup that returned null. For example,
        // if the title view is absent, the four earlier lookups all succeeded, and the message
        // names view_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ModifyUsernameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModifyUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.delegate_mine_user_info_modify_username, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
