/*
 * List adapter for the ways of adding a device: each row shows a method's name, and its icon is
 * chosen by comparing that name with the kManuallyAdd string.
 */
package com.Pribezo.iVMS.ui.control.devices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.Pribezo.iVMS.R;

import java.util.List;

public final class ScanMethodAdapter extends BaseAdapter{
	private List items;
	private Context context;
	public ScanMethodAdapter(Context context,List items){
		this.context = context;
		this.items = items;
	}
	
	/**
	 * Each element of items must be a ScanMethod, or this cast throws ClassCastException.
	 */
	public ScanMethod getMethodAt(int location){
		return (ScanMethod)items.get(location);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getMethodAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ScanMethodViewHolder holder = null;
		// A row is inflated only when no recycled view is offered; a recycled row reuses the
		// holder kept in its tag, so only text and icon are reset below.
		if (convertView == null){
    		holder = new ScanMethodViewHolder(this);  
    		convertView = LayoutInflater.from(context).inflate(R.layout.scan_method_item, parent,false);
      		holder.icon = convertView.findViewById(R.id.iv_scan_selector);
    		holder.label = convertView.findViewById(R.id.tv_scan_selector);
    		convertView.setTag(holder);
    		
    	} else {
    		holder = (ScanMethodViewHolder) convertView.getTag();
    	}
		ScanMethod method = getMethodAt(position);
		holder.label.setText(method.name);
		// Any name other than the kManuallyAdd string gets the scan icon.
		if (method.name.equals(context.getResources().getString(R.string.kManuallyAdd))){
           	holder.icon.setImageResource(R.drawable.add_manual_icon);
		}
		else
		{
			holder.icon.setImageResource(R.drawable.add_scan_icon);
		}
		return convertView;
	}
}
