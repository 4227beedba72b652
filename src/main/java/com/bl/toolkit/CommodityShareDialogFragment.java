/*
 * Shows a full-screen poster dialog for one commodity and offers four ways to share it: a WeChat
 * mini-program card, a Moments image, a copied link and a saved picture. The bean arrives through
 * the fragment arguments; onCreate builds the fallback link, and onCreateView sizes the views,
 * fills in the goods data and starts the network work. That work runs two chains at once: one
 * fetches brand art, the other produces the QR code image. For a logged-in user, each share action
 * first asks for a tracking code, so it can add it to the link or mini-program path. The Moments
 * image and the saved picture both use a one-time snapshot of the poster view.
 */
package com.bl.toolkit;

import android.Manifest;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bl.cloudstore.R;
import com.bl.cloudstore.databinding.CsFragmentDialogShareCommonBinding;
import com.bl.context.CommodityContext;
import com.bl.context.StoreContext;
import com.bl.context.UserInfoContext;
import com.bl.context.WxApiContext;
import com.bl.cs.share.CSShare;
import com.bl.cs.share.ShareListener;
import com.bl.permission.aop.IPermissionRefuseListener;
import com.bl.permission.aop.PermissionAnnotation;
import com.bl.toolkit.sensors.SensorsClickManager;
import com.bl.util.ConfigReader;
import com.bl.util.DisplayUtils;
import com.bl.util.ImageUtil;
import com.bl.zxing.utils.QRCodeUtils;
import com.dorvenex.sdk.core.promise.IBLPromiseResultHandler;
import com.dorvenex.sdk.core.service.BLSBaseModel;
import com.dorvenex.sdk.core.service.BLSServiceOutputErrorImp;
import com.dorvenex.sdk.core.service.BLSServiceOutputPipeBaseImp;
import com.dorvenex.service.cloudstore.brand.model.BLSCloudBrand;
import com.google.zxing.WriterException;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Acts as its own click listener for every button and as the refusal listener for the storage
 * permission that savePicture needs.
 */
