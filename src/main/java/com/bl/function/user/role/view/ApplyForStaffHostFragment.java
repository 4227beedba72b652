/*
 * Runs the form for applying as a staff host, in one of two modes the parent fragment chooses.
 * Edit mode wires up pickers, listeners and validation. Read-only mode shows a past application
 * and offers a re-apply button only after failure or expiry. The view model pushes keyed changes
 * through update(), which fills the same widgets on the UI thread. On submit, performApply uploads
 * the two staff-card images and then the two ID-card images. It then encrypts the ID number and ID
 * image URLs with a key made from the member token, sends one request through the member service,
 * and navigates back or shows an error toast.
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
import com.bl.toolkit.ui.SalaryListDialog;
import com.bl.util.EditTextHelper;
import com.bl.util.EmployeeIdNumberChecker;
import com.bl.util.ExceptionUtil;
import com.bl.util.IdCardNumberChecker;
import com.bl.util.RealNameChecker;
import com.bl.widget.CardImagePickerView;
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
 * Widgets are bound once in onCreateView; the mode setup methods and update() reach them through
 * these fields, so they must run after the view exists.
 */
public class ApplyForStaffHostFragment extends ApplyForHostBaseFragment implements View.OnClickListener {

    private RelativeLayout applicationStatusLayout;
    private TextView applicationStatusTv;

    private RelativeLayout totalRestTimeLayout;
    private RelativeLayout restTimeLayout;
    private TextView totalTimeCount;
    private TextView restTimeCount;

    private TextView selectShopTv;
    private ImageView selectShopBtn;
    private TextView shopInfoTv;
    private EditText employeeIdEt;
    private CardImagePickerView staffCardImagePickerView;
    private TextView monthlyIncomeBtn;
    private EditText realNameEt;
    private EditText idNumberEt;
    private CardImagePickerView idCardImagePickerView;
    private LinearLayout idCardHelpLayout;

    private RelativeLayout applyLayout;
    private TextView applyTv;

