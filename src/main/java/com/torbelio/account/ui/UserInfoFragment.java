/*
 * Shows the signed-in user's profile in a screen, lets the user open account sub-screens, view
 * membership details, pick a gender and log out. Each server call wraps the session token in a
 * BaseTokenBean, signs it with RequestSigner, runs it through RxSchedulers and handles the reply
 * in a ResultObserver that toasts errMsg on failure. lazyInit starts loadUserInfo, whose success
 * fills the views and prepares the gender dialog. The binding and the lazily created genderDialog
 * are the state the callbacks share.
 */
package com.torbelio.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.torbelio.R;
import com.torbelio.api.NetworkApi;
import com.torbelio.binding.MineUserInfoDetailBinding;
import com.torbelio.common.app.AppSession;
import com.torbelio.common.base.BaseFragment;
import com.torbelio.common.bean.BaseTokenBean;
import com.torbelio.common.helper.c.GlideImageHelper;
import com.torbelio.common.net2.RequestSigner;
import com.torbelio.common.net.rx.ResultObserver;
import com.torbelio.common.net.rx.RxSchedulers;
import com.torbelio.common.utils.TimeUtils;
import com.torbelio.common.widget.bottomdialog.BottomFullWidthDialog;
import com.torbelio.constants.AppPreferences;
import com.torbelio.dialog.InputDialog;
import com.torbelio.location.LocalDataStore;
import com.torbelio.models.req.ModifyUserGenderBean;
import com.torbelio.models.resp.GetUserGenderBean;
import com.torbelio.models.resp.GetUserInfoBean;
import com.torbelio.models.resp.MemberInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的界面：个人信息详细界面
 */
public class UserInfoFragment extends BaseFragment {
    public static final String TAG = "UserInfoDelegate";
    /**
     * Set in onCreateView and read by every later callback, so it must be inflated before initView
     * or any network reply touches a view.
     */
    private MineUserInfoDetailBinding binding;
    /**
     * Created on the first showGenderPicker call and reused afterwards, so repeated profile loads
     * configure the same dialog instance.
     */
    private BottomFullWidthDialog genderDialog;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inherited rootView is taken from the binding before the base onCreateView runs,
        // which receives the same inflater, container and state.
        binding = MineUserInfoDetailBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        binding.titleView.setBackClickListener(this::onBackClick);
        binding.titleView.setRightClickListener(v -> {
        });

        // 未登录时隐藏退出登录按钮
        if (LocalDataStore.getUserInfo().getToken().isEmpty()) {
            binding.exitLogin.setVisibility(View.GONE);
        }

