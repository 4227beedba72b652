/*
 * Shows an update prompt as a dialog and downloads the new APK through the system DownloadManager.
 * newInstance puts the update result into arguments, and onCreateView reads it, chooses the
 * starting status and renders it. The shared status field decides both what updateView shows and
 * what each button does in onClick. The update button goes through downloadApk, whose permission
 * wrapper runs downloadApk_aroundBody0 to enqueue the download. A Timer then polls that download
 * on the UI thread until it fails or succeeds, and success hands the file to the package
 * installer.
 */
package com.bl.function.update;

import android.Manifest;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bl.cloudstore.R;
import com.bl.permission.aop.PermissionAnnotation;
import com.bl.permission.aop.PermissionHandler;
import com.dorvenex.service.cloudstore.other.model.BLSUpdateResult;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@SuppressWarnings("All")
public class UpdateVersionDialogFragment extends DialogFragment  implements View.OnClickListener {
    /**
     * 正常模式判断版本后仍然是新的 取消
     */
    public static final int STATUS_NORMAL = 0;
    /**
     * 正常模式判断版本后有新的，可选择强制升级，取消
     */
    public static final int STATUS_NORMAL_FORCE_UPDATE = 1;
    /**
     * 下载中， 可取消
     */
    public static final int STATUS_DOWNLOADING = 2;
    /**
     * 下载失败，重试，取消
     */
    public static final int STATUS_DOWNLOAD_FAILED = 3;

    /**
     * Filled once by ajc$preClinit from the static initializer and reused by Factory.makeJP on
     * every downloadApk call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private BLSUpdateResult updateResult;
    private Button btUpdate;
    private Button btCancel;
    private ProgressBar progressBar;
    private TextView tvContent;
    private TextView tvTitle;

    // 0 正常模式判断版本后仍然是新的 取消
    // 1 正常模式判断版本后有新的，可选择强制升级，取消
    // 2 下载中， 可取消
    // 3 下载失败，重试，取消
    private int status;

    private Uri destUri;

    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue. updateProgress queries by it, and the cancel and failure paths
     * remove it, so it is meaningful only after a download has started.
     */
    private long appDownloadId;
    /**
     * Replaced on each new download and cancelled on failure, on success and in onDestroyView.
     */
    private Timer timer;

    static {
        ajc$preClinit();
    }

