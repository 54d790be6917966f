/*
 * Builds the merchant dashboard: a vertical timeline list whose header holds five total counters
 * and two horizontal galleries. onCreateView inflates the header, shifts both galleries left,
 * attaches adapters over empty lists and fills them with placeholder items. onActivityCreated,
 * which runs after the views exist, starts MerchantGetDashBoardInfoTask with the handler inherited
 * from BaseFragment. When the task reports message 53, handleMessage copies the counts from the
 * message Bundle into the header text views. Other messages go to BaseFragment.
 */
package com.bradevo.kanoopos.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.application.VKRegApplication;
import com.bradevo.kanoopos.asynctask.BaseTask;
import com.bradevo.kanoopos.asynctask.MerchantGetDashBoardInfoTask;
import com.bradevo.kanoopos.item.ItemMerchantHistory;
import com.bradevo.kanoopos.item.MerchantNewTradeItem;
import com.bradevo.kanoopos.item.MerchantPeopleNearByItem;
import com.bradevo.kanoopos.system.Device;
import com.bradevo.kanoopos.ui.adapter.MerchantHistoryAdapter;
import com.bradevo.kanoopos.ui.adapter.MerchantNewTradeAdapter;
import com.bradevo.kanoopos.ui.adapter.MerchantPeopleNearByAdapter;
import com.bradevo.kanoopos.utility.Utils;
import com.bradevo.kanoopos.widget.UnscrollGallery;
import com.bradevo.kanoopos.widget.VerticalListView;

import java.util.ArrayList;

public class MerchantHomeFragment extends BaseFragment {

    /**
     * Header row of listTimeLine; the counter TextViews and both galleries are looked up inside
     * it, not in the root view.
     */
    private View listViewHeader;

    private VerticalListView listTimeLine;
    private UnscrollGallery listViewPeople;
    private UnscrollGallery listViewNewTrade;

    private MerchantHistoryAdapter  mHistoryAdapter;
    private MerchantPeopleNearByAdapter mPeopleNearByAdapter;
    private MerchantNewTradeAdapter mNewTradeAdapter;

    private TextView txtTotalAudiences;
    private TextView txtTotalCampaigns;
    private TextView txtTotalPoints;
    private TextView txtTotalCoupons;
    private TextView txtTotalGiftKards;

    /**
     * The dashboard task is kept in a field but only started here. mContainer and mPopupMenu are
     * stored or declared without further use in this class.
     */
    BaseTask mAsyncTask;
    ViewGroup mContainer;
    PopupWindow mPopupMenu;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.merchant_home_fragment, container, false);

        mContainer = container;
        listTimeLine = (VerticalListView) rootView.findViewById(R.id.home_screen_listview);

        // Inflated with listTimeLine as parent only to get matching layout params. attachToRoot is
        // false because the ListView adds it itself through addHeaderView.
        listViewHeader = inflater.inflate(R.layout.merchant_home_header, listTimeLine, false);
        Utils.overrideFonts(listViewHeader);

        txtTotalAudiences = (TextView) listViewHeader.findViewById(R.id.txt_audience);
        txtTotalCampaigns = (TextView) listViewHeader.findViewById(R.id.txt_campaign);
        txtTotalPoints = (TextView) listViewHeader.findViewById(R.id.txt_points);
        txtTotalCoupons = (TextView) listViewHeader.findViewById(R.id.txt_coupons);
        txtTotalGiftKards = (TextView) listViewHeader.findViewById(R.id.txt_giftkards);

        listViewPeople = (UnscrollGallery) listViewHeader.findViewById(R.id.people_nearby);
        listViewPeople.setCallbackDuringFling(true);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) listViewPeople.getLayoutParams();
        // Negative left margin of four fifths of the screen width pulls the gallery left; on a
        // 1080-pixel-wide device this is -(1080*4/5) = -864. The params object is changed in place
        // before the first layout, so no extra layout request is made.
        lp.setMargins(-(Device.getDeviceWidth()* 4/5), lp.topMargin, lp.rightMargin, lp.bottomMargin);

        listViewNewTrade = (UnscrollGallery) listViewHeader.findViewById(R.id.new_trade);
        listViewNewTrade.setCallbackDuringFling(true);
        lp = (ViewGroup.MarginLayoutParams) listViewNewTrade.getLayoutParams();
        lp.setMargins(-(Device.getDeviceWidth()* 4/5), lp.topMargin, lp.rightMargin, lp.bottomMargin);

        // The header is added before setAdapter, so it is part of the list from the first bind.
        listTimeLine.addHeaderView(listViewHeader);
        listTimeLine.setHeaderDividersEnabled(false);

        // Each adapter starts on a fresh empty ArrayList and is filled later through add.
        mHistoryAdapter = new MerchantHistoryAdapter(getActivity(), new ArrayList<ItemMerchantHistory>());
        listTimeLine.setAdapter(mHistoryAdapter);

        mPeopleNearByAdapter = new MerchantPeopleNearByAdapter(getActivity(), new ArrayList<MerchantPeopleNearByItem>());
        listViewPeople.setAdapter(mPeopleNearByAdapter);

        mNewTradeAdapter = new MerchantNewTradeAdapter(getActivity(), new ArrayList<MerchantNewTradeItem>());
        listViewNewTrade.setAdapter(mNewTradeAdapter);
        //TODO fake data
        for (int i = 0; i < 10; i++) {
            ItemMerchantHistory item1 = new ItemMerchantHistory();
            item1.setContent("Content " + i);
            item1.setDesc("Desc " + i);
            item1.setName("Name " + i);
            item1.setImage("");
            item1.setDateTime(System.currentTimeMillis());

            mHistoryAdapter.add(item1);

            mPeopleNearByAdapter.add(new MerchantPeopleNearByItem());
            mNewTradeAdapter.add(new MerchantNewTradeItem());
        }
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);


        // Needs VKRegApplication.merchantAccountObj to be set; its user id and kard id are the
        // task's two parameters. The result comes back through mHandler to handleMessage.
        mAsyncTask = new MerchantGetDashBoardInfoTask(mHandler);
        mAsyncTask.execute(VKRegApplication.merchantAccountObj.getIdUsers(), VKRegApplication.merchantAccountObj.getIdKard());
    }

    private void doGetMerchantDashBoardSuccess(Bundle data)
    {
        // Bundle.getLong returns 0 for a missing key, so an absent total is shown as "0".
        long totalAudiences = data.getLong("key_total_audiences");
        long totalCampaigns = data.getLong("key_total_campaigns");
        long totalPoints = data.getLong("key_total_points");
        long totalCoupons = data.getLong("key_total_coupons");
        long totalGiftKards = data.getLong("key_total_giftkards");

        txtTotalAudiences.setText(String.valueOf(totalAudiences));
        txtTotalCampaigns.setText(String.valueOf(totalCampaigns));
        txtTotalPoints.setText(String.valueOf(totalPoints));
        txtTotalCoupons.setText(String.valueOf(totalCoupons));
        txtTotalGiftKards.setText(String.valueOf(totalGiftKards));
    }

    @Override
    protected boolean handleMessage(Message msg)
    {
        // Returns true for the dashboard message it handles itself. For any other message it
        // returns whatever BaseFragment's handler decides.
        boolean bSuccess = true;
        switch (msg.what) {
            // dashboard info loaded
            case 53:
                doGetMerchantDashBoardSuccess(msg.getData());
                break;
            default:
                bSuccess = super.handleMessage(msg);
        }

        return bSuccess;
    }
}
