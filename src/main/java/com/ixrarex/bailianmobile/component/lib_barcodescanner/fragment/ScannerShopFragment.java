package com.ixrarex.bailianmobile.component.lib_barcodescanner.fragment;

/**
 * 扫码购页：与扫一扫同一扫码界面，扫得的码同样交回打开扫码页的调用方。
 */
public class ScannerShopFragment extends ScannerFragment {
}