    // AspectJ join point describing the execution of downloadApk()
    private static void ajc$preClinit() {
        Factory factory = new Factory("UpdateVersionDialogFragment.java", UpdateVersionDialogFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "downloadApk", "com.bl.function.update.UpdateVersionDialogFragment", "", "",
                        "", "void"), 210);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            Window window = dialog.getWindow();
            // Width is 75% of the screen, so a 1080 px wide display gives an 810 px dialog; the
            // height wraps its content.
            window.setLayout((int) (0.75 * (double) displayMetrics.widthPixels), WindowManager
                    .LayoutParams.WRAP_CONTENT);
        }
    }

    public static UpdateVersionDialogFragment newInstance(BLSUpdateResult updateResult) {
        Bundle args = new Bundle();
        // Passing the result as a Serializable argument lets it survive the fragment being
        // re-created, which a constructor field would not.
        args.putSerializable("updateResult", updateResult);
        UpdateVersionDialogFragment fragment = new UpdateVersionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle
            savedInstanceState) {
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题

        this.getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back presses and outside taps cannot close the dialog; only the branches in onClick
        // dismiss it.
        setCancelable(false);
        updateResult = (BLSUpdateResult) this.getArguments().getSerializable("updateResult");
        View rootView = inflater.inflate(R.layout.cs_fragment_update_version_dialog, container);

        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvContent = rootView.findViewById(R.id.tvContent);
        progressBar = rootView.findViewById(R.id.pb);
        btCancel = rootView.findViewById(R.id.btCancel);
        btUpdate = rootView.findViewById(R.id.btUpdate);
        btCancel.setOnClickListener(this);
        // onClick matches these tags, not view ids, so the tag strings must stay in step with the
        // checks there.
        btCancel.setTag("btCancel");
        btUpdate.setOnClickListener(this);
        btUpdate.setTag("btUpdate");
        // setView needs the views found above and updateResult read first.
        setView();
        // A server status of 2 opens in STATUS_NORMAL_FORCE_UPDATE; any other value opens in
        // STATUS_NORMAL.
        status = updateResult.getStatus() == 2? UpdateVersionDialogFragment.STATUS_NORMAL_FORCE_UPDATE: UpdateVersionDialogFragment.STATUS_NORMAL;
        updateView();
        return rootView;
    }

    /**
     * 设置文本信息
     */
    private void setView(){
        tvTitle.setText(updateResult.getTitle());
        tvContent.setText(updateResult.getMsg());
    }

    /**
     * 根据顶窗口的状态变化
     */
    private void updateView(){


        // Only the four status constants are handled; any other value leaves the views as they
        // were.
        switch (status){

            case STATUS_NORMAL:
                /**
                 * 正常模式，取消、立即更新
                 */
                tvContent.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                btCancel.setVisibility(View.VISIBLE);
                btUpdate.setVisibility(View.VISIBLE);


                break;
            case STATUS_NORMAL_FORCE_UPDATE:
                //强制升级模式
                btUpdate.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

                btCancel.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.VISIBLE);
                btUpdate.setText("立即更新");
                btCancel.setText("放弃");

                break;

            case STATUS_DOWNLOADING:

                progressBar.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                btUpdate.setVisibility(View.GONE);
                btCancel.setVisibility(View.VISIBLE);//可以取消


                btCancel.setText("取消");
                // Starts at 0%; each polling tick in updateProgress overwrites this title.
                tvTitle.setText("正在下载：0%");


                break;

            case STATUS_DOWNLOAD_FAILED:
                tvTitle.setText("下载失败");
                // The bar stays visible after a failure, still showing the last position reached.
                progressBar.setVisibility(View.VISIBLE);
                btUpdate.setVisibility(View.VISIBLE);
                btCancel.setVisibility(View.VISIBLE);

                tvContent.setVisibility(View.GONE);

                btUpdate.setText("重试");
                btCancel.setText("取消");

                break;


        }
    }

    @Override
    public void onClick(View v) {

        String tag = (String) v.getTag();
        // In STATUS_DOWNLOADING the update button is hidden and its case does nothing, so a second
        // download cannot start from here. Retry from STATUS_DOWNLOAD_FAILED enqueues a fresh
        // download with a new id.
        if("btUpdate".equals(tag)){
            //更新

            switch (status){
                case STATUS_NORMAL:
                    downloadApk();
                    break;

                case STATUS_NORMAL_FORCE_UPDATE:

                    downloadApk();
                    break;

                case STATUS_DOWNLOADING:
                    break;

                case STATUS_DOWNLOAD_FAILED:
                    downloadApk();
            }

        }
        if("btCancel".equals(tag)){
            switch (status){

                case STATUS_NORMAL:
                    dismiss();

                    break;

                // Giving up in force-update mode also finishes the host activity, so the screen
                // behind cannot be used without updating.
                case STATUS_NORMAL_FORCE_UPDATE:

                    dismiss();
                    getActivity().finish();
                    break;

                // Cancelling removes the running download from the DownloadManager. The host
                // activity is finished only when the server status is 2.
                case STATUS_DOWNLOADING:
                    if(updateResult.getStatus() != 2) {
                        dismiss();
                        downloadManager.remove(appDownloadId);
                    }else {
                        dismiss();
                        downloadManager.remove(appDownloadId);
                        getActivity().finish();
                    }
                    break;

                case STATUS_DOWNLOAD_FAILED:
                    dismiss();
                    downloadManager.remove(appDownloadId);
                    if(updateResult.getStatus() == 2){
                        getActivity().finish();
                    }

                    break;
            }
        }

    }

    // The permission check runs around the actual download through the AspectJ handler
    @PermissionAnnotation(permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE}, dialogTitle = "\"即市\"想访问你的内部存储",
            tips = "需要您授予存储权限，用于下载最新版本的APP")
    private void downloadApk() {
        // The download body is not run here directly: a join point and a closure are handed to
        // PermissionHandler.aroundAspectJ, and downloadApk_aroundBody0 runs only when that handler
        // calls the closure's run.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            PermissionHandler handler = PermissionHandler.aspectOf();
            Object[] state = {this, joinPoint};
            handler.aroundAspectJ(new UpdateVersionDialogFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void downloadApk_aroundBody0(UpdateVersionDialogFragment fragment, JoinPoint joinPoint) {
        // Every download goes to the same fixed file name, and any earlier copy is deleted first
        // so an old APK is not left there.
        String destFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/CloudStore.apk";
        fragment.destUri = Uri.parse("file://" + destFile);

        File dest = new File(destFile);
        if (dest.exists()) {
            dest.delete();
        }
        String apkUrl = fragment.updateResult.getAndroidUrl();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setDestinationUri(fragment.destUri);
        request.allowScanningByMediaScanner();

        //创建downloadManager
        fragment.downloadManager = (DownloadManager) fragment.getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        //将请求加入到download manager的下载队列中
        fragment.appDownloadId = fragment.downloadManager.enqueue(request);
        // Polling starts for the new appDownloadId. The status then switches to
        // STATUS_DOWNLOADING, which hides the update button and shows the progress bar.
        fragment.updateDownloadProgress();

        fragment.status = STATUS_DOWNLOADING;
        fragment.updateView();

    }

    @Override
    public void onDestroyView() {
        // Stops polling once the views are gone, so later ticks do not reach them.
        cancelTimer();
        super.onDestroyView();
    }

    private void updateDownloadProgress() {
        cancelTimer();
        // Cancelling first means a retry never leaves two timers polling. A new Timer is needed
        // because a cancelled Timer cannot schedule again.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the query and all view changes are
                // posted to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateProgress();
                    }
                });
            }
        }, 0, 666);
    }

    public void cancelTimer() {
        if (timer != null) {
            // timer is not nulled, but repeated cancel calls on a java.util.Timer have no further
            // effect, so calling this twice is harmless.
            timer.cancel();
        }
    }

    private void updateProgress() {
        //查询 下载进度和状态
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(appDownloadId);
        Cursor c = downloadManager.query(query);
        if (c != null && c.moveToFirst()) {
            // This local shadows the field: it holds the DownloadManager status, while the dialog
            // state is written through this.status.
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int totalSize = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            int downloadBytes = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            // Casting to double before dividing avoids integer division. For example, 3,000,000 of
            // 12,000,000 bytes gives 0.25 × 100 = 25.
            final int progress = (int) ((downloadBytes * (double) 1 / totalSize) * 100);
            switch (status){

                // Failure stops polling and switches to STATUS_DOWNLOAD_FAILED, which offers retry
                // and cancel.
                case DownloadManager.STATUS_FAILED:
                    cancelTimer();
                    this.status = STATUS_DOWNLOAD_FAILED;
                    updateView();
                    break;

                // PENDING falls through to RUNNING, so both update the bar, whose max is the total
                // byte count, and the percentage title. Statuses not listed, such as paused,
                // change nothing and polling goes on.
                case DownloadManager.STATUS_PENDING:

                case DownloadManager.STATUS_RUNNING:
                    progressBar.setMax(totalSize);
                    progressBar.setProgress(downloadBytes);
                    tvTitle.setText("正在下载：" + progress + "%");
                    break;

                // Polling stops and the dialog closes before the installer is launched; with
                // server status 2 the host activity is finished too.
                case DownloadManager.STATUS_SUCCESSFUL:
                    cancelTimer();
                    dismiss();
                    installApk(getActivity(), new File(destUri.getPath()));
                    if (updateResult.getStatus() == 2) {
                        getActivity().finish();
                    }

                    break;
            }

            c.close();
        }
    }

    public static void installApk(Context context, File file){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//android 7.0系统的坑
            uri = FileProvider.getUriForFile(context, "com.bl.cloudstore.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows starting the installer from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, leave without a throws
     * clause. The method never returns, and callers write "throw rethrow$(...)" only so the
     * statement type-checks as a throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
