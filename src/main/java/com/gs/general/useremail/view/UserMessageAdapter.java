/*
 * Feeds a ListView with message entries, plus an optional extra loading row at the end. setData
 * replaces the list and addData appends to it. setLoading toggles the trailing row: getCount adds
 * one for it, and getItemViewType marks the position equal to the data size as that row. getView
 * reuses a recycled view only when its tag holder matches the row type. Clicking a data row tells
 * the listener, marks the entry read, records it as selected and redraws the list. In horizontal
 * mode the selected row gets a highlight and a divider.
 */
package com.gs.general.useremail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gs.general.useremail.model.UserMessageEntity;
import com.calvalio.progurad.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * 消息列表适配器
 */
public class UserMessageAdapter extends BaseAdapter {

    public static final String TAG = "UserMessageAdapter";
    public Context mContext;
    public final List<UserMessageEntity> dataList;
    public boolean isLoading;
    public boolean isHorizontal = true;
    public int selectedPosition = -1; // 记录选中项的位置，默认无选中项
    public final OnItemClickListener mItemClickListener;

    public static final int ITEM_TYPE_DATA = 0;
    public static final int ITEM_TYPE_LOADING = 1;

    /**
     * isLoading starts false, so no loading row is shown until setLoading(true) is called.
     */
    public UserMessageAdapter(Context context, OnItemClickListener listener, boolean isHorizontal) {
        mContext = context;
        dataList = new ArrayList<>();
        isLoading = false;
        this.isHorizontal = isHorizontal;
        mItemClickListener = listener;
        Log.d(TAG, "UserMessageAdapter initialized");
    }

    public void setData(List<UserMessageEntity> data) {
        dataList.clear();
        // In vertical mode selectedPosition keeps its previous value. In horizontal mode it is
        // reset to 0 even when the new data is null or empty.
        if (isHorizontal) {
            //横向布局默认选中第一条
            selectedPosition = 0;
            if (data != null && !data.isEmpty()) {
                // The first entity is marked read on the caller's own object before drawing, so it
                // first appears without a red dot and in normal type.
                data.get(0).setRead(true);
            }
        }

        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<UserMessageEntity> data) {
        if (data != null) {
            dataList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public UserMessageEntity getFirstItemData() {
        if (!dataList.isEmpty()) {
            return dataList.get(0);
        }
        return null;
    }

    public UserMessageEntity getLastItemData() {
        if (!dataList.isEmpty()) {
            return dataList.get(dataList.size() - 1);
        }
        return null;
    }

    public void setAllRead() {
        // With an empty list, nothing changes and no redraw happens.
        if (dataList != null && !dataList.isEmpty()) {
            for (UserMessageEntity messageEntity : dataList) {
                messageEntity.setRead(true);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // For example, with 10 entries and loading on, the count is 11 and position 10 is the
        // loading row.
        return isLoading ? dataList.size() + 1 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the loading row, because getEntity only returns positions inside
        // dataList.
        return getEntity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == ITEM_TYPE_LOADING) {
            // A recycled view tagged with ViewHolder was built from the data layout and cannot
            // show the loading layout, so a new loading view is inflated instead.
            if (convertView == null || convertView.getTag() instanceof ViewHolder) {
                convertView = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext, "gsg_user_center_message_item_loading"), parent, false);
                convertView.setTag(new LoadingViewHolder());
            }
            Log.d(TAG, "Loading view displayed");
            return convertView;
        }

        ViewHolder viewHolder;
        // The same check applies in the other direction: a recycled loading view holds no data
        // fields, so the data layout is inflated afresh.
        if (convertView == null || convertView.getTag() instanceof LoadingViewHolder) {
            convertView = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext, "gsg_user_center_message_item_view"), parent, false);
            viewHolder = new ViewHolder(mContext, convertView);
            convertView.setTag(viewHolder);
            Log.d(TAG, "ViewHolder created");
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The selection highlight is applied only when isHorizontal is true; vertical rows never
        // show it.
        viewHolder.bind(dataList.get(position), position == selectedPosition, isHorizontal);
        Log.d(TAG, "Binding data at position: " + position);

        // The listener is set again on every bind, so a recycled view reports the position it is
        // currently showing and not the one it showed before.
        convertView.setOnClickListener(view -> {
            onItemSelected(position, view);
        });

        return convertView;
    }

