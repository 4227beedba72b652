/*
 * Collects card photos and other images for an application form, loads an existing application and
 * keeps an AES key for form text. setParams must run before onActivityCreated, which shows the
 * edit or read-only view and loads the request through MyApplicationStatusVM with this fragment as
 * its Observer, so subclasses supply update. A picker click opens a bottom dialog whose buttons
 * start a gallery or camera chooser under a request code derived from the clicked card type.
 * onActivityResult crops card photos to 15:9 before setting them, adds other images directly, and
 * always ends with onFragmentResult.
 */
package com.bl.function.user.role.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.bl.cloudstore.R;
import com.bl.function.user.role.vm.MyApplicationStatusVM;
import com.bl.toolkit.ImageCompressHelper;
import com.bl.toolkit.ui.AutoUploadImagePicker;
import com.bl.toolkit.ui.ImageReviewPage;
import com.bl.widget.CardImagePickerView;
import com.bl.widget.LoadingDialog;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.util.crypto.AESUtils;
import com.dorvenex.sdk.util.crypto.Base64;
import com.dorvenex.sdk.util.crypto.HexString;
import com.dorvenex.sdk.util.crypto.RSAUtils;
import com.dorvenex.sdk.util.crypto.tool.AESKeyGenerator;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;
import java.util.List;
import java.util.Observer;

public abstract class ApplyForHostBaseFragment extends Fragment implements Observer {

    /**
     * Request codes passed to startActivityForResult; each card side and image kind has one code
     * for the gallery and one for the camera, and onActivityResult maps them back.
     */
    protected static final int REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION_FOR_ID_CARD_FACE = 1;
    protected static final int REQUEST_CODE_CAMERA_PERMISSION_FOR_ID_CARD_FACE = 2;
    protected static final int REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION_FOR_ID_CARD_EMBLEM = 3;
    protected static final int REQUEST_CODE_CAMERA_PERMISSION_FOR_ID_CARD_EMBLEM = 4;
    protected static final int REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION_FOR_STAFF_CARD_FACE = 5;
    protected static final int REQUEST_CODE_CAMERA_PERMISSION_FOR_STAFF_CARD_FACE = 6;
    protected static final int REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION_FOR_STAFF_CARD_EMBLEM = 7;
    protected static final int REQUEST_CODE_CAMERA_PERMISSION_FOR_STAFF_CARD_EMBLEM = 8;

    protected static final int REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION_FOR_PRIVATE_IMAGE = 9;
    protected static final int REQUEST_CODE_CAMERA_PERMISSION_FOR_PRIVATE_IMAGE = 10;
    protected static final int REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION_FOR_SNAPSHOT_IMAGE = 11;
    protected static final int REQUEST_CODE_CAMERA_PERMISSION_FOR_SNAPSHOT_IMAGE = 12;
    protected static final int REQUEST_CODE_SHOP_INFO = 13;
    /**
     * Card image types record which picker was clicked; EMPTY means none is pending.
     */
    protected static final int CARD_IMAGE_TYPE_EMPTY = -1;
    protected static final int CARD_IMAGE_TYPE_ID_CARD_FACE = 65525;
    protected static final int CARD_IMAGE_TYPE_ID_CARD_EMBLEM = 65526;
    protected static final int CARD_IMAGE_TYPE_STAFF_CARD_FACE = 65523;
    protected static final int CARD_IMAGE_TYPE_STAFF_CARD_EMBLEM = 65524;
    protected static final int CARD_IMAGE_TYPE_PRIVATE = 65521;
    protected static final int CARD_IMAGE_TYPE_SNAPSHOT = 65522;
    /**
     * Work modes passed to setParams; any value other than EDIT gets the read-only view.
     */
    public static final int WORK_MODE_EDIT = 33;
    public static final int WORK_MODE_READ_ONLY = 34;
    protected MyApplicationStatusVM myApplicationStatusVM;
    /**
     * The pick request that came before the current crop; onActivityResult reads it when the crop
     * result arrives to decide which side of the card image to set.
     */
    private int chooserRequestCode;
    /**
     * Set by onImagePickerClick and read by DialogClickListener to choose a request code, then
     * reset to EMPTY.
     */
    private int lastClickedCardImageType;
    /**
     * Cast in onActivityResult to CardImagePickerView for card codes and to AutoUploadImagePicker
     * for private and snapshot codes, so callers must pass a view of the matching class.
     */
    private View lastClickedImagePickerView;
    private int workMode;
    private String requestId;
    private boolean isDuringApplication, isApplicationError;
    private Dialog uploadImageDialog;
    /**
     * Only set by initPermissionHandler, which setParams calls in edit mode; the gallery and
     * camera intent lists are built from it.
     */
    private PackageManager packageManager;
    private LoadingDialog loadingDialog;
    /**
     * AES key text; encryptText and decryptText Base64-decode it, and getEncryptedSecretKey
     * returns null while it is unset.
     */
    private String plainSecretKey;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Edit mode starts with both application flags cleared; loadData runs in either mode but
        // does nothing without a request id.
        if (workMode == ApplyForHostBaseFragment.WORK_MODE_EDIT) {
            isDuringApplication = false;
            isApplicationError = false;
            setViewAsEditMode();
        } else {
            setViewAsReadOnlyMode();
        }

