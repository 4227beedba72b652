/*
 * An Android screen where the signed-in user views and edits their profile: avatar, nickname,
 * gender, signature, birthday, emotional status, hometown and occupation. onCreate fills the views
 * from the logged-in user and any cached member details, then asks the view model for fresh data,
 * which comes back through update under the keys memberDetails, emotionList and exception. Each
 * edit dialog writes into the memberDetails, nickName or avatarUrl fields and then calls
 * updateUserInfo, which sends them through CloudMemberContext and, on success, caches the details
 * and redraws through updateData. Avatars go gallery or camera, then onActivityResult, then the
 * square cropper, then a Base64 JPEG upload whose returned url is saved as the new avatar. The
 * three photo methods run their bodies only through PermissionHandler's around advice, using the
 * closure classes.
 */
package com.bl.function.user.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.bl.cloudstore.R;
import com.bl.context.CloudMemberContext;
import com.bl.context.HomePageContext;
import com.bl.context.UserInfoContext;
import com.bl.function.user.base.view.adapter.EmotionAdapter;
import com.bl.function.user.base.vm.ModifyUserInfoVM;
import com.bl.permission.aop.PermissionAnnotation;
import com.bl.permission.aop.PermissionHandler;
import com.bl.toolkit.RedirectHelper;
import com.bl.toolkit.ui.AddressDialog;
import com.bl.util.AgeAndConstellationUtil;
import com.bl.util.SensitiveWordUtil;
import com.bl.widget.ModifyContentDialog;
import com.bl.widget.SelectSingleDialog;
import com.bl.widget.datapicker.DateDialog;
import com.dorvenex.sdk.core.page.PageManager;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.service.model.BLSMember;
import com.dorvenex.sdk.uitoolkit.viewmodel.BLSViewModelObservable;
import com.dorvenex.sdk.util.BLSStringUtil;
import com.dorvenex.sdk.util.crypto.Base64;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMemberDetails;
import com.dorvenex.service.cloudstore.member.model.BLSCloudMemberEmotion;
import com.dorvenex.service.cloudstore.other.BLSMiscellaneousService;
import com.dorvenex.service.cloudstore.other.BLSUploadBuilder;
import com.dorvenex.service.cloudstore.other.model.BLSUploadResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import static com.dorvenex.sdk.util.BLSStringUtil.checkNull;

/**
 * 个人中心（用户信息设置界面）
 *
 */
public class ModifyUserInfoPage extends Activity implements View.OnClickListener, Observer {
    // AspectJ join points of the permission-checked photo methods
    private static final JoinPoint.StaticPart CHOOSE_LOCAL_PHOTO_PART;
    private static final JoinPoint.StaticPart TAKE_PHOTO_PART;
    private static final JoinPoint.StaticPart DO_TAKE_PHOTO_PART;

