/*
 * Shows the gift cards passed in the intent as a serializable list of KardResponse, laid out
 * vertically by KardAdapter; the close icon finishes the activity.
 */
package com.bradevo.kanoopos.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevo.kanoopos.R;
import com.bradevo.kanoopos.response.KardResponse;
import com.bradevo.kanoopos.ui.adapter.KardAdapter;

import java.util.List;

public class GiftCardListActivity extends BaseFragmentActivity implements View.OnClickListener {
    public static final String KEY_GIFT_CARD_DATA = "KEY_GIFT_CARD_DATA";
    private RecyclerView mRvGiftCard;
    private List<KardResponse> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_list);
        initView();
        initData();
    }

    private void initView() {
        mRvGiftCard = findViewById(R.id.rv_gift_card);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    private void initData() {
        // Unchecked cast of the extra. When the extra is missing, mData is null, no layout manager
        // or adapter is set, and the list stays empty.
        mData = (List<KardResponse>) getIntent().getSerializableExtra(KEY_GIFT_CARD_DATA);
        if (mData != null) {
            mRvGiftCard.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            KardAdapter kardAdapter = new KardAdapter(mData, this);
            mRvGiftCard.setAdapter(kardAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the close icon is acted on here.
        super.onClick(v);
        if (v.getId() == R.id.iv_close) {
            finish();
        }
    }
}