        loadData(requestId);
    }

    protected void onImagePickerClick(View imagePickerView, ImageView refImageView, String refImageUrl, int cardImageType) {
        lastClickedImagePickerView = imagePickerView;
        this.lastClickedCardImageType = cardImageType;
        // With no image yet, the upload dialog is built on the first click and reused after that;
        // with an image, the image is shown in ImageReviewPage with refImageView as the shared
        // element.
        if (refImageUrl == null) {
            if (uploadImageDialog == null) {
                initUploadImageDialog();
            }
            uploadImageDialog.show();
        } else {
            reviewPhoto(refImageView, refImageUrl);
        }
    }

    private void chooseLocalPhoto(int requestCode) {
        // The chooser is started on the activity, so its result reaches this fragment's
        // onActivityResult only if the host activity passes it on.
        Intent intent = getChooserIntent(CropImage.getGalleryIntents(packageManager, Intent.ACTION_GET_CONTENT, false));
        getActivity().startActivityForResult(intent, requestCode);
    }

    private void takePhoto(int requestCode) {
        Intent intent = getChooserIntent(CropImage.getCameraIntents(getContext(), packageManager));
        getActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * Uses the last intent as the chooser target and offers the rest as initial intents; for [A,
     * B, C], C is the target and A, B are extras. The list passed in is shortened by one, and an
     * empty list yields a chooser around a blank Intent.
     */
    private Intent getChooserIntent(@NonNull List<Intent> intentList) {
        Intent cropIntent;
        if (intentList.isEmpty()) {
            cropIntent = new Intent();
        } else {
            cropIntent = intentList.get(intentList.size() - 1);
            intentList.remove(intentList.size() - 1);
        }
        Intent chooserIntent = Intent.createChooser(cropIntent, "image");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[intentList.size()]));
        return chooserIntent;
    }

    /**
     * From Lollipop on, the clicked view animates into ImageReviewPage under the transition name
     * "test"; older versions start the page without the animation.
     */
    private void reviewPhoto(View imagePickerView, String imageUri) {
        Intent i = new Intent(getActivity(), ImageReviewPage.class);
        i.putExtra("imageUri", imageUri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(getActivity(), imagePickerView, "test");
            getActivity().startActivity(i, options.toBundle());
        } else {
            getActivity().startActivity(i);
        }
    }

    /**
     * Buttons are told apart by the String tags set in initUploadImageDialog. Each pick button
     * maps the pending card type to its gallery or camera request code and starts nothing for an
     * unknown type. It then clears the card type, because from this point the request code carries
     * it.
     */
    private class DialogClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch ((String) v.getTag()) {
                case "dialog_cancel__btn":
                    uploadImageDialog.cancel();
                    resetCardImageType();
                    break;
                case "dialog_choose_from_local_btn":
                    uploadImageDialog.cancel();
                    if (lastClickedCardImageType == CARD_IMAGE_TYPE_ID_CARD_FACE) {
                        chooseLocalPhoto(REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION_FOR_ID_CARD_FACE);
                    } else if (lastClickedCardImageType == CARD_IMAGE_TYPE_ID_CARD_EMBLEM) {
                        chooseLocalPhoto(REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION_FOR_ID_CARD_EMBLEM);
                    } else if (lastClickedCardImageType == CARD_IMAGE_TYPE_STAFF_CARD_FACE) {
                        chooseLocalPhoto(REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION_FOR_STAFF_CARD_FACE);
                    } else if (lastClickedCardImageType == CARD_IMAGE_TYPE_STAFF_CARD_EMBLEM) {
                        chooseLocalPhoto(REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION_FOR_STAFF_CARD_EMBLEM);
                    } else if (lastClickedCardImageType == CARD_IMAGE_TYPE_PRIVATE) {
                        chooseLocalPhoto(REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION_FOR_PRIVATE_IMAGE);
                    } else if (lastClickedCardImageType == CARD_IMAGE_TYPE_SNAPSHOT) {
                        chooseLocalPhoto(REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION_FOR_SNAPSHOT_IMAGE);
                    }
                    resetCardImageType();
                    break;
                case "dialog_take_photo_btn":
                    uploadImageDialog.cancel();
                    if (lastClickedCardImageType == CARD_IMAGE_TYPE_ID_CARD_FACE) {
                        takePhoto(REQUEST_CODE_CAMERA_PERMISSION_FOR_ID_CARD_FACE);
                    } else if (lastClickedCardImageType == CARD_IMAGE_TYPE_ID_CARD_EMBLEM) {
                        takePhoto(REQUEST_CODE_CAMERA_PERMISSION_FOR_ID_CARD_EMBLEM);
                    } else if (lastClickedCardImageType == CARD_IMAGE_TYPE_STAFF_CARD_FACE) {
                        takePhoto(REQUEST_CODE_CAMERA_PERMISSION_FOR_STAFF_CARD_FACE);
                    } else if (lastClickedCardImageType == CARD_IMAGE_TYPE_STAFF_CARD_EMBLEM) {
                        takePhoto(REQUEST_CODE_CAMERA_PERMISSION_FOR_STAFF_CARD_EMBLEM);
                    } else if (lastClickedCardImageType == CARD_IMAGE_TYPE_PRIVATE) {
                        takePhoto(REQUEST_CODE_CAMERA_PERMISSION_FOR_PRIVATE_IMAGE);
                    } else if (lastClickedCardImageType == CARD_IMAGE_TYPE_SNAPSHOT) {
                        takePhoto(REQUEST_CODE_CAMERA_PERMISSION_FOR_SNAPSHOT_IMAGE);
                    }
                    resetCardImageType();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the three-button dialog docked at the bottom and as wide as the screen; each button
     * gets both the shared listener and the tag that the listener switches on.
     */
    private void initUploadImageDialog() {
        uploadImageDialog = new Dialog(getContext(), R.style.cs_bottom_show_dialog_style);
        uploadImageDialog.setContentView(R.layout.cs_layout_upload_head_img_dialog);
        DialogClickListener clickListener = new DialogClickListener();

        uploadImageDialog.findViewById(R.id.dialog_cancel__btn).setOnClickListener(clickListener);
        uploadImageDialog.findViewById(R.id.dialog_cancel__btn).setTag("dialog_cancel__btn");
        uploadImageDialog.findViewById(R.id.dialog_choose_from_local_btn).setOnClickListener(clickListener);
        uploadImageDialog.findViewById(R.id.dialog_choose_from_local_btn).setTag("dialog_choose_from_local_btn");
        uploadImageDialog.findViewById(R.id.dialog_take_photo_btn).setOnClickListener(clickListener);
        uploadImageDialog.findViewById(R.id.dialog_take_photo_btn).setTag("dialog_take_photo_btn");

        Window dialogWindow = uploadImageDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        lp.horizontalMargin = 20;

        dialogWindow.setAttributes(lp);
    }

    /**
     * Crops to a fixed 15:9 frame and asks for 900 x 540 output, which is also the minimum crop;
     * 900/540 = 15/9, so the size fits the ratio. The result comes back with
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(false)
                .setAspectRatio(15, 9)
                .setAutoZoomEnabled(true)
                .setFixAspectRatio(true)
                .setRequestedSize(900, 540)
                .setMinCropResultSize(900, 540)
                .setInitialCropWindowPaddingRatio(0)
                .start(getActivity());
    }

    protected void initPermissionHandler() {
        packageManager = getContext().getPackageManager();
    }

    /**
     * Must be called before onActivityCreated, which reads both values; in edit mode it also
     * fetches the PackageManager that the pick flow needs.
     */
    public void setParams(int workMode, String requestId) {
        this.workMode = workMode;
        this.requestId = requestId;
        if(workMode == ApplyForHostBaseFragment.WORK_MODE_EDIT) {
            initPermissionHandler();
        }
    }

    /**
     * Hands compression and upload to ImageCompressHelper and returns its promise.
     */
    protected BLPromise getUploadImgPromise(String imagePath,int width) {
        ImageCompressHelper ach = new ImageCompressHelper(getContext());
        return ach.getImageUploadResult(imagePath,width);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results skip this handling but still reach onFragmentResult below.
        if (resultCode == Activity.RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(getActivity(), data);
            switch (requestCode) {
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    // Face codes set side 1 and emblem codes set side 2 of the clicked
                    // CardImagePickerView.
                    if (chooserRequestCode == REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION_FOR_ID_CARD_FACE ||
                            chooserRequestCode == REQUEST_CODE_CAMERA_PERMISSION_FOR_ID_CARD_FACE ||
                            chooserRequestCode == REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION_FOR_STAFF_CARD_FACE ||
                            chooserRequestCode == REQUEST_CODE_CAMERA_PERMISSION_FOR_STAFF_CARD_FACE) {

                        ((CardImagePickerView) lastClickedImagePickerView).setCardImage(1, result.getUri().toString());
                    } else if (chooserRequestCode == REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION_FOR_ID_CARD_EMBLEM ||
                            chooserRequestCode == REQUEST_CODE_CAMERA_PERMISSION_FOR_ID_CARD_EMBLEM ||
                            chooserRequestCode == REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION_FOR_STAFF_CARD_EMBLEM ||
                            chooserRequestCode == REQUEST_CODE_CAMERA_PERMISSION_FOR_STAFF_CARD_EMBLEM) {

                        ((CardImagePickerView) lastClickedImagePickerView).setCardImage(2, result.getUri().toString());
                    }
                    // After this the stored code equals the crop code, so a later crop result
                    // changes no picker until a new pick stores a card code again.
                    chooserRequestCode = requestCode;
                    break;
                case REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION_FOR_ID_CARD_FACE:
                case REQUEST_CODE_CAMERA_PERMISSION_FOR_ID_CARD_FACE:
                case REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION_FOR_ID_CARD_EMBLEM:
                case REQUEST_CODE_CAMERA_PERMISSION_FOR_ID_CARD_EMBLEM:
                case REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION_FOR_STAFF_CARD_FACE:
                case REQUEST_CODE_CAMERA_PERMISSION_FOR_STAFF_CARD_FACE:
                case REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION_FOR_STAFF_CARD_EMBLEM:
                case REQUEST_CODE_CAMERA_PERMISSION_FOR_STAFF_CARD_EMBLEM:
                    // Card photos are cropped first; the pick code is kept so that the crop result
                    // can be routed.
                    chooserRequestCode = requestCode;
                    startCropImageActivity(imageUri);
                    break;
                case REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION_FOR_PRIVATE_IMAGE:
                case REQUEST_CODE_CAMERA_PERMISSION_FOR_PRIVATE_IMAGE:
                case REQUEST_CODE_EXTERNAL_STORAGE_PERMISSION_FOR_SNAPSHOT_IMAGE:
                case REQUEST_CODE_CAMERA_PERMISSION_FOR_SNAPSHOT_IMAGE:
                    ((AutoUploadImagePicker) lastClickedImagePickerView).addImage(imageUri.toString());
                    int[] wh = getImageWidthHeight(imageUri.toString());
                    if(wh[0] > 5000 || wh[1] > 5000) {
                        Toast.makeText(getContext(),"您选择的图片大于5K x 5K，可能无法提交！",Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
        // Runs for every result, whatever the request or result code.
        onFragmentResult(requestCode, resultCode, data);
    }

    private int[] getImageWidthHeight(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image size without decoding pixels; if the stream cannot be opened, the
        // sizes are not read from the image.
        options.inJustDecodeBounds = true;
        InputStream is = null;
        try {
            is = getContext().getContentResolver().openInputStream(Uri.parse(filePath));
            BitmapFactory.decodeStream(is, null, options);
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return new int[]{options.outWidth,options.outHeight};
    }

    private void resetCardImageType() {
        // Has the same effect as always assigning EMPTY.
        if (lastClickedCardImageType != CARD_IMAGE_TYPE_EMPTY) lastClickedCardImageType = CARD_IMAGE_TYPE_EMPTY;
    }

    private void loadData(String requestId) {
        // Without a request id nothing is loaded and myApplicationStatusVM stays null; the status
        // VM reports back to this fragment as its Observer.
        if (requestId == null) return;
        myApplicationStatusVM = new MyApplicationStatusVM();
        myApplicationStatusVM.setRequestId(requestId);
        myApplicationStatusVM.loadData(getContext(), this, null);
    }

    /**
     * Posts to the UI thread so it can be called from background callbacks.
     */
    protected void showToast(final String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    protected void showLoadingDialog() {
        // The dialog is created on the UI thread on first use, and is reused afterwards.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) loadingDialog = new LoadingDialog(getContext(), false);
                loadingDialog.show();
            }
        });
    }

    protected void hideLoadingDialog() {
        // Nothing to hide if the dialog was never shown.
        if (loadingDialog == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    private PublicKey getRSAPublicKey() {
        // The public key is loaded again on every call to getEncryptedSecretKey.
        return RSAUtils.loadPublicKey(getContext(), "cloud_pub.pem");
    }

    protected void generateSecretKey(String key) {
        plainSecretKey = AESKeyGenerator.generateKey(key);
    }

    protected void setPlainSecretKey(String key) {
        this.plainSecretKey = key;
    }

    /**
     * The RSA output is read as a hex string, turned into bytes and returned as Base64.
     */
    protected String getEncryptedSecretKey() {
        if (plainSecretKey == null) return null;
        final String secretKey = RSAUtils.encrypt(plainSecretKey, getRSAPublicKey());
        return Base64.encode(HexString.hexStringToBytes(secretKey));
    }

    /**
     * Returns null here; subclasses may override it to give encryptText and decryptText an IV.
     */
    protected String getInitVector() {
        return null;
    }

    /**
     * Needs the key set first through generateSecretKey or setPlainSecretKey.
     */
    protected String decryptText(String text) {
        return AESUtils.decrypt(Base64.decode(plainSecretKey), getInitVector(), text);
    }

    protected String encryptText(String text) {
        return AESUtils.encrypt(Base64.decode(plainSecretKey), getInitVector(), text);
    }

    /**
     * Only focus is toggled, so a disabled field still shows its text and stays enabled.
     */
    protected void disableEditText(EditText editText, boolean disable) {
        editText.setFocusable(!disable);
        editText.setFocusableInTouchMode(!disable);
    }

    /**
     * Flags for an application in progress and a failed one; they become true only through these
     * protected setters, and edit mode clears both at start.
     */
    protected boolean isDuringApplication() {
        return isDuringApplication;
    }

    protected void setDuringApplication() {
        this.isDuringApplication = true;
    }

    protected void resetDuringApplication() {
        this.isDuringApplication = false;
    }

    public boolean isApplicationError() {
        return isApplicationError;
    }

    protected void resetApplicationError() {
        this.isApplicationError = false;
    }

    protected void setApplicationError() {
        this.isApplicationError = true;
    }

    protected int getWorkMode() {
        return workMode;
    }

    protected String getRequestId() {
        return requestId;
    }

    protected abstract void performApply();

    protected abstract boolean isFormOk();

    public abstract void onFragmentResult(int requestCode, int resultCode, Intent data);

    public abstract boolean isFormEmpty();

    /**
     * Exactly one of these two runs, from onActivityCreated, chosen by workMode.
     */
    protected abstract void setViewAsEditMode();

    protected abstract void setViewAsReadOnlyMode();
}
