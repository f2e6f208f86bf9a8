/*
 * Turns a fixed set of rows into navigation: onCreateView sets the fragment itself as click
 * listener on each id in ROW_IDS, and onClick starts the screen matching the tapped id. The
 * agreement and privacy rows both open one text screen, filled by showText with a title and two
 * string resources.
 */
package com.garrilix.gecco.fragment.tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garrilix.gecco.R;
import com.garrilix.gecco.activity.AboutActivity;
import com.garrilix.gecco.activity.ConnectOusActivity;
import com.garrilix.gecco.activity.MessageActivity;
import com.garrilix.gecco.activity.ShowTextActivity;
import com.garrilix.gecco.activity.SuggestActivity;

/**
 * Rows that open the message, feedback, contact, about, agreement and privacy pages.
 */
public class MineTabFragment extends Fragment implements View.OnClickListener {

    /**
     * Each id must exist in fragment_mine_tab, since findViewById's result is used without a null
     * check; an id added here also needs a branch in onClick.
     */
    private static final int[] ROW_IDS = {R.id.txt_mine_message, R.id.txt_mine_suggest, R.id.txt_mine_connect,
            R.id.txt_mine_about, R.id.txt_mine_agreement, R.id.txt_mine_privacy};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_mine_tab, container, false);
        for (int rowId : ROW_IDS) {
            itemView.findViewById(rowId).setOnClickListener(this);
        }
        return itemView;
    }

    @Override
    public void onClick(View view) {
        // An id with no matching branch is ignored.
        int id = view.getId();
        if (id == R.id.txt_mine_message) {
            startActivity(new Intent(getActivity(), MessageActivity.class));
        } else if (id == R.id.txt_mine_suggest) {
            startActivity(new Intent(getActivity(), SuggestActivity.class));
        } else if (id == R.id.txt_mine_connect) {
            startActivity(new Intent(getActivity(), ConnectOusActivity.class));
        } else if (id == R.id.txt_mine_about) {
            startActivity(new Intent(getActivity(), AboutActivity.class));
        } else if (id == R.id.txt_mine_agreement) {
            showText("用户协议", R.string.user_agreement_sub_title, R.string.user_agreement_content);
        } else if (id == R.id.txt_mine_privacy) {
            showText("隐私政策", R.string.privacy_sub_title, R.string.privacy_content);
        }
    }

    /**
     * Resolves the string ids here, so the text screen receives finished text under pageTitle,
     * subTitle and content; isShowDate is set true on each call.
     */
    private void showText(String pageTitle, int subTitleId, int contentId) {
        Intent intent = new Intent(getActivity(), ShowTextActivity.class);
        intent.putExtra("pageTitle", pageTitle);
        intent.putExtra("subTitle", getString(subTitleId));
        intent.putExtra("content", getString(contentId));
        intent.putExtra("isShowDate", true);
        startActivity(intent);
    }
}