public class CommodityShareDialogFragment extends DialogFragment implements View.OnClickListener,
		IPermissionRefuseListener {

	/**
	 * Read once from the arguments in onCreate; when it is null, handleData and getData do
	 * nothing, and the share actions that check it are skipped.
	 */
	private CommodityShareBean commodityShareBean;//分享的数据
	/**
	 * Tracking code returned by generateMMC in getData, kept so onWxCodeFailed can still put it
	 * into the local QR fallback.
	 */
	private String mmcP;
	private CsFragmentDialogShareCommonBinding binding;
	private String title;
	private String jumpUrl;
	/**
	 * Filled lazily by getShareBitmap and then reused, so later shares and saves send the same
	 * image.
	 */
	private Bitmap shareBitmap;
	/**
	 * Written by the first stage of the promise chain in generateWxACode and read by the second
	 * stage; it stays 0 if the store query gives no data.
	 */
	private int singleFlag = 0; //门店 单体/大部

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			dialog.getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);
		}
	}

	public static CommodityShareDialogFragment newInstance(CommodityShareBean mBean) {
		CommodityShareDialogFragment sharePosterDialogFragment = new CommodityShareDialogFragment();
		Bundle args = new Bundle();
		// The key must match the one onCreate reads, and the arguments survive fragment
		// recreation, so the bean returns after a configuration change.
		args.putParcelable("commodityShareBean", mBean);
		sharePosterDialogFragment.setArguments(args);
		return sharePosterDialogFragment;
	}

	public void show(@NonNull FragmentManager manager) {
		super.show(manager, "ShareCommonDialogFragment");
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments or no bean, jumpUrl and title stay null, which disables the WeChat and
		// copy-link branches in onClick.
		commodityShareBean = getArguments() != null ? getArguments().getParcelable("commodityShareBean") : null;
		if (commodityShareBean != null) {
			handleData();
		}
	}

	/**
	 * Builds the fallback web link as the share base plus the product id and a "?type=0" query, so
	 * later code can append parameters with "&".
	 */
	private void handleData() {
		String evn = "prd"; //环境
		if ("prd".equals(evn)) {
			jumpUrl = "http://share.example/page/share/commodity/v2/" + commodityShareBean.getProductId() + "?type=0";
		} else if ("pre".equals(evn)) {
			jumpUrl = "http://share-pre.example/page/share/commodity/v2/" + commodityShareBean.getProductId() + "?type=0";
		} else {
			jumpUrl = "http://203.0.113.10:9000/page/share/commodity/v2/" + commodityShareBean.getProductId() + "?type=0";
		}
		title = "我在即市找到一个超赞的宝贝，快来看下吧！";
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		// The title feature must be requested before the content view is attached, which is why it
		// happens here and not in onStart.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		binding = DataBindingUtil.inflate(inflater, R.layout.cs_fragment_dialog_share_common, container, false);
		// The order matters: binding must exist before setViews, and getData calls showLoading,
		// which uses the views that setViews and setData prepared.
		setViews();
		setData();
		setListeners();
		getData();
		return binding.getRoot();
	}

	/**
	 * Scales the poster against a 375-unit design width; on a 1080 px screen the content is 849
	 * px, the goods image 806 px, the code 158 px and the close button 86 by 117 px.
	 */
	private void setViews() {
		//合适的屏幕适配
		DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
		int contentWidth = (int) ((dm.widthPixels * 295.f) / 375f);
		int goodsWidth = (int) ((dm.widthPixels * 280.f) / 375f);
		int matWidth = (int) ((dm.widthPixels * 55.f) / 375f);
		int closeWidth = (int) ((dm.widthPixels * 30.f) / 375f);
		// Keeps the close button at a 30:41 width-to-height ratio, with truncation after each step
		// (86 * 41 / 30 = 117.5 gives 117).
		int closeHeight = (int) (closeWidth * 41.0f / 30.0f);
		ViewGroup.LayoutParams contentParams = binding.clContent.getLayoutParams();
		contentParams.width = contentWidth;
		binding.clContent.setLayoutParams(contentParams);
		ViewGroup.LayoutParams goodsParams = binding.svGoods.getLayoutParams();
		goodsParams.height = goodsWidth;
		goodsParams.width = goodsWidth;
		binding.svGoods.setLayoutParams(goodsParams);
		ViewGroup.LayoutParams codeParams = binding.svCode.getLayoutParams();
		codeParams.height = matWidth;
		codeParams.width = matWidth;
		binding.svCode.setLayoutParams(codeParams);
		ViewGroup.LayoutParams closeParams = binding.ibClose.getLayoutParams();
		closeParams.width = closeWidth;
		closeParams.height = closeHeight;
		binding.ibClose.setLayoutParams(closeParams);
		// Hides both WeChat entries when the app is absent, so only copying the link and saving
		// the picture remain.
		if (!isWeChatAppInstalled(getActivity())) {
			binding.tvWX.setVisibility(View.GONE);
			binding.tvWXCircle.setVisibility(View.GONE);
		}
	}

	/**
	 * Asks the WeChat SDK first and falls back to scanning installed packages for the WeChat
	 * package name, ignoring case; it returns false only when both checks fail.
	 */
	public boolean isWeChatAppInstalled(Context context) {
		IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, ConfigReader.getValue("WXAppId"));
		if (iwxapi.isWXAppInstalled()) {
			return true;
		}
		// 微信 SDK 检测不到时，再从已安装应用列表中查找
		List<PackageInfo> pinfo = context.getPackageManager()
				.getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				if (pinfo.get(i).packageName.equalsIgnoreCase("com.tencent.mm")) {
					return true;
				}
			}
		}
		return false;
	}

	private void setData() {

		if (commodityShareBean != null) {
			binding.tvGoodsName.setText(commodityShareBean.getGoodsName());
			binding.tvAddr.setText(commodityShareBean.getAddress());
			double price = 0f;
			// A flag of exactly 1 shows the promotion price and any other value shows the regular
			// price; for example, promotionPrice 12.5 renders as "¥ 12.50".
			if (commodityShareBean.getPromotionFlag() == 1) {
				price = commodityShareBean.getPromotionPrice();
			} else {
				price = commodityShareBean.getGoodsPrice();
			}
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			binding.tvPrice.setText("¥ " + decimalFormat.format(price));
			if (!TextUtils.isEmpty(commodityShareBean.getGoodsImageUrl())) {
				binding.svGoods.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(commodityShareBean.getGoodsImageUrl()),
						DisplayUtils.dip2px( 300), DisplayUtils.dip2px( 300)));
			}
		}
	}

	/**
	 * Starts two requests in parallel: the QR chain, which may first fetch a tracking code, and
	 * the brand info for the poster header.
	 */
	private void getData() {
		if (commodityShareBean == null) {
			return;
		}
		showLoading();
		// Guests skip the tracking-code request and go straight to the mini-program code without
		// an mmcP parameter.
		if (UserInfoContext.getInstance().getUser() == null) {
			generateWxACode(null);
		} else {
			WxApiContext.getInstance().generateMMC("C", "qr_friends", "share",
					commodityShareBean.getStoreCode(), commodityShareBean.getStoreType(),
					commodityShareBean.getShopCode(), UserInfoContext.getInstance().getUser().getMemberId())
					.then(new BLSServiceOutputPipeBaseImp() {
						@Override
						public void onPresent(Object object) {
							if (object instanceof BLSBaseModel) {
								BLSBaseModel model = (BLSBaseModel) object;
								// A non-String payload sets nothing and does not call
								// generateWxACode, so only a String code moves the QR chain
								// forward.
								if (model.getData() instanceof String) {
									mmcP = (String) model.getData();
									generateWxACode(mmcP);
								}
							}
						}
					}).except(new BLSServiceOutputErrorImp() {
				@Override
				protected void onError(Exception mException) {
					// A failed tracking-code request still produces a usable code: onWxCodeFailed
					// draws a local QR of jumpUrl instead.
					cancelLoading();
					onWxCodeFailed();
					if (getActivity() != null) {
						Toast.makeText(getActivity(),mException.getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
		// Brand data only changes the header; success does not hide the loading overlay, because
		// the QR chain does that.
		CommodityContext.getInstance().getCommodityShareInfo(commodityShareBean.getProductId(),
				commodityShareBean.getStoreCode(), commodityShareBean.getStoreType())
				.then(new BLSServiceOutputPipeBaseImp() {
					@Override
					protected void onPresent(Object object) {
						if (object instanceof BLSCloudBrand) {
							BLSCloudBrand bean = (BLSCloudBrand) object;
							if (!TextUtils.isEmpty(bean.getBrandBackgroundImg())) {
								binding.svDes.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(bean.getBrandBackgroundImg()),
										DisplayUtils.dip2px(200), DisplayUtils.dip2px(60)));
							} else {
								binding.svDes.setImageResource(R.drawable.cs_ic_share_res_default);
							}
							binding.tvBrandName.setText(bean.getBrandName());
						}
					}
				}).except(new BLSServiceOutputErrorImp() {
			@Override
			protected void onError(Exception mException) {
				cancelLoading();
				// On failure the default brand artwork replaces the background, so the header is
				// never left empty.
				binding.svDes.setImageResource(R.drawable.cs_ic_share_res_default);
				if (getActivity() != null) {
					Toast.makeText(getActivity(),mException.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Fallback QR encoded locally from jumpUrl at 55 dp, with the tracking code appended when one
	 * is known; encoding errors are only printed, and svCode keeps its previous content.
	 */
	private void onWxCodeFailed() {
		try {
			// jumpUrl is always set here, because this method is only reached through getData,
			// which requires a bean, and handleData has already run for it.
			StringBuilder sb = new StringBuilder(jumpUrl);
			if (mmcP != null) {
				sb.append(String.format("&mmc_p=%s", mmcP));
			}
			Bitmap bitmap = QRCodeUtils.createQRCode(sb.toString(), DisplayUtils.dip2px(55), DisplayUtils.dip2px(55));
			binding.svCode.setImageBitmap(bitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Three steps in sequence: query the store's single flag, turn the query string into a
	 * shortcut, then request the mini-program code image; each stage passes its result to the
	 * next.
	 */
	private void generateWxACode(String mmcP) {
		// For product P1, store S1 and type T, the query becomes
		// "productId=P1&storeCode=S1&storeType=T", plus "&mmcP=..." when a code was given.
		StringBuilder urlSb = new StringBuilder(String.format("productId=%s", commodityShareBean.getProductId()));
		urlSb.append(String.format("&storeCode=%s", commodityShareBean.storeCode));
		urlSb.append(String.format("&storeType=%s", commodityShareBean.storeType));
		if (!TextUtils.isEmpty(mmcP)) {
			urlSb.append(String.format("&mmcP=%s", mmcP));
		}
		StoreContext.getInstance().queryStoreSingleFlag(commodityShareBean.storeCode, commodityShareBean.storeType)
				.then(new IBLPromiseResultHandler() {
					@Override
					public Object onResult(Object data) {
						if (data instanceof BLSBaseModel) {
							BLSBaseModel model = (BLSBaseModel) data;
							if (model.getData() != null) {
								// The cast expects the payload to be an Integer; any other
								// non-null type would throw before the shortcut request is made.
								singleFlag = (Integer) model.getData();
							}
						}
						return WxApiContext.getInstance().generateShortcut(urlSb.toString());
					}
				}).then(new IBLPromiseResultHandler() {
			@Override
			public Object onResult(Object data) {
				if (data instanceof BLSBaseModel) {
					BLSBaseModel model = (BLSBaseModel) data;
					if (model.getData() instanceof String) {
						String link = (String) model.getData();
						// The single flag travels as a string alongside the shortcut link and
						// store identity to the code generator.
						return WxApiContext.getInstance().generateWXACode("pages/CommodityPage/CommodityPage",
								link, String.valueOf(singleFlag), commodityShareBean.storeCode,
								commodityShareBean.storeType);
					}
				}
				// Returned when the shortcut payload is not a String, so no code request is made.
				return null;
			}
		}).then(new BLSServiceOutputPipeBaseImp() {
			@Override
			protected void onPresent(Object object) {
				if (object instanceof BLSBaseModel) {
					BLSBaseModel model = (BLSBaseModel) object;
					if (model.getData() instanceof String) {
						String data = (String) model.getData();
						// An empty image URL counts as failure and switches to the local QR, while
						// a non-empty URL is loaded as an image.
						if (TextUtils.isEmpty(data)) {
							onWxCodeFailed();
						} else {
							binding.svCode.setController(FrescoUtils.getDraweeControllerBySize(Uri.parse(data),
									DisplayUtils.dip2px( 55), DisplayUtils.dip2px( 55)));
						}
					}
				}
				// Runs on every delivered result, even an unrecognised one, so the overlay closes
				// once the chain finishes.
				cancelLoading();
			}
		}).except(new BLSServiceOutputErrorImp() {
			@Override
			protected void onError(Exception mException) {
				cancelLoading();
				onWxCodeFailed();
				if (getActivity() != null) {
					Toast.makeText(getActivity(),mException.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void setListeners() {
		binding.tvWX.setOnClickListener(this);
		binding.tvWXCircle.setOnClickListener(this);
		binding.tvCopyLink.setOnClickListener(this);
		binding.tvSaveImage.setOnClickListener(this);
		binding.ibClose.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tvWX) {
			// Needs both the title and the link from handleData; logged-in users get a tracked
			// shortcut path, guests a plain productId path.
			if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(jumpUrl) && commodityShareBean != null) {
				if (UserInfoContext.getInstance().getUser() != null) {
					generateMmcForWxMiniApp(commodityShareBean.getGoodsImageUrl());
				} else {
					shareToWxMiniApp(commodityShareBean.getGoodsImageUrl(), String.format("/pages/CommodityPage/CommodityPage?productId=%s", commodityShareBean.getProductId()));
				}
			}
			// The share event is recorded on every tap, even when the guard above skipped the
			// share.
			SensorsClickManager.SensorsTrackShare(getActivity(), "微信", "CommodityPage");
		} else if (id == R.id.tvWXCircle) {
			// The Moments share sends the poster snapshot rather than a link, so it works without
			// any network result.
			CSShare.shareImage(getActivity()).setImageBitmap(getShareBitmap())
					.setDescription("我在即市找到个超赞的宝贝，快来看下吧!")
					.share(1, new ShareListener() {
						@Override
						public void onStart() {
						}

						@Override
						public void onResult() {
							Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onError(Throwable e) {
							Toast.makeText(getActivity(), "分享失败 " + e.getMessage(), Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onCancel() {
							Toast.makeText(getActivity(), "取消分享", Toast.LENGTH_SHORT).show();
						}
					});
			// Recorded regardless of how the share ends.
			SensorsClickManager.SensorsTrackShare(getActivity(), "朋友圈", "CommodityPage");
		} else if (id == R.id.tvCopyLink) {
			if (!TextUtils.isEmpty(jumpUrl) && commodityShareBean != null) {
				if (UserInfoContext.getInstance().getUser() != null) {
					generateMmcForCopyLink();
				} else {
					copyLink(jumpUrl);
				}
			}
			SensorsClickManager.SensorsTrackShare(getActivity(), "复制链接", "CommodityPage");
		} else if (id == R.id.tvSaveImage) {
			savePicture();
			SensorsClickManager.SensorsTrackShare(getActivity(), "保存", "CommodityPage");
		} else if (id == R.id.ibClose) {
			dismiss();
		}
	}

	@PermissionAnnotation(
			permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE,
			tips = "需要您授予存储权限，用于下载最新版本的APP",
			dialogTitle = "\"即市\"想访问你的内部存储"
	)
	private void savePicture() {
		// saveImage reports success as a boolean, and that alone picks the toast.
		if (ImageUtil.saveImage(getActivity(), getShareBitmap())) {
			Toast.makeText(getActivity(), "保存成功至 即市 文件夹", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getActivity(), "保存图片失败 请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}


	/**
	 * Returns quietly when the fragment is detached, because the share builder and the toasts both
	 * need the activity.
	 */
	private void shareToWxMiniApp(String goodsImageUrl, String path) {
		if (getActivity() == null) {
			return;
		}
		CSShare.shareWxMiniApp(getActivity()).setTitle(title)
				.setDescription("我在即市找到个超赞的宝贝，快来看下吧!")
				.setCompatUrl(jumpUrl)
				.setPagePath(path)
				.setImageUrl(goodsImageUrl)
				.share(new ShareListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onResult() {
						Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onError(Throwable e) {
						Toast.makeText(getActivity(), "分享失败 " + e.getMessage(), Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCancel() {
						Toast.makeText(getActivity(), "取消分享", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Like the guest path, but first fetches a code for the "wx" channel and wraps product, code
	 * and store into a shortcut, so the page path carries only "shortcut=...".
	 */
	private void generateMmcForWxMiniApp(final String goodsImageUrl) {
		WxApiContext.getInstance().generateMMC("C", "wx", "share",
				commodityShareBean.getStoreCode(), commodityShareBean.getStoreType(),
				commodityShareBean.getShopCode(), UserInfoContext.getInstance().getUser().getMemberId())
				.then(new IBLPromiseResultHandler() {
					@Override
					public Object onResult(Object data) {
						if (data instanceof BLSBaseModel) {
							BLSBaseModel bean = (BLSBaseModel) data;
							if (bean.getData() instanceof String) {
								String mmcCode = (String) bean.getData();
								// The key order differs from generateWxACode's, for example
								// "productId=P1&mmcP=M&storeCode=S1&storeType=T".
								String url = String.format("productId=%s&mmcP=%s", commodityShareBean.getProductId(), mmcCode);
								url += String.format("&storeCode=%s&storeType=%s", commodityShareBean.getStoreCode(),
										commodityShareBean.getStoreType());
								return WxApiContext.getInstance().generateShortcut(url);
							}
						}
						return null;
					}
				}).then(new BLSServiceOutputPipeBaseImp() {
			@Override
			public void onPresent(Object object) {
				if (object instanceof BLSBaseModel) {
					BLSBaseModel model = (BLSBaseModel) object;
					if (model.getData() instanceof String) {
						String mpCode = (String) model.getData();
						shareToWxMiniApp(goodsImageUrl, String.format("/pages/CommodityPage/CommodityPage?shortcut=%s", mpCode));
					}
				}
			}
		}).except(new BLSServiceOutputErrorImp() {
			@Override
			protected void onError(Exception mException) {
				// Errors here only show a toast, because this path never shows the loading
				// overlay.
				if (getActivity() != null) {
					Toast.makeText(getActivity(),mException.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Fetches a code for the "copy_link" channel and appends it to jumpUrl, for example
	 * "...v2/P1?type=0&mmcP=M"; if the request fails, nothing is copied.
	 */
	private void generateMmcForCopyLink() {
		WxApiContext.getInstance().generateMMC("C", "copy_link", "share",
				commodityShareBean.getStoreCode(), commodityShareBean.getStoreType(),
				commodityShareBean.getShopCode(), UserInfoContext.getInstance().getUser().getMemberId())
				.then(new BLSServiceOutputPipeBaseImp() {
					@Override
					public void onPresent(Object object) {
						if (object instanceof BLSBaseModel) {
							BLSBaseModel model = (BLSBaseModel) object;
							if (model.getData() instanceof String) {
								String mpCode = (String) model.getData();
								copyLink(String.format(jumpUrl + "&mmcP=%s", mpCode));
							}
						}
					}
				}).except(new BLSServiceOutputErrorImp() {
			@Override
			protected void onError(Exception mException) {
				if (getActivity() != null) {
					Toast.makeText(getActivity(),mException.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void copyLink(String url) {
		if (getActivity() == null) {
			return;
		}
		// Replaces the clipboard's primary clip with a plain-text entry labelled "share_url".
		ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setPrimaryClip(ClipData.newPlainText("share_url", url));
		Toast.makeText(getActivity(), "复制成功!", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows a spinner that turns endlessly around its own centre, once every 600 ms, and blocks
	 * the four share buttons; the close button stays active.
	 */
	private void showLoading() {
		binding.loadingLayout.setVisibility(View.VISIBLE);
		RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setRepeatMode(Animation.RESTART);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setDuration(600);
		binding.loadingAnim.startAnimation(animation);
		setClickable(false);
	}

	/**
	 * Called by both request chains, so it may run more than once; stopping the animation and
	 * hiding the layout again does no harm.
	 */
	private void cancelLoading() {
		binding.loadingAnim.clearAnimation();
		binding.loadingLayout.setVisibility(View.GONE);
		setClickable(true);
	}

	private void setClickable(boolean clickable) {
		binding.tvWX.setClickable(clickable);
		binding.tvWXCircle.setClickable(clickable);
		binding.tvCopyLink.setClickable(clickable);
		binding.tvSaveImage.setClickable(clickable);
	}

	/**
	 * The snapshot is taken on first use and stays cached, so later changes to the poster are not
	 * reflected in it.
	 */
	private Bitmap getShareBitmap() {
		if (commodityShareBean != null && shareBitmap == null)
			shareBitmap = getCacheBitmapFromView(binding.clContent);
		return shareBitmap;
	}

	private Bitmap getCacheBitmapFromView(View view) {
		// 通过视图的绘制缓存生成位图副本
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache(true);
		view.setDrawingCacheBackgroundColor(Color.parseColor("#00000000"));
		// The drawing cache bitmap belongs to the view, so it is copied before the cache is
		// disabled; without the copy, the cleared cache would be returned.
		Bitmap bitmap = view.getDrawingCache();
		if (bitmap != null) {
			bitmap = Bitmap.createBitmap(bitmap);
			view.setDrawingCacheEnabled(false); // 还原为默认值，清空位图缓存
		}
		return bitmap;
	}

	@Override
	public void permissionRefused() {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void permissionRefusedBySetting() {
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the tracking code so a reused instance cannot append a stale value.
		mmcP = null;
	}

	/**
	 * Parcelable carrier for everything the poster and share links need; the setters return this
	 * so a caller can chain them.
	 */
	public static class CommodityShareBean implements Parcelable {
		private String productId;
		private String goodsName;
		private String address;
		private String goodsImageUrl;
		private double goodsPrice;
		private double promotionPrice;
		private double marketPrice;
		private int promotionFlag;
		private String storeCode;
		private String storeType;
		private String shopCode;

		public CommodityShareBean() {
		}

		/**
		 * Reads fields in exactly the order writeToParcel writes them; a new field must go into
		 * both at the same position, or every later value shifts.
		 */
		protected CommodityShareBean(Parcel in) {
			productId = in.readString();
			goodsName = in.readString();
			address = in.readString();
			goodsImageUrl = in.readString();
			goodsPrice = in.readDouble();
			promotionPrice = in.readDouble();
			marketPrice = in.readDouble();
			promotionFlag = in.readInt();
			storeCode = in.readString();
			storeType = in.readString();
			shopCode = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(productId);
			dest.writeString(goodsName);
			dest.writeString(address);
			dest.writeString(goodsImageUrl);
			dest.writeDouble(goodsPrice);
			dest.writeDouble(promotionPrice);
			dest.writeDouble(marketPrice);
			dest.writeInt(promotionFlag);
			dest.writeString(storeCode);
			dest.writeString(storeType);
			dest.writeString(shopCode);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public static final Parcelable.Creator<CommodityShareBean> CREATOR = new Parcelable.Creator<CommodityShareBean>() {
			@Override
			public CommodityShareBean createFromParcel(Parcel in) {
				return new CommodityShareBean(in);
			}

			@Override
			public CommodityShareBean[] newArray(int size) {
				return new CommodityShareBean[size];
			}
		};

		public String getProductId() {
			return productId;
		}

		public CommodityShareBean setProductId(String productId) {
			this.productId = productId;
			return this;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public CommodityShareBean setGoodsName(String goodsName) {
			this.goodsName = goodsName;
			return this;
		}

		public String getAddress() {
			return address;
		}

		public CommodityShareBean setAddress(String address) {
			this.address = address;
			return this;
		}

		public String getGoodsImageUrl() {
			return goodsImageUrl;
		}

		public CommodityShareBean setGoodsImageUrl(String goodsImageUrl) {
			this.goodsImageUrl = goodsImageUrl;
			return this;
		}

		public double getGoodsPrice() {
			return goodsPrice;
		}

		public CommodityShareBean setGoodsPrice(double goodsPrice) {
			this.goodsPrice = goodsPrice;
			return this;
		}

		public double getPromotionPrice() {
			return promotionPrice;
		}

		public CommodityShareBean setPromotionPrice(double promotionPrice) {
			this.promotionPrice = promotionPrice;
			return this;
		}

		public double getMarketPrice() {
			return marketPrice;
		}

		public CommodityShareBean setMarketPrice(double marketPrice) {
			this.marketPrice = marketPrice;
			return this;
		}

		public int getPromotionFlag() {
			return promotionFlag;
		}

		public CommodityShareBean setPromotionFlag(int promotionFlag) {
			this.promotionFlag = promotionFlag;
			return this;
		}

		public String getStoreCode() {
			return storeCode;
		}

		public CommodityShareBean setStoreCode(String storeCode) {
			this.storeCode = storeCode;
			return this;
		}

		public String getStoreType() {
			return storeType;
		}

		public CommodityShareBean setStoreType(String storeType) {
			this.storeType = storeType;
			return this;
		}

		public String getShopCode() {
			return shopCode;
		}

		public CommodityShareBean setShopCode(String shopCode) {
			this.shopCode = shopCode;
			return this;
		}
	}
}
