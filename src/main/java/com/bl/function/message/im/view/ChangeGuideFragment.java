/*
 * Shows a panel for switching guides: it reads a contact list from its arguments, puts the count
 * in the title and passes the list to a ChangeGuideView. Taps on the background or the title row
 * ask a hosting ChatRoomPage to close the panel, and a guide click listener stored beforehand is
 * handed on to the guide view.
 */
package com.bl.function.message.im.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bl.cloudstore.R;
import com.bl.widget.ChangeGuideView;
import com.dorvenex.service.cloudstore.member.model.BLSCloudContact;

import java.util.LinkedList;

public class ChangeGuideFragment extends Fragment {

    private TextView title;
    private ChangeGuideView guideView;
    private ChangeGuideView.OnGuideClickListener onGuideClickListener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the container passed in is ignored and the layout parameters
        // of the XML root are dropped.
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.cs_layout_change_guide, null);
        title = layout.findViewById(R.id.change_guide_title);
        guideView = layout.findViewById(R.id.change_guide_view);
        // Requires an arguments bundle; a non-LinkedList value under this key throws
        // ClassCastException, while a missing one leaves the title and list unset.
        LinkedList<BLSCloudContact> cloudContacts = (LinkedList<BLSCloudContact>) getArguments().getSerializable("cloudContacts");
        if (cloudContacts != null) {
            title.setText("切换导购 (" + cloudContacts.size() + ")");

            guideView.setCloudContacts(cloudContacts);
        }
        layout.findViewById(R.id.pop_background_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof ChatRoomPage) {
                    ((ChatRoomPage) getActivity()).dismissGuidePage();
                }
            }
        });
        layout.findViewById(R.id.title_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof ChatRoomPage) {
                    ((ChatRoomPage) getActivity()).dismissGuidePage();
                }
            }
        });
        // Applied only here, so the listener must be set before the view is created; a later call
        // is stored but reaches the guide view only when the view is created again.
        if (onGuideClickListener != null) {
            guideView.setOnGuideClickListener(onGuideClickListener);
        }
        return layout;
    }


    public void setOnGuideClickListener(ChangeGuideView.OnGuideClickListener onGuideClickListener) {
        this.onGuideClickListener = onGuideClickListener;
    }


}