    public UserMessageEntity getEntity(int position) {
        if (position < dataList.size()) {
            return dataList.get(position);
        }
        return null;
    }

    public void setLoading(boolean loading) {
        this.isLoading = loading;
        // Redrawing adds or removes the trailing row, because getCount reads isLoading.
        notifyDataSetChanged();
        Log.d(TAG, "Loading set to " + loading);
    }

    @Override
    public int getItemViewType(int position) {
        // The position can equal dataList.size() only while isLoading is true, since otherwise
        // getCount stops one short of it.
        return (position == dataList.size()) ? ITEM_TYPE_LOADING : ITEM_TYPE_DATA;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public static class ViewHolder {
        public final Context mContext;
        public final TextView titleTextView;
        public final LinearLayout contentParent;
        public final View redDot;
        public final TextView timeTextView;
        public final View mDivider;

        public ViewHolder(Context context, View convertView) {
            mContext = context;
            titleTextView = convertView.findViewById(ResourceUtil.getViewId(mContext, "gs_id_item_tv_title"));
            timeTextView = convertView.findViewById(ResourceUtil.getViewId(mContext, "gs_id_item_tv_time"));
            contentParent = convertView.findViewById(ResourceUtil.getViewId(mContext, "gs_id_item_ll"));
            redDot = convertView.findViewById(ResourceUtil.getViewId(mContext, "gs_id_item_red_dot"));
            mDivider = convertView.findViewById(ResourceUtil.getViewId(mContext, "gs_id_item_divider"));
        }

        /**
         * When the entity is null the method returns early, and the views keep whatever a previous
         * bind put in them.
         */
        public void bind(UserMessageEntity entity, boolean isSelected, boolean isHorizontal) {
            if (mContext == null || entity == null) {
                return;
            }

            titleTextView.setText(entity.getTitle());
            redDot.setVisibility(entity.isRead() ? View.INVISIBLE : View.VISIBLE);
            if (entity.isRead()) {
                titleTextView.setTypeface(null, Typeface.NORMAL);
            } else {
                titleTextView.setTypeface(null, Typeface.BOLD);
            }
            timeTextView.setText(entity.getTimeDifference());
            // Read rows get the named color resource and unread rows get white. The selected-row
            // color below then overrides either one.
            contentParent.setBackgroundColor(entity.isRead() ? ResourceUtil.getColor(mContext, ResourceUtil.getColorId(mContext, "gs_general_color_F6F7F8")) : Color.WHITE);
            if (isSelected && isHorizontal) {
                contentParent.setBackgroundColor(ResourceUtil.getColor(mContext, ResourceUtil.getColorId(mContext, "gs_general_color_message_item_bg_selected")));
                mDivider.setVisibility(View.VISIBLE);
            } else {
                mDivider.setVisibility(View.INVISIBLE);
            }

            Log.d(TAG, "Data bound to view holder: " + entity.getTitle());
        }

    }

    /**
     * Carries no fields. It only tags loading views so that getView can tell them apart from data
     * views.
     */
    public static class LoadingViewHolder {
        // 加载视图的ViewHolder类
    }

    // 选择项的点击事件处理
    private void onItemSelected(int position, View convertView) {
        // Clicks are handled only for positions inside the data list, so the loading row never
        // reaches the listener.
        if (position < dataList.size()) {
            UserMessageEntity entity = dataList.get(position);
            if (mItemClickListener != null) {
                // The listener runs before the read flag is set, so an entry that was unread is
                // still unread when the listener receives it.
                mItemClickListener.onItemClick(entity);
            }

            // 标记为已读
            if (!entity.isRead()) {
                entity.setRead(true);
            }

            this.selectedPosition = position;
            // One full redraw moves the highlight and divider to the new row and clears the red
            // dot and bold title of the clicked entry.
            notifyDataSetChanged(); // 刷新视图以展示选中效果
            Log.d(TAG, "Item clicked at position: " + position);
        }
    }

    // 接口定义
    public interface OnItemClickListener {
        /**
         * Receives the clicked entity itself, not its position.
         */
        void onItemClick(UserMessageEntity entity);
    }
}
