/* Stand-in for com.tompee.funtablayout.BaseAdapter (not served here): the tab strip's adapter type. */
package com.tompee.funtablayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
