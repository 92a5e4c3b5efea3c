/*
 * Side panel of the card list screen. It shows card groups next to fixed "all" and "contacts"
 * entries, highlights the chosen entry and loads its cards from the local database. For groups,
 * loadGroups reads the cache and sends code 1; CardLeftHandler then saves, draws and starts
 * GroupLoadThread, whose server result comes back as code 3. Card loads set CardListFragment's
 * placeholder and send code 2, so the handler copies cards into the shared list. Static flags let
 * other screens ask for a reload on the next resume.
 */
package com.valrivex.ui.renmai;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiCardGroup;
import com.valrivex.db.dao2.CardGroupDao;
import com.valrivex.db.dao2.RenmaiCardDao;
import com.valrivex.web.RequestParams;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "ShowToast", "HandlerLeak", "ResourceAsColor" ,"UseSparseArrays"})
public class RenmaiCardLeftFragment extends Fragment implements View.OnClickListener {

    private LinearLayout setLayout;
    private LinearLayout groupContainer;
    private LinearLayout allLayout;
    private LinearLayout contactLayout;
    // The entry currently highlighted. It starts as the all entry and is swapped by selectLayout.
    private LinearLayout selectedLayout;

    String response;
    // Holds RenmaiCardGroup items whose order matches the button tags. It is written both by
    // loadGroups and by GroupLoadThread.
    List groups = new ArrayList();
    List cards = new ArrayList();
    // Other code sets these flags so onResume reloads the groups or returns to all cards. Each
    // flag is cleared after its reload.
    public static boolean needReloadGroups = false;
    public static boolean needReloadCards = false;

    // Built when the fragment is constructed, so every handler code runs on the Looper of the
    // thread that created the fragment.
    public Handler handler = new CardLeftHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.renmai_card_left, null);
        setLayout = (LinearLayout) view.findViewById(R.id.renmai_card_left_set);
        groupContainer = (LinearLayout) view.findViewById(R.id.renmai_card_left_l);
        allLayout = (LinearLayout) view.findViewById(R.id.renmai_card_left_all);
        contactLayout = (LinearLayout) view.findViewById(R.id.renmai_card_left_contact);
        allLayout.setBackgroundColor(getResources().getColor(R.color.renmai_card_left_pressed));
        selectedLayout = allLayout;
        return view;
    }
    // Rebuilds the group buttons from groups, tagging each button with its index for
    // GroupClickListener. onActivityCreated calls this before loading, so the first pass draws
    // whatever groups holds, which starts as an empty list.
    public void showGroups(){
        if(groupContainer.getChildCount()>0){
            groupContainer.removeAllViews();
        }
        for(int i = 0 ; i < groups.size(); i++){
            View v = getActivity().getLayoutInflater().inflate(R.layout.mm_renmai_card_left_btn, null);
            LinearLayout gl = (LinearLayout) v.findViewById(R.id.mm_renmai_card_left_btn);
            TextView tv = (TextView) v.findViewById(R.id.mm_renmai_card_left);
            tv.setText(((RenmaiCardGroup)groups.get(i)).getTitle());
            groupContainer.addView(v);
            gl.setTag(i);
            gl.setOnClickListener(new GroupClickListener(this));
        }
        setLayout.setOnClickListener(new OpenGroupsListener(this));
    }
    
    // The previous entry is set to normal before the new one is pressed, so only one entry is
    // highlighted at a time.
    public void selectLayout(LinearLayout selected){
        selectedLayout.setBackgroundColor(getResources().getColor(R.color.renmai_card_left_normal));
        selected.setBackgroundColor(getResources().getColor(R.color.renmai_card_left_pressed));
        selectedLayout = selected;
    }
    // Cache first: groups from the database are drawn right away by code 1, which also starts the
    // server refresh.
    public void loadGroups(){
        groups = CardGroupDao.getCardGroups(getActivity());
        handler.sendEmptyMessage(1);
    }
    // Argument 0 serves the all entry and argument 1 the contacts entry. A null or empty result
    // shows the placeholder.
    public void loadAllCards(){
        cards = RenmaiCardDao.getRecentCards(getActivity(), 0);
        if(cards == null || cards.size()==0){
            CardListFragment.hiddenLayout.setVisibility(ViewGroup.VISIBLE);
        }else{
            CardListFragment.hiddenLayout.setVisibility(ViewGroup.GONE);
        }
        handler.sendEmptyMessage(2);
    }
    public void loadContactCards(){
        cards = RenmaiCardDao.getRecentCards(getActivity(), 1);
        if(cards == null || cards.size()==0){
            CardListFragment.hiddenLayout.setVisibility(ViewGroup.VISIBLE);
        }else{
            CardListFragment.hiddenLayout.setVisibility(ViewGroup.GONE);
        }
        handler.sendEmptyMessage(2);
    }
    // Runs after onCreateView, so groupContainer and both entries exist before groups are drawn
    // and clicks are wired.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showGroups();
        loadGroups();
        allLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The group reload runs before the card reset, and each one runs only when its own flag is
        // set.
        if (needReloadGroups) {
            loadGroups();
            needReloadGroups = false;
        }
        if(needReloadCards){
            // Returns to the "all" view after cards changed elsewhere. Like loadAllCards, this
            // updates the placeholder visibility.
            RenmaiCardListActivity.titleText.setText("全部名片");
            selectLayout(allLayout);
            loadAllCards();
            needReloadCards = false;
        }
    }
    // Only the all and contacts entries use this listener; group buttons have their own.
    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.renmai_card_left_all:
            RenmaiCardListActivity.titleText.setText(R.string.renmai_card_left_all);
            selectLayout(allLayout);
            loadAllCards();
            break;
        case R.id.renmai_card_left_contact:
            RenmaiCardListActivity.titleText.setText(R.string.renmai_card_left_contacts);
            selectLayout(contactLayout);
            loadContactCards();
            break;
        default:
            break;
        }
    }
    // Each call starts a new thread. Its result arrives later as handler code 3.
    public void requestAsync(String url, RequestParams params,
            String method) {
        new GroupLoadThread(this, url, method, params).start();
    }
}
