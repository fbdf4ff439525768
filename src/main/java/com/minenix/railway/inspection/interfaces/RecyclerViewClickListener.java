/*
 * Declares three callbacks for click, long-click and list-click events, each receiving a View and
 * an int id.
 */
package com.minenix.railway.inspection.interfaces;

import android.view.View;

public interface RecyclerViewClickListener {

	public void onItemClicked(View v,int id);
	public void onLongClicked(View v,int id);
	public void recyclerViewListClicked(View v, int id);
}
