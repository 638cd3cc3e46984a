/*
 * A vertical index bar holding one child per city group; a touch scrolls a PinnedHeaderListView to
 * that group and shows the group key in a hint TextView. setCities builds the children from a
 * sorted city list, using a star ImageView for the hot group, and setListView and setTextView wire
 * in the list and hint. Touches need at least one child and a non-null hintView, since
 * dispatchTouchEvent reads the first child and the hint on its paths. Each touch maps its y
 * position to a child index, takes that child's key, and asks the list's SectionIndexer for the
 * position, searching forward when a section is absent.
 */
package com.sdk.address.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltelin.driver.util.ServiceLocator;
import com.sdk.address.R;
import com.sdk.address.fastframe.CollectionUtils;
import com.sdk.address.util.AddressUtils;
import com.sdk.poibase.model.city.RpcCity;

import java.util.ArrayList;

/**
 * 字母索引栏，首项可为星标图标
 */
public class AlphabetIndexControllerWithHeaderView extends LinearLayout{

    /** 字母索引对象 */
	public SectionIndexer sectionIndexer = null;
	/** 手指滑动时的提示字母 */
	public TextView hintView;
	/** 总列表 */
	public PinnedHeaderListView listView;
	/** 最后一个被选择的列 */
	public int lastSectionPosition = -1;
	public InputMethodManager inputMethodManager;
	/* 索引字母DataSource */
	public ArrayList<String> groupNames = new ArrayList<String>();
	
	/**
	 * Evaluated once at construction: at density 3 each index item is 12 * 3 + 0.5, so 36 px wide.
	 */
	public int indexItemWidth = AddressUtils.dpToPx(getContext(), 12);

	public AlphabetIndexControllerWithHeaderView(Context context) {
		super(context);
		initLayout();
		inputMethodManager = (InputMethodManager) ServiceLocator.getSystemService(context, Context.INPUT_METHOD_SERVICE);
	}

