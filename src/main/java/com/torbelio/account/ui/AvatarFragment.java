/*
 * Lets the user pick a new profile picture, upload it to object storage and then register it with
 * the account API. initView shows the cached avatar, and the confirm button opens a two-option
 * dialog. Option 0 goes to the gallery and option 1 goes to the camera path; each may ask for
 * permissions before opening the picture selector. The selector's result comes back through
 * onActivityResult, which passes the first picked path to uploadAvatar. uploadAvatar stores the
 * file under a random name, then calls updateAvatar, which sends that name to the server, caches
 * the returned avatar and closes the screen.
 */
package com.torbelio.account.ui;

import com.torbelio.common.models.ResultBean;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidubce.services.bos.model.PutObjectResponse;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbelio.R;
import com.torbelio.binding.ModifyUserAvatarBinding;
import com.torbelio.common.base.BaseFragment;
import com.torbelio.common.bean.BaseTokenDataBean;
import com.torbelio.common.helper.PermissionHelper;
import com.torbelio.common.net.rx.ResultObserver;
import com.torbelio.common.net.rx.RxSchedulers;
import com.torbelio.common.net.rx.SimpleObserver;
import com.torbelio.common.net2.RequestSigner;
import com.torbelio.common.utils.BaiduBceStorage;
import com.torbelio.common.utils.PictureHelper;
import com.torbelio.dialog.SelectDialog;
import com.torbelio.location.LocalDataStore;
import com.torbelio.models.req.ModifyUserAvatarBean;
import com.torbelio.models.resp.GetUserAvatarBean;
import com.torbelio.api.NetworkApi;
import com.torbelio.effects.ImageLoader;