        // All four profile rows share onItemClick, which picks the action from the clicked view's
        // id.
        binding.exitLogin.setOnClickListener(this::onLogoutClick);
        binding.itemAvatar.setOnClickListener(this::onItemClick);
        binding.itemUsername.setOnClickListener(this::onItemClick);
        binding.itemUserMembership.setOnClickListener(this::onItemClick);
        binding.itemAccountSecurity.setOnClickListener(this::onItemClick);
    }

    @Override
    public void lazyInit() {
        super.lazyInit();
        loadUserInfo();
    }

    private void onBackClick(@SuppressWarnings("unused") View view) {
        popBackStack();
    }

    /**
     * Ids that match none of the four cases fall through the switch and do nothing.
     */
    void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.mine_user_info_item_account_security:
                replaceFragment(new AccountSecurityFragment());
                break;
            case R.id.mine_user_info_item_avatar:
                replaceFragment(new AvatarFragment());
                break;
            case R.id.mine_user_info_item_user_membership:
                // Membership opens no new screen; it fetches the data and shows it in a message
                // dialog.
                loadMembership();
                break;
            case R.id.mine_user_info_item_username:
                replaceFragment(new ModifyUserNameFragment());
                break;
        }
    }

    /**
     * 退出登录
     */
    void onLogoutClick(View view) {
        // Checks the token from AppSession at click time, while initView hid the button based on
        // LocalDataStore's copy of the token.
        String token = AppSession.getToken();
        if (token.isEmpty()) {   // 未登录，不响应
            Toast.makeText(activity, getString(R.string.str_remind_of_login), Toast.LENGTH_SHORT).show();
            return;
        }

        logout(token);
    }

    private void showGenderPicker(@NonNull String gender) {
        // The dialog is built once; later calls only reset its wheel items, listeners and
        // selection.
        if (genderDialog == null) {
            genderDialog = new BottomFullWidthDialog(getContext(), R.layout.dialog_mine_user_info_modify_user_gender, true, true);
        }

        View cancel = genderDialog.findContentView(R.id.view_cancel);
        cancel.setOnClickListener(this::dismissGenderPicker);

        WheelView wheelView = (WheelView) genderDialog.findContentView(R.id.view_wv_select_gender);
        View cancelView = genderDialog.findContentView(R.id.view_cancel);
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.str_gender_secrecy));
        items.add(getString(R.string.str_gender_man));
        items.add(getString(R.string.str_gender_woman));
        wheelView.setAdapter(new ArrayWheelAdapter<>(items));
        // A null or empty value preselects index 1 (the man label). Otherwise the index is the
        // position of the exact label text, and indexOf gives -1 when the text matches none of the
        // three labels.
        int selectedIndex = null == gender || gender.isEmpty() ? 1 : items.indexOf(gender);
        wheelView.setCurrentItem(selectedIndex);
        wheelView.setCyclic(false);
        // This listener replaces the dismiss listener set on the same view above, so a tap commits
        // the wheel's current choice.
        cancelView.setOnClickListener(v -> onGenderSelected(wheelView, items, v));
    }

    private void dismissGenderPicker(View view) {
        if (null != genderDialog) {
            // hide keeps the dialog instance, while onGenderSelected uses dismiss.
            genderDialog.hide();
        }
    }

    private void loadUserInfo() {
        // The token is read when the request is built, so a logged-out session sends an empty
        // token.
        RxSchedulers.applySchedulers(NetworkApi.getApi().getUserInfo(RequestSigner.signRequest(new BaseTokenBean(AppSession.getToken()))))    // 获取用户信息
                .subscribe(new ResultObserver<GetUserInfoBean>() {
                    @Override
                    protected void onFailure(int status, String errMsg) {
                        showToast(errMsg);
                    }

                    @Override
                    protected void onSuccess(GetUserInfoBean t) {
                        GetUserInfoBean.UserBean user = t.getUser();
                        showUserInfo(user.getSabineId(), user.getAvatar(), user.getUserName(), user.getMembership(), user.getUgrade());
                        // Passes the text just written by showUserInfo, so the call must follow
                        // it.
                        showGenderPicker(binding.userMembership.getText().toString().trim());
                        // The membership row is hidden only for an exact empty string. A null
                        // membership would throw here.
                        if (t.getUser().getMembership().equals("")) {
                            binding.itemUserMembership.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void loadAvatar(String url) {
        GlideImageHelper.loadDefault(activity, binding.avatar, url);
    }

    private void showUserInfo(String sabineId, String avatarUrl, String userName, String membership, int ugrade) {
        loadAvatar(avatarUrl);
        binding.username.setText(userName);
        binding.sabineId.setText(sabineId);
        binding.userMembership.setText(membership);
        // The security row always shows an empty text. ugrade is received but not displayed.
        binding.accountSecurity.setText("");
    }


    /**
     * 获取会员信息
     */
    private void loadMembership() {
        RxSchedulers.applySchedulers(NetworkApi.getApi().getMembership(RequestSigner.signRequest(new BaseTokenBean(AppSession.getToken()))))    // 获取会员信息
                .subscribe(new ResultObserver<MemberInfoBean>() {
                    @Override
                    protected void onFailure(int status, String errMsg) {
                        showToast(errMsg);
                    }

                    @Override
                    protected void onSuccess(MemberInfoBean t) {
                        // end_time is converted by TimeUtils to milliseconds, then formatted as a
                        // dash-separated date after the expire-date label.
                        long endTimeInMillis = TimeUtils.secondsToMillis(t.getMembership().getEnd_time());
                        InputDialog.showMessageButton(activity, t.getMembership().getMembership(),
                                getString(R.string.str_expire_date) + TimeUtils.formatDateDash(endTimeInMillis), getString(R.string.str_light_close));
                    }
                });
    }

    private void onGenderSelected(WheelView wheelView, List<String> items, View view) {
        // Reads the wheel position at tap time, so it reflects any scrolling since the dialog was
        // set up.
        String gender = items.get(wheelView.getCurrentItem());
        // The old value is captured before setText overwrites it, so updateGender can compare the
        // two.
        updateGender(gender, binding.userMembership.getText().toString().trim());
        binding.userMembership.setText(gender);
        genderDialog.dismiss();
    }

    private void updateGender(String newGender, String oldGender) {
        // An unchanged choice sends no request.
        if (newGender.equals(oldGender)) return;
        // Maps labels to codes: secrecy gives 0, man gives 1, and any other text gives 2. For
        // example, choosing the woman label sends 2.
        int gender = newGender.equals(getString(R.string.str_gender_secrecy)) ? 0 : newGender.equals(getString(R.string.str_gender_man)) ? 1 : 2;
        // Unlike the other calls, this one runs with a loading indicator tied to the context.
        RxSchedulers.subscribeWithContextLoading(getContext(), NetworkApi.getApi().modifyGender(RequestSigner.signRequest(new ModifyUserGenderBean(AppSession.getToken(), gender))))
                .subscribe(new ResultObserver<GetUserGenderBean>() {
                    @Override
                    protected void onFailure(int status, String errMsg) {
                        showToast(errMsg);
                    }

                    @Override
                    protected void onSuccess(GetUserGenderBean resp) {
                        // 更新本地存储的性别
                        LocalDataStore.saveGender(resp.getGender());
                    }
                });
    }

    private void logout(String token) {
        // The token passed in is the one already checked as non-empty in onLogoutClick.
        BaseTokenBean postBody = RequestSigner.signRequest(new BaseTokenBean(token));
        RxSchedulers.applySchedulers(NetworkApi.getApi().logout(postBody))    // 退出登录
                .subscribe(new ResultObserver<List>() {
                    @Override
                    protected void onFailure(int status, String errMsg) {
                        showToast(errMsg);
                    }

                    @Override
                    protected void onSuccess(List t) {
                        // Local user data, the login flag and the stored access token are cleared
                        // only after the server confirms. On failure they stay as they are and
                        // only a toast appears.
                        LocalDataStore.clearUserInfo();
                        AppPreferences.setLogin(false);
                        AppPreferences.saveAccessToken("");
                        showToast(getString(R.string.str_exit_login_success));
                        popBackStack();
                    }
                });
    }
}
