/*
 * Supplies tab views and selection styling to ScrollingTabs from a list of ScrollTabsEntity names.
 * Lists of three or fewer tabs use the social_fragment_hot_main_tab layout; larger or null lists
 * use fragment_hot_main_tab. Selecting a tab colours its text and shows its indicator image;
 * unselecting resets the text colour and hides the indicator. Colours and the indicator drawable
 * are set first from app resources and then from SkinResourceUtil, and the skin value, applied
 * last, is what remains.
 */
package com.eltevio.dgc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.entity.ScrollTabsEntity;
import com.eltevio.dgc.util.SkinResourceUtil;
import com.waychel.tools.widget.ScrollingTabs;

import selnotia.coupon.R;

import java.util.List;

public class ScrollTabsAdapter implements ScrollingTabs.TabAdapter {
	private Context context;
	private List<ScrollTabsEntity> tabs;

	public ScrollTabsAdapter(Context context, List<ScrollTabsEntity> tabs) {
		super();
		this.context = context;
		this.tabs = tabs;
	}

	@Override
	public View createTabView(int position) {
		View tabView;

		// A null list fails the first test and falls to the larger layout; exactly three tabs
		// still use the small one.
		if (tabs != null && tabs.size() <= 3) {
			tabView = LayoutInflater.from(context).inflate(R.layout.social_fragment_hot_main_tab, null);

		} else {
			tabView = LayoutInflater.from(context).inflate(R.layout.fragment_hot_main_tab, null);
		}

		TextView textView = (TextView) tabView.findViewById(R.id.tv_tabs);

		// Out-of-range positions or a null list leave the layout's default text in place.
		if (tabs != null && position < tabs.size()) {
			textView.setText("" + tabs.get(position).getTab_name());
		}

		return tabView;
	}

	@Override
	public View getDividerView() {
		// Returns null for the divider view.
		return null;
	}

	@Override
	public void onTabSelected(int index, ViewGroup parent) {
		// The child at index is assumed to be the tab created for that position, holding both
		// tv_tabs and iv_tabs.
		TextView textView = (TextView) parent.getChildAt(index).findViewById(R.id.tv_tabs);

		// The colour rule matches createTabView: three or fewer tabs use the theme colour, more
		// use the top-nav font colour.
		if (tabs != null && tabs.size() <= 3) {
			textView.setTextColor(context.getResources().getColor(R.color.oc_theme_color));
			// This overrides the colour set just above, so the skin colour is the one shown.
			textView.setTextColor(SkinResourceUtil.getColor("oc_theme_color"));

		} else {
			textView.setTextColor(context.getResources().getColor(R.color.oc_hot_top_nav_font_color));
			textView.setTextColor(SkinResourceUtil.getColor("oc_hot_top_nav_font_color"));
		}
		ImageView imageView = (ImageView) parent.getChildAt(index).findViewById(R.id.iv_tabs);
		imageView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.oc_hot_top_nav_item_selected));
		// The skin drawable replaces the resource drawable set on the line before.
		imageView.setBackgroundDrawable(SkinResourceUtil.getDrawable("oc_hot_top_nav_item_selected"));
		imageView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onTabUnselected(int index, ViewGroup parent) {
		TextView textView = (TextView) parent.getChildAt(index).findViewById(R.id.tv_tabs);
		textView.setTextColor(context.getResources().getColor(R.color.oc_hot_top_nav_font_color_));
		textView.setTextColor(SkinResourceUtil.getColor("oc_hot_top_nav_font_color_"));

		ImageView imageView = (ImageView) parent.getChildAt(index).findViewById(R.id.iv_tabs);
		// INVISIBLE keeps the indicator's space, so tab sizes stay the same when selection moves.
		imageView.setVisibility(View.INVISIBLE);
	}
}