import java.io.File;
import java.util.List;
import java.util.UUID;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AvatarFragment extends BaseFragment {

  public static final String TAG = AvatarFragment.class.getSimpleName();

  /**
   * Inflated in onCreateView; every method below that touches a view reads it, so none of them may
   * run before onCreateView.
   */
  private ModifyUserAvatarBinding binding;
  /**
   * Starts empty and is overwritten each time onActivityResult accepts a picked image.
   */
  private String selectedPath = "";

  /**
   * If storage is not granted, storage is requested first, then camera only if it is missing. If
   * storage is already granted, camera is requested without first checking whether it is already
   * held. All requests use code 123.
   */
  private void requestCameraPermissions() {
    if (!PermissionHelper.hasPermissions(
        activity,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
      ))
    {
      PermissionHelper.requestPermissions(
          this,
          getResources().getString(R.string.str_permission_remind_write_storage),
          123,
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.READ_EXTERNAL_STORAGE
      );
      if (!PermissionHelper.hasPermissions(
          activity,
          Manifest.permission.CAMERA))
      {
        PermissionHelper.requestPermissions(
          this,
          getResources().getString(R.string.str_permission_remind_camera),
          123,
          Manifest.permission.CAMERA
        );
      }
    } else {
      PermissionHelper.requestPermissions(
          this,
          getResources().getString(R.string.str_permission_remind_camera),
          123,
          Manifest.permission.CAMERA
      );
    }
    // Runs right after the requests are issued rather than from a permission result, and passes
    // the fragment where openGallery passes the activity.
    PictureHelper.openPictureSelectorFromFragment(this);
  }

  private void bindListeners() {
    binding.modifyUserAvatarBack.setOnClickListener(this::onBackClicked);
    // The confirm button opens the source dialog rather than submitting anything directly.
    binding.userInfoTvConfirmModify.setOnClickListener(this::onAvatarClicked);
  }

  private void onBackClicked(View view) {
    popBackStack();
  }

  /**
   * Position 0 is the gallery and position 1 the camera; any other position is ignored.
   */
  private void onPhotoOptionSelected(int position) {
    switch (position) {
      case 0:
        openGallery();
        break;
      case 1:
        requestCameraPermissions();
        break;
    }
  }

  private void loadAvatar(String avatar) {
    ImageLoader.loadCircle(activity, binding.userInfoIvModifyAvatar, avatar);
  }

  /**
   * Receives the storage service name, the bucket and the uploaded object name from uploadAvatar's
   * success callback.
   */
  private void updateAvatar(String cloudsupplier, String bucketname, String fileName) {
    // An empty name shows the load-failure toast and sends no request.
    if (fileName.isEmpty()){
      Toast.makeText(activity,
        R.string.str_load_image_fail,
        Toast.LENGTH_SHORT).show();
      return;
    }
    ModifyUserAvatarBean data = new ModifyUserAvatarBean();
    data.setCloudsupplier(cloudsupplier);
    data.setBucketname(bucketname);
    data.setFilename(fileName);
    BaseTokenDataBean<ModifyUserAvatarBean> request = new BaseTokenDataBean<>(data);
    // The signed request replaces the unsigned one, and only the signed one is sent.
    request = RequestSigner.signRequest(request);
    Observable<ResultBean<GetUserAvatarBean>> observable = NetworkApi.getApi().modifyPortrait(request);
    RxSchedulers.applySchedulers(observable).subscribe(new ResultObserver<GetUserAvatarBean>() {
      @Override
      protected void onSuccess(@NonNull GetUserAvatarBean response) {
        // Caches the avatar URL returned by the server rather than the local file, and records a
        // refresh time next to it.
        LocalDataStore.saveAvatar(response.getUser().getAvatar());
        LocalDataStore.saveAvatarRefreshTime();
        popBackStack();
      }

      @Override
      protected void onFailure(int code, String message) {
        showToast(message);
      }
    });
  }

  private void openGallery() {
    if (!PermissionHelper.hasPermissions(
        activity,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
      ))
    {
      PermissionHelper.requestPermissions(
          this,
          getResources().getString(R.string.str_permission_remind_write_storage),
          123,
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.READ_EXTERNAL_STORAGE
      );
    }
    PictureHelper.openPictureSelector(getActivity());
  }

  /**
   * Takes the path chosen in onActivityResult.
   */
  private void uploadAvatar(String localPath) {
    // A null path and an empty path show different toasts, and both stop before any upload.
    if (localPath == null) {
      Toast.makeText(activity,
        R.string.str_load_image_fail,
        Toast.LENGTH_SHORT).show();
      return;
    }
    if (localPath.isEmpty()) {
      Toast.makeText(activity,
          R.string.str_invalid_image_path,
          Toast.LENGTH_SHORT).show();
      return;
    }
    // If the path has no ".", the stored name gets no extension.
    int dotIndex = localPath.lastIndexOf(".");
    // For "/sdcard/DCIM/pic.jpg", lastIndexOf gives the index of ".jpg", so the extension is
    // ".jpg".
    String extension = dotIndex < 0 ? "" : localPath.substring(dotIndex);
    // A random UUID plus the original extension, such as "<uuid>.jpg", becomes the object name
    // used for both the upload and updateAvatar.
    String uploadFileName = UUID.randomUUID().toString() + extension;
    File localFile = new File(localPath);

    BaiduBceStorage bceStorage = new BaiduBceStorage();

    // The blocking upload runs on the io scheduler, and results are delivered on the main thread.
    Observable.<PutObjectResponse>create(emitter -> {
      PutObjectResponse response = bceStorage.uploadFile(uploadFileName, localFile);
      // A null response completes the stream without an item, so onSuccess never runs and no
      // avatar update is sent.
      if (response == null) {
        emitter.onComplete();
      } else {
        emitter.onNext(response);
      }
    }).subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new SimpleObserver<PutObjectResponse>() {
        @Override
        protected void onFailure(int code, String message) {
          showToast(message);
        }

        @Override
        public void onSuccess(@NonNull PutObjectResponse response) {
          // An empty ETag is treated as a failed upload, and nothing more happens.
          if (!response.getETag().isEmpty()) {
            updateAvatar(bceStorage.getServiceName(), bceStorage.getBucketName(), uploadFileName);
          }
        }
      });
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState, @NonNull View view) {
    // Shows the avatar URL stored locally, which updateAvatar refreshes after a successful change.
    loadAvatar(LocalDataStore.getUserInfo().getAvatar());
    bindListeners();
  }

  void onAvatarClicked(View view) {
    SelectDialog.show(
        activity,
        1016,
        this::onPhotoOptionSelected
    );
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      // Only OK results with request code 8848 are handled; anything else is left to the
      // superclass call above.
      if (requestCode == 8848) {
        List<LocalMedia> selectLocalMedias = PictureSelector.obtainMultipleResult(data);
        // An empty selection is ignored, and only the first item is used even if several are
        // picked.
        if (selectLocalMedias.size() > 0) {
          LocalMedia media = selectLocalMedias.get(0);
          // Clears the view's background colour before the new picture is uploaded.
          binding.userInfoIvModifyAvatar.setBackgroundColor(Color.TRANSPARENT);
          selectedPath = media.e();
          uploadAvatar(selectedPath);
        }
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Both binding and rootView are set before delegating to BaseFragment.onCreateView, whose
    // result is returned.
    binding = ModifyUserAvatarBinding.inflate(inflater, container, false);
    rootView = binding.getRoot();
    return super.onCreateView(inflater, container, savedInstanceState);
  }
}