    /**
     * Filled in by performApply from the second upload batch; they hold the plain URLs, which are
     * encrypted only when the request builder is populated.
     */
    private String personIdImgUrl;
    private String personIdBackImgUrl;
    /**
     * Recreated empty on each submission and filled with the staff-card image URLs, front first,
     * from the first upload batch.
     */
    private List<String> personImgUrlList;
    /**
     * Set either by the shop picker result or by the view model's shopCode key, and sent unchanged
     * as the request's shop code.
     */
    private String shopCode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching to the container, as a fragment's onCreateView
        // requires; bindView must run before any mode setup touches the fields.
        View view = inflater.inflate(R.layout.cs_fragment_apply_for_staff_host, container, false);
        bindView(view);
        return view;
    }

    /**
     * Only casts and stores references; it attaches no listeners, so the mode methods decide what
     * is clickable.
     */
    private void bindView(View view) {
        applicationStatusLayout = (RelativeLayout) view.findViewById(R.id.application_status_layout);
        applicationStatusTv = (TextView) view.findViewById(R.id.application_status_tv);

        totalRestTimeLayout = (RelativeLayout) view.findViewById(R.id.total_resttime_rl);
        restTimeLayout = (RelativeLayout) view.findViewById(R.id.resttime_rl);
        totalTimeCount = (TextView) view.findViewById(R.id.total_resttime_count_tv);
        restTimeCount = (TextView) view.findViewById(R.id.resttime_count_tv);

        selectShopTv = (TextView) view.findViewById(R.id.select_shop_tv);
        selectShopBtn = (ImageView) view.findViewById(R.id.select_shop_btn);
        shopInfoTv = (TextView) view.findViewById(R.id.shop_info_tv);
        employeeIdEt = (EditText) view.findViewById(R.id.employee_id_et);
        staffCardImagePickerView = (CardImagePickerView) view.findViewById(R.id.staff_card_image_picker_view);
        monthlyIncomeBtn = (TextView) view.findViewById(R.id.select_monthly_income_btn);
        realNameEt = (EditText) view.findViewById(R.id.real_name_et);
        idNumberEt = (EditText) view.findViewById(R.id.id_number_et);
        idCardImagePickerView = (CardImagePickerView) view.findViewById(R.id.id_card_image_picker_view);
        idCardHelpLayout = (LinearLayout) view.findViewById(R.id.id_card_help_layout);

        applyLayout = (RelativeLayout) view.findViewById(R.id.apply_layout);
        applyTv = (TextView) view.findViewById(R.id.apply_tv);

    }

    /**
     * Results arrive here after onClick starts ShopSelectPage with startActivityForResult; any
     * result other than RESULT_OK, such as the user backing out, leaves the form unchanged.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_SHOP_INFO) {
            selectShopBtn.setVisibility(View.GONE);
            shopInfoTv.setVisibility(View.VISIBLE);
            // The shown text joins storeName and shopName with a space, for example "North Mall
            // Store 12". If either extra is missing it appears as the text "null". Only shopCode
            // is kept as data for the request.
            String shopInfo = data.getStringExtra("storeName") + " "
                    + data.getStringExtra("shopName");
            shopCode = data.getStringExtra("shopCode");
            shopInfoTv.setText(shopInfo);
        }
    }

    /**
     * Hides status, shop info and remaining-time rows, then wires up the pickers, text filters and
     * tagged click targets that edit mode needs.
     */
    @Override
    protected void setViewAsEditMode() {
        applicationStatusLayout.setVisibility(View.GONE);
        shopInfoTv.setVisibility(View.GONE);
        totalRestTimeLayout.setVisibility(View.GONE);
        restTimeLayout.setVisibility(View.GONE);
        // Flag 1 is the front image and any other flag the back. The chosen request code lets the
        // base class route the picked image back to the right slot of this picker.
        staffCardImagePickerView.setOnCardClickListener(new CardImagePickerView.OnCardClickListener() {
            @Override
            public void onCardClick(int flag) {
                // request codes for the staff card front / back image pickers
                final int requestCode = (flag == 1) ? CARD_IMAGE_TYPE_STAFF_CARD_FACE : CARD_IMAGE_TYPE_STAFF_CARD_EMBLEM;
                onImagePickerClick(staffCardImagePickerView,
                        staffCardImagePickerView.getImageView(flag),
                        staffCardImagePickerView.getCardImageUri(flag),
                        requestCode);
            }
        });
        // Deleting only clears the picker's image; isFormOk then rejects the form until that side
        // is picked again.
        staffCardImagePickerView.setOnDeleteBtnClickListener(new CardImagePickerView.OnDeleteBtnClickListener() {
            @Override
            public void onDeleteBtnClick(int flag) {
                staffCardImagePickerView.deleteCardImage(flag);
            }
        });
        idCardImagePickerView.setOnCardClickListener(new CardImagePickerView.OnCardClickListener() {
            @Override
            public void onCardClick(int flag) {
                // request codes for the id card front / back image pickers
                final int requestCode = (flag == 1) ? CARD_IMAGE_TYPE_ID_CARD_FACE : CARD_IMAGE_TYPE_ID_CARD_EMBLEM;
                onImagePickerClick(idCardImagePickerView,
                        idCardImagePickerView.getImageView(flag),
                        idCardImagePickerView.getCardImageUri(flag),
                        requestCode);
            }
        });
        idCardImagePickerView.setOnDeleteBtnClickListener(new CardImagePickerView.OnDeleteBtnClickListener() {
            @Override
            public void onDeleteBtnClick(int flag) {
                idCardImagePickerView.deleteCardImage(flag);
            }
        });
        // Whitespace is blocked on input, so the later trim() calls rarely change these three
        // values.
        EditTextHelper.disableWhiteSpaceChar(employeeIdEt);
        EditTextHelper.disableWhiteSpaceChar(realNameEt);
        EditTextHelper.disableWhiteSpaceChar(idNumberEt);
        selectShopBtn.setOnClickListener(this);
        // Each tag is the key onClick switches on; renaming a tag here without changing the
        // matching case would stop that click from doing anything.
        selectShopBtn.setTag("select_shop_btn");
        shopInfoTv.setOnClickListener(this);
        shopInfoTv.setTag("shop_info_tv");
        monthlyIncomeBtn.setOnClickListener(this);
        monthlyIncomeBtn.setTag("select_monthly_income_btn");
        applyLayout.setOnClickListener(this);
        applyLayout.setTag("apply_layout");

    }

    /**
     * Locks the inputs and image deletion, and replaces the apply click handler with one that
     * opens a new request page for the current request id. The button stays hidden until update()
     * reports a failed or expired status.
     */
    @Override
    protected void setViewAsReadOnlyMode() {
        applicationStatusLayout.setVisibility(View.VISIBLE);
        selectShopBtn.setVisibility(View.GONE);

        totalRestTimeLayout.setVisibility(View.GONE);
        restTimeLayout.setVisibility(View.GONE);

        disableEditText(employeeIdEt, true);
        staffCardImagePickerView.setDisableDeleteBtn(true);

        disableEditText(realNameEt, true);
        disableEditText(idNumberEt, true);
        idCardImagePickerView.setDisableDeleteBtn(true);
        applyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("requestId", getRequestId());
                PageManager.getInstance().navigate(getActivity()
                        , "EmployeeHosterRequest", jsonObject);
            }
        });
        // The label is set to the re-apply text here, while the layout stays GONE; cases 2 and 3
        // in update() make it visible.
        applyTv.setText("重新申请");
        applyLayout.setVisibility(View.GONE);

    }

    /**
     * Checks run in form order and stop at the first failure with one toast, so the user fixes
     * fields top to bottom. Monthly income is never checked because it is optional.
     */
    @Override
    protected boolean isFormOk() {
        if (TextUtils.isEmpty(shopInfoTv.getText())) {
            showToast("请选择所属店铺！");
            return false;
        }
        // The checker gets trimmed text, but performApply sends the untrimmed text; with
        // whitespace blocked by the input filter these normally match.
        if (!EmployeeIdNumberChecker.isEmployeeIdNumberLegal
                (employeeIdEt.getText().toString().trim())) {
            showToast("员工Id格式错误！");
            return false;
        }
        // Both the front (1) and back (2) staff-card images must be picked; one side alone fails.
        if (staffCardImagePickerView.getCardImageUri(1) == null
                || staffCardImagePickerView.getCardImageUri(2) == null) {
            showToast("请上传员工证正反面照片！");
            return false;
        }
        if (!RealNameChecker.isRealNameLegal(realNameEt.getText().toString().trim())) {
            showToast("您的姓名不合规，请检查！");
            return false;
        }
        if (!IdCardNumberChecker.isIdCardNumberLegal(idNumberEt.getText().toString().trim())) {
            showToast("您的身份证格式错误，请核对！");
            return false;
        }
        if (idCardImagePickerView.getCardImageUri(1) == null
                || idCardImagePickerView.getCardImageUri(2) == null) {
            showToast("请上传身份证正反面照片！");
            return false;
        }

        return true;
    }

    /**
     * Returns false as soon as any field holds user data, including a single picked image side, so
     * a half-filled form counts as not empty.
     */
    @Override
    public boolean isFormEmpty() {
        if (!TextUtils.isEmpty(shopInfoTv.getText())) {
            return false;
        }
        if (!TextUtils.isEmpty(employeeIdEt.getText())) {
            return false;
        }
        if (staffCardImagePickerView.getCardImageUri(1) != null
                || staffCardImagePickerView.getCardImageUri(2) != null) {
            return false;
        }
        // The income button shows a placeholder when nothing was chosen. Text equal to that
        // placeholder, after trimming, counts as empty just like blank text.
        if (!TextUtils.isEmpty(monthlyIncomeBtn.getText())
                && !monthlyIncomeBtn.getText().toString().trim().equals("(选填)")) {
            return false;
        }
        if (!TextUtils.isEmpty(realNameEt.getText())) {
            return false;
        }
        if (!TextUtils.isEmpty(idNumberEt.getText())) {
            return false;
        }
        if (idCardImagePickerView.getCardImageUri(1) != null
                || idCardImagePickerView.getCardImageUri(2) != null) {
            return false;
        }

        return true;
    }

    /**
     * Assumes isFormOk passed, since it reads both images of each picker without further null
     * checks. The during-application flag stops a second tap from starting a parallel submission.
     */
    @Override
    protected void performApply() {
        // Returns early while a submission is in flight; the flag is cleared only in the final
        // success or except handler.
        if (isDuringApplication()) {
            return;
        }
        setDuringApplication();
        showLoadingDialog();
        final BLSMember member = UserInfoContext.getInstance().getUser();
        if (member == null) {
            hideLoadingDialog();
            return;
        }
        // A new list per attempt means a retry after failure does not keep URLs from the earlier
        // upload.
        personImgUrlList = new LinkedList<>();
        final String employeeId = employeeIdEt.getText().toString();
        final String name = realNameEt.getText().toString();
        final String plainPersonId = idNumberEt.getText().toString();
        // Must run before any encryptText call in the promise chain, because the encrypted ID
        // fields and getEncryptedSecretKey all depend on this key.
        generateSecretKey(member.getMemberToken());

        // The staff-card front and back upload in parallel. Their results come back as a map keyed
        // by argument position, so key 0 is the front and key 1 the back.
        BLPromise.when(
                getUploadImgPromise(staffCardImagePickerView.getCardImageUri(1), 100),
                getUploadImgPromise(staffCardImagePickerView.getCardImageUri(2), 100))
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object data) {
                        Map<Integer, BLSUploadResult> map = (Map<Integer, BLSUploadResult>) data;
                        BLSUploadResult mResult;
                        // Walking keys 0 to size-1 keeps the list in front-then-back order;
                        // update() relies on that order when it restores index 0 as flag 1 and
                        // index 1 as flag 2.
                        for (int i = 0; i < map.size(); i++) {
                            mResult = map.get(i);
                            personImgUrlList.add(mResult.getMediaCephUrl());
                        }
                        // Returning a promise from the handler makes the next then wait for the
                        // ID-card uploads, so the two batches run one after the other, not
                        // together.
                        return BLPromise.when(
                                getUploadImgPromise(idCardImagePickerView.getCardImageUri(1), 100),
                                getUploadImgPromise(idCardImagePickerView.getCardImageUri(2), 100));
                    }
                })
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object data) {

                        Map<Integer, BLSUploadResult> map = (Map<Integer, BLSUploadResult>) data;
                        BLSUploadResult mResult = null;
                        for (int i = 0; i < map.size(); i++) {
                            mResult = map.get(i);
                        }
                        // Key 0 is the ID front and key 1 the back, matching the argument order of
                        // the second when() call.
                        mResult = map.get(0);
                        BLSUploadResult mResult2 = map.get(1);
                        personIdImgUrl = mResult.getMediaCephUrl();
                        personIdBackImgUrl = mResult2.getMediaCephUrl();


                        BLSMemberService mService = BLSMemberService.getInstance();
                        BLSApplyForHostBuilder builder = (BLSApplyForHostBuilder) mService.getRequestBuilder("1039");
                        // Member id and token come from the user captured before the uploads. Role
                        // type 0 is sent for this staff form.
                        builder.setMemberId(member.getMemberId())
                                .setMemberToken(member.getMemberToken())
                                .setLiveRequestId(getRequestId())
                                .setRoleType(0)
                                .setEmployeeId(employeeId)
                                .setName(name)
                                .setPersonId(encryptText(plainPersonId))
                                .setPersonIdImgUrl(encryptText(personIdImgUrl))
                                .setPersonIdBackImgUrl(encryptText(personIdBackImgUrl))
                                .setSecretKey(getEncryptedSecretKey())
                                .setPersonImgUrlList(personImgUrlList)
                                .setShopCode(shopCode)
                                .setShopName(shopInfoTv.getText().toString());
                        // Income is added only when the user picked a value, using the same
                        // placeholder test as isFormEmpty; otherwise the builder's income is not
                        // set.
                        if (!TextUtils.isEmpty(monthlyIncomeBtn.getText())
                                && !monthlyIncomeBtn.getText().toString().trim().equals("(选填)")) {
                            builder.setIncome(monthlyIncomeBtn.getText().toString().trim());
                        }
                        // The service call's promise becomes the chain's next step, so the success
                        // handler runs only after the server accepts the request.
                        return mService.exec(builder.build());
                    }
                })
                .then(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object data) {
                        resetDuringApplication();
                        hideLoadingDialog();
                        // With no request id, the page simply goes back. When re-applying for an
                        // existing request, it returns to the request list page with type 1.
                        if (getRequestId() == null) {
                            PageManager.getInstance().back(getActivity(), null, null);
                        } else {
                            JsonObject myLiveRequestListObj = new JsonObject();
                            myLiveRequestListObj.addProperty("type", 1);
                            PageManager.getInstance().back
                                    (getActivity(), "MyLiveRequestList", myLiveRequestListObj.toString());
                        }
                        return null;
                    }
                })
                .except(new IBLPromiseResultHandler() {
                    @Override
                    public Object onResult(Object exception) {
                        hideLoadingDialog();
                        resetDuringApplication();
                        setApplicationError();
                        // The result code is read twice; when it is null the generic failure toast
                        // is shown. Code "00999007" gets its own toast.
                        if (ExceptionUtil.getResCodeOfException((Exception) exception) != null
                                && ExceptionUtil.getResCodeOfException((Exception) exception).equals("00999007")) {
                            showToast("申请记录已存在，不能重复提交！");
                        } else {
                            showToast("申请提交失败！");
                        }
                        return null;
                    }
                });
    }

    /**
     * Only reached for views given both a tag and this listener in setViewAsEditMode; the switch
     * compares the tag string.
     */
    @Override
    public void onClick(View view) {
        String tag = (String) view.getTag();
        switch (tag) {
            case "select_shop_btn":
            case "shop_info_tv":
                // Index 0 is passed to ShopSelectPage. The result is started from the host
                // activity, which must forward it to onFragmentResult under
                // REQUEST_CODE_SHOP_INFO.
                Intent intent = new Intent(getActivity(), ShopSelectPage.class);
                intent.putExtra("index", 0);
                getActivity().startActivityForResult(intent, REQUEST_CODE_SHOP_INFO);
                break;
            case "select_monthly_income_btn":
                showDialog();
                break;
            case "apply_layout":
                // Validation toasts are shown inside isFormOk; performApply runs only when every
                // check passed.
                if (isFormOk()) {
                    performApply();
                }
                break;
        }
    }

    /**
     * A new dialog is built on each tap. The chosen item is copied to the button text only when
     * the confirm button is pressed, so closing it another way keeps the old value.
     */
    private void showDialog() {
        final SalaryListDialog salaryListDialog = new SalaryListDialog(getActivity());
        salaryListDialog.setWindowParams();
        salaryListDialog.findViewById(R.id.salary_list_sure).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        monthlyIncomeBtn.setText(salaryListDialog.getCurrentItem());
                        salaryListDialog.dismiss();
                    }
                });
        salaryListDialog.show();
    }

    /**
     * Observer callback from the view model. Each notification carries one key, and that key picks
     * which widget is refreshed.
     */
    @Override
    public void update(Observable observable, Object o) {
        // The secret key is refreshed before the UI work below, so the decryptText calls for
        // personId and the ID image URLs can use it.
        setPlainSecretKey(myApplicationStatusVM.getPlainSecretKey());
        if (observable instanceof BLSViewModelObservable) {
            final BLSViewModelObservable subject = ((BLSViewModelObservable) observable);
            // Notifications may arrive off the main thread, so every widget change is posted to
            // the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // In edit mode a requestStatus key falls through to the other branches, and
                    // since it matches none of them it is ignored. Status 0 is pending and 1 is
                    // success; only 2 (failed) and 3 (expired) show the re-apply layout.
                    if (getWorkMode() == WORK_MODE_READ_ONLY
                            && subject.getKey().equals("requestStatus")) {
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
                    } else if (subject.getKey().equals("employeeId")) {
                        employeeIdEt.setText(myApplicationStatusVM.getEmployeeId());
                    } else if (subject.getKey().equals("name")) {
                        realNameEt.setText(myApplicationStatusVM.getName());
                    } else if (subject.getKey().equals("personId")) {
                        String decryptedText = decryptText(myApplicationStatusVM.getPersonId());
                        idNumberEt.setText(decryptedText);
                    } else if (subject.getKey().equals("personIdImgUrl")) {
                        String decryptedPersonIdImgUrl = decryptText(myApplicationStatusVM.getPersonIdImgUrl());
                        idCardImagePickerView.setCardImage(1,
                                decryptedPersonIdImgUrl);
                    } else if (subject.getKey().equals("personIdBackImgUrl")) {
                        String decryptedPersonIdBackImgUrl = decryptText(myApplicationStatusVM.getPersonIdBackImgUrl());
                        idCardImagePickerView.setCardImage(2,
                                decryptedPersonIdBackImgUrl);
                    } else if (subject.getKey().equals("personImgUrlList")) {
                        List<String> personImgUrlList = myApplicationStatusVM.getPersonImgUrlList();
                        // The size checks let a list of zero or one URL fill only the staff-card
                        // sides that exist.
                        if (personImgUrlList.size() > 0) {
                            staffCardImagePickerView.setCardImage(1,
                                    personImgUrlList.get(0));
                        }
                        if (personImgUrlList.size() > 1) {
                            staffCardImagePickerView.setCardImage(2,
                                    personImgUrlList.get(1));
                        }
                    } else if (subject.getKey().equals("shopName")) {
                        // Showing shop info from the view model hides the picker button, as a
                        // picker result does. The text uses the same store-plus-shop format as
                        // onFragmentResult.
                        shopInfoTv.setVisibility(View.VISIBLE);
                        shopInfoTv.setText(myApplicationStatusVM.getStoreName() + " " +
                                myApplicationStatusVM.getShopName());
                        selectShopBtn.setVisibility(View.GONE);
                    } else if (subject.getKey().equals("shopCode")) {
                        shopCode = myApplicationStatusVM.getShopCode();
                    } else if (subject.getKey().equals("income")) {
                        monthlyIncomeBtn.setText(myApplicationStatusVM.getIncome());
                    } else if (getWorkMode() == WORK_MODE_READ_ONLY && subject.getKey().equals("restDays")) {
                        // A negative day count leaves the row hidden, since setViewAsReadOnlyMode
                        // hid it; zero or more shows it with a day suffix. Both day keys apply
                        // only in read-only mode.
                        if (myApplicationStatusVM.getRestDays() >= 0) {
                            restTimeLayout.setVisibility(View.VISIBLE);
                            restTimeCount.setText(myApplicationStatusVM.getRestDays() + "天");
                        }

                    } else if (getWorkMode() == WORK_MODE_READ_ONLY && subject.getKey().equals("totalDays")) {
                        if (myApplicationStatusVM.getTotalDays() >= 0) {
                            totalRestTimeLayout.setVisibility(View.VISIBLE);
                            totalTimeCount.setText(myApplicationStatusVM.getTotalDays() + "天");
                        }
                    } else if (subject.getKey().equals("exception")) {
                        // An exception key shows its message as a toast and changes no form field.
                        showToast(ExceptionUtil.getMsgOfException((Exception) subject.getValue()));
                    }
                }
            });
        }
    }
}
