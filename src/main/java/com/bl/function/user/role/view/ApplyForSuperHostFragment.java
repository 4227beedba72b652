/*
 * Drives the form for applying to become a super host, in two modes chosen through the inherited
 * setViewAsEditMode and setViewAsReadOnlyMode. In edit mode it collects a real name, ID number,
 * two ID card images, up to three personal photos, up to six social-platform screenshots and an
 * optional shop, then validates them. It submits through one promise chain that uploads the
 * images, encrypts the sensitive fields with a per-submit secret key and sends an apply request.
 * In read-only mode the widgets are filled from Observable notifications of the inherited
 * myApplicationStatusVM. In those notifications, encrypted values are decrypted with the plain key
 * the view model supplies.
 */
package com.bl.function.user.role.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bl.cloudstore.R;
import com.bl.context.UserInfoContext;
import com.bl.toolkit.ui.AutoUploadImagePicker;
import com.bl.util.EditTextHelper;
import com.bl.util.ExceptionUtil;
import com.bl.util.IdCardNumberChecker;
import com.bl.util.RealNameChecker;
import com.bl.widget.CardImagePickerView;
import com.bl.widget.ImagePicker;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.service.cloudstore.member.BLSApplyForHostBuilder;
import com.dorvenex.service.cloudstore.member.BLSMemberService;
import com.dorvenex.service.cloudstore.other.model.BLSUploadResult;
import com.google.gson.JsonObject;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * Widget references are filled by bindView. The upload URL fields are rebuilt on every submit
 * attempt and read only inside the promise chain of performApply.
 */
public class ApplyForSuperHostFragment extends ApplyForHostBaseFragment implements View.OnClickListener {

    private RelativeLayout applicationStatusLayout;
    private TextView applicationStatusTv;

    private RelativeLayout restTimeLayout;
    private RelativeLayout totalRestTimeLayout;
    private TextView restTimeCount;
    private TextView totalTimeCount;

    private TextView applyTv;
    private RelativeLayout applyLayout;

    private EditText realNameEt;
    private EditText idNumberEt;
    private CardImagePickerView cardImagePickerView;
    private LinearLayout idCardHelpLayout;
    private AutoUploadImagePicker uploadPrivateImageView;
    private AutoUploadImagePicker uploadSnapshotImageView;

    private TextView selectShopTv;
    private ImageView selectShopBtn;
    private TextView shopInfoTv;
    /**
     * Set either by the shop picker result or by a "shopCode" notification. It is sent only when
     * shopInfoTv shows text, so it stays optional.
     */
    private String shopCode;

