/*
 * Binds the avatar-editing layout built on a PercentRelativeLayout, exposing a back image, the
 * avatar image and a confirm text view. bind looks up the three ids in sequence, each nested
 * inside the previous success. It either returns a fully populated binding or throws for the first
 * id it could not find. getRoot hands back the same PercentRelativeLayout that bind received.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class ModifyUserAvatarBinding implements ViewBinding {
    @NonNull
    private final PercentRelativeLayout rootView;

    @NonNull
    public final AppCompatImageView modifyUserAvatarBack;

    @NonNull
    public final AppCompatImageView userInfoIvModifyAvatar;

    @NonNull
    public final AppCompatTextView userInfoTvConfirmModify;

    private ModifyUserAvatarBinding(@NonNull PercentRelativeLayout rootView, @NonNull AppCompatImageView modifyUserAvatarBack, @NonNull AppCompatImageView userInfoIvModifyAvatar, @NonNull AppCompatTextView userInfoTvConfirmModify) {
        this.rootView = rootView;
        this.modifyUserAvatarBack = modifyUserAvatarBack;
        this.userInfoIvModifyAvatar = userInfoIvModifyAvatar;
        this.userInfoTvConfirmModify = userInfoTvConfirmModify;
    }

    @NonNull
    @Override
    public PercentRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModifyUserAvatarBinding bind(@NonNull View rootView) {
        int id;
        // Each break missingId jumps past the return to the throw, with id holding the last
        // attempted lookup. For example, a layout lacking user_info_iv_modify_avatar fails there,
        // and the third id is never tried.
        missingId: {
            id = R.id.modify_user_avatar_back;
            AppCompatImageView modifyUserAvatarBack = rootView.findViewById(id);
            if (modifyUserAvatarBack != null) {
                id = R.id.user_info_iv_modify_avatar;
                AppCompatImageView userInfoIvModifyAvatar = rootView.findViewById(id);
                if (userInfoIvModifyAvatar != null) {
                    id = R.id.user_info_tv_confirm_modify;
                    AppCompatTextView userInfoTvConfirmModify = rootView.findViewById(id);
                    if (userInfoTvConfirmModify != null) {
                        // The cast requires the layout's top element to be the project's
                        // PercentRelativeLayout; any other root type raises ClassCastException
                        // here.
                        return new ModifyUserAvatarBinding((PercentRelativeLayout) rootView, modifyUserAvatarBack, userInfoIvModifyAvatar, userInfoTvConfirmModify);
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @NonNull
    public static ModifyUserAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModifyUserAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated resource is delegate_mine_user_info_modify_user_avatar, whose name differs
        // from the class name, so look for that resource when editing these views.
        View root = inflater.inflate(R.layout.delegate_mine_user_info_modify_user_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
