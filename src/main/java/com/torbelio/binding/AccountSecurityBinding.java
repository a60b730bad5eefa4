/*
 * Holds typed references to the nine views of the delegate_user_center_account_security layout,
 * plus its LinearLayoutCompat root. Both inflate overloads load the layout and pass its root to
 * bind. bind can also be called on a tree inflated elsewhere. bind resolves every view by id in a
 * fixed order and either builds the holder or throws, naming the first id it could not find. The
 * constructor is private and only bind calls it, so every field is set once and is never null
 * after construction.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.TitleView;

public final class AccountSecurityBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, whose LinearLayoutCompat return type is narrower than
     * the View the ViewBinding interface declares, so callers need no cast.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView bindingDevice;

    @NonNull
    public final AppCompatTextView bindingEmail;

    @NonNull
    public final AppCompatTextView bindingMobile;

    @NonNull
    public final LinearLayoutCompat itemBindingDevice;

    @NonNull
    public final LinearLayoutCompat itemBindingEmail;

    @NonNull
    public final LinearLayoutCompat itemBindingMobile;

    @NonNull
    public final LinearLayoutCompat itemModifyPassword;

    @NonNull
    public final AppCompatTextView modifyPassword;

    @NonNull
    public final TitleView viewTitle;

    private AccountSecurityBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView bindingDevice, @NonNull AppCompatTextView bindingEmail,
            @NonNull AppCompatTextView bindingMobile,
            @NonNull LinearLayoutCompat itemBindingDevice,
            @NonNull LinearLayoutCompat itemBindingEmail,
            @NonNull LinearLayoutCompat itemBindingMobile,
            @NonNull LinearLayoutCompat itemModifyPassword,
            @NonNull AppCompatTextView modifyPassword, @NonNull TitleView viewTitle) {
        this.rootView = rootView;
        this.bindingDevice = bindingDevice;
        this.bindingEmail = bindingEmail;
        this.bindingMobile = bindingMobile;
        this.itemBindingDevice = itemBindingDevice;
        this.itemBindingEmail = itemBindingEmail;
        this.itemBindingMobile = itemBindingMobile;
        this.itemModifyPassword = itemModifyPassword;
        this.modifyPassword = modifyPassword;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no container to build layout params from, so the root's
     * layout_ attributes are not applied until the view is added somewhere with its own params.
     */
    @NonNull
    public static AccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching
        // happens separately below because inflating with attach set to true would return the
        // parent, which bind would then cast and search as if it were the layout root.
        View root = inflater.inflate(R.layout.delegate_user_center_account_security, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws
        // NullPointerException after the layout was already inflated.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountSecurityBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // id always holds the id of the lookup last tried, so on a break it is exactly the one
        // that came back null. If several views are absent, the earliest in this sequence is the
        // one reported.
        missingId: {
            id = R.id.account_security_binding_device;
            // findViewById searches rootView and its descendants. If a view exists under this id
            // but is another class, the cast throws ClassCastException before the null check is
            // reached.
            AppCompatTextView bindingDevice = (AppCompatTextView) rootView.findViewById(id);
            if (bindingDevice == null) {
                break missingId;
            }

            id = R.id.account_security_binding_email;
            AppCompatTextView bindingEmail = (AppCompatTextView) rootView.findViewById(id);
            if (bindingEmail == null) {
                break missingId;
            }

            id = R.id.account_security_binding_mobile;
            AppCompatTextView bindingMobile = (AppCompatTextView) rootView.findViewById(id);
            if (bindingMobile == null) {
                break missingId;
            }

            id = R.id.account_security_item_binding_device;
            LinearLayoutCompat itemBindingDevice = (LinearLayoutCompat) rootView.findViewById(id);
            if (itemBindingDevice == null) {
                break missingId;
            }

            id = R.id.account_security_item_binding_email;
            LinearLayoutCompat itemBindingEmail = (LinearLayoutCompat) rootView.findViewById(id);
            if (itemBindingEmail == null) {
                break missingId;
            }

            id = R.id.account_security_item_binding_mobile;
            LinearLayoutCompat itemBindingMobile = (LinearLayoutCompat) rootView.findViewById(id);
            if (itemBindingMobile == null) {
                break missingId;
            }

            id = R.id.account_security_item_modify_password;
            LinearLayoutCompat itemModifyPassword = (LinearLayoutCompat) rootView.findViewById(id);
            if (itemModifyPassword == null) {
                break missingId;
            }

            id = R.id.account_security_modify_password;
            AppCompatTextView modifyPassword = (AppCompatTextView) rootView.findViewById(id);
            if (modifyPassword == null) {
                break missingId;
            }

            id = R.id.view_title;
            TitleView viewTitle = (TitleView) rootView.findViewById(id);
            if (viewTitle == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The root is cast as well, so a tree
            // whose top view is not a LinearLayoutCompat fails here with ClassCastException.
            return new AccountSecurityBinding((LinearLayoutCompat) rootView, bindingDevice,
                    bindingEmail, bindingMobile, itemBindingDevice, itemBindingEmail,
                    itemBindingMobile, itemModifyPassword, modifyPassword, viewTitle);
        }
        // Example: if only the email text view is absent, id still equals
        // R.id.account_security_binding_email here. getResourceName turns it into a
        // package:type/entry string ending in id/account_security_binding_email, which ends the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