    /**
     * Filled in picker order by the first two promise handlers and then passed to the request
     * builder.
     */
    private List<String> personImgUrlList;
    /**
     * Hold the uploaded front and back ID card URLs before they are encrypted for the request.
     */
    private String personIdImgUrl;
    private String personIdBackImgUrl;
    private List<String> screenshotsImgUrlList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.cs_fragment_apply_for_super_host, container, false);
        // The mode setup methods, onFragmentResult and update all dereference these fields, so
        // they are null until this has run.
        bindView(view);
        return view;
    }

    private void bindView(View view) {
        applicationStatusLayout = view.findViewById(R.id.application_status_layout);
        applicationStatusTv = view.findViewById(R.id.application_status_tv);
        totalRestTimeLayout = view.findViewById(R.id.total_resttime_rl);
        restTimeLayout = view.findViewById(R.id.resttime_rl);
        totalTimeCount = view.findViewById(R.id.total_resttime_count_tv);
        restTimeCount = view.findViewById(R.id.resttime_count_tv);
        realNameEt = view.findViewById(R.id.real_name_et);
        idNumberEt = view.findViewById(R.id.id_number_et);
        cardImagePickerView = view.findViewById(R.id.id_card_image_picker_view);
        idCardHelpLayout = view.findViewById(R.id.id_card_help_layout);
        uploadPrivateImageView = view.findViewById(R.id.upload_private_image_view);
        uploadSnapshotImageView = view.findViewById(R.id.upload_snapshot_image_view);
        selectShopTv = view.findViewById(R.id.select_shop_tv);
        selectShopBtn = view.findViewById(R.id.select_shop_btn);
        shopInfoTv = view.findViewById(R.id.shop_info_tv);
        applyLayout = view.findViewById(R.id.apply_layout);
        applyTv = view.findViewById(R.id.apply_tv);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for REQUEST_CODE_SHOP_INFO changes anything. A cancelled picker leaves
        // the earlier shop choice, or the select button, as it was.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // shop selection result
                    case REQUEST_CODE_SHOP_INFO:
                        // Swaps the select button for the chosen shop's text. Tapping that text
                        // reopens the picker through onClick.
                        selectShopBtn.setVisibility(View.GONE);
                        shopInfoTv.setVisibility(View.VISIBLE);
                        String storeName = data.getStringExtra("storeName");
                        String shopName = data.getStringExtra("shopName");
                        shopCode = data.getStringExtra("shopCode");
                        // The displayed text is "storeName shopName" joined by one space.
                        // isFormEmpty and performApply later test this text to decide whether a
                        // shop was chosen.
                        shopInfoTv.setText(storeName + " " + shopName);
                        break;
                }
                break;
            case Activity.RESULT_CANCELED:
                break;
        }
    }

    @Override
    protected void setViewAsEditMode() {
        // shopInfoTv starts hidden and appears only once a shop is picked or a shopName
        // notification supplies one. The status and rest-day rows belong to read-only mode only.
        applicationStatusLayout.setVisibility(View.GONE);
        shopInfoTv.setVisibility(View.GONE);
        totalRestTimeLayout.setVisibility(View.GONE);
        restTimeLayout.setVisibility(View.GONE);

        cardImagePickerView.setOnCardClickListener(new CardImagePickerView.OnCardClickListener() {
            @Override
            public void onCardClick(int position) {
                // request codes for the front and back side of the ID card
                int requestCode = 0;
                // Position 1 is the face side and any other position the emblem side. This matches
                // isFormOk and performApply, which read card positions 1 and 2.
                if (position == 1) {
                    requestCode = CARD_IMAGE_TYPE_ID_CARD_FACE;
                } else {
                    requestCode = CARD_IMAGE_TYPE_ID_CARD_EMBLEM;
                }
                // onImagePickerClick receives the picker, the tapped view, its current URI (if
                // any) and the request code, so the picked image can be routed back to the right
                // slot.
                onImagePickerClick(cardImagePickerView, cardImagePickerView.getImageView(position),
                        cardImagePickerView.getCardImageUri(position), requestCode);
            }
        });
        cardImagePickerView.setOnDeleteBtnClickListener(new CardImagePickerView.OnDeleteBtnClickListener() {
            @Override
            public void onDeleteBtnClick(int position) {
                cardImagePickerView.deleteCardImage(position);
            }
        });
        // These caps are the only limit on how many upload promises getUploadPromises can later
        // return for each picker.
        uploadPrivateImageView.setMaxImageCount(3);
        uploadSnapshotImageView.setMaxImageCount(6);

        uploadPrivateImageView.setOnImageClickListener(new ImagePicker.OnImageClickListener() {
            @Override
            public void onImageClick(boolean isNull, ImageView imageView, int position) {
                // Passes a fixed request code that differs from the snapshot picker's 65522, so
                // the two pickers' results stay apart.
                onImagePickerClick(uploadPrivateImageView, imageView, uploadPrivateImageView.getImageUri(position),
                        65521);
            }
        });
        uploadPrivateImageView.setOnDeleteImageBtnClickListener(new ImagePicker.OnDeleteImageBtnClickListener() {
            @Override
            public void onDeleteImageBtnClick(int position) {
                uploadPrivateImageView.deleteImage(position);
            }
        });
        uploadSnapshotImageView.setOnImageClickListener(new ImagePicker.OnImageClickListener() {
            @Override
            public void onImageClick(boolean isNull, ImageView imageView, int position) {
                onImagePickerClick(uploadSnapshotImageView, imageView, uploadSnapshotImageView.getImageUri(position),
                        65522);
            }
        });
        uploadSnapshotImageView.setOnDeleteImageBtnClickListener(new ImagePicker.OnDeleteImageBtnClickListener() {
            @Override
            public void onDeleteImageBtnClick(int position) {
                uploadSnapshotImageView.deleteImage(position);
            }
        });

        EditTextHelper.disableWhiteSpaceChar(realNameEt);
        EditTextHelper.disableWhiteSpaceChar(idNumberEt);

        // Each tag must equal a case string in onClick. A click on a view with no tag would switch
        // on null, and a String switch on null throws NullPointerException.
        selectShopBtn.setOnClickListener(this);
        selectShopBtn.setTag("select_shop_btn");
        shopInfoTv.setOnClickListener(this);
        shopInfoTv.setTag("shop_info_tv");
        applyLayout.setOnClickListener(this);
        applyLayout.setTag("apply_layout");
    }

    @Override
    protected void setViewAsReadOnlyMode() {
        // Both text fields are locked and all delete and add-more actions are turned off, so the
        // loaded application cannot be edited in place.
        applicationStatusLayout.setVisibility(View.VISIBLE);
        disableEditText(realNameEt, true);
        disableEditText(idNumberEt, true);
        totalRestTimeLayout.setVisibility(View.GONE);
        restTimeLayout.setVisibility(View.GONE);
        // In this mode the button opens a new "SuperHosterRequest" page carrying the current
        // requestId instead of submitting this form.
        applyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("requestId", getRequestId());
                PageManager.getInstance().navigate(getActivity(), "SuperHosterRequest", jsonObject);
            }
        });
        applyTv.setText("重新申请");
        // Stays hidden until update reports status 2 or 3, which re-shows it as the reapply
        // button.
        applyLayout.setVisibility(View.GONE);
        cardImagePickerView.setDisableDeleteBtn(true);
        uploadPrivateImageView.disableDeleteBtn(true);
        uploadSnapshotImageView.disableDeleteBtn(true);
        uploadPrivateImageView.setEnableAddMore(false);
        uploadSnapshotImageView.setEnableAddMore(false);
        selectShopTv.setText("我的代言");
        selectShopBtn.setVisibility(View.GONE);
    }

    @Override
    protected boolean isFormOk() {

        // Checks run in a fixed order and stop at the first failure, so at most one toast appears.
        // The shop is never checked, which keeps it optional. The name and ID are trimmed here,
        // while performApply reads them untrimmed.
        if (!RealNameChecker.isRealNameLegal(realNameEt.getText().toString().trim())) {
            showToast("您的姓名不合规，请检查！");
            return false;
        } else if (!IdCardNumberChecker.isIdCardNumberLegal(idNumberEt.getText().toString().trim())) {
            showToast("您的身份证格式错误，请核对！");
            return false;
        } else if (cardImagePickerView.getCardImageUri(1) == null
                || cardImagePickerView.getCardImageUri(2) == null) {
            showToast("请上传身份证正反面照片！");
            return false;
        } else if (uploadPrivateImageView.getImageUris() == null || uploadPrivateImageView.getImageUris().isEmpty()) {
            showToast("请上传个人近照！");
            return false;
        } else if (uploadSnapshotImageView.getImageUris() == null || uploadSnapshotImageView.getImageUris().isEmpty()) {
            showToast("请上传第三方社交平台主页截图！");
            return false;
        }
        return true;
    }

    @Override
    public boolean isFormEmpty() {
        // Any single non-empty input makes the form non-empty, including a chosen shop, which
        // isFormOk ignores. The text fields are tested untrimmed.
        if (!TextUtils.isEmpty(realNameEt.getText())) {
            return false;
        } else if (!TextUtils.isEmpty(idNumberEt.getText())) {
            return false;
        } else if (cardImagePickerView.getCardImageUri(1) != null
                || cardImagePickerView.getCardImageUri(2) != null) {
            return false;
        } else if (uploadPrivateImageView.getImageUris() != null && !uploadPrivateImageView.getImageUris().isEmpty()) {
            return false;
        } else if (uploadSnapshotImageView.getImageUris() != null && !uploadSnapshotImageView.getImageUris().isEmpty()) {
            return false;
        } else if (!TextUtils.isEmpty(shopInfoTv.getText())) {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The view's tag, set in setViewAsEditMode, picks the action. Both the select button and
        // the shop text open the same picker.
        switch ((String) v.getTag()) {
            case "select_shop_btn":
            case "shop_info_tv":
                // The picker is started from the host activity with index 0. The result is handled
                // in onFragmentResult under REQUEST_CODE_SHOP_INFO.
                Intent intent = new Intent(getActivity(), ShopSelectPage.class);
                intent.putExtra("index", 0);
                getActivity().startActivityForResult(intent, REQUEST_CODE_SHOP_INFO);
                break;
            case "apply_layout":
                // Submission starts only after every validation passes.
                if (isFormOk()) {
                    performApply();
                }
                break;
        }
    }

    @Override
    protected void performApply() {
        // Ignores repeated taps while a submission is running. The flag is set before any async
        // work and cleared in the final success handler and in the except handler.
        if (isDuringApplication()) {
            return;
        }

        setDuringApplication();
        showLoadingDialog();

        // Without a logged-in member, the method ends after hiding the dialog.
        BLSMember user = UserInfoContext.getInstance().getUser();
        if (user == null) {
            hideLoadingDialog();
            return;
        }
        // Fresh lists keep URLs from an earlier failed attempt from being sent again.
        personImgUrlList = new LinkedList<>();
        screenshotsImgUrlList = new LinkedList<>();
        String name = realNameEt.getText().toString();
        String personId = idNumberEt.getText().toString();
        String memberToken = user.getMemberToken();

        // Must run before any encryptText or getEncryptedSecretKey call in the chain below, since
        // those use the key it produces from the member token.
        generateSecretKey(memberToken);

        // The steps run in order: screenshots, personal photos, both ID images, the apply request,
        // then navigation. Each handler receives the result of the promise the previous one
        // returned, and a failure at any step skips to except.
        BLPromise.when(getUploadPromises(uploadSnapshotImageView)).then(new IBLPromiseResultHandler() {

            @Override
            public Object onResult(Object o) {
                // The result map is keyed 0..n-1 in the order of the promises passed to when.
                // Reading keys 0 to size-1 keeps the URLs in picker order; for example, two
                // screenshots give keys 0 and 1.
                Map<Integer, BLSUploadResult> results = (Map<Integer, BLSUploadResult>) o;
                for (int i = 0; i < results.size(); i++) {
                    BLSUploadResult result = results.get(i);
                    screenshotsImgUrlList.add(result.getMediaCephUrl());
                }

                return BLPromise.when(getUploadPromises(uploadPrivateImageView));
            }
        }).then(new IBLPromiseResultHandler() {

            @Override
            public Object onResult(Object o) {
                Map<Integer, BLSUploadResult> results = (Map<Integer, BLSUploadResult>) o;
                for (int i = 0; i < results.size(); i++) {
                    BLSUploadResult result = results.get(i);
                    personImgUrlList.add(result.getMediaCephUrl());
                }

                // The two ID uploads are joined by a single when, so in the next handler key 0 is
                // the front (position 1) and key 1 is the back (position 2).
                return BLPromise.when(getUploadImgPromise(cardImagePickerView.getCardImageUri(1), 100),
                        getUploadImgPromise(cardImagePickerView.getCardImageUri(2), 100));
            }
        }).then(new IBLPromiseResultHandler() {

            @Override
            public Object onResult(Object o) {
                Map<Integer, BLSUploadResult> results = (Map<Integer, BLSUploadResult>) o;
                BLSUploadResult result1 = results.get(0);
                BLSUploadResult result2 = results.get(1);
                personIdImgUrl = result1.getMediaCephUrl();
                personIdBackImgUrl = result2.getMediaCephUrl();

                BLSMemberService memberService = BLSMemberService.getInstance();
                // The builder is looked up by a fixed id and cast to the apply-for-host builder.
                // The ID number and both ID image URLs are encrypted, while the name and the two
                // photo URL lists are sent as they are.
                BLSApplyForHostBuilder builder = (BLSApplyForHostBuilder) memberService.getRequestBuilder("1039");
                builder.setMemberId(user.getMemberId())
                        .setMemberToken(user.getMemberToken())
                        .setLiveRequestId(getRequestId())
                        .setRoleType(1)
                        .setName(name)
                        .setPersonId(encryptText(personId))
                        .setPersonIdImgUrl(encryptText(personIdImgUrl))
                        .setPersonIdBackImgUrl(encryptText(personIdBackImgUrl))
                        .setSecretKey(getEncryptedSecretKey())
                        .setPersonImgUrlList(personImgUrlList)
                        .setScreenshotsImgUrlList(screenshotsImgUrlList);
                // Shop fields are added only when a shop is shown, so an application without a
                // shop omits both fields.
                if (!TextUtils.isEmpty(shopInfoTv.getText())) {
                    builder.setShopCode(shopCode).setShopName(shopInfoTv.getText().toString());
                }
                // The next handler runs only after the service call's promise completes.
                return memberService.exec(builder.build());
            }
        }).then(new IBLPromiseResultHandler() {

            @Override
            public Object onResult(Object o) {
                // The flag and the dialog are cleared before leaving the page. With no requestId,
                // the page goes back plainly. Otherwise it returns to "MyLiveRequestList" with
                // {"type":1} serialized as a string.
                resetDuringApplication();
                hideLoadingDialog();
                if (getRequestId() == null) {
                    PageManager.getInstance().back(getActivity(), null, null);
                } else {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("type", 1);
                    PageManager.getInstance().back(getActivity(), "MyLiveRequestList", jsonObject.toString());
                }
                return null;
            }
        }).except(new IBLPromiseResultHandler() {

            @Override
            public Object onResult(Object o) {
                // Marks the application as failed and shows the exception's message, or a fixed
                // fallback text when the message is null.
                hideLoadingDialog();
                resetDuringApplication();
                setApplicationError();
                Exception e = (Exception) o;
                if (ExceptionUtil.getMsgOfException(e) != null) {
                    showToast(ExceptionUtil.getMsgOfException(e));
                } else {
                    showToast("申请提交失败！");
                }
                return null;
            }
        });
    }

    /**
     * Copies the picker's promise list into an array for BLPromise.when. An empty picker yields a
     * zero-length array, which isFormOk rules out before submitting.
     */
    private BLPromise[] getUploadPromises(AutoUploadImagePicker picker) {
        List<BLPromise> pickerPromiseList = picker.getPromiseList();
        BLPromise[] promises = new BLPromise[pickerPromiseList.size()];
        for (int i = 0; i < pickerPromiseList.size(); i++) {
            promises[i] = pickerPromiseList.get(i);
        }
        return promises;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Runs on every notification, before the UI work is posted. As a result, decryptText in
        // the branches below uses the key most recently held by the view model.
        setPlainSecretKey(myApplicationStatusVM.getPlainSecretKey());
        if (o instanceof BLSViewModelObservable) {
            BLSViewModelObservable subject = (BLSViewModelObservable) o;
            // Notifications may arrive off the main thread, so every widget change is posted to
            // the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // work mode 34: viewing an existing application, 33: applying
                    if (getWorkMode() == WORK_MODE_READ_ONLY
                            && subject.getKey().equals("requestStatus")) {
                        // Statuses 0 to 3 map to pending, success, failed and expired. Only failed
                        // (2) and expired (3) re-show the reapply button, and any other value
                        // leaves the text unchanged.
                        switch (myApplicationStatusVM.getRequestStatus()) {
                            case 0:
                                applicationStatusTv.setText("申请中 请等待平台审核");
                                break;
                            case 1:
                                applicationStatusTv.setText("恭喜您申请成功");
                                break;
                            case 2:
                                applicationStatusTv.setText("申请失败");
                                applyLayout.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                applicationStatusTv.setText("申请已过期");
                                applyLayout.setVisibility(View.VISIBLE);
                                break;
                        }
                    } else if (subject.getKey().equals("name")) {
                        realNameEt.setText(myApplicationStatusVM.getName());
                    } else if (subject.getKey().equals("personId")) {
                        // The ID number and both ID image URLs arrive encrypted and are decrypted
                        // with the key set at the top of update.
                        String decryptedText = decryptText(myApplicationStatusVM.getPersonId());
                        idNumberEt.setText(decryptedText);
                    } else if (subject.getKey().equals("personIdImgUrl")) {
                        String decryptedText = decryptText(myApplicationStatusVM.getPersonIdImgUrl());
                        cardImagePickerView.setCardImage(1, decryptedText);
                    } else if (subject.getKey().equals("personIdBackImgUrl")) {
                        String decryptedText = decryptText(myApplicationStatusVM.getPersonIdBackImgUrl());
                        cardImagePickerView.setCardImage(2, decryptedText);
                    } else if (subject.getKey().equals("personImgUrlList")) {
                        uploadPrivateImageView.setImages(myApplicationStatusVM.getPersonImgUrlList());
                    } else if (subject.getKey().equals("screenshotsImgUrlList")) {
                        uploadSnapshotImageView.setImages(myApplicationStatusVM.getScreenshotsImgUrlList());
                    } else if (subject.getKey().equals("shopName")) {
                        shopInfoTv.setVisibility(View.VISIBLE);
                        shopInfoTv.setText(myApplicationStatusVM.getStoreName() + " " + myApplicationStatusVM.getShopName());
                        // With both names empty, the text is a single space; removing spaces
                        // leaves "", so in edit mode the select button returns. Any non-empty name
                        // hides the button in either mode.
                        if (TextUtils.isEmpty(shopInfoTv.getText().toString().trim().replace(" ", ""))
                                && getWorkMode() == WORK_MODE_EDIT) {
                            selectShopBtn.setVisibility(View.VISIBLE);
                            shopInfoTv.setVisibility(View.GONE);
                        } else {
                            selectShopBtn.setVisibility(View.GONE);
                        }
                    } else if (subject.getKey().equals("shopCode")) {
                        shopCode = myApplicationStatusVM.getShopCode();
                    } else if (getWorkMode() == WORK_MODE_READ_ONLY
                            && subject.getKey().equals("restDays")) {
                        // A negative count leaves the row hidden, as the mode setup left it. For
                        // example, 5 shows the row with the text "5天".
                        if (myApplicationStatusVM.getRestDays() >= 0) {
                            restTimeLayout.setVisibility(View.VISIBLE);
                            restTimeCount.setText(myApplicationStatusVM.getRestDays() + "天");
                        }
                    } else if (getWorkMode() == WORK_MODE_READ_ONLY
                            && subject.getKey().equals("totalDays")) {
                        if (myApplicationStatusVM.getTotalDays() >= 0) {
                            totalRestTimeLayout.setVisibility(View.VISIBLE);
                            totalTimeCount.setText(myApplicationStatusVM.getTotalDays() + "天");
                        }
                    } else if (subject.getKey().equals("exception")) {
                        // Errors from loading the application are shown as a toast with the
                        // exception's message.
                        showToast(ExceptionUtil.getMsgOfException((Exception) subject.getValue()));
                    }
                }
            });
        }
    }
}
