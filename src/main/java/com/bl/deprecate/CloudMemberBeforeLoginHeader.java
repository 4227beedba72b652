/*
 * Fragment that draws the header shown before login and sends its three buttons to one click
 * handler. onCreateView inflates the layout and gives each button this fragment as listener plus a
 * string tag. onClick then picks an action by that tag: back asks PageManager to go back, while
 * the settings and register/login buttons both open the login page through RedirectHelper.
 */
package com.bl.deprecate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bl.cloudstore.R;
import com.bl.toolkit.RedirectHelper;
import com.dorvenex.sdk.core.page.PageManager;

/**
 *  @desc : deprecate
 */
public class CloudMemberBeforeLoginHeader extends Fragment implements View.OnClickListener{

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cs_layout_cloud_member_header_before_login, container, false);
        view.findViewById(R.id.back_btn).setOnClickListener(this);
        view.findViewById(R.id.back_btn).setTag("back_btn");
        view.findViewById(R.id.setting_btn).setOnClickListener(this);
        view.findViewById(R.id.setting_btn).setTag("setting_btn");
        view.findViewById(R.id.register_login_btn).setOnClickListener(this);
        view.findViewById(R.id.register_login_btn).setTag("register_login_btn");
        return view;
    }

    @Override
    public void onClick(View view) {
        // The cases match the exact strings set as tags in onCreateView, so renaming a tag there
        // needs the same change here or the click falls through to default and does nothing.
        switch ((String) view.getTag()) {
            case "back_btn":
                PageManager.getInstance().back(getActivity(), null, null);
                break;
            case "setting_btn":
                RedirectHelper.getInstance().navigateToLoginPage(getActivity());
                break;
            case "register_login_btn":
                RedirectHelper.getInstance().navigateToLoginPage(getActivity());

                break;
            default:
                break;
        }
    }
}