    static {
        // The static parts are built once, when the class loads, and reused by every call. Each
        // describes the execution of one of the three annotated photo methods, and Factory.makeJP
        // pairs it with this instance at call time.
        Factory factory = new Factory("ModifyUserInfoPage.java", ModifyUserInfoPage.class);
        CHOOSE_LOCAL_PHOTO_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "chooseLocalPhoto", "com.bl.function.user.base.view.ModifyUserInfoPage", "",
                "", "", "void"), 401);
        TAKE_PHOTO_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "takePhoto", "com.bl.function.user.base.view.ModifyUserInfoPage", "", "", "",
                "void"), 407);
        DO_TAKE_PHOTO_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "doTakePhoto", "com.bl.function.user.base.view.ModifyUserInfoPage", "", "",
                "", "void"), 413);
    }

    private ModifyContentDialog modifyContentDialog;
    private SelectSingleDialog selectSingleDialog;
    private DateDialog mDateDialog;
    private Dialog uploadHeadImgDialog;
    private TextView userinfoAge;
    private TextView userinfoHometown, userinfoMemberId, userinfoProfession,
                     userinfoNickname, userinfoSex, userinfoEmotion;
    private SimpleDraweeView headImageView;
    private ModifyUserInfoVM modifyUserInfoVM;
    /**
     * The working copy of the profile. Edit dialogs write into it, and updateUserInfo sends it. It
     * is replaced as a whole by the cached details in onCreate and by view-model results in
     * update.
     */
    private BLSCloudMemberDetails memberDetails;
    /**
     * The signature after forbidden-word filtering, used to prefill the signature editor. It is
     * set to an empty string when there is no memo, and it stays null until setMemberDetails has
     * run.
     */
    private String memoString;
    private PackageManager packageManager;
    /**
     * Assigned only by doTakePhotoBody, so below Android 7 it stays null.
     */
    private Uri avatarUri; // content uri of the photo file in the app's external Pictures/take_photo directory
    /**
     * Starts empty and is replaced when the view model reports emotionList, so the emotion grid
     * has no items before that.
     */
    private List<BLSCloudMemberEmotion> emotions;
    /**
     * The last known hometown. It is handed to AddressDialog as the starting selection and updated
     * from both the server data and the dialog result.
     */
    private String provinceString = "";
    private String cityString = "";
    private TextView infosettingSignatureTv;
    /**
     * Empty until it is set from the logged-in user or from an upload result. updateData pushes it
     * onto the user only when it is non-empty, and updateUserInfo always sends it.
     */
    private String avatarUrl = "";
    /**
     * Set from the logged-in user and from a saved nickname edit. It is kept separate from
     * memberDetails and sent alongside it by updateUserInfo.
     */
    private String nickName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs_activity_userinfo_setting_page);

        View headView = findViewById(R.id.infosetting_headImg);
        // Clicks are routed by this string tag rather than by view id, so every tag set here must
        // match a case in onClick.
        headView.setTag("infosetting_headImg");
        headView.setOnClickListener(this);

        View nickNameLayout = findViewById(R.id.infosetting_nickname);
        nickNameLayout.setTag("infosetting_nickname");
        nickNameLayout.setOnClickListener(this);

        View sexLayout = findViewById(R.id.infosetting_sex);
        sexLayout.setTag("infosetting_sex");
        sexLayout.setOnClickListener(this);

        View signatureLayout = findViewById(R.id.infosetting_signature);
        signatureLayout.setTag("infosetting_signature");
        signatureLayout.setOnClickListener(this);
        infosettingSignatureTv = (TextView) findViewById(R.id.infosetting_tv_signature);

        View ageLayout = findViewById(R.id.infosetting_age);
        ageLayout.setTag("infosetting_age");
        ageLayout.setOnClickListener(this);

        View emotionLayout = findViewById(R.id.infosetting_emotion);
        emotionLayout.setTag("infosetting_emotion");
        emotionLayout.setOnClickListener(this);

        View hometownLayout = findViewById(R.id.infosetting_hometown);
        hometownLayout.setTag("infosetting_hometown");
        hometownLayout.setOnClickListener(this);

        View professionLayout = findViewById(R.id.infosetting_profession);
        professionLayout.setTag("infosetting_profession");
        professionLayout.setOnClickListener(this);

        View backBtn = findViewById(R.id.back_btn);
        backBtn.setTag("infosetting_back");
        backBtn.setOnClickListener(this);

        TextView textTitle = (TextView) findViewById(R.id.title_tv);
        textTitle.setText(getResources().getString(R.string.cs_infosetting_title));


        userinfoAge = (TextView) findViewById(R.id.userinfo_tv_age);
        userinfoHometown = (TextView) findViewById(R.id.infosetting_tv_hometown);
        headImageView = (SimpleDraweeView) findViewById(R.id.head_image_view);
        packageManager = getPackageManager();
        userinfoProfession = (TextView) findViewById(R.id.infosetting_tv_profession);
        userinfoNickname = (TextView) findViewById(R.id.infosetting_tv_nickname);
        userinfoMemberId = (TextView) findViewById(R.id.infosetting_memberid);
        userinfoSex = (TextView) findViewById(R.id.infosetting_tv_sex);
        userinfoEmotion = (TextView) findViewById(R.id.infosetting_tv_emotion);
        // The edit, select and date dialogs are created once and reused for every field that needs
        // them; only their content and listeners change per use.
        modifyContentDialog = new ModifyContentDialog(this);
        modifyContentDialog.setWindowParams();
        selectSingleDialog = new SelectSingleDialog(this);
        selectSingleDialog.setWindowParams();
        mDateDialog = new DateDialog(this);
        // This placeholder is replaced a few lines below by the cached details from
        // CloudMemberContext, when there are any.
        memberDetails = new BLSCloudMemberDetails("memberDetails");
        emotions = new ArrayList<>();
        // This runs before any member details exist, so the header shows the logged-in user's
        // avatar and nickname even when there is no cache.
        initView();

        modifyUserInfoVM = new ModifyUserInfoVM();

        // Cached details make the page show the profile at once instead of waiting for the
        // network.
        BLSCloudMemberDetails cachedDetails = CloudMemberContext.getInstance().getMemberDetails();
        if (cachedDetails != null) {
            memberDetails = cachedDetails;
            updateData();
        }

        // Both queries run even when a cache was used. Fresher data arrives later through update
        // and overwrites memberDetails.
        modifyUserInfoVM.queryUserInfo(this, null);
        modifyUserInfoVM.queryEmotion(this, null);

    }

    /**
     * 初始化headImageView和nickName
     */
    private void initView() {

        BLSMember user = UserInfoContext.getInstance().getUser();

        // With nobody signed in, the method stops here and the views keep their layout defaults.
        if (user == null)
            return;

        // Null fields become empty strings, so Uri.parse never receives null and the checkNull
        // guards in updateData work as intended.
        avatarUrl = user.getAvatarUrl() != null ? user.getAvatarUrl() : "";
        nickName = user.getNickName() != null ? user.getNickName() : "";
        headImageView.setImageURI(Uri.parse(avatarUrl));


        if (!checkNull(nickName)) {
            userinfoNickname.setText(nickName);
        }

        if (UserInfoContext.getInstance().getUser().getMemberId() != null) {
            String memberIdstring = UserInfoContext.getInstance().getUser().getMemberId();
            userinfoMemberId.setText(memberIdstring);
        }

    }

    /**
     * 更新数据
     */
    private void updateData() {

        BLSMember user = UserInfoContext.getInstance().getUser();

        if (user == null)
            return;

        // The edited avatar and nickname are copied back onto the in-memory user object, so other
        // screens that read UserInfoContext see the new values.
        if (!checkNull(avatarUrl)) {
            user.setAvatarUrl(avatarUrl);
            headImageView.setImageURI(Uri.parse(avatarUrl));
        }

        if (!checkNull(nickName)) {
            String filteredNickName = SensitiveWordUtil.filter(nickName, HomePageContext.getInstance().getForbiddenWords());

            // A nickname that passes the mobile-number check is stored and shown in its masked
            // form instead of in full.
            if (BLSStringUtil.isMobileNO(filteredNickName)) {
                user.setNickName(BLSStringUtil.getFuzzyMobileNO(filteredNickName));
                userinfoNickname.setText(BLSStringUtil.getFuzzyMobileNO(filteredNickName));
            } else {
                user.setNickName(filteredNickName);
                userinfoNickname.setText(filteredNickName);
            }
        }

        // The whole user is saved in its toString form under the userinfo key. commit writes
        // synchronously before returning.
        getSharedPreferences("Cloudstoreapp", MODE_PRIVATE).edit().putString("userinfo", user.toString()).commit();

        setMemberDetails();
    }

    private void setMemberDetails() {
        if (memberDetails != null) {

            int sex = memberDetails.getGender();

            // Only the value 1 shows as male; every other value, including 2, shows as female.
            userinfoSex.setText(sex == 1 ? R.string.cs_select_male : R.string.cs_select_female);

            if (!checkNull(memberDetails.getOccupationString())) {
                String occupationString = SensitiveWordUtil.filter(memberDetails.getOccupationString(), HomePageContext.getInstance().getForbiddenWords());
                // If the filter returns null, the raw occupation is shown instead.
                if (occupationString != null) {
                    userinfoProfession.setText(occupationString);
                } else {
                    userinfoProfession.setText(memberDetails.getOccupationString());
                }
            } else {
                userinfoProfession.setText("玩家");
            }
            // The hometown changes only when a province is present; otherwise provinceString and
            // cityString keep their earlier values.
            if (!checkNull(memberDetails.getProvinceString())) {
                provinceString = memberDetails.getProvinceString();
                cityString = memberDetails.getCityString();
                userinfoHometown.setText(provinceString + " " + cityString);
            }
            // The emotion label is left unchanged unless both the emotion and its title are set.
            if (!checkNull(memberDetails.getEmotion()) && !checkNull(memberDetails.getEmotion().getTitle())) {
                userinfoEmotion.setText(memberDetails.getEmotion().getTitle());
            }

            if (!checkNull(memberDetails.getBirthday())) {
                Calendar calendar = Calendar.getInstance();
                // The age is computed from today's year, Calendar's zero-based month and the day
                // of month, against the birthday string; for example, an age of 28 is shown as 28岁
                // followed by a space and the constellation.
                int age = AgeAndConstellationUtil.getAgeByBirthday(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), memberDetails.getBirthday());
                String constellation = AgeAndConstellationUtil.getConstellations(memberDetails.getBirthday());
                userinfoAge.setText(age + "岁 " + constellation);
            }

            // memoString holds the filtered memo for the editor, and an empty string when there is
            // no memo.
            if (!checkNull(memberDetails.getMemo())) {
                String device = SensitiveWordUtil.filter(memberDetails.getMemo(), HomePageContext.getInstance().getForbiddenWords());
                if (device != null) {
                    memoString = device;
                } else {
                    memoString = memberDetails.getMemo();
                }
            } else {
                memoString = "";
            }

            // The signature label shows the memo as stored, not the filtered memoString.
            if (!checkNull(memberDetails.getMemo())) {
                infosettingSignatureTv.setText(memberDetails.getMemo());
            } else {
                infosettingSignatureTv.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is cast to String, so every view wired to this listener gets a string tag in
        // onCreate or initUploadHeadImgDialog.
        switch ((String) v.getTag()) {
            // modify headImage
            case "infosetting_headImg": {
                // The avatar dialog is built lazily on first use and then reused.
                if (uploadHeadImgDialog == null) {
                    initUploadHeadImgDialog();
                }
                uploadHeadImgDialog.show();
                break;
            }

            // modify nickName
            case "infosetting_nickname": {
                // The nickname is capped at 15 characters, and no remaining-count hint is shown.
                showModifyDialog(getResources().getString(R.string.cs_dialog_nickname), userinfoNickname, false, 15);
                break;
            }

            // modify sex
            case "infosetting_sex": {
                showSelectDialog(getResources().getString(R.string.cs_dialog_gender), userinfoSex, true);
                break;
            }

            //个性签名
            case "infosetting_signature": {
                // Passing null instead of a TextView makes initModifyDialog prefill from
                // memoString. The signature has a 75-character cap and shows the remaining-count
                // hint.
                showModifyDialog(getResources().getString(R.string.cs_dialog_sign), null, true, 75);
                break;
            }

            // modify age
            case "infosetting_age": {
                showDateDialog();
                break;
            }

            // modify emotion
            case "infosetting_emotion": {
                showSelectDialog(getResources().getString(R.string.cs_dialog_emotion), userinfoEmotion, false);
                break;
            }

            // modify hometown
            case "infosetting_hometown": {
                showHomeTownDailog();
                break;
            }

            // modify profession
            case "infosetting_profession": {
                // The occupation is capped at 25 characters, without a hint.
                showModifyDialog(getResources().getString(R.string.cs_dialog_profession), userinfoProfession, false, 25);
                break;
            }

            // cancel upload head image
            case "dialog_cancel__btn": {
                uploadHeadImgDialog.cancel();
                break;
            }

            // choose from local
            case "dialog_choose_from_local_btn": {
                // The bottom dialog is cancelled before the picker starts, so it is gone when the
                // user returns.
                uploadHeadImgDialog.cancel();
                chooseLocalPhoto();
                break;
            }

            // taking photo
            case "dialog_take_photo_btn": {
                uploadHeadImgDialog.cancel();
                // From Android 7 (API 24) onward, the camera is handed a FileProvider content uri
                // through doTakePhoto. Older versions use the cropper library's camera intents
                // through takePhoto.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    doTakePhoto();
                } else {
                    takePhoto();
                }
                break;
            }
            case "infosetting_back": {
                PageManager.getInstance().back(this, null, null);
                break;
            }
        }
    }

    /**
     * 初始化上传头像的Dialog
     */
    private void initUploadHeadImgDialog() {
        // The avatar dialog is a bottom sheet whose three buttons share the page's click listener
        // through their tags.
        uploadHeadImgDialog = new Dialog(ModifyUserInfoPage.this, R.style.cs_bottom_show_dialog_style);

        uploadHeadImgDialog.setContentView(R.layout.cs_layout_upload_head_img_dialog);

        View cancelBtn = uploadHeadImgDialog.findViewById(R.id.dialog_cancel__btn);
        cancelBtn.setTag("dialog_cancel__btn");
        cancelBtn.setOnClickListener(this);

        View chooseFromLocalBtn = uploadHeadImgDialog.findViewById(R.id.dialog_choose_from_local_btn);
        chooseFromLocalBtn.setTag("dialog_choose_from_local_btn");
        chooseFromLocalBtn.setOnClickListener(this);

        View takePhotoBtn = uploadHeadImgDialog.findViewById(R.id.dialog_take_photo_btn);
        takePhotoBtn.setTag("dialog_take_photo_btn");
        takePhotoBtn.setOnClickListener(this);

        // The dialog window is anchored to the bottom of the screen at full width and wraps its
        // content height.
        Window window = uploadHeadImgDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.horizontalMargin = 20;
        window.setAttributes(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Both the gallery and camera paths use this request code. A null data intent means the
        // camera wrote to avatarUri, or, when avatarUri is unset (below Android 7), to the cropper's
        // capture file.
        if (resultCode == Activity.RESULT_OK && requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            // 标识选择的为照片 或者相机拍照后得到图片
            Uri imageUri = data == null && avatarUri != null ? avatarUri : CropImage.getPickImageResultUri(this, data);
            // The picked or captured image goes to the cropper, whose result comes back under
            // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            startCropImageActivity(imageUri);
        }
        // The cropped image is read back as a Bitmap from the uri in the cropper's result.
        if (resultCode == Activity.RESULT_OK && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            Bitmap bitmap = null;
            try {
                // On an IOException the stack trace is printed and bitmap stays null, so nothing
                // is uploaded.
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), result.getUri());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                uploadHeadImg(bitmap);
            }
        }
    }

    /**
     * 显示日期Dialog
     */
    private void showDateDialog() {
        // The listener is set before show. Every dismissal copies the picker's birthday into
        // memberDetails and sends an update, even when the date was not changed.
        mDateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                memberDetails.setBirthday(mDateDialog.getBirthDay());
                updateUserInfo();
            }
        });
        mDateDialog.show();
        // Without a stored birthday, the picker opens on a fixed default date; otherwise it opens
        // on the stored birthday.
        if (checkNull(memberDetails.getBirthday())) {
            mDateDialog.updateDays("1996-2-7");
        } else {
            mDateDialog.updateDays(memberDetails.getBirthday());
        }
    }


    /**
     * 从相册选择头像
     */
    @PermissionAnnotation(permissions = "android.permission.READ_EXTERNAL_STORAGE", tips = "需要您授予相册权限，用于选择图片来交流和上传")
    private void chooseLocalPhoto() {
        // The method's own code only builds the join point and hands it to the advice; the gallery
        // launch happens in chooseLocalPhotoBody, and only if the advice invokes the closure.
        try {
            // runs the body through the permission aspect
            JoinPoint joinPoint = Factory.makeJP(CHOOSE_LOCAL_PHOTO_PART, this, this);
            // The closure carries this page and the join point in its state, which its run method
            // unpacks to call the body.
            PermissionHandler.aspectOf().aroundAspectJ(
                    new ChooseLocalPhotoClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the advice throws, checked or not, is rethrown unchanged, even though this
            // method declares no exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * It offers gallery apps for ACTION_GET_CONTENT in a chooser, under the same request code the
     * camera paths use, so onActivityResult treats both alike.
     */
    static final void chooseLocalPhotoBody(ModifyUserInfoPage page, JoinPoint joinPoint) {
        page.startActivityForResult(page.getChooserIntent(CropImage.getGalleryIntents(page.packageManager,
                Intent.ACTION_GET_CONTENT, false)), CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    /**
     * 拍摄头像
     */
    @PermissionAnnotation(permissions = "android.permission.CAMERA", tips = "需要您授予相机权限，用于扫描二维码或拍摄照片功能")
    private void takePhoto() {
        // This works like chooseLocalPhoto but reaches takePhotoBody through TakePhotoClosure
        // under the camera permission annotation.
        try {
            // runs the body through the permission aspect
            JoinPoint joinPoint = Factory.makeJP(TAKE_PHOTO_PART, this, this);
            PermissionHandler.aspectOf().aroundAspectJ(
                    new TakePhotoClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * This is reached only below Android 7, where avatarUri is never assigned, so onActivityResult
     * resolves the image through CropImage.getPickImageResultUri.
     */
    static final void takePhotoBody(ModifyUserInfoPage page, JoinPoint joinPoint) {
        page.startActivityForResult(page.getChooserIntent(CropImage.getCameraIntents(page, page.packageManager)),
                CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    /**
     * 拍摄头像
     */
    @PermissionAnnotation(permissions = "android.permission.CAMERA", tips = "需要您授予相机权限，用于扫描二维码或拍摄照片功能")
    private void doTakePhoto() {
        // This works like takePhoto but reaches doTakePhotoBody through DoTakePhotoClosure;
        // onClick uses it from Android 7 onward.
        try {
            // runs the body through the permission aspect
            JoinPoint joinPoint = Factory.makeJP(DO_TAKE_PHOTO_PART, this, this);
            PermissionHandler.aspectOf().aroundAspectJ(
                    new DoTakePhotoClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void doTakePhotoBody(ModifyUserInfoPage page, JoinPoint joinPoint) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no installed app can handle image capture, nothing is launched and avatarUri keeps
        // its previous value.
        if (takePictureIntent.resolveActivity(page.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = page.createTakePhotoFile();
            // The authority is the package name plus .fileprovider. FileProvider.getUriForFile
            // throws IllegalArgumentException when no provider with that authority covers the
            // file.
            page.avatarUri = FileProvider.getUriForFile(page, page.getPackageName() + ".fileprovider", photoFile);
            // Write permission on the uri is granted to every activity that can handle the capture
            // intent, so whichever one the user picks can write the file.
            List<ResolveInfo> resInfoList = page.getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                final String packageName = resolveInfo.activityInfo.packageName;
                page.grantUriPermission(packageName, page.avatarUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            }
            // EXTRA_OUTPUT makes the camera write into the shared file rather than return image
            // data, and onActivityResult then falls back to avatarUri.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, page.avatarUri);
            page.startActivityForResult(takePictureIntent, CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
        }
    }

    private File createTakePhotoFile() {
        // The directory is the app-specific external Pictures folder; it is created on first use.
        File filePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "take_photo");
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        // The file name is fixed, so each capture overwrites the previous avatar photo.
        File imageFile = new File(filePath, "avatar.jpg");
        return imageFile;
    }

    /**
     * 上传头像
     *
     * @param headImg
     */
    private void uploadHeadImg(final Bitmap headImg) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is compressed to JPEG at quality 100 in memory and then sent as one Base64
        // string.
        headImg.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bitmapByte = baos.toByteArray();

        String Base64Content = Base64.encode(bitmapByte);

        BLSMiscellaneousService miscellaneousService = BLSMiscellaneousService.getInstance();

        // The upload request builder is looked up by its request key and cast to BLSUploadBuilder.
        BLSUploadBuilder uploadBuilder = (BLSUploadBuilder) miscellaneousService.getRequestBuilder("1302");

        uploadBuilder.setBase64Content(Base64Content).setMediaType("jpg");

        // The request runs asynchronously; all UI work in both handlers is posted with
        // runOnUiThread.
        miscellaneousService.exec(uploadBuilder.build()).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                // A result that is not a BLSUploadResult is passed through without changing
                // avatarUrl.
                if (value instanceof BLSUploadResult) {
                    String headImgUrl = ((BLSUploadResult) value).getMediaCephUrl();
                    // avatarUrl is set before updateUserInfo so that the new url is what gets
                    // sent.
                    avatarUrl = headImgUrl;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateUserInfo();
                            // The local bitmap is shown right away instead of reloading it from
                            // the returned url.
                            headImageView.setImageBitmap(headImg);
                        }
                    });
                }
                return value;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                // On failure, only a toast is shown; avatarUrl and the header image keep their old
                // values.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ModifyUserInfoPage.this, R.string.cs_failed_to_upload_avatar, Toast.LENGTH_LONG).show();
                    }
                });
                return null;
            }
        });
    }

    /**
     * 截取图片
     *
     * @param imageUri
     */
    private void startCropImageActivity(Uri imageUri) {
        // The crop is locked to a 1:1 square, the output is requested at 375 by 375, and 375 by
        // 375 is the minimum crop result size. A padding ratio of 0 lets the initial crop window
        // reach the image edges.
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(false)
                .setAspectRatio(1, 1)
                .setAutoZoomEnabled(true)
                .setFixAspectRatio(true)
                .setRequestedSize(375, 375)
                .setMinCropResultSize(375, 375)
                .setInitialCropWindowPaddingRatio(0)
                .start(this);


    }

    /**
     * 根据传入的Intent列表创建图片选择器Intent
     */
    private Intent getChooserIntent(@NonNull List<Intent> allIntents) {
        Intent mainIntent;
        // An empty list yields a chooser around a bare Intent with no extra choices.
        if (allIntents.isEmpty()) {
            mainIntent = new Intent();
        } else {
            // The last intent becomes the main intent and is removed from the caller's list, so it
            // is not offered twice; for example, with three intents the third is the main one and
            // the first two go in as initial intents.
            mainIntent = allIntents.get(allIntents.size() - 1);
            allIntents.remove(allIntents.size() - 1);
        }
        Intent chooserIntent = Intent.createChooser(mainIntent, "image");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));
        return chooserIntent;

    }

    /**
     * 修改个人信息
     *
     * @param title
     * @param textView
     * @param isMaxLength
     * @param maxLength
     */
    private void showModifyDialog(String title, TextView textView, final boolean isMaxLength, int maxLength) {
        // The order is: title, then content and length filter, then hint, then save listener, then
        // show, so the dialog is fully set up before it appears.
        modifyContentDialog.getmTitle().setText(title);
        initModifyDialog(textView, maxLength);
        showRemindMaxLength(isMaxLength, maxLength);
        saveListener(title);
        modifyContentDialog.show();

        // The keyboard is requested 300 ms after show, from the Timer's own thread, and only if
        // the dialog is still showing then.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //延时300ms后执行
                if (modifyContentDialog.isShowing()) {
                    modifyContentDialog.showKeyboard();
                }
            }
        }, 300);
    }

    /**
     * 初始化修改个人信息界面
     *
     * @param textView
     * @param maxLength
     */
    private void initModifyDialog(TextView textView, int maxLength) {
        EditText editText = modifyContentDialog.getmContent();
        // Each open replaces the dialog's input filters with this field's length cap.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        // A null TextView marks the signature editor.
        if (textView == null) {
            // 个性签名
            if (memoString != null) {
                editText.setText(memoString);
                editText.requestFocus();
                editText.setSelection(editText.getText().length());
            } else if (memberDetails == null) {
                editText.setText("");
            } else {
                editText.setText(memberDetails.getMemo());
                editText.setSelection(editText.getText().length());
            }
        } else {
            String textViewString = textView.getText().toString();
            // The current text is cut to maxLength, so the cursor index passed to setSelection
            // stays within the text; for example, a 20-character occupation opens showing its
            // first 25 characters unchanged, while a 30-character one shows its first 25.
            if (textViewString.length() > maxLength) {
                textViewString = textViewString.substring(0, maxLength);
            }
            editText.setText(textViewString);
            editText.setSelection(textViewString.length());
        }
    }

    /**
     * modifyContentDialog的保存按钮点击事件
     *
     * @param title
     */
    private void saveListener(final String title) {
        // The save listener is replaced on each open. The dialog title, compared against the
        // string resources, decides which field the text goes into.
        modifyContentDialog.getmSave().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (title.equals(getResources().getString(R.string.cs_dialog_nickname))) {
                    // A nickname that is empty after trimming is rejected with a toast; the dialog
                    // stays open and no update is sent.
                    if (!checkNull(modifyContentDialog.getmContent().getText().toString().trim())) {
                        nickName = modifyContentDialog.getmContent().getText().toString().trim();
                    } else {
                        Toast.makeText(ModifyUserInfoPage.this, title + "不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (title.equals(getResources().getString(R.string.cs_dialog_sign))) {
                    // A signature can be saved empty, which clears the memo.
                    memberDetails.setMemo(modifyContentDialog.getmContent().getText().toString().trim());
                } else if (title.equals(getResources().getString(R.string.cs_dialog_profession))) {
                    memberDetails.setOccupationString(modifyContentDialog.getmContent().getText().toString().trim());
                }
                // The nickname goes into the nickName field rather than into memberDetails;
                // updateUserInfo sends both.
                updateUserInfo();
                modifyContentDialog.dismiss();
            }
        });
    }

    /**
     * 是否提醒输入文本长度
     *
     * @param maxLength
     */
    private void showRemindMaxLength(boolean isMaxLength, final int maxLength) {
        if (isMaxLength) {
            modifyContentDialog.getmHint().setVisibility(View.VISIBLE);
            modifyContentDialog.getmContent().addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The hint shows how many characters are left; for example, with a cap of 75
                    // and 10 characters typed it reads 65.
                    modifyContentDialog.getmHint().setText("还可以输入" + (maxLength - modifyContentDialog.getmContent().getText().length()) + "个字");
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });
        } else {
            // INVISIBLE keeps the hint's space in the layout, so the dialog does not change size
            // between fields.
            modifyContentDialog.getmHint().setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 显示选择Dialog
     *
     * @param title
     * @param textView
     * @param isGender
     */
    private void showSelectDialog(String title, TextView textView, boolean isGender) {
        // initSelectDialog shows the dialog, and the dismiss listener is attached just after. Any
        // dismissal, with or without a new choice, sends an update.
        initSelectDialog(title, textView, isGender);
        dismissToSave();
    }

    /**
     * 选择Dialog初始化
     *
     * @param title
     * @param textView
     * @param isGender
     */
    private void initSelectDialog(String title, TextView textView, boolean isGender) {
        selectSingleDialog.getmTitle().setText(title);
        if (isGender) /*true的时候为性别选择*/ {
            selectSingleDialog.getListView().setVisibility(View.VISIBLE);
            selectSingleDialog.getGridViewEmotion().setVisibility(View.GONE);
            // A new two-item adapter is built on each open. Position 0 maps to gender 1, and any
            // other position maps to gender 2.
            ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(this, R.layout.cs_layout_select_item);
            mAdapter.add("男生");
            mAdapter.add("女生");
            selectSingleDialog.getListView().setAdapter(mAdapter);
            selectSingleDialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        memberDetails.setGender(1);
                    } else {
                        memberDetails.setGender(2);
                    }
                    // Picking a gender closes the dialog, which triggers the save through the
                    // dismiss listener.
                    selectSingleDialog.dismiss();
                }
            });
        } else /*false的时候为情感状态选择*/ {
            selectSingleDialog.getGridViewEmotion().setVisibility(View.VISIBLE);
            selectSingleDialog.getListView().setVisibility(View.GONE);
            // The adapter is given the current emotion id so that it can mark the selection; null
            // is passed when no emotion is set.
            EmotionAdapter emotionAdapter = new EmotionAdapter(this, emotions, memberDetails.getEmotion() == null ? null :
                    memberDetails.getEmotion().getId());
            selectSingleDialog.getGridViewEmotion().setAdapter(emotionAdapter);
            iTemClickListener(emotionAdapter);
        }
        selectSingleDialog.show();
    }

    /**
     * GridView的ItemClick事件
     *
     * @param emotionAdapter
     */
    private void iTemClickListener(final EmotionAdapter emotionAdapter) {
        selectSingleDialog.getGridViewEmotion().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap moves the adapter's selection and stores a new emotion object with the
                // tapped title and id in memberDetails. The dialog stays open, and the choice is
                // sent when it is dismissed.
                emotionAdapter.setEmotionId(emotions.get(position).getId());
                BLSCloudMemberEmotion memberEmotion = new BLSCloudMemberEmotion("emotion");
                memberEmotion.setTitle(emotions.get(position).getTitle());
                memberEmotion.setId(emotions.get(position).getId());
                memberDetails.setEmotion(memberEmotion);
            }
        });
    }

    /**
     * 选择情感状态和性别Dialog的消失时间
     */
    private void dismissToSave() {
        // The save is triggered on every dismissal, however the dialog was closed.
        selectSingleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                updateUserInfo();
            }
        });
    }

    /**
     * 显示家乡Dialog
     *
     */
    private void showHomeTownDailog() {
        // A new AddressDialog is created on each open, starting from the current province and
        // city.
        final AddressDialog addressDialog = new AddressDialog(this, provinceString, cityString);
        addressDialog.setWindowParams();
        addressDialog.show();
        addressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Without a city, only the province is kept and the stored city is cleared in
                // memberDetails.
                if (checkNull(addressDialog.getCity())) {
                    provinceString = addressDialog.getProvince();
                    memberDetails.setProvinceString(provinceString);
                    memberDetails.setCityString("");
                } else {
                    provinceString = addressDialog.getProvince();
                    cityString = addressDialog.getCity();
                    memberDetails.setProvinceString(provinceString);
                    memberDetails.setCityString(cityString);
                }
                // The update is sent on every dismissal, even when the selection did not change.
                updateUserInfo();
            }
        });
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo() {

        // Without a signed-in user nothing is sent, and the login page opens instead.
        if (UserInfoContext.getInstance().getUser() == null) {
            RedirectHelper.getInstance().navigateToLoginPage(this);
            return;
        }

        // The current user, avatarUrl, nickName and memberDetails are sent together, so every save
        // carries the whole profile, not only the edited field.
        CloudMemberContext.getInstance().setUserinfo(UserInfoContext.getInstance().getUser(), avatarUrl, nickName, memberDetails).then(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The saved details are cached for the next visit before the views are
                        // redrawn.
                        CloudMemberContext.getInstance().setMemberDetails(memberDetails);
                        updateData();
                    }
                });
                return null;
            }
        }).except(new IBLPromiseResultHandler() {
            @Override
            public Object onResult(Object value) {
                // The failure is passed to redirectToLoginIfNeeded before the toast; local edits
                // stay in memberDetails.
                RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception)value, ModifyUserInfoPage.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ModifyUserInfoPage.this, "更新失败", Toast.LENGTH_SHORT).show();
                    }
                });
                return null;
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {

        if (o instanceof BLSViewModelObservable) {
            BLSViewModelObservable observable = (BLSViewModelObservable) o;
            // memberDetails from the view model replaces the working copy and redraws all fields
            // on the UI thread.
            if (observable.getKey().equals("memberDetails")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        memberDetails = modifyUserInfoVM.getMemberDetails();
                        updateData();
                    }
                });
            } else if (observable.getKey().equals("emotionList")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The new list is used the next time the emotion dialog opens; a grid that
                        // is already open keeps its old adapter.
                        emotions = modifyUserInfoVM.getEmotionList();
                    }
                });
            } else if (observable.getKey().equals("exception") && arg instanceof Exception) {
                // The exception key is acted on only when arg really is an Exception.
                RedirectHelper.getInstance().redirectToLoginIfNeeded((Exception)arg,ModifyUserInfoPage.this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // VM 与此页面同生命周期，故在页面销毁时清空VM
        if (modifyUserInfoVM != null) {
            modifyUserInfoVM.clear();
            modifyUserInfoVM = null;
        }
    }

    // rethrows a checked throwable from the aspect without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException, so this unchecked cast lets the
        // original throwable propagate unchanged. The return type lets callers write throw so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