	public AlphabetIndexControllerWithHeaderView(Context context, AttributeSet attro) {
		super(context, attro);
		initLayout();
		inputMethodManager = (InputMethodManager) ServiceLocator.getSystemService(context, Context.INPUT_METHOD_SERVICE);
	}
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Any touch on the bar first closes the soft keyboard.
		if (inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(hintView.getApplicationWindowToken(), 0);
		}
		int childCount = getChildCount();
		View firstChild = getChildAt(0);
		int firstChildHeight = firstChild.getMeasuredHeight();
		int index = 0;
		// A touch inside the first child keeps index 0; below it, the remaining height is split
		// into equal slots.
		if (event.getY() > firstChildHeight) {
			int height;
			if (firstChild instanceof ImageView) {
				// 首项为星标图标
				if (childCount == 1) {
					hintView.setVisibility(View.INVISIBLE);
					return true;
				}
				// With a star first child of 40 px, a bar of 500 px and 24 children, each slot is
				// 460 / 23 = 20 px, and a touch at y 100 gives (100 - 40) / 20 + 1 = 4.
				height = (getMeasuredHeight() - firstChildHeight) / (childCount - 1);
			}else {
				// Assumes all text children share one height: 26 children in 520 px give 20 px, so
				// y 45 gives (45 - 20) / 20 + 1 = 2.
				height = getMeasuredHeight() / childCount;
			}
			index = (((int) event.getY() - firstChildHeight) / height) + 1;
		}
		if (index >= 0 && index < childCount) {
			// Only DOWN and MOVE show the hint and scroll; UP, CANCEL and other actions hide it
			// and consume the event.
			if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
				hintView.setVisibility(View.VISIBLE);
			} else {
				hintView.setVisibility(View.INVISIBLE);
				return true;
			}
		} else {
			hintView.setVisibility(View.INVISIBLE);
			return true;
		}
		String key;
		if (index == 0 && firstChild instanceof ImageView) {
			// The star's key is the star resource string, whose first character is the section
			// looked up.
			key = getResources().getString(R.string.poi_one_address_star);
		}else {
			TextView child = (TextView) this.getChildAt(index);
			key = child.getText().toString();
		}
		hintView.setText(key);
		// The indexer is resolved lazily from the header adapter's wrapped adapter, so the list
		// must use a HeaderViewListAdapter whose wrapped adapter implements SectionIndexer.
		if (sectionIndexer == null) {
			if (listView != null) {
				HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) listView.getAdapter();
				if (headerViewListAdapter == null) {
					hintView.setVisibility(View.INVISIBLE);
					return false;
				}
				sectionIndexer = (SectionIndexer) (headerViewListAdapter.getWrappedAdapter());
			} else {
				hintView.setVisibility(View.INVISIBLE);
				return false;
			}
		}
		// Only the key's first character is used as the section.
		char signalChar = key.toCharArray()[0];
		int sectionPosition = sectionIndexer.getPositionForSection(signalChar);
		if (sectionPosition != -1) {
			lastSectionPosition = sectionPosition;
			if (lastSectionPosition >= 0 && lastSectionPosition < listView.getCount()) {
				listView.setSelection(lastSectionPosition);
				return true;
			} else {
				return false; // 防止越界
			}
		}else {
			// 向后查找下一个存在的分组，超过'Z'则定位到'#'
			int offsetIncludeSharp = 0;
			do {
				offsetIncludeSharp += 1;
				if (signalChar + offsetIncludeSharp > 'Z') {
					sectionPosition = sectionIndexer.getPositionForSection('#');
					break;
				}
				sectionPosition = sectionIndexer.getPositionForSection(signalChar + offsetIncludeSharp);
			} while (sectionPosition == -1);
			if (sectionPosition != -1) {
				listView.setSelection(sectionPosition);
				return true;
			}else {
				hintView.setVisibility(View.INVISIBLE);
				return false;
			}
		}
	}
	
	public void setListView(PinnedHeaderListView _list) {
		listView = _list;
		// Holds null if the list has no adapter yet or it is not a SectionIndexer; dispatchTouchEvent then resolves it later.
		Object adapter = _list.getAdapter();
		sectionIndexer = adapter instanceof SectionIndexer ? (SectionIndexer) adapter : null;
	}

	public void setTextView(TextView dialog) {
		hintView = dialog;
		if(hintView != null){
			hintView.setVisibility(View.GONE);
		}
	}

	public void initLayout() {
		LinearLayout.LayoutParams pm = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.setOrientation(VERTICAL);
		this.setGravity(Gravity.CENTER);
		this.setLayoutParams(pm);
	}
	
	public void setCities(@NonNull ArrayList<RpcCity> sortedCity) {
		// The list must already be sorted by group, since only a change from the previous kept
		// city adds a group: groups A, A, B, B, C give A, B, C. Null cities are skipped, and a
		// group equal to the last one ignoring case is not added again.
		groupNames.clear();
		RpcCity lastCity = null;
		for (RpcCity thisCity : sortedCity) {
			if (lastCity == null && thisCity != null ) {
				groupNames.add(thisCity.group);
			} else if(lastCity != null && thisCity != null && !lastCity.group.equalsIgnoreCase(thisCity.group)) {
				groupNames.add(thisCity.group);
			} else {
				continue;
			}
			lastCity = thisCity;
		}
		
		// With no groups, the existing index children stay in place.
		if (CollectionUtils.isEmpty(groupNames)) {
			return;
		}
		this.removeAllViews();
		for (String groupName : groupNames) {
			// A group equal, ignoring case, to the hot group name gets the star image; it is the
			// only group shown as an image.
			if (getContext().getString(R.string.poi_one_address_search_hot_group_name_without_star).equalsIgnoreCase(groupName)) {
				ImageView imageView = new ImageView(getContext());
				LinearLayout.LayoutParams pm = new LayoutParams(indexItemWidth, LayoutParams.WRAP_CONTENT);
				imageView.setLayoutParams(pm);
				imageView.setImageResource(R.drawable.poi_one_address_alpha_star);
				this.addView(imageView);
			}else {
				TextView TextView = new TextView(getContext());
				LinearLayout.LayoutParams pm = new LayoutParams(indexItemWidth, LayoutParams.WRAP_CONTENT);
				TextView.setLayoutParams(pm);
				TextView.setGravity(Gravity.CENTER);
				TextView.setText(groupName);
				TextView.setTextSize(12);
				this.addView(TextView);
			}
		}
	}
}
