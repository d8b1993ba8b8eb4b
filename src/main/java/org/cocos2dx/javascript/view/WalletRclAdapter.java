/*
 * Feeds a RecyclerView with wallet records, one item_my_wallet row per BigFarmRecordInfo showing
 * its text, time and number. The adapter reads mData directly, so the list given to setData
 * becomes its live backing store.
 */
package org.cocos2dx.javascript.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.videowallpaper.engine.R;

import java.util.ArrayList;

public class WalletRclAdapter extends RecyclerView.Adapter<WalletRclAdapter.ViewHolder> {
    public ArrayList<BigFarmRecordInfo> mData;

    /**
     * Starts with an empty list so getItemCount returns 0 before any setData.
     */
    public WalletRclAdapter() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
    }

    /**
     * Keeps the given list itself and redraws every row; the list must not be null because
     * getItemCount calls size on it.
     */
    public void setData(ArrayList<BigFarmRecordInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_wallet, viewGroup, false);
        return new WalletRclAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.setItemData(mData.get(i));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt;
        private TextView time;
        private TextView number;

        /**
         * Looks up the three text views once per row so binding only sets text.
         */
        public ViewHolder(View view) {
            super(view);
            txt = view.findViewById(R.id.tv_txt);
            time = view.findViewById(R.id.tv_time);
            number = view.findViewById(R.id.tv_piggold_number);

        }

        public void setItemData(BigFarmRecordInfo itemInfo) {
            txt.setText(itemInfo.getTxt());
            time.setText(itemInfo.getTime());
            number.setText(itemInfo.getNumber());
        }

    }
}
