/*
 * Shows the community member management screen as a plain ListView of five fixed entries. The
 * inner ItemAdapter binds each ListItem into a reused row through a ViewHolder. A click on any row
 * is passed to CommunityMemManageItemClickListener, which receives this activity. The system-bar
 * tint follows the same MIUI-then-Flyme dark-icon check used on the other management screens.
 */
package com.eltevio.dgc.activity;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltevio.dgc.activity.basic.BaseFragmentActivity;
import com.eltevio.dgc.util.StatusBarUtil;
import com.waychel.tools.util.StatusBarTintHelper;

import java.util.ArrayList;
import java.util.List;

import selnotia.coupon.R;

/**
 * 社群成员管理
 */
public class CommunityMemManageActivity extends BaseFragmentActivity{
    @Override
    protected void initContentView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarTintHelper tintManager = new StatusBarTintHelper(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            // Flyme is tried only if the MIUI call returns false. A true result from either call
            // picks the title colour; otherwise the tint is black.
            if (StatusBarUtil.setMiuiStatusBarDarkMode(this, true) || StatusBarUtil.setFlymeStatusBarDarkIcon(this, true)) {
                tintManager.setTintResource(R.color.xn_title_bg_color);
            } else {
                tintManager.setTintResource(R.color.black);
            }
        }
        setContentView(R.layout.activity_community_mem_manage);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView mList = (ListView) findViewById(R.id.lv_manage_items);
        // Each entry is built with a null description, so a row carries only its title text.
        List<ListItem> dataList = new ArrayList<ListItem>();
        dataList.add(new ListItem("加V审核", null));
        dataList.add(new ListItem("会员管理", null));
        dataList.add(new ListItem("违规用户", null));
        dataList.add(new ListItem("审核私信", null));
        dataList.add(new ListItem("加群审核", null));
        mList.setAdapter(new ItemAdapter(dataList));
        // The click listener gets the activity as its context; rows are told apart only by their
        // position in dataList.
        mList.setOnItemClickListener(new CommunityMemManageItemClickListener(this));
    }

    @Override
    protected void initData() {

    }


    /**
     * Plain holder for one row: a title and an optional description, which may be null.
     */
    static class ListItem {
        public String title;//标题
        public String desc;

        public ListItem(String title,String desc){
            this.title = title;
            this.desc = desc;
        }
    }

    /**
     * Adapter over a fixed list that is passed in and read but never changed here.
     */
    static class ItemAdapter extends BaseAdapter{
        private List<ListItem> items;

        public ItemAdapter(List<ListItem> items){
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView draws no rows instead of failing.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, which is enough for a list whose order never
            // changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already has its holder in the tag, so findViewById runs only when a
            // row is first inflated. Inflating with the parent but attachToRoot false applies the
            // parent's layout params without adding the row twice.
            if(convertView == null){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_community_manage_type_one, parent, false);
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            // Only the title is written. The description view is looked up but left as the layout
            // defines it.
            String title = items.get(position).title;
            holder.titleView.setText(title);
            return convertView;
        }

        /**
         * Caches the two child views of a row so that a reused row skips the view lookups.
         */
        class ViewHolder{
            TextView titleView;
            TextView descView;
        }
    }
}
